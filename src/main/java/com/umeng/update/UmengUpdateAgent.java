package com.umeng.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * The self-update check: update(context) asks the update server in the background whether a newer version
 * exists and, when one does and auto-popup is on, offers it in a dialog that opens its download address.
 */
public class UmengUpdateAgent {

    public static void setUpdateCheckConfig(boolean checkConfig) {
        UpdateConfig.checkConfig = checkConfig;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        UpdateConfig.autoPopup = autoPopup;
    }

    public static void update(final Context context) {
        if (UpdateConfig.checkConfig && TextUtils.isEmpty(UpdateConfig.getAppkey(context))) {
            Log.e("UmengUpdateAgent", "no UMENG_APPKEY in the manifest");
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UpdateResponse response = new UpdateChecker(context).checkUpdate();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null && response.hasUpdate && UpdateConfig.autoPopup
                                && canShowDialog(context)) {
                            showUpdateDialog(context, response);
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean canShowDialog(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < 17 || !activity.isDestroyed();
    }

    private static void showUpdateDialog(final Context context, final UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setTitle(response.version)
                .setMessage(response.updateLog)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.path)));
                    }
                })
                .show();
    }
}
