/*
 * Delivers a result to the page by calling the global PGCallback function in the owner's WebView,
 * passing the callback name and the data as two double-quoted string arguments.
 */
package com.torrizo.app.loansdklib;

import android.os.Build;
import android.util.Log;

import com.torrizo.app.loansdklib.util.AppLog;
import com.torrizo.app.loansdklib.util.JsStringEscaper;

class CallbackJsTask implements Runnable {

    final ComJSInterface owner;
    final String callbackName;
    final String data;

    CallbackJsTask(ComJSInterface comJSInterface, String callback_method_name, String s) {
        owner = comJSInterface;
        callbackName = callback_method_name;
        data = s;
    }

    public void run() {
        Log.d("ComJSInterface", "callback js : " + callbackName + ", " + data);
        // Once the WebView is gone, the callback is dropped without any reply.
        if (owner.webView == null)
            return;
        String callback_str = "javascript:PGCallback(\"" + JsStringEscaper.escape(callbackName) + "\",\"" + JsStringEscaper.escape(data) + "\")";
        AppLog.debug("ComJSInterface", "js回调方法：" + callback_str);

        // evaluateJavascript exists from API 19 on. Older devices fall back to loading the
        // javascript: URL, which returns no result value.
        if (Build.VERSION.SDK_INT > 0 && Build.VERSION.SDK_INT >= 19) {
            owner.webView.evaluateJavascript(callback_str, new JsResultLogger(this));
        } else {
            owner.webView.loadUrl(callback_str);
        }
    }
}
