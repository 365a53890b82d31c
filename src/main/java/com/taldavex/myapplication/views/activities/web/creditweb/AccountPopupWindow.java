/*
 * Builds a full-width tip banner as a PopupWindow from custom_notification_layout, showing a
 * message the user can tap. When action is refresh, a tap on the message runs the
 * WebAutoRefreshInterface task; otherwise it opens a TipDialog with dialogMessage. Either way the
 * banner then closes. The close button and taps on the layout itself also dismiss it, and showing
 * is refused once the owning activity is finishing.
 */
package com.taldavex.myapplication.views.activities.web.creditweb;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.web.creditweb.webinterface.WebAutoRefreshInterface;

public class AccountPopupWindow extends PopupWindow {
    private Activity activity;
    private static int defaultValue = -1;

    /**
     * @param activity
     * @param tipContent     要展示的信息
     * @param dialogMessage  当点击tipContent 后展示的dialog 内容
     * @param action         点击 后 用户动作
     * @param refreshTask    点中后执行任务
     */
    public AccountPopupWindow(final Activity activity, String tipContent, final String dialogMessage, final String action, final WebAutoRefreshInterface refreshTask) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_notification_layout, null);
        // The close button only dismisses the banner; no task or dialog runs.
        layout.findViewById(R.id.tip_rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView text = (TextView) layout.findViewById(R.id.tv_tip_content);
        // A null or empty tipContent leaves whatever text the layout itself defines.
        if (!TextUtils.isEmpty(tipContent))
            text.setText(tipContent);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comparing with the constant first keeps a null action from throwing, so null and
                // any other value take the dialog branch. refreshTask is dereferenced only in this
                // branch.
                if ("refresh".equals(action)) {
                    refreshTask.autoRefresh();
                    dismiss();
                } else {
                    // The dialog belongs to the activity, not to the popup, so it stays up after
                    // the popup is dismissed.
                    TipDialog dialog = new TipDialog(activity, dialogMessage);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        return;
                    }
                    dialog.show();
                    dismiss();
                }
            }
        });
        setContentView(layout);
        // The banner takes the full width and a height sized to its content. Turning clipping off
        // lets the window be placed partly past the screen edges.
        setWidth(
                ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popUpwindow);
        setClippingEnabled(false);
        // 实例化一个透明的ColorDrawable
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A missing or finishing activity means no window is added, so calls made during teardown
        // do nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Dismiss still runs while the activity is finishing, so the popup window is detached.
        if (activity == null) {
            return;
        }
        super.dismiss();
    }
}
