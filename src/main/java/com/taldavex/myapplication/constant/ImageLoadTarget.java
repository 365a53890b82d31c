/*
 * Glide target that does not display the loaded drawable. It only reports the outcome to an
 * optional LoadImageListener stored in the package-private listener field.
 */
package com.taldavex.myapplication.constant;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class ImageLoadTarget extends SimpleTarget<GlideDrawable> {
    GlideUtils.LoadImageListener listener;

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        // A null listener makes both callbacks no-ops.
        if (this.listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        if (this.listener != null) {
            listener.onFailure();
        }
    }

    protected ImageLoadTarget() {
        super();
    }
}
