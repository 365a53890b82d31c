package com.sybetro.pubmodle.View;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.sybetro.pubmodle.ProductModel.OcrInformation.OnBooleanListener;

/**
 * The SDK's screens: no title bar, the layout the screen names, then its initData(); and the runtime
 * permission request some of them make.
 */
public abstract class BaseActivity extends Activity {

    private static final int PERMISSION_REQUEST = 0x5D;
    protected Context context;
    private OnBooleanListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId());
        initData();
    }

    protected abstract int layoutId();

    protected abstract void initData();

    /** Asks for the permissions the screen lacks; the listener hears whether all are granted. */
    public void onPermissionRequests(String[] permissions, OnBooleanListener listener) {
        permissionListener = listener;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, PERMISSION_REQUEST);
                return;
            }
        }
        listener.onClick(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permissionListener == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        permissionListener.onClick(granted);
    }
}
