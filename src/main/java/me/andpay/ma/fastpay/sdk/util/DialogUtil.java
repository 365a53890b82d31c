package me.andpay.ma.fastpay.sdk.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 处理中的加载框（同一时间一个）。
 */
public class DialogUtil {

    private static ProgressDialog loading;

    public static void showLoading(Activity activity, String message) {
        dismissLoading();
        loading = new ProgressDialog(activity);
        loading.setMessage(message);
        loading.setCancelable(false);
        loading.show();
    }

    public static void dismissLoading() {
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }
    }
}
