/*
 * Makes a GridView report the height of all its rows instead of a scrolling window, so it can sit
 * inside a scrolling parent.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoHeightGridView extends GridView {

    public AutoHeightGridView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }
    public AutoHeightGridView(Context context,  AttributeSet attrs) {
        super(context,  attrs);
    }
    public AutoHeightGridView(Context context ) {
        super(context);
    }

    /**
     * 高度按内容全部展开，不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits;
        // AT_MOST with this bound lets the grid measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
