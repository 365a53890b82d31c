/*
 * TextView that draws its own one-pixel-wide stroke line two pixels above its bottom edge. The
 * line is blue-toned while focused and grey otherwise.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class UnderlineTextView extends TextView {

    private Paint underlinePaint = new Paint();

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        underlinePaint.setStyle(Paint.Style.STROKE);
        underlinePaint.setColor(Color.BLUE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is picked on every draw, so the line follows focus changes whenever the view
        // is redrawn.
        underlinePaint.setColor(isFocused() ? Color.parseColor("#3C82D2") : Color.parseColor("#BEBEBE"));
        canvas.drawLine(0, getHeight() - 2, getWidth() - 1, getHeight() - 2, underlinePaint);
    }
}
