package com.torrizo.app.loansdklib;

import android.content.DialogInterface;

class BaseWebActivity$11 implements DialogInterface.OnCancelListener {
    BaseWebActivity activity;

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.filePathCallback.onReceiveValue(null);
        activity.filePathCallback = null;
    }
}
