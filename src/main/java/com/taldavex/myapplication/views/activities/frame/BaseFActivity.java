/*
 * Same setup as BaseActivity, but on a FragmentActivity. The base also stores the activity in a
 * public context field and runs ButterKnife injection before initViews. No closing helper is
 * provided, so back navigation uses the default exit transition.
 */
package com.taldavex.myapplication.views.activities.frame;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能：所有Fragment的基础Activity
 */

public abstract class BaseFActivity extends FragmentActivity {
    public Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_to_left_enter, R.anim.slide_to_left_back);
        setContentView(getLayoutId());
        // Assigned before initViews so subclasses can already use it there.
        context=this;
        // Must follow setContentView, because injection looks up views in the inflated layout.
        ButterKnife.inject(this);
        initViews();
        // 修改状态栏字体的黑色以及背景色
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true).init();

        }else{

            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.3f)
                    .init();

        }

    }
    protected abstract void  initViews();


    /**
     * 返回当前Activity绑定的布局view
     */
    protected abstract int getLayoutId();



    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



}
