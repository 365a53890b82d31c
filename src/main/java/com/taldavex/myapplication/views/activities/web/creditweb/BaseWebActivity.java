/*
 * Hosts a BridgeWebView page with a title bar, a back control and an error panel with a reload
 * button. onCreate inflates the layout, reads the url extra, wires the views, and registers a
 * web-to-native handler named openPage that opens a WebViewActivity from JSON sent by the page.
 * Page titles flow from the WebChromeClient into the title bar. Load errors show the error panel
 * and keep the reported text so reload can load it again. Back, from either the key or the title
 * bar, finishes the activity with a slide animation.
 */
package com.taldavex.myapplication.views.activities.web.creditweb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebActivity extends AppCompatActivity {
    public String url = "";
    public BridgeWebView webView;
    public TextView titleView;
    public TextView backView;
    private Handler handler = new Handler();
    public Context activityContext;
    RelativeLayout errorLayout;
    private String errorUrl = "";
    public TextView reloadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ButterKnife.inject(this);
        activityContext = this;
        // This is null when the starting intent has no url extra.
        url = getIntent().getStringExtra("url");
        // Must run after setContentView, since it looks up views in the inflated layout, and
        // before the web view setup below, which uses the webView it assigns.
        initViews();
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//设置关闭硬件加速
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }
        });
        // The error text is kept as errorUrl, and the reload button later loads it as a URL.
        webView.setWebErrorCallback(new BridgeWebView.WebErrorCallback() {
            @Override
            public void webError(String errorMsg) {
                errorLayout.setVisibility(View.VISIBLE);
                errorUrl = errorMsg;
            }
        });
        // Expects a JSON object with string keys title and url. A missing key or malformed data
        // throws JSONException, which is only printed, so nothing opens. The local url shadows the
        // url field.
        webView.registerHandler("openPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(data);
                    String title = object.getString("title");
                    String url = object.getString("url");
                    Intent intent = new Intent(activityContext, WebViewActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void initViews() {
        webView = (BridgeWebView) findViewById(R.id.web_view);
        titleView = (TextView) findViewById(R.id.center);
        backView = (TextView) findViewById(R.id.back);
        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
        reloadView = (TextView) findViewById(R.id.tv_reload);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload does nothing until an error has been reported, since errorUrl starts
                // empty. It hides the panel before loading.
                if (!TextUtils.isEmpty(errorUrl)) {
                    errorLayout.setVisibility(View.GONE);
                    webView.loadUrl(errorUrl);
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and always closes the activity rather than stepping back
        // through the web view's history. Other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void goBack() {
        finish();
        // Runs right after finish so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the Handler reference when the activity is destroyed.
        if (handler != null) {
            handler = null;
        }
    }

}
