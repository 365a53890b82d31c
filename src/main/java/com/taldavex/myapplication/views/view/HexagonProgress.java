/*
 * Draws a regular hexagon with a fill, a border and a progress line traced clockwise along its
 * edges from the top vertex. Each pass of onDraw rebuilds the hexagon path twice, once filled and
 * once stroked, then turns progress/max into a count of edges walked, from 0 to 6. Whole edges are
 * added vertex by vertex, and the last edge is cut by linear interpolation. The colours, line
 * width and max come from XML attributes at construction. setProgress requests a redraw; the other
 * setters only change fields that the next onDraw reads.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.taldavex.myapplication.R;

/**
 * 描述：六边形进度条
 * （使用Path路径绘制）
 * <p>
 * 绘制原理：计算正六边形的6个顶点，再连接成路径，进度沿六条边依次绘制
 */
public class HexagonProgress extends View {

    /**
     * 进度条路径画笔
     */
    private Paint progressPaint = new Paint();
    /**
     * 六边形画笔
     */
    private Paint hexPaint = new Paint();

    /**
     * 六边形边框的颜色
     */
    private int cricleColor;

    /**
     * 六边形的填充颜色
     */
    private int hexFillColor;


    /**
     * 进度条的颜色
     */
    private int cricleProgressColor;

    /**
     * 线的宽度
     */
    private float roundWidth;

    /**
     * 最大进度
     */
    private double max;

    /**
     * 当前进度
     */
    private double progress;

    /**
     * 六边形路径
     */
    private Path hexPath;

    /**
     * 进度路径
     */
    private Path progressPath;

    public HexagonProgress(Context context) {
        this(context, null);
    }

    public HexagonProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HexagonProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Values are read by index within R.styleable.HexagonProgressBar, so indices 0 to 4 follow
        // the attribute order declared there.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.HexagonProgressBar);

        cricleColor = typedArray.getColor(0, Color.RED);
        hexFillColor = typedArray.getColor(1, Color.RED);
        cricleProgressColor = typedArray.getColor(2, Color.GREEN);
        // The fallback 5 is in pixels, because getDimension returns pixels and does no dp
        // conversion.
        roundWidth = typedArray.getDimension(3, 5);
        max = typedArray.getInteger(4, 100);

        // The TypedArray is recycled before the constructor returns; no attribute is read after
        // this.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size comes from the width alone, and the same value serves as the vertical centre,
        // so the hexagon spans 2*radiusCopy down from the view's top.
        int centre = getWidth() / 2;
        // 六边形的半径
        int radiusCopy = (int) (centre - roundWidth / 2);

        //设置画笔为实心，绘制正六边形
        hexPaint.setColor(hexFillColor);
        hexPaint.setStyle(Paint.Style.FILL);
        hexPaint.setStrokeWidth(roundWidth); // 线宽
        hexPaint.setAntiAlias(true);  // 消除锯齿
        //绘制正六边形
        hexPath = new Path();
        hexPath.moveTo(centre, centre - radiusCopy);  // 上顶点
        // With radius 95, sqrt(3)*95/2 is about 82.27 and the integer division 95/2 gives 47, so
        // this vertex is about (182.27, 53).
        hexPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), centre - radiusCopy / 2); // 右上顶点
        hexPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), centre + radiusCopy / 2); // 右下顶点
        hexPath.lineTo(centre, centre + radiusCopy); // 下顶点
        hexPath.lineTo((float) (centre - Math.sqrt(3) * radiusCopy / 2), centre + radiusCopy / 2); // 左下顶点
        hexPath.lineTo((float) (centre - Math.sqrt(3) * radiusCopy / 2), centre - radiusCopy / 2); // 左上顶点
        hexPath.close();//关闭路径
        // The fill is drawn first so the border stroke painted next covers its edge.
        canvas.drawPath(hexPath, hexPaint);//绘制路径

        //绘制六边形边框
        hexPaint.setColor(cricleColor); // 设置边框颜色
        hexPaint.setStyle(Paint.Style.STROKE); // 设置空心
        hexPaint.setStrokeWidth(roundWidth); // 设置边框宽度
        hexPaint.setAntiAlias(true); // 消除锯齿

        //绘制正六边形
        hexPath = new Path();
        hexPath.moveTo(centre, centre - radiusCopy);  // 上顶点
        hexPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), centre - radiusCopy / 2); // 右上顶点
        hexPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), centre + radiusCopy / 2); // 右下顶点
        hexPath.lineTo(centre, centre + radiusCopy); // 下顶点
        hexPath.lineTo((float) (centre - Math.sqrt(3) * radiusCopy / 2), centre + radiusCopy / 2); // 左下顶点
        hexPath.lineTo((float) (centre - Math.sqrt(3) * radiusCopy / 2), centre - radiusCopy / 2); // 左上顶点
        hexPath.close();//关闭路径
        // The border is drawn before the progress line, so the progress line is painted on top of
        // it.
        canvas.drawPath(hexPath, hexPaint);//绘制路径

        //绘制进度条路径
        progressPath = new Path();//新建路径
        // progressPaint keeps no state between draws besides these settings, and they are set
        // again on every pass.
        progressPaint.setStrokeWidth(roundWidth); // 设置进度线的宽度
        progressPaint.setColor(cricleProgressColor);  // 设置进度的颜色
        progressPaint.setAntiAlias(true);  // 消除锯齿
        // 进度换算成已走过的边数（0~6）
        double progressSudu = this.progress * 6 / max;

        // At zero progress only the hexagon is drawn, including when max is 0 (NaN ratio). An
        // Infinity ratio skips this return and falls through to the closed full path.
        if (progressSudu == 0 || Double.isNaN(progressSudu)) return;

        //开始绘制进度路径
        progressPaint.setStyle(Paint.Style.STROKE); // 设置空心

        if (progressSudu > 0 && progressSudu <= 1) {
            progressPath.moveTo(centre, centre - radiusCopy);  // 上顶点
            // Moves from the top vertex toward the upper-right vertex by the fraction
            // progressSudu, e.g. 0.5 with radius 95 gives about (141.1, 28.75) for centre 100.
            progressPath.lineTo((float) (centre + Math.sqrt(3) * progressSudu * radiusCopy / 2), (float) (centre - radiusCopy + progressSudu * radiusCopy / 2)); // 上顶点与右上顶点之间
        } else if (progressSudu > 1 && progressSudu <= 2) {
            progressPath.moveTo(centre, centre - radiusCopy);  // 上顶点
            progressPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), centre - radiusCopy / 2); // 右上顶点
            // Moves straight down the right edge, whose length is radiusCopy, by the part of
            // progressSudu above 1.
            progressPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), (float) (centre - radiusCopy / 2 + radiusCopy * (progressSudu - 1))); // 右上顶点与右下顶点之间

        } else if (progressSudu > 2 && progressSudu <= 3) {
            progressPath.moveTo(centre, centre - radiusCopy);  // 上顶点
            progressPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), centre - radiusCopy / 2); // 右上顶点
            progressPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), (float) (centre + radiusCopy / 2)); // 右下顶点
            // Example: max 100 and progress 40 give 2.4, so x = 100 + 1.732*(95 - 38)/2 ≈ 149.4
            // and y = 100 + 47 + 19 = 166, which is 40% of the way from the lower-right vertex to
            // the bottom.
            progressPath.lineTo((float) (centre + Math.sqrt(3) * (radiusCopy - (progressSudu - 2) * radiusCopy) / 2), (float) (centre + radiusCopy / 2 + (progressSudu - 2) * radiusCopy / 2)); // 右下顶点与下顶点之间

        } else if (progressSudu > 3 && progressSudu <= 4) {
            progressPath.moveTo(centre, centre - radiusCopy);  // 上顶点
            progressPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), centre - radiusCopy / 2); // 右上顶点
            progressPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), (float) (centre + radiusCopy / 2)); // 右下顶点
            progressPath.lineTo((float) (centre), (float) (centre + radiusCopy)); // 下顶点
            // Moves from the bottom vertex toward the lower-left vertex; the x offset grows and
            // the y offset shrinks with the part of progressSudu above 3.
            progressPath.lineTo((float) (centre - Math.sqrt(3) * (progressSudu - 3) * radiusCopy / 2), (float) (centre + radiusCopy - (progressSudu - 3) * radiusCopy / 2)); // 下顶点与左下顶点之间

        } else if (progressSudu > 4 && progressSudu <= 5) {
            progressPath.moveTo(centre, centre - radiusCopy);  // 上顶点
            progressPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), centre - radiusCopy / 2); // 右上顶点
            progressPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), (float) (centre + radiusCopy / 2)); // 右下顶点
            progressPath.lineTo((float) (centre), (float) (centre + radiusCopy)); // 下顶点
            progressPath.lineTo((float) (centre - Math.sqrt(3) * (radiusCopy) / 2), (float) (centre + radiusCopy / 2)); // 左下顶点
            // Moves up the left edge by radiusCopy times the part of progressSudu above 4.
            progressPath.lineTo((float) (centre - Math.sqrt(3) * (radiusCopy) / 2), (float) (centre + radiusCopy / 2 - (progressSudu - 4) * radiusCopy)); // 左下顶点与左上顶点之间

        } else if (progressSudu > 5 && progressSudu < 6) {
            progressPath.moveTo(centre, centre - radiusCopy);  // 上顶点
            progressPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), centre - radiusCopy / 2); // 右上顶点
            progressPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), (float) (centre + radiusCopy / 2)); // 右下顶点
            progressPath.lineTo((float) (centre), (float) (centre + radiusCopy)); // 下顶点
            progressPath.lineTo((float) (centre - Math.sqrt(3) * (radiusCopy) / 2), (float) (centre + radiusCopy / 2)); // 左下顶点
            progressPath.lineTo((float) (centre - Math.sqrt(3) * (radiusCopy) / 2), (float) (centre - radiusCopy / 2)); // 左上顶点
            // Moves from the upper-left vertex back toward the top. At 5 it yields (centre -
            // sqrt(3)*r/2, centre - r/2), and as the value nears 6 it yields (centre, centre - r).
            progressPath.lineTo((float) (centre - Math.sqrt(3) * (radiusCopy - radiusCopy * (progressSudu - 5)) / 2), (float) (centre - (radiusCopy + radiusCopy * (progressSudu - 5)) / 2)); // 左上顶点与上顶点之间

        } else {
            // Reached when progressSudu is 6 or more; closing the path draws the whole outline
            // with a joined corner at the top.
            progressPath.moveTo(centre, centre - radiusCopy);  // 上顶点
            progressPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), centre - radiusCopy / 2); // 右上顶点
            progressPath.lineTo((float) (centre + Math.sqrt(3) * radiusCopy / 2), (float) (centre + radiusCopy / 2)); // 右下顶点
            progressPath.lineTo((float) (centre), (float) (centre + radiusCopy)); // 下顶点
            progressPath.lineTo((float) (centre - Math.sqrt(3) * (radiusCopy) / 2), (float) (centre + radiusCopy / 2)); // 左下顶点
            progressPath.lineTo((float) (centre - Math.sqrt(3) * (radiusCopy) / 2), (float) (centre - radiusCopy / 2)); // 左上顶点
            progressPath.lineTo((float) (centre), (float) (centre - radiusCopy)); // 上顶点
            // 关闭路径
            progressPath.close();
        }

        canvas.drawPath(progressPath, progressPaint);//绘制路径
    }

    /**
     * 获取最大进度
     */
    public synchronized double getMax() {
        // Returns the max as a double, though setMax only accepts whole numbers.
        return max;
    }

    /**
     * 设置最大进度
     */
    public synchronized void setMax(int max) {
        // Zero passes this check. The ratio in onDraw then becomes NaN or Infinity, and those
        // cases are handled there.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取当前进度
     */
    public synchronized double getProgress() {
        return progress;
    }

    /**
     * 设置当前进度
     */
    public synchronized void setProgress(double progress) {
        // Negative values throw. Values above max are pulled down to max, so progress/max never
        // passes 1 unless max is later lowered.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate lets this setter be called from a thread other than the UI thread.
            postInvalidate();
        }

    }

    /**
     * 获取六边形边框的颜色
     */
    public int getCricleColor() {
        return cricleColor;
    }

    /**
     * 设置六边形边框的颜色
     */
    public void setCricleColor(int cricleColor) {
        // The colour setters and setRoundWidth request no redraw; the value shows up when onDraw
        // next runs.
        this.cricleColor = cricleColor;
    }

    /**
     * 获取进度条的颜色
     */
    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    /**
     * 设置进度条的颜色
     */
    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    /**
     * 获取线的宽度
     */
    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * 设置线的宽度
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

}
