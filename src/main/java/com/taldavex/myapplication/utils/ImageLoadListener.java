/*
 * Updates a PolygonImageView from Universal Image Loader events: on failure it shows the error
 * drawable resource, and on completion it shows the bitmap. The view arguments passed to the
 * callbacks are ignored in favour of the constructor's imageView.
 */
package com.taldavex.myapplication.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.taldavex.myapplication.grobas.view.PolygonImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoadListener implements ImageLoadingListener {

    private PolygonImageView imageView;
    private int errorResId;

    public ImageLoadListener(PolygonImageView imageView, int errorResId) {
        this.imageView = imageView;
        this.errorResId = errorResId;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        imageView.setImageResource(errorResId);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A null bitmap on completion leaves the current image unchanged rather than showing the
        // error resource.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
