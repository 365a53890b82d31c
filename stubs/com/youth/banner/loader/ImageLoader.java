// Stand-in for Banner 1.4's image loader (com.youth.banner.loader.ImageLoader): the banner asks it
// for each page's ImageView and has it show that page's image path.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
