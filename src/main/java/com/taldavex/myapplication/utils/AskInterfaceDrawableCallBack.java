/*
 * Adapts the image loader's drawable callback to an askInterface listener, handing each loaded
 * drawable unchanged to the callback field, which must be set first.
 */
package com.taldavex.myapplication.utils;

import android.graphics.drawable.Drawable;

import com.taldavex.myapplication.imageload.AsyncImageLoader;

final class AskInterfaceDrawableCallBack implements AsyncImageLoader.DrawableCallBack {
    ImageLoadUtil.askInterface callback;

    @Override
    public void onLoaded(Drawable val) {
        callback.onDrawableLoaded(val);
    }
}
