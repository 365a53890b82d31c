package com.taldavex.myapplication.views.activities.web;

import android.view.View;

import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.AdvertOneOutput;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wangyal.util.GsonUtil;

/**
 * Response handler for the image ad. It stores the advert in the activity for the image click
 * listener and shows or hides the image.
 */
class CardChannelActivity$5 extends UpdateDataInterface {
    /**
     * Must be set before the response arrives, since it is used without a check.
     */
    CardChannelActivity activity;

    @Override
    public void onDataUpdated(Object o) {
        AdvertOneOutput ou = GsonUtil.fromJson(o.toString(), AdvertOneOutput.class);
        activity.topAdvert = ou.getContent();
        // No content hides the image, so the click listener is not reachable for a missing advert.
        if (activity.topAdvert != null) {
            activity.advertImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(activity.topAdvert.getPicture(), activity.advertImage, Options.createRoundedOptionsRadius0(0));
        } else {
            activity.advertImage.setVisibility(View.GONE);
        }
    }
}
