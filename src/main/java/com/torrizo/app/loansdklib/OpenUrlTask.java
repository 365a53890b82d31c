/*
 * Parses the page's JSON, reads its url field and hands that URL to CheckUtils.openUrl with the
 * host activity.
 */
package com.torrizo.app.loansdklib;

import com.torrizo.app.loansdklib.util.CheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开JS传入的链接
 */
class OpenUrlTask implements Runnable {

    final ComJSInterface owner;
    final String json;

    OpenUrlTask(ComJSInterface comJSInterface, String data) {
        owner = comJSInterface;
        json = data;
    }

    public void run() {
        try {
            if (owner.activity == null) {
                return;
            }

            // Malformed JSON or a missing url key throws JSONException, which is only printed, so
            // nothing is opened.
            JSONObject paramsJson = new JSONObject(json);
            String url = paramsJson.getString("url");
            CheckUtils.openUrl(owner.activity, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
