package com.sybetro.pubmodle.utils;

import android.content.Context;

/**
 * The alert dialog holding a list (the view given to setLoopView) above its buttons.
 */
public class ListViewDailog {

    public static class Builder extends WheelDailog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
