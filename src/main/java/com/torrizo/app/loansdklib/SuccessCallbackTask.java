/*
 * Answers the page's callback with a plain success result: code 0, the message "success", and a
 * null key and data object.
 */
package com.torrizo.app.loansdklib;

import com.torrizo.app.loansdklib.util.JsResponse;

import org.json.JSONObject;

class SuccessCallbackTask implements Runnable {

    final ComJSInterface owner;
    final String callbackId;

    SuccessCallbackTask(ComJSInterface comJSInterface, String s) {
        owner = comJSInterface;
        callbackId = s;
    }

    public void run() {
        String res = JsResponse.buildJsonResult(0, "success", (String) null, (JSONObject) null);
        owner.evaluateJs(callbackId, res);
    }
}
