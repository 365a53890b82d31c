/*
 * Draws a round check box as a ring, an inner disc filled with fillColor and a two-stroke tick,
 * and toggles it on each click. onLayout derives the tick geometry from the view width. setChecked
 * and setCheckedWithAnim change the checked flag, then a ValueAnimator or the direct branch moves
 * progress, sweepAngle and fillAlpha, which onDraw reads to paint ring, disc and tick in that
 * order. Layout must have run before a toggle, because the animations read the lengths computed
 * there.
 */
package com.taldavex.myapplication.views.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.taldavex.myapplication.R;

public class AnimCheckBox extends View {
    /**
     * 未选中->选中后方框和勾的生长方向
     * <p>
     * /\   3[2]
     * 1[2]/
     * <p>
     * 选中->未选中后方框和勾的生长方向
     * <p>
     * [2]   1
     * <p>
     * [2]\/3
     */
    private final String tag = AnimCheckBox.class.getSimpleName();
    /**
     * Shared by every draw step; each setup method resets style, colour, width or alpha before its
     * step because the previous step leaves its own settings behind.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF outerRect = new RectF();
    private RectF innerRect = new RectF();
    private Path path = new Path();

    private final double sinSmall = Math.sin(Math.toRadians(27f));//小角度
    private final double sinLarge = Math.sin(Math.toRadians(63f));//大角度
    /**
     * 是否打勾
     */
    private boolean checked = true;

    //用于动画的参数
    /**
     * 原点的坐标
     */
    private float offset;
    private float startInset, originOffset;
    private float midX;
    private float lastX;
    private float checkLength;

    /**
     * Angle in degrees from the 202° start at which the ring is split into its two arcs; the
     * animations move it between 0 and 360, truncated to whole degrees.
     */
    private float sweepAngle;
    //半径
    private int radius;
    //进度
    private float progress;
    //填充色透明度
    private int fillAlpha = 255;
    //测量结果
    private int size;

    //自定义属性
    private int strokeWidth = 2;//线宽

    private final int animDuration = 500;
    private ValueAnimator animator;
    private int strokeColor = Color.BLUE;//画笔颜色
    private int fillColor = Color.WHITE;//填充颜色
    private final int defaultSize = 40;

    public AnimCheckBox(Context context) {
        this(context, null);
    }

    public AnimCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AnimCheckBox);
            // Indices 0, 1 and 2 follow the attribute order in R.styleable.AnimCheckBox; the width
            // default is 2 passed through dp(), e.g. 4 px at density 2.
            strokeWidth = (int) typedArray.getDimension(0, dp(strokeWidth));
            strokeColor = typedArray.getColor(1, strokeColor);
            fillColor = typedArray.getColor(2, fillColor);
            typedArray.recycle();
        } else {
            strokeWidth = dp(strokeWidth);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);

        // Every tap goes through setChecked, so it animates and notifies the listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int desiredWidth = widthSize;
        int desiredHeight = heightSize;
        // With AT_MOST on both sides the box uses dp(40) less the larger margin pair; e.g. density
        // 2, left+right margins 8 and no vertical margins give min(72, 80) = 72, and 4 px padding
        // per side then leaves 64 x 64.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            // This branch requires the parent to supply MarginLayoutParams, otherwise the cast
            // throws ClassCastException.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            int horizontalMargin = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            int verticalMargin = marginLayoutParams.bottomMargin + marginLayoutParams.topMargin;
            desiredWidth = Math.min(dp(defaultSize) - horizontalMargin, dp(defaultSize) - verticalMargin);
            desiredHeight = desiredWidth;
        }
        // The smaller padded side is used for both dimensions, keeping the box square.
        int measuredSize = Math.min(desiredWidth - getPaddingLeft() - getPaddingRight(),
                desiredHeight - getPaddingBottom() - getPaddingTop());
        setMeasuredDimension(measuredSize, measuredSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        size = getWidth();
        radius = (getWidth() - strokeWidth * 2) / 2;

        radius = getWidth() / 2;//外圈半径
        // The ring's stroke is centred on outerRect, so innerRect is shrunk by half a stroke to
        // make the fill disc meet the stroke's inner edge.
        outerRect.set(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);
        innerRect.set(outerRect);
        innerRect.inset(strokeWidth / 2, strokeWidth / 2);

        //计算绘制交互参数
        //勾选阶段有起始点，中点，结束点,从原点的视角去处理坐标
        offset = (float) (size / 2 - (radius * sinSmall + (radius - radius * sinLarge)));
        startInset = (float) (radius * (1 - sinLarge)) + strokeWidth / 2;
        originOffset = 0;
        midX = startInset + (size * 2 / 3 - offset) * 0.33f;
        lastX = originOffset + (size / 3 + offset) * 0.38f;
        checkLength = size - (midX + lastX);
        // Full tick length, about 57.12 in the example; a checked box starts fully drawn, an
        // unchecked one with no tick.
        progress = checked ? (checkLength + midX - startInset) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBox(canvas);
        drawTick(canvas);
    }

    private void drawBox(Canvas canvas) {
        setupBoxPaint();
        // The two arcs start at 202° and sweep sweepAngle and sweepAngle - 360, so together they
        // always cover the whole circle, meeting at 202° + sweepAngle.
        canvas.drawArc(outerRect, 180 + 22, sweepAngle, false, paint);
        setupOuterPaint();
        canvas.drawArc(outerRect, 180 + 22, sweepAngle - 360, false, paint);

        // The disc is painted after the ring and before the tick, so the tick stays visible on top
        // of it.
        setupFillPaint();
        canvas.drawArc(innerRect, 0, 360, false, paint);
    }

    private void drawTick(Canvas canvas) {
        if (progress == 0) {
            return;
        }
        setupTickPaint();
        path.reset();
        // First phase, up to about 29.16 in the example: only the short stroke, growing at 45°
        // down and right from (startInset, startInset + offset).
        if (progress <= (2 * size / 3 - offset - startInset)) {
            path.moveTo(startInset, startInset + offset);
            path.lineTo(startInset + progress, startInset + offset + progress);
        } else if (progress <= checkLength) {
            path.moveTo(startInset, startInset + offset);
            path.lineTo(2 * size / 3 - offset, 2 * size / 3);
            path.lineTo(progress + startInset, 2 * size / 3 - (progress - (2 * size / 3 - offset - startInset)));
        } else {
            float l3 = progress - checkLength;
            path.moveTo(startInset + l3, startInset + offset + l3);
            path.lineTo(2 * size / 3 - offset, 2 * size / 3);
            path.lineTo(checkLength + startInset + l3, 2 * size / 3 - (l3 + (checkLength - (2 * size / 3 - offset - startInset))));
        }
        canvas.drawPath(path, paint);
    }

    private void setupTickPaint() {
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
    }

    private void setupBoxPaint() {
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
    }

    private void setupOuterPaint() {
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setAlpha(255);
    }

    private void setupFillPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        paint.setAlpha(fillAlpha);
    }

    private void animateCheck() {
        animator = new ValueAnimator();
        final float ratio, step, total;
        // In the example total ≈ 57.12, ratio ≈ 0.795 and step ≈ 453, so sweepAngle falls from 360
        // to 0 over the first 79.5% of the interpolated fraction while the disc fades in from 0 to
        // 255.
        total = (midX + checkLength - startInset);
        ratio = checkLength / total;
        step = 360f / ratio;
        animator.setFloatValues(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                progress = total * fraction;
                sweepAngle = fraction <= ratio ? (int) (step * (ratio - fraction)) : 0;
                fillAlpha = (int) (255 * fraction);
                invalidate();
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(animDuration).start();
    }

    private void animateUncheck() {
        animator = new ValueAnimator();

        final float ratio, step, total;
        total = (midX + checkLength - startInset);
        // Reverse of animateCheck: ratio ≈ 11.72 / 57.12 ≈ 0.205 in the example, so the ring angle
        // stays 0 for the first 20.5% and then climbs to 360 while progress shrinks to 0 and the
        // disc fades out.
        ratio = (midX - startInset) / total;
        step = 360f / (1 - ratio);
        animator.setFloatValues(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                float fractionBack = 1 - fraction;
                progress = total * fractionBack;
                sweepAngle = fraction >= ratio ? (int) (step * (fraction - ratio)) : 0;
                fillAlpha = (int) (255 * fractionBack);
                invalidate();
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(animDuration).start();
    }

    private void animateToggle() {
        // The old animator is cancelled so its listener stops writing progress before the new one
        // starts again from fraction 0.
        clearAnimation();
        if (animator != null) {
            animator.cancel();
        }
        if (checked) {
            animateCheck();
        } else {
            animateUncheck();
        }
    }

    /**
     * 是否选中
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * 核心方法，要改变选中状态要调用此方法
     *
     * @param checked
     */
    public void setChecked(boolean checked) {
        setCheckedWithAnim(checked, true);
    }

    public void setCheckedWithAnim(boolean checked, boolean anim) {
        // Repeating the current state does nothing and fires no listener.
        if (checked == this.checked) {
            return;
        }
        this.checked = checked;
        if (anim) {
            animateToggle();
        } else {
            // Jumps straight to the values an animation would end on.
            if (this.checked) {
                fillAlpha = 255;
                sweepAngle = 0;
                progress = midX + checkLength - startInset;
            } else {
                fillAlpha = 0;
                sweepAngle = 360;
                progress = 0;
            }
            invalidate();
        }

        // Called right away, before any animation has finished.
        if (listener != null) {
            listener.onCheckedChanged(this.checked);
        }
    }

    /**
     * dp 转 px
     */
    private int dp(int px) {
        // Multiplies by the screen density and truncates, e.g. 40 at density 1.5 gives 60.
        return (int) (getContext().getResources().getDisplayMetrics().density * px);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        super.onRestoreInstanceState(state);
    }

    /**
     * 选中状态改变时的监听器
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

    private OnCheckedChangeListener listener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
