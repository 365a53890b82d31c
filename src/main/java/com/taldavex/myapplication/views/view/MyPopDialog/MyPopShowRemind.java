package com.taldavex.myapplication.views.view.MyPopDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A reminder popup over a page: title, message, a "不再提示" box and one or two buttons (an empty
 * button text leaves that button out). Showing calls onShowChanged(true), closing
 * onDismissChanged(false); a button reports the box's state before onCancel/onConfirm.
 */
public abstract class MyPopShowRemind {

    private final Context context;
    private final Activity activity;
    private final View anchor;

    public MyPopShowRemind(Context context, Activity activity, View anchor) {
        this.context = context;
        this.activity = activity;
        this.anchor = anchor;
    }

    public abstract void onCancel();

    public abstract void onConfirm();

    protected void onShowChanged(boolean shown) {
    }

    protected void onDismissChanged(boolean shown) {
    }

    protected void onCancelClick(boolean checked) {
    }

    protected void onConfirmClick(boolean checked) {
    }

    public void showRemind(String title, String message, String cancelText, String confirmText) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            root.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        root.addView(messageView);
        final CheckBox noMore = new CheckBox(context);
        noMore.setText("不再提示");
        root.addView(noMore);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        final PopupWindow popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissChanged(false);
            }
        });
        if (!TextUtils.isEmpty(cancelText)) {
            addButton(buttons, cancelText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelClick(noMore.isChecked());
                    popup.dismiss();
                    onCancel();
                }
            });
        }
        addButton(buttons, TextUtils.isEmpty(confirmText) ? "确定" : confirmText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick(noMore.isChecked());
                popup.dismiss();
                onConfirm();
            }
        });
        if (activity != null && !activity.isFinishing()) {
            popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            onShowChanged(true);
        }
    }

    private void addButton(LinearLayout row, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
}
