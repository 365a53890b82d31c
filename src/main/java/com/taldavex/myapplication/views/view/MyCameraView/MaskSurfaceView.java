package com.taldavex.myapplication.views.view.MyCameraView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The camera preview with a dimmed mask around a clear frame of the mask size in its middle,
 * where the picture's subject goes.
 */
public class MaskSurfaceView extends FrameLayout implements SurfaceHolder.Callback {

    private int maskWidth, maskHeight;

    public MaskSurfaceView(Context context) {
        this(context, null);
    }

    public MaskSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface);
        addView(new View(context) {
            private final Paint paint = new Paint();

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(Color.argb(150, 0, 0, 0));
                float left = (getWidth() - maskWidth) / 2f, top = (getHeight() - maskHeight) / 2f;
                canvas.drawRect(0, 0, getWidth(), top, paint);
                canvas.drawRect(0, top + maskHeight, getWidth(), getHeight(), paint);
                canvas.drawRect(0, top, left, top + maskHeight, paint);
                canvas.drawRect(left + maskWidth, top, getWidth(), top + maskHeight, paint);
            }
        });
    }

    /** The clear frame's size; the screen size is the view's when it fills the screen. */
    public void setMaskSize(int width, int height, int screenWidth, int screenHeight) {
        maskWidth = Math.min(width, screenWidth);
        maskHeight = Math.min(height, screenHeight);
        getChildAt(1).invalidate();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        CameraHelper.getInstance().startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraHelper.getInstance().releaseCamera();
    }
}
