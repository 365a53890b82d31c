/*
 * An ImageView that clips its drawing to a rounded rectangle, with an 18px radius on the two top
 * corners and square bottom corners. onDraw builds the clip path from the current width and height
 * on each draw, then lets ImageView draw inside it.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    //圆角的半径
    private float[] cornerRadii = new float[] {18, 18, 18, 18, 0, 0, 0, 0};
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();

        //向路径中添加圆角矩形。radii数组定义圆角矩形的四个圆角的x,y半径。radii长度必须为8
        path.addRoundRect(new RectF(0, 0, w, h), cornerRadii,Path.Direction.CW);
        //设置裁剪区域，后面的绘制代码都会受该裁剪区域影响。
        canvas.clipPath(path);
        // super.onDraw runs after the clip, so the image content is cut to the rounded shape.
        super.onDraw(canvas);
    }
}
