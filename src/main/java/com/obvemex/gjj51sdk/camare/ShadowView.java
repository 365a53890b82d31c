package com.obvemex.gjj51sdk.camare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 上传进度遮罩：盖住图片尚未上传的部分，进度 0–100 时遮罩从整张收到无。
 */
public class ShadowView extends View {

    private final Paint paint = new Paint();
    private int progress;

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, getHeight() * progress / 100f, getWidth(), getHeight(), paint);
    }
}
