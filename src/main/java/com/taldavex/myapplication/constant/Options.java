/*
 * Builds Universal Image Loader display options that differ only in the pixel corner radius given
 * to RoundedBitmapDisplayer: 0, 5, 20, 90 or 180. Each call returns a new options object with the
 * shared loading drawable, a caller-chosen empty and failure drawable, memory and disk caching,
 * exact scaling and RGB_565 decoding.
 */
package com.taldavex.myapplication.constant;

import android.graphics.Bitmap;

import com.taldavex.myapplication.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class Options {
    public static DisplayImageOptions createRoundedOptionsRadius0(int loadErr) {
        // loadErr is shown both for an empty URI and for a failed load. RGB_565 stores 2 bytes per
        // pixel with no alpha, so a 100 by 100 image takes 20,000 bytes instead of 40,000 with
        // ARGB_8888.
        DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.df_img_load).showImageForEmptyUri(loadErr).showImageOnFail(loadErr).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false).displayer(new RoundedBitmapDisplayer(0)).build();
        return OPTIONS;
    }

    /**
     * Identical to the zero-radius builder except for a 90 pixel corner radius, which does not
     * scale with screen density.
     */
    public static DisplayImageOptions createRoundedOptionsRadius90(int loadErr) {
        DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.df_img_load).showImageForEmptyUri(loadErr).showImageOnFail(loadErr).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false).displayer(new RoundedBitmapDisplayer(90)).build();
        return OPTIONS;
    }

    public static DisplayImageOptions createRoundedOptionsRadius180(int loadErr) {
        DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.df_img_load).showImageForEmptyUri(loadErr).showImageOnFail(loadErr).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false).displayer(new RoundedBitmapDisplayer(180)).build();
        return OPTIONS;
    }

    public static DisplayImageOptions createRoundedOptionsRadius20(int loadErr) {
        DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.df_img_load).showImageForEmptyUri(loadErr).showImageOnFail(loadErr).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false).displayer(new RoundedBitmapDisplayer(20)).build();
        return OPTIONS;
    }

    public static DisplayImageOptions createRoundedOptionsRadius5(int loadErr) {
        DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.df_img_load).showImageForEmptyUri(loadErr).showImageOnFail(loadErr).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false).displayer(new RoundedBitmapDisplayer(5)).build();
        return OPTIONS;
    }

    /**
     * getDisplayOptions and getImageOptions both return a new zero-radius set, which gives square
     * corners.
     */
    public static DisplayImageOptions getDisplayOptions(int loadErr) {
        return createRoundedOptionsRadius0(loadErr);
    }

    public static DisplayImageOptions getImageOptions(int loadErr) {
        return createRoundedOptionsRadius0(loadErr);
    }
}
