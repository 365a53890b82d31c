/*
 * Custom view that dims the area given by screenWidth and screenHeight but leaves a clear window
 * at guideRect. It outlines that window in blue, can draw a bitmap scaled to the window's width,
 * and writes the tips text below it. Callers must set guideRect, and may set the tips and bitmap,
 * before the view draws.
 */
package com.welvarex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.welvarex.card.R;
import com.welvarex.utils.UnitUtil;

public class MyDrawView extends View {

    private Paint linePaint;

    /**
     * Size of the dimmed area; it is not taken from the view's measured size.
     */
    public int screenWidth = 1080;

    public int screenHeight = 1920;

    /**
     * Must be assigned before the first draw, because onDraw and reSizeBitmap read it with no null
     * check.
     */
    public Rect guideRect;

    private Context mContext;

    private float LINEWIDTH = 40;

    private Paint mBackgroundPaint;
    private Path mBackgroundPath;

    private int TEXTSIZE = 14;

    private int INDEXTWIDTH = 80;

    private String tips;

    private boolean showBitmap = false;

    private Bitmap mBitmap;

    public MyDrawView(Context context) {
        super(context);
        this.mContext = context;
    }

    public MyDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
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

    public void setShowBitmap(boolean showBitmap, Bitmap bitmap) {
        this.showBitmap = showBitmap;
        this.mBitmap = bitmap;
    }

    private static final String TAG = "MyDrawView";

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect r = guideRect;
        Rect screents = new Rect(0, 0, screenWidth, screenHeight);

        // The paints and the path are created again on every draw, so their settings come only
        // from the lines below.
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);
        linePaint.setARGB(255, 75, 152, 255);

        mBackgroundPath = new Path();
        mBackgroundPath.addRect(new RectF(screents), Path.Direction.CW);
        // The outer rectangle runs clockwise and the inner one counter-clockwise, so under the
        // path's default winding fill the inner area cancels out and stays clear.
        mBackgroundPath.addRect(new RectF(r), Path.Direction.CCW);

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mBackgroundPaint.clearShadowLayer();
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(getResources().getColor(R.color.cl_1a1d1e22));
        // This replaces the alpha that came with the color resource.
        mBackgroundPaint.setAlpha(230);
        canvas.drawPath(mBackgroundPath, mBackgroundPaint);

        Paint paint = new Paint();

        if (isShowBitmap()) {
            // When showBitmap is true, mBitmap must not be null; a new scaled copy is made on each
            // draw.
            Bitmap ffbBitmap = reSizeBitmap(mBitmap);
            int bitMapWidth = ffbBitmap.getWidth();
            int bitMapHeight = ffbBitmap.getHeight();

            int boxWidth = guideRect.width();
            int boxHeight = guideRect.height();

            int x, y;

            if (boxWidth > bitMapWidth) {
                x = guideRect.left - (boxWidth - bitMapWidth) / 2;
            } else {
                x = guideRect.left;
            }

            // Vertical centering: a 400 px high box with a 300 px high bitmap gives y = top + 50;
            // a taller bitmap is pinned to the top and runs past the bottom edge.
            if (boxHeight > bitMapHeight) {
                y = guideRect.top + (boxHeight - bitMapHeight) / 2;
            } else {
                y = guideRect.top;
            }

            canvas.drawBitmap(ffbBitmap, x, y, paint);
        }

        UnitUtil.dp2Px(mContext, LINEWIDTH);

        canvas.drawLine(guideRect.left, guideRect.top, guideRect.right, guideRect.top, linePaint);
        canvas.drawLine(guideRect.left, guideRect.top, guideRect.left, guideRect.bottom, linePaint);
        canvas.drawLine(guideRect.right, guideRect.bottom, guideRect.left, guideRect.bottom, linePaint);
        canvas.drawLine(guideRect.right, guideRect.bottom, guideRect.right, guideRect.top, linePaint);

        TextPaint p = new TextPaint();
        p.setColor(Color.WHITE);
        p.setTextSize(dip2px(TEXTSIZE));

        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        int x = (guideRect.bottom + guideRect.top - fm.bottom - fm.top) / 2;

        p.setStyle(Paint.Style.FILL);

        if (!TextUtils.isEmpty(getTips())) {
            // Text wraps at the box width minus 80 px, with line spacing multiplier 1 and 1 px
            // extra.
            StaticLayout staticLayout = new StaticLayout(getTips(), p, (guideRect.width() - INDEXTWIDTH), Layout.Alignment.ALIGN_NORMAL, 1, 1, false);
            // The layout width is boxWidth - 80, so its left edge lands at right - (boxWidth - 80)
            // - 40 = left + 40. The text therefore sits 40 px inside each side and 20 px below the
            // box.
            canvas.translate(guideRect.right - staticLayout.getWidth() - INDEXTWIDTH/2, guideRect.bottom + 20);
            staticLayout.draw(canvas);
        }
    }

    /**
     * Scales the bitmap by the same factor on both axes so its width matches guideRect. A 500 px
     * wide bitmap in a 1000 px box gets scale 2.0, and its height doubles too.
     */
    private Bitmap reSizeBitmap(Bitmap bp) {
        Matrix matrix = new Matrix();
        int targetW = guideRect.right - guideRect.left;
        float scale = ((float) targetW) / bp.getWidth();
        matrix.postScale(scale, scale);
        bp = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), matrix, true);
        return bp;
    }

    public int dip2px(int dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 2.75, 14 dp gives
        // 38.5 + 0.5, which becomes 39 px.
        final float scale = mContext.getResources().getDisplayMetrics().density / 1.0f;
        return (int) (dpValue * scale + 0.5f);
    }
}
