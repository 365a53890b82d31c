/*
 * Draws a gauge for a score where 100 fills the arc: two background arcs, a progress arc with a
 * dot at its end, and centred text for the score, a band label, a title and a percentage of users
 * beaten. Sizes come from layout attributes; paints are rebuilt in onMeasure, and onDraw draws
 * around a centre placed outerRadius + strokeWidth from the top-left corner. startAnimation drives
 * value and defeatUser through ObjectAnimator, whose calls to setValue trigger the redraws.
 */
package com.taldavex.myapplication.views.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.taldavex.myapplication.R;

/**
 * @category:环形进度条
 */
public class CreditInterpretProgress extends View {

    private Paint innerArcPaint;//内部白色背景弧形画笔
    private Paint outerArcPaint;//外部白色背景弧形画笔
    private Paint progressPaint;//进度弧形画笔
    private Paint dotPaint;//进度圆点画笔
    private Paint scorePaint;//分数画笔
    private Paint titlePaint;//标题画笔
    private Paint levelPaint;//等级画笔
    private Paint defeatPaint;//打败画笔
    private Context context;

    private float ringStrokeWidth;//外圈圆环线宽
    private float defeatTextSize;
    private float titleTextSize;//综合评分标题的字体大小
    private float levelTextSize;//信用等级字体大小
    private float scoreTextSize;//分数字体大小
    private float innerRadius;//内圈半径
    private float outerRadius;//外圈半径
    private float dotSize;//小白点大小
    private float strokeWidth; //进度弧线宽
    private float extraRadius;
    private float spacing;//中心文字间隔

    private int animDuration = 3000;//动画时间
    private int offset = 20;
    private float basePadding = 20;// view基础padding
    /**
     * Arc span in degrees; the 80-degree gap left over sits at the bottom once the arcs are
     * rotated by -230.
     */
    private float sweepAngle = 280;// 弧形角度
    /**
     * Percent of sweepAngle that the progress arc covers; 100 fills the whole 280 degrees.
     */
    private int value = 0;//当前进度值
    private int defeatUser = 0;// 打败用户百分比
    private int ringColor = Color.argb(163, 255, 255, 255);// 外环背景颜色


    public CreditInterpretProgress(Context context) {
        super(context);
        this.context = context;
    }

    public CreditInterpretProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Values are read by position in the styleable array, not by attribute name; each second
        // argument is the default in pixels.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.credit_interpret_view);
        titleTextSize = attr.getDimension(7, 30);
        scoreTextSize = attr.getDimension(8, 50);
        levelTextSize = attr.getDimension(9, 80);
        spacing = attr.getDimension(11, 34);
        ringStrokeWidth = attr.getDimension(0, 20);
        defeatTextSize = attr.getDimension(10, 20);
        dotSize = attr.getDimension(1, 8);
        innerRadius = attr.getDimension(2, 150);
        outerRadius = attr.getDimension(3, 158);
        strokeWidth = attr.getDimension(5, 2);
        extraRadius = attr.getDimension(6, 145);
        attr.recycle();
    }

    public CreditInterpretProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor reads no attributes, so all size fields stay 0.
        this.context = context;
    }


    @SuppressLint("NewApi")
    public void startAnimation(int score, int percents) {
        // Animating the "value" property calls setValue through reflection, which invalidates the
        // view on each frame; both animators share duration and interpolator, so the defeatUser
        // text, whose setter does not invalidate, updates with those redraws.
        ObjectAnimator anim = ObjectAnimator.ofInt(this, "value", 1, score);
        anim.setDuration(animDuration);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
        ObjectAnimator anim2 = ObjectAnimator.ofInt(this, "defeatuser", 1, percents);
        anim2.setDuration(animDuration);
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        anim2.start();
    }

    public void initPaints() {
        //外圈圆环画笔
        innerArcPaint = new Paint();
        innerArcPaint.setStrokeWidth(ringStrokeWidth);
        innerArcPaint.setColor(ringColor);
        innerArcPaint.setStyle(Paint.Style.STROKE);
        innerArcPaint.setAntiAlias(true);
        //进度弧形画笔
        progressPaint = new Paint();
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        //外层背景弧形画笔
        outerArcPaint = new Paint();
        outerArcPaint.setStrokeWidth(strokeWidth);
        outerArcPaint.setColor(ringColor);
        outerArcPaint.setStyle(Paint.Style.STROKE);
        outerArcPaint.setAntiAlias(true);
        //进度圆点画笔
        dotPaint = new Paint();
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
        //中心分数画笔
        scorePaint = new Paint();
        scorePaint.setColor(Color.WHITE);
        scorePaint.setStyle(Paint.Style.FILL);
        scorePaint.setStrokeWidth(3);
        scorePaint.setTextAlign(Paint.Align.CENTER);
        // Loaded from the app's assets on every call, and initPaints runs on every measure pass.
        Typeface bold = Typeface.createFromAsset(context.getAssets(), "Arial.ttf");
        scorePaint.setTypeface(bold);
        scorePaint.setTextSize(scoreTextSize);
        //综合评分标题画笔
        titlePaint = new Paint();
        titlePaint.setColor(getResources().getColor(R.color.credit_analyze_color));
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setStrokeWidth(3);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(titleTextSize);
        //等级评价画笔
        levelPaint = new Paint();
        levelPaint.setColor(Color.WHITE);
        levelPaint.setStyle(Paint.Style.FILL);
        levelPaint.setStrokeWidth(3);
        levelPaint.setTextAlign(Paint.Align.CENTER);
        levelPaint.setTextSize(levelTextSize);
        //击败用户画笔
        defeatPaint = new Paint();
        defeatPaint.setColor(Color.WHITE);
        defeatPaint.setStyle(Paint.Style.FILL);
        defeatPaint.setStrokeWidth(3);
        defeatPaint.setTextAlign(Paint.Align.CENTER);
        defeatPaint.setTextSize(defeatTextSize);
        //设置画笔端点为圆形
        innerArcPaint.setStrokeCap(Paint.Cap.ROUND);
        outerArcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the gauge centre; with defaults 158 and 2 the centre is at (160,
        // 160), so the outer arc's stroke fits inside the top and left edges.
        canvas.translate(outerRadius + strokeWidth, outerRadius + strokeWidth);
        drawRing(canvas);
        drawBackgroundArc(canvas);
        drawProgress(canvas);
        drawText(canvas);
    }

    private void drawRing(Canvas canvas) {
        canvas.save();
        // Canvas angles run clockwise from the positive x axis; rotating by -230 starts each arc
        // at 130 degrees (lower left), and a 280-degree sweep ends at 50 degrees (lower right).
        canvas.rotate(-230);
        RectF oval = new RectF(-outerRadius, -outerRadius, outerRadius, outerRadius);
        canvas.drawArc(oval, 0, sweepAngle, false, outerArcPaint);
        canvas.restore();
    }

    private void drawBackgroundArc(Canvas canvas) {
        canvas.save();
        canvas.rotate(-230);
        RectF oval = new RectF(-innerRadius, -innerRadius, innerRadius, innerRadius);
        canvas.drawArc(oval, 0, sweepAngle, false, innerArcPaint);
        canvas.restore();
    }

    private void drawProgress(Canvas canvas) {
        canvas.save();
        canvas.rotate(-230);
        float startAngle = 0;
        // E.g. value 50 gives 140 degrees of arc; the dot sits at that angle on the outer radius,
        // so it marks the arc's end.
        float sweepAngle = CreditInterpretProgress.this.sweepAngle * value / 100.0F;
        float dotX = (float) (outerRadius * Math.cos(sweepAngle * Math.PI / 180));
        float dotY = (float) (outerRadius * Math.sin(sweepAngle * Math.PI / 180));
        // The dot radius is fixed at 5 pixels.
        canvas.drawCircle(dotX, dotY, 5.0F, dotPaint);
        RectF oval = new RectF(-outerRadius, -outerRadius, outerRadius, outerRadius);
        canvas.drawArc(oval, startAngle, sweepAngle, false, progressPaint);
        canvas.restore();
    }

    private void drawText(Canvas canvas) {
        // The rectangle is centred on the origin, so centerY() is 0 and the score's baseline lies
        // on the gauge centre.
        Rect rect = new Rect((int) (0 - 2 * innerRadius), (int) (0 - 2 * innerRadius), 2 * (int) innerRadius, 2 * (int) innerRadius);
        canvas.drawText(String.valueOf(value), 0, rect.centerY(), scorePaint);
        canvas.drawText(levelText(value), 0, rect.centerY() + levelTextSize + spacing, levelPaint);
        // With defaults the title baseline is at -50 + 30 - 34 = -54, above the score.
        canvas.drawText("信用综合评分", 0, rect.centerY() - scoreTextSize + titleTextSize - spacing, titlePaint);
        // getHeight() / 2 is integer division; the baseline is measured from the translated
        // origin, not the view's top.
        canvas.drawText("打败了" + defeatUser + "%的用户", 0, getHeight() / 2 - outerRadius / 3, defeatPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec, true);
        // Both sizes are computed before basePadding is updated below, so a new padding value
        // affects the next measure pass.
        int height = measureSize(heightMeasureSpec, false);
        // The larger of the left and top padding, but never below the current basePadding.
        float padding = getPaddingLeft() > getPaddingTop() ? getPaddingLeft() : getPaddingTop();
        basePadding = (padding < basePadding) ? basePadding : padding;
        initPaints();
        setMeasuredDimension(width, height);
    }

    private int measureSize(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight()
                : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // Used unless the parent gives an exact size; with innerRadius 150 and basePadding 20
            // this is 340 wide and 255 high, plus the padding on that axis.
            result = isWidth ? (int) (2 * (innerRadius + basePadding)) : (int) (3 * (innerRadius + basePadding) / 2);
            result += padding;
        }
        return result;
    }

    private String levelText(int value) {
        String str = "";
        // Five bands: below 35, 35 to 59, 60 to 84, 85 to 100, and above 100; e.g. 72 falls in the
        // third. Negative values fall in the first.
        if (value < 35) {
            str = "信用较差";
        } else if (value >= 35 && value < 60) {
            str = "信用一般";
        } else if (value >= 60 && value < 85) {
            str = "信用良好";
        } else if (value >= 85 && value <= 100) {
            str = "信用优秀";
        } else {
            str = "信用极好";
        }
        return str;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    public int getDefeatuser() {
        return defeatUser;
    }

    public void setDefeatuser(int defeatuser) {
        this.defeatUser = defeatuser;
    }

    /**
     * Same as startAnimation; both values animate up from 1, not from their current values.
     */
    public void setScore(int score, int percents) {
        startAnimation(score, percents);
    }
}
