/*
 * Delivers the bitmap carried in a message's obj, possibly null, to the stored listener together
 * with the stored url.
 */
package com.taldavex.myapplication.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class OnLoadImageHandler extends Handler {

   ImageLoadUtil.OnLoadImageListener OnLoadImageListener;
    String url;


    @Override
    public void handleMessage(Message msg) {
        OnLoadImageListener.onImageLoaded((Bitmap)msg.obj, url);
    }
}
