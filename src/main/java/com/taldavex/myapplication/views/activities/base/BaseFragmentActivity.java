/*
 * Activity base that applies a shared immersive status bar and watches for screenshots while the
 * activity runs. onCreate stores the application, builds immersionBar, styles it through
 * initStatusBar unless shouldInitStatusBar returns false, calls afterCreate, and only then starts
 * screenshot watching when storage write access is held. Each screenshot shows a small preview at
 * the right edge of the content frame for five seconds, and tapping it opens a feedback page in
 * WebViewActivity. finish hides the soft keyboard first and onDestroy releases the bar.
 */
package com.taldavex.myapplication.views.activities.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.piasy.rxscreenshotdetector.RxScreenshotDetector;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.lanmevel.library.gjj.Base.BaseLibraryActivity;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.uamodule.util.UACountUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class BaseFragmentActivity extends BaseLibraryActivity {

    /**
     * Built before initStatusBar and afterCreate run, so subclasses can adjust it in either.
     */
    public ImmersionBar immersionBar;
    private View screenshotView;
    private ZXApplication application;
    /**
     * True while the preview is attached to the content frame; it stops the reused view being
     * added a second time.
     */
    private boolean screenshotShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (ZXApplication) getApplication();
        immersionBar = ImmersionBar.with(this);
        if(shouldInitStatusBar()) {
            initStatusBar();
        }
        afterCreate();


        //监听截图 使用rx的方法
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            int i= ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (i== PackageManager.PERMISSION_GRANTED){
                watchScreenshots();
            }
        }else {
            watchScreenshots();
        }

    }

    public void watchScreenshots(){

        // Detection runs on an IO thread and each emission is delivered on the main thread,
        // because the handler changes views.
        RxScreenshotDetector.observeScreenshots(this)
                .compose(bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        final FrameLayout content=(FrameLayout)findViewById(android.R.id.content);
                        // Inflated on the first screenshot and reused afterwards.
                        if(screenshotView==null) {
                            screenshotView = LayoutInflater.from(BaseFragmentActivity.this).inflate(R.layout.view_screenshoot, null);
                        }
                        ImageView imageView=(ImageView)screenshotView.findViewById(R.id.img_shoot);
                        // The emitted object's string form is used as the image location for the
                        // thumbnail.
                        GlideUtils.loadImage(BaseFragmentActivity.this,o.toString(),imageView);
                        // Preview is 87 dp wide with wrapped height, centred vertically on the
                        // right edge with a 5 dp margin; dp2px converts both to pixels.
                        FrameLayout.LayoutParams l=new FrameLayout.LayoutParams(DensityUtils.dp2px(BaseFragmentActivity.this,87),ViewGroup.LayoutParams.WRAP_CONTENT);
                        l.gravity= Gravity.RIGHT|Gravity.CENTER_VERTICAL;
                        l.rightMargin=DensityUtils.dp2px(BaseFragmentActivity.this,5);
                        // A screenshot taken while the preview is showing only updates its image;
                        // the view is not re-added and the timer not restarted, so it still hides
                        // five seconds after it first appeared.
                        if(!screenshotShowing){

                            UACountUtil.trackEventWithRecommend("1060011331000","","截图弹窗出现",activityContext);
                            content.addView(screenshotView,l);
                            screenshotShowing=true;
                            // hide the screenshot preview again after five seconds
                            Observable.timer(5L, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long o) throws Exception {
                                            content.removeView(screenshotView);
                                            screenshotShowing=false;
                                        }
                                    });
                        }
                        // Set on every screenshot, replacing the previous listener on the same
                        // view.
                        screenshotView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UACountUtil.trackEventWithRecommend("1060011340000","","客服反馈",activityContext);
                                String url="https://www.sobot.com/chat/h5/index.html?sysNum=SOBOT_SYS_NUM_PLACEHOLDER&source=2&robotFlag=2&moduleType=2&groupId=SOBOT_GROUP_ID_PLACEHOLDER&face=http://www.company.example/logo/logo.png";
                                Intent intent = new Intent(BaseFragmentActivity.this, WebViewActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("title", "意见反馈");
                                intent.putExtra("rightOpen",false);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Return false to skip the shared styling, for example to configure immersionBar differently
     * in afterCreate.
     */
    public boolean shouldInitStatusBar(){
        return true;
    }


    public void afterCreate(){};


    /**
     * White bar with fitsSystemWindows so content is not drawn under it; dark icons where
     * supported, otherwise light icons at 0.3 alpha. Nothing applies until init().
     */
    public void initStatusBar() {
        //设置共同沉浸式样式
        immersionBar.statusBarColor(R.color.white)
                .fitsSystemWindows(true);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar.statusBarDarkFont(true);
        }else{
            immersionBar.statusBarDarkFont(false).statusBarAlpha(0.3f);
        }
        immersionBar.init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();
    }

    public void onStringResult(String value){

    }

    public boolean hasLoggedInUser() {
        return Utility.getAccount(this)!=null;
    }

    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(activityContext, cls);
        startActivity(intent);
    }

    public void openActivityWithExtras(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(activityContext, cls);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void finish() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Needs a focused view for its window token; hiding happens before super.finish() while
        // the window still exists.
        if(getCurrentFocus()!=null&&imm.isActive()){
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);//强制隐藏键盘
        }
        super.finish();
    }

    @Override
    public void onClick(View view) {

    }

}
