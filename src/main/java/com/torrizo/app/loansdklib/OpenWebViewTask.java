/*
 * Turns the page's JSON parameters into an Intent for U51WebViewActivity. It adds the SDK user id,
 * the session token and the callback id, then starts the activity for a result.
 */
package com.torrizo.app.loansdklib;

import android.content.Intent;

import org.json.JSONObject;

class OpenWebViewTask implements Runnable {

    final ComJSInterface owner;
    final String json;
    final String callbackId;

    OpenWebViewTask(ComJSInterface comJSInterface, String data, String callback_id) {
        owner = comJSInterface;
        json = data;
        callbackId = callback_id;
    }

    public void run() {
        if (owner.activity == null) {
            return;
        }
        try {
            JSONObject params = new JSONObject(json);
            // Each optional key defaults to an empty string. For example, {"url":"x"} still opens,
            // with an empty title, back text, regex and next link.
            String title = params.has("title") ? params.getString("title") : "";
            String url = params.has("url") ? params.getString("url") : "";
            String backtxt = params.has("backtxt") ? params.getString("backtxt") : "";
            String regex = params.has("regex") ? params.getString("regex") : "";
            String nextLink = params.has("next_link") ? params.getString("next_link") : "";

            String user_id = SdkConfig.userId;
            String token = SdkConfig.sessionId;
            Intent intent = new Intent();
            intent.setClass(owner.activity, U51WebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.putExtra("next_link", nextLink);
            intent.putExtra("backtxt", backtxt);
            intent.putExtra("user_id", user_id);
            intent.putExtra("token", token);
            intent.putExtra("regex", regex);
            intent.putExtra("call_back_id", callbackId);
            // The result comes back to the host activity under request code 100. Any parse or
            // launch exception is only printed.
            owner.activity.startActivityForResult(intent, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
