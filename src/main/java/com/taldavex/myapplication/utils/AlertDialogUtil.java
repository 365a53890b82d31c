package com.taldavex.myapplication.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.views.view.UpdateAppDialog;

/**
 * The app's alert dialogs. Of two button texts the first is the positive button
 * (DialogInterface.BUTTON_POSITIVE, -1) and the second the negative one (BUTTON_NEGATIVE, -2).
 * An AlertDialogInterface receives the clicked button's value; an AlertDialogDoubleInterface gets
 * onPositive or onNegative with it. Each button closes the dialog.
 */
public class AlertDialogUtil {

    private static final AlertDialogUtil instance = new AlertDialogUtil();

    public static AlertDialogUtil getInstance() {
        return instance;
    }

    private CustomDialog build(Context context, String title, String message, View view, String positive,
                               String negative, final AlertDialogInterface single,
                               final AlertDialogDoubleInterface twoWay) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (single != null) {
                    single.onResult(which);
                }
                if (twoWay != null && which == DialogInterface.BUTTON_POSITIVE) {
                    twoWay.onPositive(which);
                } else if (twoWay != null) {
                    twoWay.onNegative(which);
                }
            }
        };
        CustomDialog dialog = new CustomDialog.Builder(context).setTitle(title).setMessage(message)
                .setContentView(view).setPositiveButton(positive, listener)
                .setNegativeButton(negative, listener).create();
        dialog.setCancelable(false);
        return dialog;
    }

    private CustomDialog show(CustomDialog dialog) {
        dialog.show();
        return dialog;
    }

    // One button.

    public void showConfirmDialog(Context context, String title, String message, String button, AlertDialogInterface listener) {
        show(build(context, title, message, null, button, null, listener, null));
    }

    public void showAlertDialog(Context context, String title, String message, String button, AlertDialogInterface listener) {
        showConfirmDialog(context, title, message, button, listener);
    }

    public void showTitleMessage(Context context, String title, String message, String button, AlertDialogInterface listener) {
        showConfirmDialog(context, title, message, button, listener);
    }

    public void showDialog(Context context, String title, String message, AlertDialogInterface listener) {
        showConfirmDialog(context, title, message, "确定", listener);
    }

    public void showDialog(Context context, String title, String message) {
        showDialog(context, title, message, null);
    }

    public void showDialogWithListener(Context context, String title, String message, AlertDialogInterface listener) {
        showDialog(context, title, message, listener);
    }

    public void showOkDialog(Context context, String title, String message, AlertDialogInterface listener) {
        showDialog(context, title, message, listener);
    }

    public void showMessageDialog(Context context, String title, String message, AlertDialogInterface listener) {
        showDialog(context, title, message, listener);
    }

    public void showAlert(Context context, String title, String message, AlertDialogInterface listener) {
        showDialog(context, title, message, listener);
    }

    public void showMessage(Context context, String message, AlertDialogInterface listener) {
        showDialog(context, "", message, listener);
    }

    public void showMessage(Context context, String message) {
        showDialog(context, "", message, null);
    }

    public void showKnownDialog(Context context, String message, AlertDialogInterface listener) {
        showConfirmDialog(context, "", message, "知道了", listener);
    }

    // Two buttons, one listener told which button.

    public CustomDialog createConfirmDialog(Context context, String message, String positive, String negative, AlertDialogInterface listener) {
        return build(context, "", message, null, positive, negative, listener, null);
    }

    public CustomDialog createChoiceDialog(Context context, String message, String positive, String negative, AlertDialogInterface listener) {
        return createConfirmDialog(context, message, positive, negative, listener);
    }

    public void showTwoButtonDialog(Context context, String message, String positive, String negative, AlertDialogInterface listener) {
        show(createConfirmDialog(context, message, positive, negative, listener));
    }

    public void showChoice(Context context, String message, String positive, String negative, AlertDialogInterface listener) {
        showTwoButtonDialog(context, message, positive, negative, listener);
    }

    // Two buttons, onPositive / onNegative.

    public void showConfirmDoubleButtonDialog(Context context, String title, String message, String positive, String negative, AlertDialogDoubleInterface listener) {
        show(build(context, title, message, null, positive, negative, null, listener));
    }

    /** Here the second text is the positive button (callers pass "取消", "开启"; "点错了", "确认完成"). */
    public void showNamedDoubleButtonDialog(Context context, String title, String message, String negative, String positive, AlertDialogDoubleInterface listener) {
        showConfirmDoubleButtonDialog(context, title, message, positive, negative, listener);
    }

    public void showDoubleButtonDialog(Context context, String title, String message, String positive, String negative, AlertDialogDoubleInterface listener) {
        showConfirmDoubleButtonDialog(context, title, message, positive, negative, listener);
    }

    public void showDoubleDialog(Context context, String title, String message, String positive, String negative, AlertDialogDoubleInterface listener) {
        showConfirmDoubleButtonDialog(context, title, message, positive, negative, listener);
    }

    public void showDoubleChoice(Context context, String message, String title, String positive, String negative, AlertDialogDoubleInterface listener) {
        showConfirmDoubleButtonDialog(context, title, message, positive, negative, listener);
    }

    public void showDoubleButtonDialog(Context context, String title, String message, AlertDialogDoubleInterface listener) {
        showConfirmDoubleButtonDialog(context, title, message, "确定", "取消", listener);
    }

    public void showDoubleDialog(Context context, String title, String message, AlertDialogDoubleInterface listener) {
        showDoubleButtonDialog(context, title, message, listener);
    }

    public void showDeprecatedDoubleDialog(Context context, String title, String message, AlertDialogDoubleInterface listener) {
        showDoubleButtonDialog(context, title, message, listener);
    }

    public void showConfirm(Context context, String title, String message, AlertDialogDoubleInterface listener) {
        showDoubleButtonDialog(context, title, message, listener);
    }

    public void showConfirmDialog(Context context, String title, String message, AlertDialogDoubleInterface listener) {
        showDoubleButtonDialog(context, title, message, listener);
    }

    // A view of the caller's (a wheel, a form) above the two buttons; touching outside closes it.

    public void showWheelDialog(Context context, View view, String positive, String negative, AlertDialogDoubleInterface listener) {
        CustomDialog dialog = build(context, "", null, view, positive, negative, null, listener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void showCustomViewDialog(Context context, View view, String positive, String negative, AlertDialogDoubleInterface listener) {
        showWheelDialog(context, view, positive, negative, listener);
    }

    /** A non-empty confirmText makes the upgrade forced (see UpdateAppDialog). */
    public void showUpdateDialog(Context context, String version, String content, String confirmText, String downloadUrl) {
        UpdateAppDialog dialog = new UpdateAppDialog(context, R.style.NoBackGroundDialog);
        dialog.showUpdateDialog(version, content, confirmText, downloadUrl);
        dialog.show();
    }
}
