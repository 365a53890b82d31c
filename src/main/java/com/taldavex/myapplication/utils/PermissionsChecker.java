/*
 * Checks Android runtime permissions against the application context. lacksAnyPermission walks the
 * given permissions and reports true at the first one that is not granted. The two public arrays
 * hold permission names and matching app-op names for callers to pass in.
 */
package com.taldavex.myapplication.utils;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class PermissionsChecker {
    private final Context context;
    private Map<Integer, Runnable> grantedCallbacks = new HashMap<>();
    private Map<Integer, Runnable> deniedCallbacks = new HashMap<>();

    public PermissionsChecker(Context context) {
        // Keeps the application context rather than the one passed in, so the checker doesn't keep
        // an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Five runtime permissions a caller can pass to lacksAnyPermission.
     */
    public String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public String[] permissionOpNames = new String[]{
            AppOpsManager.OPSTR_READ_PHONE_STATE,
            AppOpsManager.OPSTR_FINE_LOCATION,
            AppOpsManager.OPSTR_READ_EXTERNAL_STORAGE,
            AppOpsManager.OPSTR_COARSE_LOCATION,
            AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE
    };

    /**
     * 判断权限集合
     * permissions 权限数组
     * return true-表示没有改权限 false-表示权限已开启
     */
    public boolean lacksAnyPermission(String... permissions) {
        // Stops at the first missing permission. An empty argument list returns false.
        for (String permission : permissions) {
            // 判断是否缺少权限
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少权限
     */
    private boolean lacksPermission(String permission) {
        // ContextCompat keeps the call working on API levels before runtime permissions.
        return ContextCompat.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED;
    }

}
