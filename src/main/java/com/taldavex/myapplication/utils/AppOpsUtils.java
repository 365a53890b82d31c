package com.taldavex.myapplication.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

/**
 * App-op checks behind the runtime permissions (some systems deny an op while the permission
 * stands granted).
 */
public class AppOpsUtils {

    /**
     * As the start screen reads it: true when one of the ops is not allowed for this app, so the
     * user has to be sent to the settings; false when all are allowed.
     */
    public static boolean isOpAllowed(Context context, String[] ops) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return false;
        }
        for (String op : ops) {
            if (manager.checkOpNoThrow(op, Binder.getCallingUid(), context.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
                return true;
            }
        }
        return false;
    }
}
