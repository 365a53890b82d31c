// Stand-in for MPAndroidChart 3.0's RadarChart (com.github.mikephil.charting.charts.RadarChart)
// with this app's getPoints() addition. It draws a web (one spoke per entry, one ring per y-axis
// label) and, per data set, the polygon of its entries: an entry's distance from the centre is its
// value's share of the y-axis range, the first spoke points up and the others follow clockwise.
// animateXY grows the spokes' sweep (x) and the values' reach (y) from 0 along the easing curve.
// getPoints() gives each entry's point of the first data set as "x,y" in view pixels. The
// description, legend and x-axis labels are not drawn (the app turns them off).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

public class RadarChart extends View {

    private static final float ROTATION = 270f;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RadarData data;
    private float webLineWidth;
    private float webLineWidthInner;
    private int webColor = 0xFF7A7A7A;
    private int webColorInner = 0xFF7A7A7A;
    private int webAlpha = 150;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public RadarChart(Context context) {
        this(context, null);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        webLineWidth = dp(1.5f);
        webLineWidthInner = dp(0.75f);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setData(RadarData data) {
        this.data = data;
        invalidate();
    }

    public void setWebLineWidth(float width) {
        webLineWidth = dp(width);
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = dp(width);
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    public void animateXY(int durationX, int durationY, final Easing.EasingOption easingX,
                          final Easing.EasingOption easingY) {
        ValueAnimator x = ValueAnimator.ofFloat(0f, 1f).setDuration(durationX);
        x.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = easingX.getInterpolation(animation.getAnimatedFraction());
                invalidate();
            }
        });
        ValueAnimator y = ValueAnimator.ofFloat(0f, 1f).setDuration(durationY);
        y.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = easingY.getInterpolation(animation.getAnimatedFraction());
                invalidate();
            }
        });
        x.start();
        y.start();
    }

    public List<String> getPoints() {
        List<String> points = new ArrayList<>();
        if (data == null || data.getDataSets().isEmpty()) {
            return points;
        }
        IRadarDataSet set = data.getDataSets().get(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PointF p = position(i, set.getEntryForIndex(i).getValue(), 1f, 1f);
            points.add(String.valueOf(p.x) + "," + String.valueOf(p.y));
        }
        return points;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.8f;
    }

    private float[] yRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (IRadarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getValue());
                max = Math.max(max, set.getEntryForIndex(i).getValue());
            }
        }
        if (min > max) {
            min = 0;
            max = 0;
        }
        float axisMin = yAxis.getAxisMinimum(min);
        float axisMax = yAxis.getAxisMaximum(max);
        return new float[]{axisMin, axisMax > axisMin ? axisMax : axisMin + 1};
    }

    private PointF position(int index, float value, float reach, float sweep) {
        float[] range = yRange();
        float distance = (value - range[0]) / (range[1] - range[0]) * radius() * reach;
        double angle = Math.toRadians(360f / data.getMaxEntryCount() * index * sweep + ROTATION);
        return new PointF(getWidth() / 2f + (float) (distance * Math.cos(angle)),
                getHeight() / 2f + (float) (distance * Math.sin(angle)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = data == null ? 0 : data.getMaxEntryCount();
        if (count == 0) {
            return;
        }
        float[] range = yRange();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(webLineWidth);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        for (int i = 0; i < count; i++) {
            PointF p = position(i, range[1], 1f, 1f);
            canvas.drawLine(getWidth() / 2f, getHeight() / 2f, p.x, p.y, paint);
        }
        paint.setStrokeWidth(webLineWidthInner);
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        int rings = yAxis.getLabelCount();
        for (int r = 1; r <= rings; r++) {
            float value = range[0] + (range[1] - range[0]) * r / rings;
            for (int i = 0; i < count; i++) {
                PointF a = position(i, value, 1f, 1f);
                PointF b = position((i + 1) % count, value, 1f, 1f);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        for (IRadarDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                PointF p = position(i, set.getEntryForIndex(i).getValue(), phaseY, phaseX);
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            if (set.getLineWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(set.getLineWidth()));
                paint.setColor(set.getColor());
                canvas.drawPath(path, paint);
            }
            if (data.isDrawValuesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(dp(data.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float value = set.getEntryForIndex(i).getValue();
                    PointF p = position(i, value, phaseY, phaseX);
                    canvas.drawText(String.valueOf(value), p.x, p.y - dp(5), paint);
                }
            }
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
