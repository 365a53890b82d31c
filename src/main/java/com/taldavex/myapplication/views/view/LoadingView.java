package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldavex.myapplication.interfaces.TimerInterface;

/**
 * The "loading" dialog: a spinner and a line of text. The timed form shows itself, counts the
 * seconds down in its text and, at zero, closes and calls the TimerInterface once.
 */
public class LoadingView extends Dialog {

    private final TextView messageView;

    public LoadingView(Context context) {
        this(context, "加载中...");
    }

    public LoadingView(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(pad, 0, 0, 0);
        messageView.setText(message);
        root.addView(messageView);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    public LoadingView(Context context, int seconds, final TimerInterface timer) {
        this(context, "请等待" + seconds + "秒");
        setCancelable(false);
        show();
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                messageView.setText("请等待" + (millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                if (isShowing()) {
                    dismiss();
                }
                timer.onTick();
            }
        }.start();
    }
}
