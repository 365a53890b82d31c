/*
 * Receives the value returned by evaluateJavascript for a callback and writes it to the debug log
 * under the tag "value".
 */
package com.torrizo.app.loansdklib;

import android.util.Log;
import android.webkit.ValueCallback;

class JsResultLogger implements ValueCallback<String> {

    final CallbackJsTask task;
    JsResultLogger(CallbackJsTask callbackJsTask) {
        task = callbackJsTask;
    }

    @Override
    public void onReceiveValue(String value) {
        logValue(value);
    }

    public void logValue(String value) {
        Log.d("value", value);
    }
}
