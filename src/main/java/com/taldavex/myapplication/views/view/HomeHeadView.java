/*
 * Header for the pull-down refresh of a tkrefreshlayout layout. While the user pulls, the arrow
 * image grows with the pull fraction, and past a fraction of 1 a tip from a fixed list is shown.
 * During refresh the same image view plays a loading GIF through Glide. When the refresh ends, the
 * view puts back the static drawable, moves to the next tip in a cycle and reports at once that
 * the finish animation is done.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.taldavex.myapplication.R;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * 首页顶部下拉刷新的View
 *
 */
public class HomeHeadView implements IHeaderView {


    ImageView arrowImage;
    TextView contentText;


    String tag = "HomeHeadView";
    View rootView;
    int headHeight;
    Context context;

    /**
     * Shown one per pull, in order; tipIndex picks the current entry.
     */
    private String[] tips= {"网络赌博不可取，盲目借贷上岸难","不要以贷养贷，及时止损失利益最大化的途径","借款单数多的时候，可以在贷款账单中记账管理","信用管家，你信用数据的管家","合理的借还款频率，有助于建立良好的个人信用","前三位贷款都是内部通道，一般人不告诉!","申请3家以上贷款，通过率高达99%"};

    private int tipIndex=0;


    public HomeHeadView(Context context){
        this.context=context;
        rootView= LayoutInflater.from(context).inflate(R.layout.headview_homefragment,null);
        arrowImage=(ImageView)rootView.findViewById(R.id.listview_header_arrow);
        contentText=(TextView)rootView.findViewById(R.id.text_content);
        // Passing 0 for both specs measures with UNSPECIFIED mode, which yields the header's
        // natural height before any layout has run.
        rootView.measure(0,0);

        Log.i(tag," rootView高度："+rootView.getMeasuredHeight());
        setHeadHeight(rootView.getMeasuredHeight());
    }

    public int getHeadHeight() {
        return headHeight;
    }

    public void setHeadHeight(int headHeight) {
        this.headHeight = headHeight;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        Log.i(tag, "onPullingDown：maxHeadHeight=" + maxHeadHeight + ",headHeight=" + headHeight + ",fraction=" + fraction);


//提示图层的处理
        if(fraction<=1){
            arrowImage.setScaleX(fraction);
            arrowImage.setScaleY(fraction);
        }else{
            contentText.setText(tips[tipIndex]);
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        Log.i(tag, "onPullReleasing：maxHeadHeight=" + maxHeadHeight + ",headHeight=" + headHeight + ",fraction=" + fraction);

    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        Log.i(tag, "startAnim：maxHeadHeight=" + maxHeadHeight + ",headHeight=" + headHeight);

        // GlideDrawableImageViewTarget is needed so the GIF animates in arrowImage and does not
        // show as a still frame.
        Glide.with(context).load(R.drawable.refresh_loading_gif).into(new GlideDrawableImageViewTarget(arrowImage));

    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        Log.i(tag, "onFinish：");


        // Setting the resource directly replaces the Glide-driven animation with the static
        // drawable.
        arrowImage.setImageResource(R.drawable.refresh_loading_gif);

        // 下次下拉时显示下一条提示
        tipIndex++;
        // Wraps around after the last tip; with 7 tips, index 6 goes to 7 and is set back to 0.
        if(tipIndex>tips.length-1){
            tipIndex=0;
        }


        // No finish animation runs here, so completion is reported straight away.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        Log.i(tag, "reset：");

    }


}
