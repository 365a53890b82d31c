package com.torrizo.app.loansdklib;

import android.content.DialogInterface;

/**
 * 拍照，文件选择器
 */
class BaseWebActivity$10 implements DialogInterface.OnClickListener {
    String callbackId;
    BaseWebActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.openCameraCapture();
        } else {
            activity.openFileChooser(callbackId);
        }
    }
}
