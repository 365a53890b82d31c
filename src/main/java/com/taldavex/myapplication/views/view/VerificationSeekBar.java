/*
 * SeekBar subclass that prepares a grey text paint and a hint string. Drawing and touch handling
 * are passed to SeekBar unchanged.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerificationSeekBar extends SeekBar{

    private Paint textPaint;
    private String hintText="向右滑动滑块填充拼图";
    /**
     * Starts equal to hintText and is a separate field from it.
     */
    private String currentText=hintText;

    public VerificationSeekBar(Context context) {
        super(context);
        // Every constructor calls initPaint, so textPaint is set however the view is created.
        initPaint();
    }

    public VerificationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VerificationSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint(){
        textPaint=new Paint();
        textPaint.setColor(Color.parseColor("#67717A"));
        // Paint text size is in pixels, so the same 30 looks smaller on denser screens.
        textPaint.setTextSize(30);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

}
