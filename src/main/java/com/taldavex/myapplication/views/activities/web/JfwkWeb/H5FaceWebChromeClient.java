/*
 * Adapts the web page's browser-chrome callbacks for WebViewActivityForJfwk. File-chooser requests
 * go to the WBH5FaceVerifySDK singleton, and geolocation prompts go to
 * BaseWebViewActivity.askForLocation. JavaScript prompt, confirm and console-message callbacks
 * keep the default WebChromeClient behaviour.
 */
package com.taldavex.myapplication.views.activities.web.JfwkWeb;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.taldavex.myapplication.views.activities.web.BaseWebViewActivity;
import com.taldavex.myapplication.views.activities.web.WBH5FaceVerifySDK;

public class H5FaceWebChromeClient extends WebChromeClient {
    /**
     * Host activity, passed to the location and file-chooser helpers so they can act on its
     * behalf.
     */
    private WebViewActivityForJfwk activity;


    public H5FaceWebChromeClient(WebViewActivityForJfwk webViewActivityForJfwk) {
        this.activity = webViewActivityForJfwk;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {

        return super.onConsoleMessage(message);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        // The location helper runs first, and the default handler is then still called with the
        // same origin and callback.
        BaseWebViewActivity.askForLocation(activity, origin, callback);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The chooser request, the page's callback and the host activity all go to the SDK
        // singleton, which is expected to deliver the chosen files through filePathCallback.
        WBH5FaceVerifySDK.getInstance().showFileChooser(webView, filePathCallback, activity);
        // Returning true tells WebView that the app owns this request and will answer
        // filePathCallback itself, so WebView shows no chooser of its own.
        return true;
    }


}
