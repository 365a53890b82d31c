package com.taldavex.myapplication.grobas.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image shown inside a round outline (the avatars).
 */
public class PolygonImageView extends ImageView {

    private final Path clip = new Path();

    public PolygonImageView(Context context) {
        super(context);
    }

    public PolygonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolygonImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
