package com.taldavex.myapplication.views.activities.frame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of the photo-taking screens: sets the layout (getLayoutId(), else getLayoutResId()), injects the views,
 * then calls initData().
 */
public abstract class BaseSystermActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId() != 0 ? getLayoutId() : getLayoutResId());
        ButterKnife.inject(this);
        initData();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected abstract void initData();
}
