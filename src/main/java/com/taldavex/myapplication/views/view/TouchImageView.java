package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture that fits the view and can be pinched up to four times its size and dragged while
 * zoomed. A tap still reaches the click listener.
 */
public class TouchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f, transX, transY, lastX, lastY;
    private boolean moved;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                moved = true;
                apply();
                return true;
            }
        });
    }

    /** Whether the zoomed picture can still move that way (direction < 0: towards its left edge). */
    public boolean canScrollImageHorizontally(int direction) {
        float overflow = contentWidth() * scale - getWidth();
        if (overflow <= 0) {
            return false;
        }
        return direction < 0 ? transX < overflow / 2 : transX > -overflow / 2;
    }

    private float fitScale() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0) {
            return 1f;
        }
        return Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
    }

    private float contentWidth() {
        Drawable d = getDrawable();
        return d == null ? 0 : d.getIntrinsicWidth() * fitScale();
    }

    private float contentHeight() {
        Drawable d = getDrawable();
        return d == null ? 0 : d.getIntrinsicHeight() * fitScale();
    }

    private void apply() {
        float maxX = Math.max(0, (contentWidth() * scale - getWidth()) / 2);
        float maxY = Math.max(0, (contentHeight() * scale - getHeight()) / 2);
        transX = Math.max(-maxX, Math.min(maxX, transX));
        transY = Math.max(-maxY, Math.min(maxY, transY));
        float s = fitScale() * scale;
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - contentWidth() * scale) / 2 + transX,
                (getHeight() - contentHeight() * scale) / 2 + transY);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (matrix == null) {
            // Called from the superclass constructor before the fields are set.
            return;
        }
        scale = 1f;
        transX = transY = 0;
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && scale > 1f) {
                    transX += event.getX() - lastX;
                    transY += event.getY() - lastY;
                    moved = true;
                    apply();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
