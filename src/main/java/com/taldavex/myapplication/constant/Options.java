package com.taldavex.myapplication.constant;

import android.graphics.Bitmap;

import com.taldavex.myapplication.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * The factories differ only in the RoundedBitmapDisplayer radius: 0, 5, 20, 90 or 180. loadErr is
 * passed to two builder calls and df_img_load to another.
 */
public class Options {
    /**
     * Radius 0 gives square corners with the same loading and error settings as the rounded
     * variants.
     */
    public static DisplayImageOptions createRoundedOptionsRadius0(int loadErr) {
        // A new options object is built on every call. Nothing is cached.
        DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
                .a(R.drawable.df_img_load).b(loadErr).c(loadErr).b(true)
                .d(true).a(ImageScaleType.EXACTLY).a(Bitmap.Config.RGB_565)
                .a(false).a(new RoundedBitmapDisplayer(0)).a();
        return OPTIONS;
    }

    public static DisplayImageOptions createRoundedOptionsRadius90(int loadErr) {
        DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
                .a(R.drawable.df_img_load).b(loadErr).c(loadErr).b(true)
                .d(true).a(ImageScaleType.EXACTLY).a(Bitmap.Config.RGB_565)
                .a(false).a(new RoundedBitmapDisplayer(90)).a();
        return OPTIONS;
    }

    public static DisplayImageOptions createRoundedOptionsRadius180(int loadErr) {
        DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
                .a(R.drawable.df_img_load).b(loadErr).c(loadErr).b(true)
                .d(true).a(ImageScaleType.EXACTLY).a(Bitmap.Config.RGB_565)
                .a(false).a(new RoundedBitmapDisplayer(180)).a();
        return OPTIONS;
    }

    public static DisplayImageOptions createRoundedOptionsRadius20(int loadErr) {
        DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
                .a(R.drawable.df_img_load).b(loadErr).c(loadErr).b(true)
                .d(true).a(ImageScaleType.EXACTLY).a(Bitmap.Config.RGB_565)
                .a(false).a(new RoundedBitmapDisplayer(20)).a();
        return OPTIONS;
    }

    public static DisplayImageOptions createRoundedOptionsRadius5(int loadErr) {
        DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
                .a(R.drawable.df_img_load).b(loadErr).c(loadErr).b(true)
                .d(true).a(ImageScaleType.EXACTLY).a(Bitmap.Config.RGB_565)
                .a(false).a(new RoundedBitmapDisplayer(5)).a();
        return OPTIONS;
    }
}
