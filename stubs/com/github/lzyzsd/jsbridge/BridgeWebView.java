// Stand-in for the JsBridge fork's BridgeWebView (com.github.lzyzsd.jsbridge): a WebView whose page
// calls Java handlers by name. When a page finishes, BridgeWebViewClient injects BRIDGE_JS, which
// gives the page window.WebViewJavascriptBridge.callHandler(name, data, callback). A call queues a
// message and signals "yy://__QUEUE_MESSAGE__/"; the view then fetches the queue, which comes back as
// "yy://return/_fetchQueue/<URL-encoded JSON array>" through shouldOverrideUrlLoading. Each message
// {handlerName, data, callbackId} runs the handler registered under that name (a message without a
// name runs the default handler), and the handler's CallBackFunction answer goes to the page as
// {responseId, responseData} through WebViewJavascriptBridge._handleMessageFromNative.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String SCHEME = "yy://";
    static final String RETURN_FETCH_QUEUE = SCHEME + "return/_fetchQueue/";
    static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var q=[],cbs={},uid=0,f=document.createElement('iframe');f.style.display='none';"
            + "document.documentElement.appendChild(f);"
            + "window.WebViewJavascriptBridge={init:function(){},registerHandler:function(){},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){m.callbackId='cb_'+(uid++)+'_'+Date.now();cbs[m.callbackId]=cb;}"
            + "q.push(m);f.src='" + SCHEME + "__QUEUE_MESSAGE__/';},"
            + "send:function(d,cb){this.callHandler(undefined,d,cb);},"
            + "_fetchQueue:function(){var s=JSON.stringify(q);q=[];"
            + "f.src='" + RETURN_FETCH_QUEUE + "'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s),cb=cbs[m.responseId];"
            + "if(cb){delete cbs[m.responseId];cb(m.responseData);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler;
    ProgressListener progressListener;
    WebErrorCallback webErrorCallback;

    public interface ProgressListener {
        void getProgress(int progress);
    }

    public interface WebErrorCallback {
        void webError(String failingUrl);
    }

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressListener != null) {
                    progressListener.getProgress(newProgress);
                }
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setWebErrorCallback(WebErrorCallback callback) {
        webErrorCallback = callback;
    }

    /** Handles a bridge URL the page signals; false for any other URL. */
    boolean handleBridgeUrl(String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return false;
        }
        if (url.startsWith(RETURN_FETCH_QUEUE)) {
            try {
                handleMessages(URLDecoder.decode(url.substring(RETURN_FETCH_QUEUE.length()), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return true;
            }
        } else {
            loadUrl(JS_FETCH_QUEUE);
        }
        return true;
    }

    private void handleMessages(String json) {
        JSONArray messages;
        try {
            messages = new JSONArray(json);
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message == null || message.has("responseId")) {
                continue;
            }
            final String callbackId = message.isNull("callbackId") ? null : message.optString("callbackId");
            BridgeHandler handler = message.isNull("handlerName") ? defaultHandler
                    : handlers.get(message.optString("handlerName"));
            if (handler == null) {
                continue;
            }
            handler.handler(message.isNull("data") ? null : message.optString("data"), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId != null) {
                        respond(callbackId, data);
                    }
                }
            });
        }
    }

    private void respond(String callbackId, String data) {
        JSONObject response = new JSONObject();
        try {
            response.put("responseId", callbackId);
            response.put("responseData", data);
        } catch (JSONException e) {
            return;
        }
        final String js = String.format(JS_HANDLE_MESSAGE,
                response.toString().replace("\\", "\\\\").replace("'", "\\'"));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(js);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(js);
                }
            });
        }
    }
}
