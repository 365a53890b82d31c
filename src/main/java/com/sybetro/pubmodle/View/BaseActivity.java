package com.sybetro.pubmodle.View;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * The SDK's screens: no title bar, the layout the screen names, then its initData().
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId());
        initData();
    }

    protected abstract int layoutId();

    protected abstract void initData();
}
