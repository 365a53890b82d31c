/*
 * Abstract callback delivering a Bitmap together with the raw HTTP result string.
 */
package com.taldavex.myapplication.interfaces;

import android.graphics.Bitmap;

public abstract class OkHttpCodeDataInterface {

    public abstract void onCodeImage(Bitmap bitmap,String httpResult);
}
