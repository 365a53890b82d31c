/*
 * Loads an image URL into an ImageView with Glide, showing the placeholder resource while loading
 * and the error resource if the load fails.
 */
package com.lanmevel.library.gjj.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class XnGlideUtils {

  public static void loadImage(Context context, String url, ImageView imageView,
      int loadingImage, int errorImage) {
    Glide.with(context).load(url).error(errorImage).placeholder(loadingImage).into(imageView);
  }
}
