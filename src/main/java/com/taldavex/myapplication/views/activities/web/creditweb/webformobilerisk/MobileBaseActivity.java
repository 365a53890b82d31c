/*
 * Base activity for web pages: it inflates a layout holding a BridgeWebView, loads the "url"
 * extra, registers an "openPage" bridge handler that opens WebViewActivity, and turns the back key
 * into finishing with a slide animation. Subclasses call super.onCreate first and can then
 * register their own handlers on webView, which is already bound by that point.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileBaseActivity extends AppCompatActivity {

    public BridgeWebView webView;
    public Context context;
    /**
     * Replaced by the intent's "url" extra in onCreate, which is null when the extra is absent.
     */
    public String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_mobile);
        // Must follow setContentView so the injected views exist.
        ButterKnife.inject(this);

        context = this;
        url = getIntent().getStringExtra("url");
        // webView has to be assigned before the loadUrl call that follows; subclasses overriding
        // initWebView must keep that.
        initWebView();

        webView.loadUrl(url);
        // Switches the web view to software rendering after the load has started.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The title callback only delegates to the default behaviour, so page titles are not used
        // here.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String str) {
                super.onReceivedTitle(webView, str);
            }
        });

        webView.registerHandler("openPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Expects JSON with "title" and "url". Bad JSON or a missing key throws
                    // JSONException, which is printed, and no page opens.
                    JSONObject jsonObject = new JSONObject(data);
                    String pageTitle = jsonObject.getString("title");
                    String pageUrl = jsonObject.getString("url");
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title",pageTitle);
                    intent.putExtra("url",pageUrl);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void initWebView() {
        webView = (BridgeWebView) findViewById(R.id.web_view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity instead of stepping through the web view's history,
        // and returns true to consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitWithAnimation() {
        finish();
        // Called right after finish so the slide animation applies to this exit.
        overridePendingTransition(com.taldavex.myapplication.R.anim.slide_to_right_enter, com.taldavex.myapplication.R.anim.slide_to_right_back);
    }
}
