// Stand-in for the galsanex tool library's page-to-plugin bridge
// (com.galsanex.treefinancetools.webview): the plugins of one web view by service name. A page calls
// one by loading (or prompting with) "gfdbridge://exec?service=..&action=..&callbackId=..&args=<JSON
// object>"; the plugin's execute gets the action, the arguments and a CallbackContext for the answer.
package com.galsanex.treefinancetools.webview;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PDLWebBridge {

    public static final String EXEC_URL = "gfdbridge://exec?";
    private final PDLInterface pdlInterface;
    private final WebView webView;
    private final Map<String, PDLPlugin> plugins = new LinkedHashMap<>();

    public PDLWebBridge(PDLInterface pdlInterface, WebView webView) {
        this.pdlInterface = pdlInterface;
        this.webView = webView;
    }

    public void addPlugin(String service, PDLPlugin plugin) {
        plugin.initialize(pdlInterface, webView);
        plugins.put(service, plugin);
    }

    /** Runs the plugin call in a bridge URL; false for any other URL. */
    public boolean exec(String url) {
        if (url == null || !url.startsWith(EXEC_URL)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        CallbackContext callbackContext = new CallbackContext(uri.getQueryParameter("callbackId"), webView);
        PDLPlugin plugin = plugins.get(uri.getQueryParameter("service"));
        if (plugin == null) {
            callbackContext.error("no plugin " + uri.getQueryParameter("service"));
            return true;
        }
        String args = uri.getQueryParameter("args");
        try {
            plugin.execute(uri.getQueryParameter("action"), args == null ? new JSONObject() : new JSONObject(args),
                    callbackContext);
        } catch (JSONException e) {
            callbackContext.error("params error");
        }
        return true;
    }

    /** The first plugin's decision on a URL the web view is about to load, or null. */
    public Boolean shouldOpenExternalUrl(String url) {
        for (PDLPlugin plugin : plugins.values()) {
            Boolean decision = plugin.shouldOpenExternalUrl(url);
            if (decision != null) {
                return decision;
            }
        }
        return null;
    }

    public void onDestroy() {
        for (PDLPlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
    }
}
