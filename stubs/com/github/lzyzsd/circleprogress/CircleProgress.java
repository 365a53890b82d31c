// Stand-in for CircleProgress's CircleProgress (com.github.lzyzsd.circleprogress): a circle filled
// from the bottom up to the progress level out of 100, with "progress%" in its middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int finishedColor = Color.rgb(66, 145, 241);
    private int unfinishedColor = Color.rgb(204, 204, 204);
    private float textSize;

    public CircleProgress(Context context) {
        super(context);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setFinishedColor(int color) {
        finishedColor = color;
        invalidate();
    }

    public void setUnfinishedColor(int color) {
        unfinishedColor = color;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(unfinishedColor);
        canvas.drawCircle(cx, cy, radius, paint);
        // The filled part is the circle's segment below the level line: an arc symmetric about
        // the bottom whose sweep follows the filled height.
        float level = progress / 100f * 2 * radius;
        float angle = (float) Math.toDegrees(Math.acos((radius - level) / radius));
        paint.setColor(finishedColor);
        canvas.drawArc(rect, 90 - angle, angle * 2, false, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize > 0 ? textSize : radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
