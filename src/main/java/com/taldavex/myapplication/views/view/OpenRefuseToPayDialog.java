/*
 * Shows a themed dialog with a title, body text, a tappable "to see" text and two buttons, and
 * sends each of those three taps to one optional BtnCLickListener. The constructor only stores the
 * texts and the left code. Views are found and filled in onCreate, so the texts must be passed in
 * before the dialog is first shown. Each tap reads the listener at click time, so it can be set
 * after showing; with no listener the taps do nothing, and no tap handler here dismisses the
 * dialog.
 */
package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldavex.myapplication.R;

public class OpenRefuseToPayDialog extends Dialog {

    private TextView titleView, contentView, toSeeView;
    private Button leftButton, rightButton;

    private String title, content, leftButtonText, rightButtonText;
    /**
     * Handed back unchanged to onLeftClick on every left-button tap.
     */
    private int leftCode;

    private BtnCLickListener listener;

    public void setListener(BtnCLickListener listener) {
        this.listener = listener;
    }

    /**
     * Same effect as setListener; both write the single listener field.
     */
    public void setBtnClickListener(BtnCLickListener listener) {
        setListener(listener);
    }

    public OpenRefuseToPayDialog(@NonNull Context context, int themeResId, String title, String content, String leftButtonText, String rightButtonText, int leftCode) {
        super(context, themeResId);
        this.content = content;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        this.title = title;
        this.leftCode = leftCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_refuse_to_pay);
        titleView = findViewById(R.id.dialog_tv_title);
        contentView = findViewById(R.id.dialog_tv_content);
        toSeeView = findViewById(R.id.dialog_tv_tosee);
        leftButton = findViewById(R.id.dialog_btn_left);
        rightButton = findViewById(R.id.dialog_btn_to_right);
        toSeeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToSeeClick();
                }
            }
        });
        // Null or empty texts are skipped, leaving whatever text the layout already gives that
        // view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }

        if (!TextUtils.isEmpty(leftButtonText)) {
            leftButton.setText(leftButtonText);
        }

        if (!TextUtils.isEmpty(rightButtonText)) {
            rightButton.setText(rightButtonText);
        }

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick(leftCode);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    /**
     * Only onLeftClick carries a value, the leftCode given to the constructor.
     */
    public interface BtnCLickListener {
        void onRightClick();
        void onLeftClick(int code);
        void onToSeeClick();
    }

}
