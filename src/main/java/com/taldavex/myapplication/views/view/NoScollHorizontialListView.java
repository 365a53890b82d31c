package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A HorizontialListView that stays put: it does not scroll, so a drag over it goes to the page.
 */
public class NoScollHorizontialListView extends HorizontialListView {

    public NoScollHorizontialListView(Context context) {
        this(context, null);
    }

    public NoScollHorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollable = false;
    }
}
