package com.taldavex.myapplication.views.view.custtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The order screen's tab row: the design library's TabLayout (its Tab and OnTabSelectedListener
 * are this class's too).
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
