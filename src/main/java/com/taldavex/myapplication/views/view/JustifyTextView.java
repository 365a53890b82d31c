/*
 * Draws its own text line by line, using the line breaks of the TextView's Layout. Lines ending in
 * a newline are drawn as they are. Other lines are stretched to the view width by spreading the
 * spare width evenly between characters. onDraw sets the shared drawY baseline and viewWidth
 * before handing each such line to drawJustifiedLine, which reads both.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {
    private int viewWidth;
    private int drawY;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // super.onDraw is not called, so only what this method paints appears.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = getText().toString();
        drawY = 0;
        // The first baseline is the text size; each line then adds the font height scaled by the
        // layout's line spacing.
        drawY += getTextSize();

        Layout layout = getLayout();
        // Before the first layout pass there is no Layout, so nothing is drawn.
        if (layout == null) return;

        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) (Math.ceil(fm.descent - fm.ascent));
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout
                .getSpacingAdd());

        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);
            // A line ending in '\n' closes a paragraph and is left ragged.
            if (isSoftWrapped(line)) {
                drawJustifiedLine(canvas, lineStart, line, width);
            } else {
                canvas.drawText(line, 0, drawY, paint);
            }
            drawY += textHeight;

        }

    }

    /**
     * The gap per character: e.g. viewWidth 300, measured width 280 and 11 characters give 20 / 10
     * = 2 px added after each character.
     */
    private void drawJustifiedLine(Canvas canvas, int lineStart, String line, float width) {
        boolean hasLineIndexSpaces = hasLeadingSpaces(lineStart, line);
        float x = 0;
        if (hasLineIndexSpaces) {// 有段头缩进
            // 先画出段头缩进部分
            canvas.drawText("  ", 0, drawY, getPaint());
            x += StaticLayout.getDesiredWidth("  ", getPaint());
            line = line.substring(2);
        }
        int numberOfSpaces = line.length() - 1;
        int i = 0;
        String s;
        // Two leading full-width spaces are drawn as one unit, so the indent keeps its natural
        // width.
        if (line.length() > 2 && line.charAt(0) == '　'
                && line.charAt(1) == '　') {
            // 全角空格设置
            s = line.substring(0, 2);
            float cw = StaticLayout.getDesiredWidth(s, getPaint());
            canvas.drawText(s, x, drawY, getPaint());
            x += cw;
            i = 2;
        }

        float spacing = (viewWidth - width) / numberOfSpaces;
        for (; i < line.length(); i++) {
            s = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(s, getPaint());
            canvas.drawText(s, x, drawY, getPaint());
            x += cw + spacing;
        }
    }

    /**
     * Needs more than three characters, with two ASCII spaces at the start; lineStart is not used.
     */
    private boolean hasLeadingSpaces(int lineStart, String line) {
        return line.length() > 3 && line.charAt(0) == ' '
                && line.charAt(1) == ' ';
    }

    private boolean isSoftWrapped(String line) {
        return line != null && line.length() != 0
                && line.charAt(line.length() - 1) != '\n';
    }
}
