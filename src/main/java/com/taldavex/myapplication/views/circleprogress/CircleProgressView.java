package com.taldavex.myapplication.views.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled to a value out of maxValue (100), with the value in its middle. Values are
 * animated by AnimationHandler, which works on the fields below.
 */
public class CircleProgressView extends View {

    float currentValue, valueFrom, valueTo;
    float maxValue = 100;
    float currentSpinningBarLength, spinningBarLength = 42, spinningPosition;
    float spinSpeed = 2.8f;
    int frameDelayMillis = 10;
    double animationDuration = 900;
    boolean animatingAfterSpin;
    AnimationState animationState = AnimationState.IDLE;
    AnimationStateChangedListener animationStateChangedListener;

    private final AnimationHandler handler;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new AnimationHandler(this);
        float width = 8 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(width);
        ringPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.parseColor("#3884FF"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    /** Moves the ring from its current value to value within durationMillis. */
    public void setValueAnimated(float value, long durationMillis) {
        animationDuration = durationMillis;
        Message msg = new Message();
        msg.what = AnimationMsg.SET_VALUE_ANIMATED.ordinal();
        msg.obj = new float[]{currentValue, value};
        handler.sendMessage(msg);
    }

    public void setProgressAnimated(int value, long durationMillis) {
        setValueAnimated(value, durationMillis);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        if (animationState == AnimationState.IDLE || animationState == AnimationState.ANIMATING) {
            canvas.drawArc(bounds, -90, 360f * Math.min(currentValue, maxValue) / maxValue, false, barPaint);
        } else {
            canvas.drawArc(bounds, spinningPosition - 90, currentSpinningBarLength, false, barPaint);
        }
        textPaint.setTextSize(size / 4);
        canvas.drawText(String.valueOf(Math.round(currentValue)), size / 2, size / 2 + textPaint.getTextSize() / 3, textPaint);
    }
}
