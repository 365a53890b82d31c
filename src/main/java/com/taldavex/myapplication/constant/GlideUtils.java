/*
 * Static helpers that start Glide loads into an ImageView with fixed placeholder and error
 * drawables, optionally adding crossfade, bitmap-only decoding, or corner and blur
 * transformations. Several public methods only forward to another helper with the same arguments.
 * loadImageWithPlaceholder and both loadRoundImage overloads do nothing for a null Context. The
 * other helpers pass the Context straight to Glide, which ties the load to its lifecycle.
 */
package com.taldavex.myapplication.constant;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.taldavex.myapplication.R;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @explain  图片加载  
 */

public class GlideUtils {

    /**
     * One drawable serves as both placeholder and error image, so the view looks the same before
     * loading and after a failure.
     */
    public static void loadImage(Context mContext , String url, ImageView mImageView) {
        Glide.with(mContext).load(url)
                .error(R.drawable.ic_my_default_photo)
                .placeholder(R.drawable.ic_my_default_photo)
                .crossFade()
                .into(mImageView);
    }

    public static void loadImageWithPlaceholder(Context mContext , String url, ImageView mImageView) {
        if (mContext != null) {
            Glide.with(mContext).load(url)
                    .placeholder(R.drawable.df_img_load)
                    .error(R.drawable.appkefu_card_photofail)
                    .crossFade()
                    .into(mImageView);
        }
    }


    public static void loadImageNoPlaceholder(Context mContext , String url, ImageView mImageView) {
        Glide.with(mContext).load(url)
                .error(R.drawable.appkefu_card_photofail)
                .into(mImageView);

    }

    public static void loadResImage(Context mContext, @DrawableRes int drawable, ImageView mImageView) {
        Glide.with(mContext).load(Integer.valueOf(drawable))
                .placeholder(R.drawable.df_img_load)
                .error(R.drawable.appkefu_card_photofail)
                .into(mImageView);
    }

    public static void loadImageAsBitmap(Context mContext , String url, ImageView mImageView) {
        // asBitmap decodes to a static Bitmap, so an animated GIF shows only its first frame. This
        // chain has no crossFade.
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.df_img_load)
                .error(R.drawable.appkefu_card_photofail)
                .into(mImageView);
    }

    /**
     * Takes caller-supplied resource ids for the loading and error drawables and applies no size
     * override.
     */
    public static void loadImageSized(Context mContext , String url, ImageView mImageView, int placeholder, int errorholder) {
        Glide.with(mContext).load(url)
                .placeholder(placeholder)
                .error(errorholder)
                .crossFade()
                .into(mImageView);
    }

    /**
     * 支持圆角
     */
    public static void loadRoundImage(Context context , String url, ImageView mImageView, int radiu, int placeholder) {
        // radiu is in dp. GlideRoundTransform converts it to pixels with the system density. A
        // placeholder of 0 shows the default loading drawable.
        if (context != null) {
            Glide.with(context).load(url)
                    .bitmapTransform(new Transformation[]{new GlideRoundTransform(context, radiu)})
                    .placeholder(placeholder != 0 ? placeholder : R.drawable.df_img_load)
                    .crossFade()
                    .error(R.drawable.appkefu_card_photofail)
                    .into(mImageView);
        }
    }

    /**
     * Passes cornle and margin to RoundedCornersTransformation unconverted, unlike loadRoundImage,
     * whose radius is scaled by display density.
     */
    public static void loadRoundCornersImage(Context mContext , String url, ImageView mImageView,final int cornle,final int margin, int placeholder, int errorholder) {
        Glide
                .with(mContext)
                .load(url)
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(mContext, cornle, margin)})
                .placeholder(placeholder)
                .error(errorholder)
                .into(mImageView);
    }

    /**
     * ImageLoadTarget calls onSuccess when Glide reports a ready resource and onFailure when the
     * load fails.
     */
    public interface LoadImageListener {
        void onSuccess();
        void onFailure();
    }


    /**
     * 加载模糊并带圆角的图片
     */
    public static void loadBlurRoundImage(Context mContext , String url, ImageView mImageView, final int margin, final int radius) {

        // Transformations run in array order, so the image is blurred first and rounded
        // afterwards. Here radius is the blur radius and margin is the corner size in dp.
        Glide.with(mContext)
                .load(url)

                .bitmapTransform(new Transformation[]{
                        new BlurTransformation(mContext, radius)
                        , new GlideRoundTransform(mContext, margin)})
                .placeholder(R.drawable.df_img_load)
                .crossFade()
                .error(R.drawable.appkefu_card_photofail)
                .into(mImageView);
    }



    /**
     * loadUrl and loadImageUrl both forward unchanged to loadImage.
     */
    public static void loadUrl(Context mContext, String url, ImageView mImageView) {
        loadImage(mContext, url, mImageView);
    }

    public static void loadImageUrl(Context mContext, String url, ImageView mImageView) {
        loadImage(mContext, url, mImageView);
    }

    /**
     * Forwards to loadImageNoPlaceholder, so the view is unchanged while loading.
     */
    public static void loadIcon(Context mContext, String url, ImageView mImageView) {
        loadImageNoPlaceholder(mContext, url, mImageView);
    }

    public static void loadResource(Context mContext, @DrawableRes int drawable, ImageView mImageView) {
        loadResImage(mContext, drawable, mImageView);
    }

    /** Corners of 5 dp, the loading placeholder meanwhile. */
    public static void loadRoundImage(Context context, String url, ImageView mImageView) {
        loadRoundImage(context, url, mImageView, 5, R.drawable.df_img_load);
    }
}
