/*
 * Spaces out grid items in a RecyclerView and paints that spacing in one colour. getItemOffsets
 * shares the spacing horizontally across each row's columns and adds it below every item except
 * those in the last row, using the span count and the row test from the helper methods. onDraw
 * then fills a spacing-wide strip under and to the right of each laid-out child with dividerPaint.
 * The span count is -1 unless the layout manager is a GridLayoutManager or a
 * StaggeredGridLayoutManager.
 */
package com.taldavex.myapplication.views.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    private int spacing;

    public GridDividerItemDecoration(int spacing, @ColorInt int dividerColor) {
        this.spacing = spacing;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the layout position, not the adapter position, so offsets follow where the item
        // sits in the current layout.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();
        boolean isLastRow=isLastRow(parent, position, spanCount, childCount);
        boolean isLastColumn=isLastColumn(parent, position, spanCount, childCount);
        // Each item gets (spacing*(spanCount-1))/spanCount of horizontal offset in total, split by
        // column. Example: spacing 30 and 3 spans give 20; the left step is 10, so column 0 gets
        // left 0 and right 20, column 1 left 10 and right 10, column 2 left 20 and right 0. That
        // leaves 30 between neighbours and 0 at the outer edges. Integer division drops any
        // remainder.
        int spanAgeOffset=(spacing*(spanCount-1))/spanCount;
        int left=spacing-spanAgeOffset;
        int right=spanAgeOffset;

        left=(left*(position%spanCount));
        right=spanAgeOffset-left;

        // No item gets a top gap and the last row gets no bottom gap, so vertical spacing appears
        // only between rows.
        int bottom=isLastRow?0:spacing;
        int top=0;

        outRect.set(left,top,right,bottom);
    }

    /**
     * Adds dividers to a RecyclerView with a GridLayoutManager or its subclass.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }


    /**
     * Draws a divider below and to the right of each child.
     *
     * @param canvas   The {@link Canvas} onto which dividers will be drawn
     * @param parent    The RecyclerView onto which dividers are being added
     */
    private void drawDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // The horizontal strip starts below the child's bottom margin and spans the child's
            // width. The vertical strip starts past the right margin and reaches spacing below the
            // child's bottom, so the two strips meet at the corner.
            final int left = child.getLeft();
            final int right = child.getRight();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacing;

            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }


            final int top2 = child.getTop();
            final int bottom2 = child.getBottom() + spacing;
            final int left2 = child.getRight() + params.rightMargin;
            final int right2 = left2 + spacing;

            if (dividerPaint != null) {
                canvas.drawRect(left2, top2, right2, bottom2, dividerPaint);
            }
        }
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {// 最后一列
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 最后一列
                    return true;
                }
            } else {
                // In horizontal staggered grids, positions from childCount rounded down to a
                // multiple of spanCount onward count as the last column; 10 items in 3 spans round
                // to 9, so only position 9 qualifies.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 最后一列
                    return true;
            }
        }
        return false;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            // The row count is childCount over spanCount, rounded up. Example: 10 items in 3 spans
            // give 4 rows, so positions 9 and later (row index 3) are the last row.
            childCount = childCount % spanCount == 0 ? childCount / spanCount : (childCount / spanCount) + 1;
            if ((pos / spanCount)+1 == childCount) {// 如果是最后一行，则不需要绘制底部
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Vertical staggered grids mark positions at or past the item count rounded down
                // to a multiple of spanCount. 9 items in 3 spans mark no position, and 10 items
                // mark only position 9.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一行，则不需要绘制底部
                    return true;
                }
            }
        }
        return false;
    }

    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {


            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }
}
