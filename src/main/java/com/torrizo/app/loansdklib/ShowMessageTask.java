/*
 * Shows the message field of the page's JSON through CheckUtils.showMessage.
 */
package com.torrizo.app.loansdklib;

import com.torrizo.app.loansdklib.util.CheckUtils;

import org.json.JSONObject;

/**
 * 显示JS传入的提示信息
 */
class ShowMessageTask implements Runnable {

    final ComJSInterface owner;
    final String json;

    ShowMessageTask(ComJSInterface comJSInterface, String data) {
        owner = comJSInterface;
        json = data;
    }

    public void run() {
        try {
            // Bad JSON or a missing message key is caught and only printed, so no message appears.
            JSONObject paramsJson = new JSONObject(json);
            String message = paramsJson.getString("message");
            CheckUtils.showMessage(owner.activity, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
