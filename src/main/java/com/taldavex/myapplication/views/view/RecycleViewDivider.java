/*
 * Draws a line under each visible RecyclerView child, using the theme's list divider drawable.
 * When built with the four-argument constructor, it also draws a filled rectangle in the chosen
 * color on top. getItemOffsets reserves dividerSize pixels below every item, and onDraw paints
 * into that gap across the list's width inside its padding.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Only android.R.attr.listDivider is read, found at index 0 of the styled attributes.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Paint paint;
    /**
     * 设置分割线尺寸 默认2
     */
    private int dividerSize = 2;
    private int orientation;
    private Drawable divider;

    public RecycleViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager orientation constants are accepted; any other value
        // throws IllegalArgumentException before any field is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        // Recycled right after the drawable is read, as the platform requires for obtained
        // attributes. If the theme has no list divider, divider stays null and the draw loop skips
        // it.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context
     * @param orientation LinearLayoutManager.VERTICAL or LinearLayoutManager.HORIZONTAL
     * @param dividerSize 分割线尺寸
     * @param dividerColor 分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        // Only this constructor creates the paint, so the two-argument form draws the theme
        // drawable alone.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces any offsets from super, so every item, the last one included, gets dividerSize
        // pixels below it and none on other sides.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        // getChildCount counts only the attached children, so lines are drawn for on-screen items
        // only.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, a child ending at 300px with a 4px bottom margin and a size of 2 gets a
            // line from 304 to 306.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            // The theme drawable is drawn first, so the colored rectangle, when present, covers
            // it.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

}
