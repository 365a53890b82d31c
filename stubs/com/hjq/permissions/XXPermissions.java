// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): requests the permissions an
// activity lacks through the platform's runtime permission request, made by a headless fragment,
// and reports granted and denied ones to the OnPermission callback. When all are held already the
// callback hears it at once.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public void request(OnPermission callback) {
        List<String> lacking = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lacking.add(permission);
            }
        }
        if (lacking.isEmpty()) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.requested = permissions;
        fragment.lacking = lacking;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Asks for the lacking permissions once it is attached, and reports the answer. */
    public static class PermissionFragment extends Fragment {

        List<String> requested;
        List<String> lacking;
        OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(lacking.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> granted = new ArrayList<>(requested);
            List<String> denied = new ArrayList<>();
            boolean quick = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted.remove(permissions[i]);
                    denied.add(permissions[i]);
                    quick |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            if (denied.isEmpty()) {
                callback.hasPermission(granted, true);
            } else {
                if (!granted.isEmpty()) {
                    callback.hasPermission(granted, false);
                }
                callback.noPermission(denied, quick);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
