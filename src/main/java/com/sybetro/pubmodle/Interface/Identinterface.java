/*
 * Starts work from an activity, with a CallBackInterface for string results.
 */
package com.sybetro.pubmodle.Interface;

import android.app.Activity;

/**
 * 身份识别接口
 */

public interface Identinterface {
    public void start(Activity activity, CallBackInterface mCallBackInterface);
}
