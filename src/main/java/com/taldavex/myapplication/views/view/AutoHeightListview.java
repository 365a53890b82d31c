/*
 * Makes a ListView report the full height of all its items, so it can sit inside a scrolling
 * parent.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoHeightListview extends ListView {
    public AutoHeightListview(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoHeightListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightListview(Context context) {
        super(context);
    }

    /**
     * 高度按内容全部展开，不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Shifted right by 2 because a MeasureSpec keeps its mode in the top two bits; AT_MOST
        // with this bound lets every item be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
