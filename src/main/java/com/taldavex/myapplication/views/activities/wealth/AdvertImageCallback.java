/*
 * Parses a single advert from a JSON response into the fragment's imageAdvert. If an advert is
 * present, it shows advertImage and loads its picture there; otherwise it hides the image.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.view.View;

import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.AdvertOneOutput;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wangyal.util.GsonUtil;

class AdvertImageCallback extends UpdateDataInterface {
    /**
     * This must be assigned before onDataUpdated runs, because every line of the callback reads or
     * writes this fragment's fields.
     */
    WealthCardFragment fragment;

    @Override
    public void onDataUpdated(Object obj) {
        AdvertOneOutput oneOutput = GsonUtil.fromJson(obj.toString(), AdvertOneOutput.class);
        fragment.imageAdvert = oneOutput.getContent();
        // The image's visibility follows each response, so a later empty result hides an image
        // that an earlier one showed.
        if (null != fragment.imageAdvert) {
            fragment.advertImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(fragment.imageAdvert.getPicture(), fragment.advertImage, Options.createRoundedOptionsRadius0(0));
        } else {
            fragment.advertImage.setVisibility(View.GONE);
        }
    }
}
