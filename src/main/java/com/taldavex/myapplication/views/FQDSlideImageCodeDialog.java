/*
 * Shows a slide captcha: a background image, a sliding piece and a seek bar. Both images arrive
 * Base64-encoded in an ImageCode and are drawn with Glide. Moving the bar resizes an empty spacer
 * view. On release, the spacer width as a fraction of the background width goes to the
 * SlideImageListener, which also receives refresh taps. setImageCode swaps in new images, and
 * resetSeekBar returns the bar to its starting look and position.
 */
package com.taldavex.myapplication.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.ImageCode;
import com.taldavex.myapplication.views.view.VerificationSeekBar;
import com.lanmevel.library.gjj.utils.DensityUtils;

public class FQDSlideImageCodeDialog extends Dialog {

    /**
     * May stay null; each callback checks it before use.
     */
    SlideImageListener slideListener;
    @InjectView(R.id.sb_progress)
    VerificationSeekBar mSeekBar;
    @InjectView(R.id.fl_close)
    FrameLayout closeFl;
    @InjectView(R.id.image_big)
    ImageView bigImage;
    @InjectView(R.id.image_small)
    ImageView smallImg;
    @InjectView(R.id.img_empty)
    View emptyView;
    @InjectView(R.id.img_refresh)
    ImageView refreshImage;
    ImageCode imageCode;
    /**
     * Created with the dialog on the constructing thread's looper; on any message it restores the
     * seek bar with the same steps as resetSeekBar.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.bg_forgotpassword_seekbar));
            mSeekBar.setThumb(ContextCompat.getDrawable(getContext(),
                    R.drawable.bg_seekbar_thumb));
            mSeekBar.setProgress(0);
            mSeekBar.setThumbOffset(-1);
            mSeekBar.setPadding(1, 1, 1, 1);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSeekBar.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 25);
            layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 25);
            mSeekBar.setLayoutParams(layoutParams);
        }
    };

    public FQDSlideImageCodeDialog(@NonNull Context context, ImageCode imageCode) {
        super(context, R.style.NoBackGroundDialog);
        this.imageCode = imageCode;
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_slideimagecode);
        // Fills the @InjectView fields; every view access below depends on this having run.
        ButterKnife.inject(this);
        resizeWindow();
        setCanceledOnTouchOutside(false);

        // Base64.decode throws IllegalArgumentException on malformed input, so a bad picture
        // string makes the constructor fail.
        Glide.with(getContext()).load(Base64.decode(this.imageCode.getBackgroundPic(), Base64.DEFAULT)).into(bigImage);
        Glide.with(getContext()).load(Base64.decode(this.imageCode.getSlidePic(), Base64.DEFAULT)).into(smallImg);
        closeFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FQDSlideImageCodeDialog.this.dismiss();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (slideListener != null) {
                    // Sends the spacer width over the background width: a 250 px spacer on a 600
                    // px background gives about 0.417. A zero background width gives Infinity, or
                    // NaN when both widths are zero.
                    slideListener.onSlideFinished(emptyView.getWidth() * 1.0 / bigImage.getWidth());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
                // Treats progress as a percentage of the travel left after the piece: with
                // progress 50, a 600 px background and a 100 px piece, the spacer becomes 0.5 ×
                // 500 = 250 px.
                layoutParams.width = (int) (progress / 100.0 * (bigImage.getWidth() - smallImg.getWidth()));
                emptyView.setLayoutParams(layoutParams);
            }
        });
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideListener != null) {
                    slideListener.onRefresh();
                }

            }
        });
        // Applies the seek bar's initial drawables, padding and margins before the dialog is first
        // shown.
        resetSeekBar();
    }

    public void setImageCode(ImageCode imageCode) {
        this.imageCode = imageCode;
        // Only the images change; the seek bar keeps its position until resetSeekBar is called.
        Glide.with(getContext()).load(Base64.decode(this.imageCode.getBackgroundPic(), Base64.DEFAULT)).into(bigImage);
        Glide.with(getContext()).load(Base64.decode(this.imageCode.getSlidePic(), Base64.DEFAULT)).into(smallImg);
    }

    public void setSlideImageListener(SlideImageListener l) {
        slideListener = l;
    }


    /**
     * 适应屏幕宽度
     */
    private void resizeWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 90% of the screen width, so a 1080 px screen gives 972 px; the cast drops any fraction.
        lp.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.9);
        window.setAttributes(lp);
    }

    public void resetSeekBar() {
        mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.bg_forgotpassword_seekbar));
        mSeekBar.setThumb(ContextCompat.getDrawable(getContext(),
                R.drawable.bg_seekbar_thumb));
        mSeekBar.setProgress(0);
        mSeekBar.setThumbOffset(-1);
        mSeekBar.setPadding(1, 1, 1, 1);
        // The cast requires the seek bar's parent in the layout to be a ConstraintLayout; any
        // other parent throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSeekBar.getLayoutParams();
        // 25 dp on each side, converted to pixels for the current screen density.
        layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 25);
        layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 25);
        mSeekBar.setLayoutParams(layoutParams);
    }

    public interface SlideImageListener {
        /**
         * Receives the fraction computed in onStopTrackingTouch.
         */
        void onSlideFinished(double arg);

        void onRefresh();
    }


}
