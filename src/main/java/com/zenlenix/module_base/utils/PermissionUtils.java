/*
 * Adapts AndPermission results to OnPermissionResultListener: only request code 101 reaches the
 * listener. After any failure, the library's settings dialog is shown when the stored context
 * resolves to an Activity and a denied permission is permanently denied. getActivity supplies that
 * Activity by unwrapping context wrappers.
 */
package com.zenlenix.module_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zenlenix.module_base.impl.OnPermissionResultListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * @Description:动态权限工具类
 */
public class PermissionUtils {

    /**
     * 请求权限的码
     */
    private static int requestCode = 300;

    /**
     * Recurses through getBaseContext of each ContextWrapper until an Activity appears; a chain
     * ending in any other context, or a null context, gives null.
     */
    @Nullable
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }


    public static class PermissionListener implements com.yanzhenjie.permission.PermissionListener {
        private Context context;
        private OnPermissionResultListener listener;

        /**
         * With this constructor both fields stay null, so no callback fires and getActivity finds
         * no Activity, so no dialog is shown.
         */
        public PermissionListener() {
        }

        public PermissionListener(Context context, OnPermissionResultListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onSucceed(int i, @NonNull List<String> list) {
            switch (i) {
                case 101:
                    if (listener != null) {
                        listener.onSucceed();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int i, @NonNull List<String> list) {
            switch (i) {
                case 101:
                    if (listener != null) {
                        listener.onFailed();
                    }
                    break;
                default:
                    break;
            }


            // Runs for every request code, not only 101, and the settings dialog is given code
            // 300.
            Activity activity = getActivity(context);
            if (activity != null && AndPermission.hasAlwaysDeniedPermission(activity, list)) {
                AndPermission.defaultSettingDialog(activity, requestCode).show();
            }
        }
    }
}
