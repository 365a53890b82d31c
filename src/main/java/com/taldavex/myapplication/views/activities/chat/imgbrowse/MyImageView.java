package com.taldavex.myapplication.views.activities.chat.imgbrowse;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A gallery picture that the gallery zooms and pans: the picture first fits the view (scale 1),
 * and the user's zoom (1 to 3) and shift are kept on top of that.
 */
public class MyImageView extends ImageView {

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];
    private float baseScale = 1f;

    public MyImageView(Context context) {
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    private void fit() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        if (d == null || d.getIntrinsicWidth() <= 0 || getWidth() == 0) {
            return;
        }
        baseScale = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        baseMatrix.setScale(baseScale, baseScale);
        baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * baseScale) / 2,
                (getHeight() - d.getIntrinsicHeight() * baseScale) / 2);
        apply();
    }

    private void apply() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        setImageMatrix(displayMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        suppMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getMiniZoom() {
        return 1f;
    }

    public float getMaxZoom() {
        return 3f;
    }

    public float getImageWidth() {
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() * baseScale;
    }

    public float getImageHeight() {
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight() * baseScale;
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.max(getMiniZoom(), Math.min(getMaxZoom(), scale));
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        if (scale == getMiniZoom()) {
            suppMatrix.reset();
        }
        apply();
    }

    public void zoomTo(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    public void postTranslate(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        apply();
    }

    /** Shifts the picture down by offset (up when negative) over durationMillis. */
    public void slideVertically(float offset, float durationMillis) {
        slide(0, offset, durationMillis);
    }

    /** Shifts the picture right by offset (left when negative) over durationMillis. */
    public void slideHorizontally(float offset, float durationMillis) {
        slide(offset, 0, durationMillis);
    }

    private void slide(final float dx, final float dy, final float durationMillis) {
        final long start = SystemClock.uptimeMillis();
        post(new Runnable() {
            float done;

            @Override
            public void run() {
                float part = Math.min(1f, (SystemClock.uptimeMillis() - start) / durationMillis);
                postTranslate((part - done) * dx, (part - done) * dy);
                done = part;
                if (part < 1f) {
                    post(this);
                }
            }
        });
    }
}
