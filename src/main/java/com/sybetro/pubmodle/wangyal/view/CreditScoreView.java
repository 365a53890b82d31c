/*
 * Draws a gauge made of a thin outer arc, a background arc, and a filled arc whose sweep is value
 * percent of a 220-degree span starting at 160 degrees. It also draws the number, a percent sign,
 * a rating label below, and a white dot image at the tip of the fill. onMeasure sets startPoint
 * and radius from the padding and width, then calls init to build the paints and rectangles that
 * onDraw uses, so drawing relies on measuring having run first. showProgressWithAnimation animates
 * value up from 0 through setValue, and each step redraws the view.
 */
package com.sybetro.pubmodle.wangyal.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.sybetro.pubmodle.R;

public class CreditScoreView extends View {
    private int duration = 3000;
    /**
     * Offset of the arc's bounding box from the top and left edges; onMeasure raises it to the
     * larger of left or top padding but never lowers it.
     */
    private float startPoint = 50;
    private float radius = 150;
    /**
     * Angles are in degrees, clockwise from three o'clock as on an Android Canvas; the gauge runs
     * from 160 to 380 degrees.
     */
    private float startAngle = 160;
    private float allAngle = 220;
    /**
     * Percentage that sets the fill sweep, the number shown and the rating label.
     */
    private int value = 80;
    private int CorolY = Color.argb(255, 225, 198, 0);
    private int CorolBg = Color.argb(255, 19, 150, 204);
    private float arcWidth;
    private RectF area,areaBackground,areaLine;
    private Paint paint,paintBackground,paintLine,textPaint,paintDot;
    private LinearGradient shader;
    private float mTextSize2;
    private float mTextSize3;
    private float mTextSize;
    private String Time;
    public CreditScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dimensions come from the credit_score_view attributes, with defaults in pixels of 30,
        // 50, 80 and 20.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.credit_score_view, defStyleAttr, 0);
        mTextSize = a.getDimension(R.styleable.credit_score_view_mTextSize, 30);
        mTextSize2 = a.getDimension(R.styleable.credit_score_view_xTextSize, 50);
        mTextSize3 = a.getDimension(R.styleable.credit_score_view_xxTextSize, 80);
        arcWidth = a.getDimension(R.styleable.credit_score_view_arcWidth, 20);
        a.recycle();
    }

    public CreditScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.credit_score_view);
        mTextSize = a.getDimension(R.styleable.credit_score_view_mTextSize, 30);
        mTextSize2 = a.getDimension(R.styleable.credit_score_view_xTextSize, 50);
        mTextSize3 = a.getDimension(R.styleable.credit_score_view_xxTextSize, 80);
        arcWidth = a.getDimension(R.styleable.credit_score_view_arcWidth, 20);
        a.recycle();

    }

    public CreditScoreView(Context context) {
        this(context, null);
    }

    @SuppressLint("NewApi") public void showProgressWithAnimation(int i){
        // The animator calls setValue by reflection through the "value" property name, so that
        // setter must keep its name and stay public.
        ObjectAnimator animator = ObjectAnimator.ofInt(this,"value",0,i);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public void init(){
        paint = new Paint();
        paint.setStrokeWidth(arcWidth);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        paintBackground = new Paint();
        paintBackground.setStrokeWidth(arcWidth);
        paintBackground.setColor(CorolBg);
        paintBackground.setStyle(Paint.Style.STROKE);
        paintBackground.setAntiAlias(true);

        paintLine = new Paint();
        paintLine.setStrokeWidth(5f);
        paintLine.setColor(0xFFFFFFFF);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setAntiAlias(true);

        paintDot = new Paint();
        paintDot.setColor(0xFFFFFFFF);
        paintDot.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The filled and background arcs share one box; the outer line's box is larger by arcWidth
        // on every side, so it runs at radius plus arcWidth, outside the thick stroke.
        area = new RectF(startPoint,startPoint,startPoint+radius*2,startPoint+radius*2);
        areaBackground = new RectF(startPoint,startPoint,startPoint+radius*2,startPoint+radius*2);
        areaLine = new RectF(startPoint-arcWidth,startPoint-arcWidth
                ,startPoint+arcWidth+radius*2,startPoint+arcWidth+radius*2);

        // Both gradient stops are the same colour, so the fill is effectively solid CorolY.
        shader = new LinearGradient(0,0,500,0,new int[]{CorolY,CorolY},null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paintBackground.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override protected void onDraw(Canvas canvas) {
        // r is used only for its centre x, which works out to startPoint plus radius, the gauge's
        // centre.
        Rect r = new Rect(0,0,(int)(startPoint+radius)*2,120);
        canvas.drawArc(areaLine,startAngle,allAngle,false,paintLine);
        canvas.drawArc(areaBackground,startAngle,allAngle,false,paintBackground);
        // Sweep is a share of allAngle; e.g. value 80 gives 80*220/100 = 176 degrees, ending at
        // 336 degrees.
        canvas.drawArc(area,startAngle,value*allAngle/100f,false,paint);

        float dy = startPoint+radius;

        // Horizontal offset of the percent sign: two-thirds of the large text size, or the full
        // size at 100 to make room for a third digit.
        float t = mTextSize3*2f/3;
        if (value==100) t = mTextSize3;
        textPaint.setTextSize(mTextSize3);
        // The baseline sits at 19/20 of the centre y, just above the centre.
        canvas.drawText(""+value,r.centerX()-mTextSize/5,19*(dy/20),textPaint);
        textPaint.setTextSize(mTextSize);
        canvas.drawText("%",t+r.centerX()-mTextSize/4,19*(dy/20),textPaint);
        textPaint.setTextSize(mTextSize2);
        canvas.drawText(getTextScr(value),r.centerX(),dy+mTextSize2,textPaint);

        float z = radius+arcWidth;


        // Places the dot on the circle of radius z around the centre at the fill's end angle. For
        // value 0 the angle is 160 degrees: cos is about -0.94 and sin about 0.34, so the dot sits
        // left of and slightly below the centre, since y grows downward.
        float x = (float)(startPoint+radius+z*Math.cos(Math.PI*(startAngle+value*allAngle/100f)/180));
        float y = (float)(startPoint+radius+z*Math.sin(Math.PI*(startAngle+value*allAngle/100f)/180));
        // The image is decoded from resources on every draw and offset by half its width on both
        // axes.
        Bitmap bb = BitmapFactory.decodeResource(getResources(),R.drawable.ic_dot_white);
        float forWX = bb.getWidth()/2;
        canvas.drawBitmap(bb,x-forWX,y-forWX,paintDot);



    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = getMeasuredSize(widthMeasureSpec, true);
        int mHeight = getMeasuredSize(heightMeasureSpec, false);
        float sp = getPaddingLeft() > getPaddingTop() ? getPaddingLeft() : getPaddingTop();
        // With width 400 and no padding, startPoint stays 50 and radius becomes 150, so the arc
        // box spans 50 to 350.
        startPoint = sp < startPoint ? startPoint : sp;
        radius = mWidth/2 - startPoint;
        // init runs on each measure so the paints and rectangles follow the new startPoint and
        // radius.
        init();
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * EXACTLY uses the size from the spec; any other mode ignores it and sizes from the current
     * geometry. Width is 2*(startPoint+radius) plus padding and height is 1.5*(startPoint+radius)
     * plus padding, e.g. 400 by 300 with the defaults.
     */
    private int getMeasuredSize(int measureSpec,boolean isHorizontal){
        int size;
        int mode = MeasureSpec.getMode(measureSpec);
        int value = MeasureSpec.getSize(measureSpec);
        int padding = isHorizontal ? getPaddingLeft() + getPaddingRight() :
                getPaddingTop() + getPaddingBottom();
        if(mode == MeasureSpec.EXACTLY){
            size = value;
        }else{
            size = (int)((isHorizontal ? ((startPoint + radius) * 2) : ((startPoint + radius) * 3f / 2)) + padding);
        }
        return size;
    }

    /**
     * Picks one of six labels by band: below 40, 40–59, 60–79, 80–89, 90–99, and 100 or more.
     */
    private String getTextScr(int income){
        String Time;
        if (income < 40){
            Time = "信用糟糕";
        }else if (income >= 40 && income < 60){
            Time = "信用堪忧";
        }else if (income >= 60 && income < 80){
            Time = "信用尚可";
        }else if (income >= 80 && income < 90){
            Time = "信用良好";
        }else if (income >= 90 && income < 100){
            Time = "信用优秀";
        }else{
            Time = "信用极好";
        }
        return Time;
    }

    public int getValue() {
        return value;
    }

    /**
     * invalidate schedules onDraw; value is not clamped, so 120 would sweep 264 degrees.
     */
    public void setValue(int value) {
        this.value = value;
        invalidate();

    }
}
