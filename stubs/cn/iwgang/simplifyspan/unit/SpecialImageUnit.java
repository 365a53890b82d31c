// Stand-in for SimplifySpan's SpecialImageUnit (cn.iwgang.simplifyspan.unit): a bitmap put inline in
// text, aligned in its line by its gravity (1 top, 2 centre, 3 bottom).
package cn.iwgang.simplifyspan.unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class SpecialImageUnit {

    public static final int TOP = 1;
    public static final int CENTER = 2;
    public static final int BOTTOM = 3;

    private final Context context;
    private final Bitmap bitmap;
    private int gravity = BOTTOM;

    public SpecialImageUnit(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public SpecialImageUnit setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** The span that draws the bitmap at this unit's gravity. */
    public ImageSpan toSpan() {
        return new ImageSpan(context, bitmap) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                             int bottom, Paint paint) {
                Drawable drawable = getDrawable();
                int height = drawable.getBounds().height();
                float translateY = gravity == TOP ? top
                        : gravity == CENTER ? top + (bottom - top - height) / 2f : bottom - height;
                canvas.save();
                canvas.translate(x, translateY);
                drawable.draw(canvas);
                canvas.restore();
            }
        };
    }
}
