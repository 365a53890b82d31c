/*
 * Sets the host title bar's text, then answers the page with the stored data.
 */
package com.torrizo.app.loansdklib;

/**
 * 设置页面标题
 */
class SetTitleTask implements Runnable {

    final ComJSInterface owner;
    final String title;
    final String callbackId;
    final String data;

    SetTitleTask(ComJSInterface comJSInterface, String json, String call_back_id, String jsonData) {
        owner = comJSInterface;
        title = json;
        callbackId = call_back_id;
        data = jsonData;
    }

    public void run() {
        // With no activity, no title bar or a null title, nothing changes and the page gets no
        // reply.
        if (owner.activity != null && owner.activity.getTitleBar() != null)
            if (title != null) {
                owner.activity.getTitleBar().setTitle(title);
                owner.evaluateJs(callbackId, data);
            }
    }
}
