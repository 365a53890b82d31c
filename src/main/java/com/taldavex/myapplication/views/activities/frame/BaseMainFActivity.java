/*
 * Base for RxAppCompatActivity screens with the same animated, white-status-bar setup as the other
 * bases. It also sends back-key exits through the slide-out animation and watches for screenshots.
 * When storage permission is already granted, or the SDK is below 23, observeScreenshots
 * subscribes for the activity's lifecycle. Each screenshot shows a thumbnail overlay at the right
 * edge of the content root for five seconds. Tapping the overlay opens a feedback web page.
 * screenshotShowing and screenshotView are the state shared between the screenshot callback and
 * the removal timer.
 */
package com.taldavex.myapplication.views.activities.frame;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.github.piasy.rxscreenshotdetector.RxScreenshotDetector;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.uamodule.util.UACountUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 功能：截屏也是该activity监听
 */

public abstract class BaseMainFActivity extends RxAppCompatActivity {
    /**
     * True while the overlay is attached. It stops the same view from being added twice, since
     * adding a view that already has a parent throws.
     */
    private boolean screenshotShowing;
    /**
     * Inflated on the first screenshot and reused afterwards.
     */
    private View screenshotView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_to_left_enter, R.anim.slide_to_left_back);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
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

        //截屏反馈
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                observeScreenshots();
            }
        } else {
            observeScreenshots();
        }
    }

    protected abstract void initViews();

    /**
     * 返回当前Activity绑定的布局view
     */
    protected abstract int getLayoutId();


    /**
     * 实现点击回退按钮和系统回退按钮动画一致
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so system back matches closeWithAnimation. Other keys fall through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //结束
            finish();
            overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 带动画关闭
     */
    public void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }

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




    public void observeScreenshots() {
        RxScreenshotDetector.observeScreenshots(this)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object path) throws Exception {
                // The cast relies on the standard content container being a FrameLayout.
                final FrameLayout rootView = (FrameLayout) findViewById(android.R.id.content);
                if (screenshotView == null) {
                    screenshotView = LayoutInflater.from(BaseMainFActivity.this).inflate(R.layout.view_screenshoot, null);
                }

                ImageView imageView = (ImageView) screenshotView.findViewById(R.id.img_shoot);

                // The thumbnail is reloaded even while the overlay is already visible. For
                // example, screenshots at 0 s and 3 s swap the image, but the overlay still
                // disappears at 5 s.
                GlideUtils.loadImage(BaseMainFActivity.this, path.toString(), imageView);
                // 87 dp wide and wrap-content tall, centered vertically on the right edge with a 5
                // dp margin. These params only take effect when the view is added below.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(BaseMainFActivity.this, 87), FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                params.rightMargin = DensityUtils.dpToPx(BaseMainFActivity.this, 5);

                if (!screenshotShowing) {
                    UACountUtil.countEvent("1060011331000", "", "截图弹窗出现", BaseMainFActivity.this);
                    rootView.addView(screenshotView, params);
                    screenshotShowing = true;
                    // Removal and the flag reset run on the main thread after five seconds. This
                    // lets a later screenshot show the overlay again.
                    Observable.timer(5, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    rootView.removeView(screenshotView);
                                    screenshotShowing = false;
                                }
                            });
                }

                // Reassigned on each screenshot; every assignment opens the same page.
                screenshotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UACountUtil.countEvent("1060011340000", "", "客服反馈", BaseMainFActivity.this);
                        Intent intent = new Intent(BaseMainFActivity.this, WebViewActivity.class);
                        intent.putExtra("url", "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2&robotFlag=2&moduleType=2&groupId=YOUR_SOBOT_GROUP_ID&face=http://www.company.example/logo/app.png");
                        intent.putExtra("title", "意见反馈");
                        // Passed as false to WebViewActivity under the rightOpen key.
                        intent.putExtra("rightOpen", false);
                        startActivity(intent);
                    }
                });

            }
        });
    }

}
