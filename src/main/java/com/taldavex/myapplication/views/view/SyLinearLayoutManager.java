/*
 * Measures a RecyclerView's content size itself, so the list can wrap its items instead of taking
 * whatever size the parent offers. onMeasure walks every adapter position and has measureChild
 * fetch, measure and recycle each item view. It then sums the item heights for a vertical list, or
 * takes the first item's height for a horizontal one. Laying out the children is left to
 * LinearLayoutManager.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class SyLinearLayoutManager extends LinearLayoutManager {


    private final int[] tempSize = new int[2];
    private int scrollOffset = 100;
    /**
     * 测量过程中用于临时存储子View的测量结果
     */
    private int[] childSize = new int[2];

    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * 测量item的大小
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        //获得相应的测量模式
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        //获得相应模式下给定的尺寸
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        Log.d("state:", String.valueOf(state.toString()));
        int height = 0;
        int width = 0;
        // Example for a vertical list with item heights 40, 50 and 60 and no margins: height ends
        // at 150.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i,View.MeasureSpec.UNSPECIFIED), childSize);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                // A position that throws is skipped and adds nothing to the height or width.
                continue;
            }
            //横向布局时高度取第一个item，竖向布局时高度为所有item之和
            if(getOrientation() == LinearLayoutManager.HORIZONTAL){
                // Horizontal: width is overwritten on every pass, so it ends as the last measured
                // item's width, while height stays that of position 0.
                width = childSize[0];
                if(i == 0){
                    height = childSize[1];
                }
            }else{
                height = height + childSize[1];
                if(i == 0 ){
                    width = childSize[0];
                }
            }
        }
        //保存最终测量结果
        setMeasuredDimension(widthSpec,heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);

    }

    /**
     * 代理LayoutManager测量view
     */
    private void measureChild(RecyclerView.Recycler recycler, int i, int widthSpec, int heightSpec, int[] sizeInfo) {

        //从recycler获取对应位置的view
        View view = recycler.getViewForPosition(i);
        if(view != null){
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            //代表item的高度参数
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            //对子View进行测量，宽度直接使用父布局给定的测量参数
            view.measure(widthSpec, childHeightSpec);
            //将所需宽高信息返回（包括margin值）
            sizeInfo[0] = view.getMeasuredWidth() + p.leftMargin
                    + p.rightMargin ;
            sizeInfo[1] = view.getMeasuredHeight() + p.bottomMargin
                    + p.topMargin ;
            //回收view
            recycler.recycleView(view);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
