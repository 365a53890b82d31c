/*
 * Answers each permission rationale prompt by resuming the request at once, showing nothing to the
 * user.
 */
package com.zenlenix.module_base.utils;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

final class PermissionRationaleListener implements RationaleListener {

    @Override
    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
        rationale.resume();
    }
}
