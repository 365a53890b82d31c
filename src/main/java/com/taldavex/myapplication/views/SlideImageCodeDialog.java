/*
 * Shows a slide-to-match image challenge in a dialog: a background image and a piece image, both
 * decoded from Base64 strings in a SlideCodeBean and loaded with Glide. Dragging the seek bar
 * resizes an empty spacer view to the matching pixel offset. When the drag ends, the spacer width
 * goes to the listener as a percentage of the background width. The caller can answer with
 * showError, which paints the bar in its error look and posts a message that restores the normal
 * look one second later. It can also call setCodeBean to swap in new images.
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
import com.taldavex.myapplication.models.SlideCodeBean;
import com.taldavex.myapplication.views.view.VerificationSeekBar;
import com.lanmevel.library.gjj.utils.DensityUtils;

public class SlideImageCodeDialog extends Dialog {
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

    /**
     * Setting a listener is optional; without one, the null checks below simply ignore slide stops
     * and refresh taps.
     */
    public void setListener(SlideImageListener listener) {
        this.listener = listener;
    }

    SlideImageListener listener;

    public interface SlideImageListener {
        // offset of the slider as a percentage of the background image width
        void onSlideStopped(double seekBarProgress);

        /**
         * Fired by a tap on the refresh image; the dialog loads nothing new itself, and new images
         * arrive only through setCodeBean.
         */
        void onRefreshRequested();
    }

    // restores the normal seek bar look after an error was shown
    Handler resetHandler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that built the dialog, so
        // this may touch views; it repeats resetSeekBar's steps.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_forgotpassword_seekbar));
            mSeekBar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.bg_seekbar_thumb));
            mSeekBar.setProgress(0);
            // The thumb offset is set after setThumb because setThumb recomputes the offset from
            // the new drawable's width.
            mSeekBar.setThumbOffset(-1);
            mSeekBar.setPadding(1, 1, 1, 1);
            ConstraintLayout.LayoutParams lp = ((ConstraintLayout.LayoutParams) mSeekBar.getLayoutParams());
            // The 25dp side margins are converted to pixels for the current density; the cast
            // requires the seek bar's parent to be a ConstraintLayout.
            lp.leftMargin = DensityUtils.dpToPx(getContext(), 25.0F);
            lp.rightMargin = DensityUtils.dpToPx(getContext(), 25.0F);
            mSeekBar.setLayoutParams(lp);

        }
    };

    /**
     * Replaces the stored bean and reloads both images; the seek bar progress is left as it is,
     * and resetSeekBar puts it back to zero.
     */
    public void setCodeBean(SlideCodeBean codeBean) {
        this.codeBean = codeBean;
        Glide.with(getContext()).load(Base64.decode(codeBean.getOriginal(), Base64.DEFAULT)).into(bigImage);
        Glide.with(getContext()).load(Base64.decode(codeBean.getSlide(), Base64.DEFAULT)).into(smallImg);
    }

    SlideCodeBean codeBean;


    /**
     * Order matters: the title feature must be requested before content is set, and the content
     * must exist before ButterKnife.inject binds the fields that every later line uses.
     */
    public SlideImageCodeDialog(@NonNull Context context, SlideCodeBean bean) {
        super(context, R.style.NoBackGroundDialog);
        codeBean = bean;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_slideimagecode);
        ButterKnife.inject(this);
        configureWindowWidth();
        // Touches outside the dialog do not dismiss it; the close frame does.
        setCanceledOnTouchOutside(false);
        Glide.with(getContext()).load(Base64.decode(codeBean.getOriginal(), Base64.DEFAULT)).into(bigImage);
        Glide.with(getContext()).load(Base64.decode(codeBean.getSlide(), Base64.DEFAULT)).into(smallImg);
        closeFl.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                SlideImageCodeDialog.this.dismiss();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                LinearLayout.LayoutParams trackerlayoutParams = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
                // With the default max of 100, the thumb's range maps onto the travel left for the
                // piece. For example, progress 50, a 300px background and a 60px piece give 0.5 ×
                // 240 = 120px.
                trackerlayoutParams.width = (int) (((progress / 100.0) * (bigImage.getWidth() - smallImg.getWidth())));
                emptyView.setLayoutParams(trackerlayoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    // The ratio uses the full background width, not the travel range. A 120px
                    // spacer on a 300px background reports 40.0, and a full slide with a 60px
                    // piece reports 240 / 300 × 100 = 80.0.
                    listener.onSlideStopped((emptyView.getWidth() * 1.0 / bigImage.getWidth()) * 100);
                }
            }
        });
        refreshImage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null) {
                    listener.onRefreshRequested();
                }
            }
        });
        // The dialog opens with the normal drawables and the bar at progress 0.
        resetSeekBar();
    }

    private void configureWindowWidth() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080px-wide screen gives a 972px-wide dialog.
        lp.width = (int) (DensityUtils.getScreenWidth(this.getContext()) * 0.9);
        dialogWindow.setAttributes(lp);
    }

    /**
     * The error look shows at once, while progress is kept so the thumb stays where it was
     * released. Message 0 fires after 1000ms, and the handler then restores the normal look and
     * progress 0.
     */
    public void showError() {
        mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_forgotpassword_seekbar_error));
        mSeekBar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.slidecode_e));
        resetHandler.sendEmptyMessageDelayed(0, 1000);
        mSeekBar.setThumbOffset(-1);
        mSeekBar.setPadding(1, 1, 1, 1);
        ConstraintLayout.LayoutParams lp = ((ConstraintLayout.LayoutParams) mSeekBar.getLayoutParams());
        lp.leftMargin = DensityUtils.dpToPx(this.getContext(), 25.0F);
        lp.rightMargin = DensityUtils.dpToPx(this.getContext(), 25.0F);
        mSeekBar.setLayoutParams(lp);
    }

    public void resetSeekBar() {
        mSeekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_forgotpassword_seekbar));
        mSeekBar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.bg_seekbar_thumb));
        mSeekBar.setProgress(0);
        mSeekBar.setThumbOffset(-1);
        mSeekBar.setPadding(1, 1, 1, 1);
        ConstraintLayout.LayoutParams lp = ((ConstraintLayout.LayoutParams) mSeekBar.getLayoutParams());
        lp.leftMargin = DensityUtils.dpToPx(this.getContext(), 25.0F);
        lp.rightMargin = DensityUtils.dpToPx(this.getContext(), 25.0F);
        mSeekBar.setLayoutParams(lp);
    }
}
