/*
 * Footer for the pull-up gesture of a tkrefreshlayout refresh layout. The view is inflated once
 * and reused. When a pull passes fraction -1, the arrow flips 180 degrees and the hint text
 * changes, once per gesture. The released flag keeps that flip from repeating, and releasing,
 * finishing or resetting clears the flag.
 */
package com.taldavex.myapplication.views.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * 首页底部上拉跳转的View
 *
 */
public class HomeBottomView implements IBottomView {

    TextView textNotify;
    ImageView arrowImage;

    String tag = "HomeBottomView";
    View rootView;
    Context context;
    /**
     * True once the flip for the current pull has been shown, so the animation is not restarted on
     * every onPullingUp callback.
     */
    boolean released;

    public HomeBottomView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.footview_homefragment, null);
        textNotify = (TextView) rootView.findViewById(R.id.text_notify);
        arrowImage = (ImageView) rootView.findViewById(R.id.img_arrow);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        Log.i(tag, "onPullingUp：bottomHeight=" + bottomHeight + ",maxBottomHeight=" + maxBottomHeight + ",fraction=" + fraction);
        // Only a fraction below -1 triggers the hint; a value such as -1.2 flips the arrow the
        // first time and does nothing on later calls in the same pull.
        if(fraction < -1f && !released){
            showReleaseHint();
            released = true;
        }
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        Log.i(tag, "startAnim：");
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
        Log.i(tag, "onPullReleasing：");
        // Clearing here lets the next pull show the hint again even when reset is never called.
        released = false;
    }

    @Override
    public void onFinish() {
        Log.i(tag, "onFinish：");
        released = false;
    }

    @Override
    public void reset() {
        Log.i(tag, "reset：");
        // Turns the arrow from 180 back to 0, undoing showReleaseHint, and restores the idle text.
        ObjectAnimator.ofFloat(arrowImage, "rotation", 180, 0).start();
        textNotify.setText("下拉跳转");
        released = false;
    }
    private void showReleaseHint(){
        ObjectAnimator.ofFloat(arrowImage, "rotation", 0, 180).start();
        textNotify.setText("释放跳转");
    }
}
