/*
 * Parses a JSON response into one advert and stores it on the activity as imageAdvert. If the
 * advert is present, the callback shows the activity's advert image and loads its picture with
 * zero-radius rounding; otherwise it hides the image.
 */
package com.taldavex.myapplication.views.activities.web;

import android.view.View;

import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.AdvertOneOutput;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wangyal.util.GsonUtil;

class AdvertImageCallback extends UpdateDataInterface{
	LoanChannelActivity activity;
	@Override
	public void onDataUpdated(Object result) {

		AdvertOneOutput output = GsonUtil.fromJson(result.toString(), AdvertOneOutput.class);
		// The activity's advert image click listener reads imageAdvert when tapped, so this
		// assignment decides which advert a later tap opens.
		activity.imageAdvert = output.getContent();

		if (activity.imageAdvert != null) {
			activity.advertImage.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(activity.imageAdvert.getPicture(), activity.advertImage
					, Options.createRoundedOptionsRadius0(0));
		} else {
			activity.advertImage.setVisibility(View.GONE);
		}

	}
}
