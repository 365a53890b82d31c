package com.sybetro.pubmodle.utils;

import android.content.Context;
import android.view.View;

import com.taldavex.myapplication.utils.CustomDialog;

/**
 * The alert dialog holding a wheel picker (the view given to setLoopView) above its buttons.
 */
public class WheelDailog {

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setLoopView(View view) {
            setContentView(view);
            return this;
        }
    }
}
