/*
 * Glide transformation that redraws each image with rounded corners, converting the corner size
 * from dp to pixels once at construction. The result keeps the source's dimensions and ignores the
 * requested output size.
 */
package com.taldavex.myapplication.constant;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundTransform extends BitmapTransformation {

    private float radius;
    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Uses the system display density: 4 dp at density 3.0 gives a 12 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toRoundBitmap(pool, toTransform);
    }

    private Bitmap toRoundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;



        // Draws into a pooled ARGB_8888 bitmap of the source's size if one is available, else a
        // new one. The alpha channel lets the area outside the corners be left undrawn.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public String getId() {
        // The id keys Glide's cache, so different radii get separate entries. Radii that round to
        // the same pixel count share one.
        return getClass().getName() + Math.round(radius);
    }
}
