/*
 * Draws a horizontally scrollable bar chart of amounts. It has a fixed dashed y-axis grid of three
 * steps, a value label and an optional heading above each bar, and a date with an optional marker
 * icon below it. The caller sets the gap between bars through setWindowWidth and the top axis
 * value through setMaxHistogramHeight, then calls setDataList, which stores the beans, records
 * each amount and totals the content width that limits scrolling. Touches scroll the view through
 * scrollBy and a Scroller-driven fling. onDraw offsets the axis by scrollX so it stays put while
 * the bars move beneath it.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.BillAnalysisHeadBean;
import com.lanmevel.library.gjj.utils.DensityUtils;

import java.util.List;

/**
 * 7天账单统计图表
 *
 */
public class GroupHistogramView extends View {

    /**
     * Number of grid steps above the baseline; the plot area is chartHeight times this tall.
     */
    private static final int LABEL_COUNT = 3;

    private float labelWidth; // y轴最大刻度文字宽度 用以计算y轴宽度
    private int chartHeight; // 每格刻度高度
    private int maxHistogramHeight;//最大柱状图高度
    private int chartTop; // 图表距离顶部的高度
    private float yAxisWidth; // y轴宽度
    private int edgePadding; // 边距

    private int lineColor; // 线条颜色
    private Paint dashPaint;
    private int labelColor; // label颜色
    private int labelTextSize; // label文字大小
    private Paint labelPaint;
    private Paint.FontMetrics fontMetrics;

    private int valueColor; // 直方图文字颜色
    private int valueTextSize; // 直方图直方图文字大小
    private Paint valuePaint;

    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private Scroller scroller;

    private Paint barPaint; // 柱状图画笔

    private Paint outlinePaint; // 标识轮廓画笔

    private int viewWidth; // view 宽度
    private int contentWidth; // bar所在的内容宽度
    private int barWidth; // bar宽度
    private int columnWidth; // 第一个bar与第二个bar的间距

    private int leftMargin; // 从第一个bar到 y 轴的间距，移动到左侧的最大值，查过则不能滑动
    private int trailingMargin; // 从最后一个bar到右侧的距离，移动到最右侧的最大值，查过则不能滑动

    private int valueOffset; // 柱状图文字垂直偏移值

    private Bitmap yuBitmap;
    private Bitmap jingBitmap;
    private Bitmap jiangBitmap;

    /**
     * Reused for every bar in onDraw, so no rectangle is allocated per bar for the main shape.
     */
    private RectF barRect;

    private List<BillAnalysisHeadBean.BillStatisticsBean> dataList;
    /**
     * Half of columnWidth, set by setWindowWidth. It is the first bar's extra indent after
     * leftMargin and the scroll threshold for bars after the seventh.
     */
    private int halfColumnWidth;
    /**
     * Amount per bean, keyed by list index; onDraw reads it only to check that the amount is
     * positive.
     */
    private SparseArray<Double> amounts;

    private Typeface typeface;

    public GroupHistogramView(Context context) {
        this(context, null);
    }

    public GroupHistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(attrs);
    }

    public GroupHistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        setLayerType(LAYER_TYPE_HARDWARE,null);
        // Attributes are read by their position in the GroupHistogramView styleable, so these
        // numbers must match the order of the attributes declared there. Each falls back to its dp
        // default when unset.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GroupHistogramView);
        chartTop = typedArray.getDimensionPixelSize(0, DensityUtils.dp2px(getContext(), 40));
        lineColor = typedArray.getColor(2, Color.parseColor("#293E4754"));
        labelColor = typedArray.getColor(3, Color.parseColor("#FF666666"));
        labelTextSize = typedArray.getDimensionPixelSize(4, DensityUtils.dp2px(getContext(), 10));
        edgePadding = typedArray.getDimensionPixelSize(6, DensityUtils.dp2px(getContext(), 10));
        chartHeight = typedArray.getDimensionPixelSize(7, DensityUtils.dp2px(getContext(), 40));
        valueColor = typedArray.getColor(8, Color.parseColor("#FF333333"));
        valueTextSize = typedArray.getDimensionPixelSize(9, DensityUtils.dp2px(getContext(), 11));
        barWidth = typedArray.getDimensionPixelSize(10, DensityUtils.dp2px(getContext(), 30));
        leftMargin = typedArray.getDimensionPixelSize(11, DensityUtils.dp2px(getContext(), 10));
        trailingMargin = typedArray.getDimensionPixelSize(12, DensityUtils.dp2px(getContext(), 15));
        valueOffset = typedArray.getDimensionPixelSize(14, DensityUtils.dp2px(getContext(), 10));
        yuBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.ic_yu);
        jingBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.ic_jing);
        jiangBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.ic_jiang);

        typedArray.recycle();

        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINMittelschrift.otf");

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(0.5f);
        dashPaint.setColor(lineColor);


        // Dashes 10 px long with 4 px gaps for the grid lines.
        DashPathEffect effects = new DashPathEffect(new float[]{10, 4}, 0);
        dashPaint.setPathEffect(effects);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(labelColor);
        labelPaint.setTypeface(typeface);

        // Captured once at the label text size; onMeasure and the date row position both use its
        // bottom value.
        fontMetrics = labelPaint.getFontMetrics();

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTypeface(typeface);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(1f);

        barRect = new RectF();
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        scroller = new Scroller(getContext(), new LinearInterpolator());

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();

        // Width follows the parent's spec; height comes from the chart geometry. Example:
        // chartHeight 120, chartTop 120 and a font bottom of 8 give 360+120+8+120 = 608 px. The
        // added 120 leaves room below the baseline for the date row and icons.
        int height = (int) (chartHeight * LABEL_COUNT + chartTop + fontMetrics.bottom + 120);
        setMeasuredDimension(viewWidth, height);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Scrolling right is allowed while contentWidth plus both margins exceeds scrollX plus
        // viewWidth. Example: contentWidth 1000, viewWidth 600 and margins 10 and 15 at scrollX 0
        // give 410+15 = 425, so it stays true until scrollX reaches 425. Scrolling left needs only
        // a positive scrollX.
        if (direction > 0) {
            int maxContentScroll = contentWidth - getScrollX() - viewWidth + leftMargin;
            return maxContentScroll + trailingMargin > 0;

        } else if (getScrollX() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns how far the view can still scroll: the remaining right distance, computed as in
     * canScrollHorizontally, for a positive direction, scrollX for a negative one, and 0
     * otherwise. onTouchEvent uses it to clip each move.
     */
    private int getScrollDelta(int direction) {
        int delta = 0;
        if (direction > 0) {
            int maxContentScroll = contentWidth - getScrollX() - viewWidth + leftMargin;
            if (maxContentScroll + trailingMargin > 0) {
                delta = maxContentScroll + trailingMargin;
            }
        } else if (direction < 0) {
            delta = getScrollX();
        }
        return delta;
    }

    private float lastTouchX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureVelocityTracker();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops a running fling, so the finger takes over from the current
                // position.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchX = event.getX();
                // Returning true claims the gesture, so the MOVE and UP events keep arriving here.
                return true;

            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getX() - lastTouchX);
                lastTouchX = event.getX();
                int scrollDelta;
                // Moving the finger right scrolls left, clipped to the distance left. Example:
                // scrollX 30 and dx 50 give scrollDelta -30, which ends exactly at 0.
                if (dx > 0 && canScrollHorizontally(-1)) {
                    scrollDelta = -Math.min(getScrollDelta(-1), dx);
                } else if (dx < 0 && canScrollHorizontally(1)) {
                    scrollDelta = Math.min(getScrollDelta(1), -dx);
                } else {
                    break;
                }
                scrollBy(scrollDelta, 0);
                break;

            case MotionEvent.ACTION_UP:
                // Velocity is measured in pixels per second and capped at the system maximum
                // before it goes to fling. The tracker is then released, so the next gesture
                // obtains a new one.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int initialVelocity = (int) velocityTracker.getXVelocity();
                fling(initialVelocity);
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void fling(int velocityX) {

        // Flings slower than the system minimum are ignored. The velocity is negated because a
        // rightward finger motion has to decrease scrollX. The scroller's X range runs from 0 to
        // contentWidth + leftMargin - viewWidth.
        if (Math.abs(velocityX) > minFlingVelocity) {
            int velocity;
            if (Math.abs(velocityX) > maxFlingVelocity) {
                // Keeps the sign while capping the magnitude. Example: -9000 with a maximum of
                // 8000 gives 8000 * -9000 / 9000 = -8000.
                velocity = maxFlingVelocity * velocityX / Math.abs(velocityX);
            } else {
                velocity = velocityX;
            }
            scroller.fling(getScrollX(), getScrollY(), -velocity, 0, 0, (contentWidth + leftMargin - viewWidth), 0, 0);
        }
    }

    @Override
    public void computeScroll() {

        // Called by the framework while drawing. Each step moves the view to the scroller's
        // current X until the fling ends, and scrollTo triggers the next redraw.
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            scrollTo(currX, 0);

        }
    }

    /**
     * Must follow setWindowWidth, because contentWidth adds columnWidth for each bean. Example: 7
     * beans with barWidth 90 and columnWidth 61 give 7 * 151 = 1057. The list is kept by
     * reference, and amounts is rebuilt from it.
     */
    public void setDataList(@NonNull List<BillAnalysisHeadBean.BillStatisticsBean> dataList) {
        this.dataList = dataList;

        if(amounts == null) {
            amounts =new SparseArray<>();
        }else{
            amounts.clear();
        }

        contentWidth = 0;
        for (int i=0;i<dataList.size();i++) {
            BillAnalysisHeadBean.BillStatisticsBean bean = this.dataList.get(i);
            contentWidth += barWidth;
            Double amount = amounts.get(i);
            // Right after clearing, no index has an entry yet, so every bean's amount is stored.
            if(amount ==null||amount<bean.getAmount()){
                amounts.put(i,bean.getAmount());
            }
            contentWidth += columnWidth;
        }
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }

    public void setMaxHistogramHeight(int value){
        this.maxHistogramHeight=value;
    }

    /**
     * Spreads seven bars across the window: whatever is left after 20 px and seven bar widths
     * becomes seven gaps. Example: window 1080 and barWidth 90 give (1080-20-630)/7 = 61, and
     * halfColumnWidth is 30 after integer division.
     */
    public void setWindowWidth(int windowWidth){
        //7天
        int sevenDayWidth=barWidth*7;
        int distance=20;

        columnWidth=(windowWidth-distance-sevenDayWidth)/7;
        halfColumnWidth = columnWidth / 2;
    }

    /**
     * Draws a dashed line viewWidth long at height y, starting at left.
     */
    public void drawGridLine(Canvas canvas, float left, float y) {
        canvas.save();
        Path path = new Path();
        path.moveTo(left, y);
        path.lineTo(left + viewWidth, y);

        canvas.drawPath(path, dashPaint);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Nothing is drawn before the first measure, since every position depends on viewWidth.
        if (viewWidth == 0) {
            return;
        }
        int scrollX = getScrollX();

        int valueUnit = 0;
        // maxHistogramHeight is the value at the top grid line, split into three label steps by
        // integer division; 900 gives labels 300, 600 and 900. With 0, only the baseline and its 0
        // label are drawn.
        if(maxHistogramHeight>0){
            valueUnit=maxHistogramHeight/3;
        }

        int currentValue = 0;

        // The widest label, the top value, sets the axis width. Each label is right-aligned at
        // startX by subtracting its own width.
        labelWidth = labelPaint.measureText(currentValue + valueUnit * 3 + "");

        yAxisWidth = labelWidth + 20;
        // Adding scrollX to every axis coordinate cancels the canvas scroll, so the labels and
        // grid stay fixed while the bars move.
        float startX = scrollX + labelWidth;

        float x00 = startX - labelPaint.measureText("0");
        float y00 = chartHeight * LABEL_COUNT + chartTop;
        //最底部的刻度线
        drawGridLine(canvas, scrollX + yAxisWidth, y00);
        labelPaint.setColor(labelColor);
        // Labels sit 10 px below their grid line's y, because drawText puts the baseline at y.
        canvas.drawText("0", x00, y00 + 10, labelPaint);

        if(maxHistogramHeight>0){
            float x0 = startX - labelPaint.measureText(currentValue + valueUnit + "");
            float y0 = chartHeight * 2 + chartTop;

            float x1 = startX - labelPaint.measureText(currentValue + valueUnit * 2 + "");
            float y1 =  chartHeight + chartTop;

            float x2 = startX - labelPaint.measureText(currentValue + valueUnit * 3 + "");
            float y2 =   chartTop;

            //  最顶部的刻度线
            drawGridLine(canvas, scrollX + yAxisWidth, chartTop);
            drawGridLine(canvas, scrollX + yAxisWidth,chartHeight + chartTop);
            drawGridLine(canvas, scrollX + yAxisWidth, chartHeight * 2 + chartTop);

            canvas.drawText(currentValue + valueUnit + "", x0, y0 + 10, labelPaint);
            canvas.drawText(currentValue + valueUnit * 2 + "", x1, y1 + 10, labelPaint);
            canvas.drawText(currentValue + valueUnit * 3 + "", x2, y2 + 10, labelPaint);
        }

        if (dataList == null||dataList.size()<=0){
            return;
        }
        // The first bar starts leftMargin plus halfColumnWidth past the axis, in content
        // coordinates that scroll with the canvas.
        float left = yAxisWidth+leftMargin + halfColumnWidth;

        for(int index =0;index < dataList.size();index++) {
            BillAnalysisHeadBean.BillStatisticsBean bean =dataList.get(index);
            if (bean == null) {
                continue;
            }

            // A bar whose left edge has scrolled under the axis collapses to zero width at the
            // axis edge, and its labels are skipped below, so nothing is drawn over the y-axis.
            if(yAxisWidth+scrollX>left){
                barRect.left = yAxisWidth + scrollX;
                barRect.right = barRect.left;
            }else{
                barRect.left = left;
                barRect.right = barRect.left + barWidth;
            }
            int amount;
            // Bar height in pixels scales the amount against maxHistogramHeight over the full
            // chart height, with a 2 px floor for zero, negative or tiny amounts. Example: amount
            // 450, maximum 900 and chartHeight 120 give 0.5 * 360 = 180 px.
            if(bean.getAmount()>0){
                double maxAmount=amounts.get(index);
                if(maxAmount>0){
                    amount = (int) ((bean.getAmount()/maxHistogramHeight) * (chartHeight * LABEL_COUNT));
                    if(amount < 2) {
                        amount = 2;
                    }
                }else{
                    amount = 2;
                }


            }else{
                amount =2;
            }
            barRect.top = chartHeight * LABEL_COUNT + chartTop - amount;
            barRect.bottom = chartHeight * LABEL_COUNT + chartTop;

            // A bean may carry its own colour string for Color.parseColor; otherwise the default
            // blue is used.
            if(!TextUtils.isEmpty(bean.getColor())){
                barPaint.setColor(Color.parseColor(bean.getColor()));
            }else{
                barPaint.setColor(Color.parseColor("#FF3884FF"));
            }

            // From the eighth bar on, this test reduces to scrollX < halfColumnWidth. Those bars,
            // and every bar after them, are skipped until the chart has scrolled at least
            // halfColumnWidth.
            if (index > 6) {
                if (barRect.right - halfColumnWidth + scrollX < barRect.right) {
                    break;
                }
            }
            // Corner radius barWidth rounds the whole top. For bars of 5 px or more, the block
            // below repaints the lower half as a plain rectangle, so only the top stays rounded.
            canvas.drawRoundRect(barRect, barWidth, barWidth, barPaint);

            if (amount >= 5) {
                RectF bottomRect = new RectF();
                bottomRect.left = barRect.left;
                bottomRect.right = barRect.right;
                bottomRect.top = barRect.bottom - amount / 2;
                bottomRect.bottom = barRect.bottom;
                canvas.drawRect(bottomRect, barPaint);
            }

            if (yAxisWidth+scrollX <= left) {
                if (bean.getAmount() > 0) {
                    String amountText = "";
                    if(!TextUtils.isEmpty(bean.getAmountStr())) {
                        amountText = bean.getAmountStr();
                    }
                    // The value text is centred over the bar and raised valueOffset above its top.
                    // The heading sits above it by the value text's height plus 10 px.
                    float valueX = (barWidth - valuePaint.measureText(amountText)) / 2 + left;
                    float valueY = barRect.top - valueOffset;
                    DensityUtils.dp2px(getContext(), 11);
                    canvas.drawText(amountText, valueX, valueY, valuePaint);
                    if(!TextUtils.isEmpty(bean.getHead())) {
                        float valueX1 = (barWidth - valuePaint.measureText(bean.getHead())) / 2 + left;
                        float valueY1 = valueY - getTextHeight(amountText, valuePaint) - 10;
                        // This size stays on valuePaint, so later bars' value texts are also drawn
                        // at 10 dp.
                        valuePaint.setTextSize(DensityUtils.dp2px(getContext(), 10));
                        canvas.drawText(bean.getHead(), valueX1, valueY1, valuePaint);
                    }
                }
                if (bean.getDate() != null && bean.getDate() != "") {
                    String dateText = bean.getDate();
                    float dateWidth = labelPaint.measureText(dateText);
                    float dateX = barRect.left + barWidth / 2 - dateWidth / 2;
                    // The date row sits 30 px below the baseline plus the label font's bottom,
                    // centred under the bar.
                    float dateY = chartHeight * LABEL_COUNT + chartTop + fontMetrics.bottom + 30;
                    if(!TextUtils.isEmpty(bean.getBottom())){
                        labelPaint.measureText(bean.getBottom());

                    }
                    labelPaint.setColor(labelColor);
                    canvas.drawText(dateText, dateX, dateY, labelPaint);

                    if(!TextUtils.isEmpty(bean.getBottom())){
                        int start1=Math.round(dateX );
                        int start2=Math.round(dateY+20);

                        Bitmap bitmap = null;
                        // The bottom string picks one of three marker bitmaps, drawn 20 px below
                        // the date's baseline at the date's left edge. Any other string draws no
                        // icon.
                        if("逾".equals(bean.getBottom())){
                            bitmap=yuBitmap;
                        }else if("今".equals(bean.getBottom())){
                            bitmap=jingBitmap;
                        }else if("将".equals(bean.getBottom())){
                            bitmap=jiangBitmap;
                        }

                        if(!TextUtils.isEmpty(bean.getColor())){
                            outlinePaint.setColor(Color.parseColor(bean.getColor()));
                        }else{
                            outlinePaint.setColor(Color.parseColor("#FF3884FF"));
                        }

                        if(bitmap!=null){
                            canvas.drawBitmap(bitmap,start1,start2, outlinePaint);
                        }

                    }

                    // A non-contiguous bean gets an ellipsis in the gap right of its bar. It ends
                    // half a column past the bar's right edge and is raised to about the middle of
                    // the date text.
                    if (!bean.isContiguous()) {
                        float pointX = barRect.right + columnWidth / 2 - labelPaint.measureText("...");

                        float pointY = (dateY - getTextHeight(dateText, labelPaint) / 2 + 2);

                        labelPaint.setColor(labelColor);
                        canvas.drawText("...", pointX, pointY, labelPaint);
                    }
                }
            }

            // Example: barWidth 90 and columnWidth 61 advance the next bar by 131 px.
            left += barWidth - 20 + columnWidth;

        }
    }

    /**
     * Returns the text's glyph height plus its extent below the baseline, both taken from its
     * measured bounds.
     */
    public int getTextHeight(String text, Paint paint) {
        Rect boundsRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), boundsRect);
        return boundsRect.bottom + boundsRect.height();
    }
}
