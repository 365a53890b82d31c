/*
 * Abstract base for AppCompat activities. onCreate plays a slide-in animation, sets the subclass
 * layout, calls initViews, then styles a white status bar through ImmersionBar. The bar uses dark
 * icons where supported, and otherwise light icons with a 0.3 alpha. Resume and pause are
 * forwarded to MobclickAgent, and closeWithAnimation finishes with the matching slide-out.
 */
package com.taldavex.myapplication.views.activities.frame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.taldavex.myapplication.R;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能：所有Activity的基Activity
 */

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called at creation so the enter transition replaces the default one.
        overridePendingTransition(R.anim.slide_to_left_enter, R.anim.slide_to_left_back);
        setContentView(getLayoutId());
        // Runs after setContentView, so subclasses can look up views here.
        initViews();

        // 修改状态栏字体的黑色以及背景色
        if (ImmersionBar.isSupportStatusBarDarkFont()) {

            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true).init();

        } else {

            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.3f)
                    .init();


        }
    }

    protected abstract void initViews();

    /**
     * 返回当前Activity绑定的布局view
     */
    protected abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause must stay paired for the analytics agent's session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * 带动画关闭
     */
    public void closeWithAnimation() {
        finish();
        // Placed after finish so the slide-out is used as the exit transition.
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }

}
