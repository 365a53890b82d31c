/*
 * Draws a camera guide overlay: everything outside guideRect is shaded semi-transparent black,
 * white L-shaped brackets mark the rectangle's four corners, a sample image can be shown inside
 * it, and the tips text is wrapped above it. The caller must set guideRect, and may set the screen
 * size, tips and showBitmap, before the view is drawn. onDraw rebuilds its paints and path on
 * every pass. It reads those fields and calls reSizeBitmap to scale the sample image.
 */
package com.sybetro.pubmodle.ProductModel.OcrInformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.utils.UnitUtil;

public class MyDrawView extends View {

    private Context mContext;
    /**
     * Frame in view pixels; it must be non-null before the first onDraw, since every drawing step
     * reads it.
     */
    public Rect guideRect;
    private Paint mBackgroundPaint;
    private Paint linePaint;
    private Path mBackgroundPath;
    /**
     * Together with screenHeight this bounds the shaded area and sets the divisor for the sample
     * image's scale.
     */
    public int screenWidth = 1080;
    public int screenHeight = 1920;
    private float LINEWIDTH = 40;//自定义边框边长
    private float TEXTSIZE = 14;//自定义字体大小

    /**
     * Applied as 40 px on each side of the wrapped text, with a quarter of it (20 px) as the gap
     * above the frame.
     */
    private int INDEXTWIDTH = 80;//字体提示左右两边margin值
    private String tips;
    private boolean showBitmap = false;

    public MyDrawView(Context context) {
        super(context);
        mContext = context;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isShowBitmap() {

        return showBitmap;
    }

    public void setShowBitmap(boolean showBitmap) {
        this.showBitmap = showBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect frame = guideRect;
        Rect rootView = new Rect(0, 0, screenWidth, screenHeight);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(Color.WHITE);
        mBackgroundPath = new Path();
        mBackgroundPath.addRect(new RectF(rootView), Path.Direction.CW);
        // Opposite winding directions cancel under the default winding fill rule, so the frame
        // becomes a hole: the winding count is +1 outside it and 0 inside.
        mBackgroundPath.addRect(new RectF(frame), Path.Direction.CCW);


        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.clearShadowLayer();
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Color.BLACK);
        // Alpha 200 of 255 leaves the outside about 78% opaque.
        mBackgroundPaint.setAlpha(200);

        canvas.drawPath(mBackgroundPath, mBackgroundPaint);


        Paint paint18 = new Paint();
        paint18.setAntiAlias(true);// 去锯齿
        paint18.setColor(Color.WHITE);//颜色
        paint18.setStrokeWidth(5);//线条宽度
        paint18.setStyle(Paint.Style.STROKE);//空心
//        此处控制是否显示样图
        if (isShowBitmap()) {
            // The top-left corner of the sample image uses integer arithmetic. For a frame from
            // 100 to 800 by 0 to 600, it lands at x = 100 + 700*4/7 = 500 and y = 0 + 600/6 = 100.
            canvas.drawBitmap(reSizeBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.idcard_front)), this.guideRect.left + (this.guideRect.right - this.guideRect.left) * 4 / 7, this.guideRect.top + (this.guideRect.bottom - this.guideRect.top) / 6, paint18);
        }
/**
 * 画出照相框样式
 */

        float lineWidth = UnitUtil.dp2Px(mContext, LINEWIDTH);

        //照相框左上角
        canvas.drawLine(this.guideRect.left, this.guideRect.top, this.guideRect.left + lineWidth, this.guideRect.top, linePaint);
        // Each corner takes two segments of lineWidth pixels that meet at the corner point, one
        // along each edge, giving an L shape.
        canvas.drawLine(this.guideRect.left, this.guideRect.top, this.guideRect.left, this.guideRect.top + lineWidth, linePaint);
        //照相框右上角
        canvas.drawLine(this.guideRect.right, this.guideRect.top, this.guideRect.right - lineWidth, this.guideRect.top, linePaint);
        canvas.drawLine(this.guideRect.right, this.guideRect.top, this.guideRect.right, this.guideRect.top + lineWidth, linePaint);
        //照相框左下角
        canvas.drawLine(this.guideRect.left, this.guideRect.bottom, this.guideRect.left + lineWidth, this.guideRect.bottom, linePaint);
        canvas.drawLine(this.guideRect.left, this.guideRect.bottom, this.guideRect.left, this.guideRect.bottom - lineWidth, linePaint);
        //照相框右下角
        canvas.drawLine(this.guideRect.right, this.guideRect.bottom, this.guideRect.right - lineWidth, this.guideRect.bottom, linePaint);
        canvas.drawLine(this.guideRect.right, this.guideRect.bottom, this.guideRect.right, this.guideRect.bottom - lineWidth, linePaint);


        //  -----------draw text--------------
        float textSize = UnitUtil.dp2Px(mContext, TEXTSIZE);
        TextPaint tp = new TextPaint();
        tp.setColor(Color.WHITE);
        tp.setTextSize(textSize);
        Paint.FontMetricsInt fm = tp.getFontMetricsInt();
        int size = (this.guideRect.bottom + this.guideRect.top - fm.bottom - fm.top) / 2;
        tp.setStyle(Paint.Style.FILL);
        if (!TextUtils.isEmpty(getTips())) {
            // The wrap width is the frame width minus 80 px, so a 700 px frame wraps text at 620
            // px.
            StaticLayout layout = new StaticLayout(getTips(), tp, this.guideRect.width() - INDEXTWIDTH, Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.0F, false);
            // The canvas is shifted so the layout's bottom sits 20 px above the frame. This is the
            // last drawing step, so the translation affects nothing else drawn in this pass.
            canvas.translate(this.guideRect.left + INDEXTWIDTH / 2, this.guideRect.top - layout.getHeight() - INDEXTWIDTH / 4);
            layout.draw(canvas);
        }

    }

    private Bitmap reSizeBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // The scale is uniform, so the aspect ratio is kept. For example, an 810 px frame on a
        // 1080 px screen gives 0.75, turning a 400 px-wide image into 300 px.
        float widthScale = (float) (this.guideRect.right - this.guideRect.left) / (float) this.screenWidth;
        matrix.postScale(widthScale, widthScale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
