package me.andpay.ma.fastpay.sdk.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 运行时权限申请：都已授予时直接 onGranted；否则由一个无界面的 Fragment 申请，全部同意 onGranted，
 * 有拒绝的则以第一个被拒权限调 onDenied。
 */
public class PermissionRequest {

    private final Activity activity;
    private String[] permissions = new String[0];
    private PermissionGrantedCallback grantedCallback;
    private PermissionDeniedCallback deniedCallback;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest callbacks(PermissionGrantedCallback granted, PermissionDeniedCallback denied) {
        grantedCallback = granted;
        deniedCallback = denied;
        return this;
    }

    public void request() {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            grantedCallback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        activity.getFragmentManager().beginTransaction().add(fragment, "fastpay_permission").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
        fragment.requestPermissions(permissions, 1);
    }

    void onResult(String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            deniedCallback.onDenied(this.permissions[0]);
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedCallback.onDenied(permissions[i]);
                return;
            }
        }
        grantedCallback.onGranted();
    }

    public static class RequestFragment extends Fragment {

        PermissionRequest request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (request != null) {
                request.onResult(permissions, grantResults);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
