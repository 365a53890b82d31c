package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The membership offer: the member tip, a close mark and two buttons. No click closes it by
 * itself; the listener decides.
 */
public class OpenMemberDialog extends Dialog {

    public interface BtnCLickListener {
        void onLeftClick(int code);

        void onRightClick();

        void onCloseClick();
    }

    private final String content, leftText, rightText;
    private final int leftCode;
    private BtnCLickListener listener;

    public OpenMemberDialog(Context context, int themeResId, String content, String leftText, String rightText, int leftCode) {
        super(context, themeResId);
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        this.leftCode = leftCode;
    }

    public void setBtnClickListener(BtnCLickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad / 2, pad, pad);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(20);
        close.setGravity(Gravity.END);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setPadding(0, 0, 0, pad);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        Button left = new Button(context);
        left.setText(TextUtils.isEmpty(leftText) ? "查看权益" : leftText);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick(leftCode);
                }
            }
        });
        Button right = new Button(context);
        right.setText(TextUtils.isEmpty(rightText) ? "立即开通" : rightText);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
        buttons.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }
}
