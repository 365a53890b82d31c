/*
 * Shows a web page in a JS-bridge WebView. It loads the URL from the launching intent with app
 * parameters added to the query, and sends MD5-signed request headers with that first load.
 * Scripts on the page control the screen through named bridge handlers. These open more instances
 * of this activity, pass a URL to an external viewer, or finish with a result code and an optional
 * object for the caller. File inputs on the page open a system content picker through the chrome
 * client, and onActivityResult returns the chosen URI to whichever pending callback is set.
 * Request code 1 instead reloads the page with a chosen city's parameters.
 */
package com.sybetro.pubmodle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Model.AddBankBean;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.sybetro.pubmodle.Model.SheBaoCity;
import com.sybetro.pubmodle.Model.TagUrlBean;
import com.sybetro.pubmodle.utils.DateUtil;
import com.lanmevel.uamodule.util.MapUtil;
import com.lanmevel.uamodule.util.getMD5_32small;
import com.wangyal.util.GsonUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends Activity {
    private final String TAG = this.getClass().getName();
    /**
     * Starting URL from the intent. The finish handler's log, the back-key check and the city
     * reload in onActivityResult also read it.
     */
    private String url = "";
    private String title = "";
    private int main = 0;
    private BridgeWebView webView;
    private RelativeLayout rlTitle;
    private ImageView backImg;// 返回
    private TextView titleTextView;
    private boolean isShowBack;// 是否显示返回键
    /**
     * Pending callback for the single-URI openFileChooser variants. onActivityResult resolves it
     * once and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback for onShowFileChooser. A new request first resolves the previous one with
     * null before replacing it.
     */
    private ValueCallback<Uri[]> mFilePathCallbackArray;
    /**
     * Request code shared by every file-chooser launch. onActivityResult cannot tell which variant
     * started the pick, so it serves whichever callback fields are set.
     */
    private final static int FILECHOOSER_RESULTCODE = 9;
    private SSDManager ssdManager;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssd_activity_web);
        ssdManager = SSDManager.getInstance();
        mContext = this;
        // Must run after setContentView, because initData looks up its views by id.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        webView = (BridgeWebView) findViewById(R.id.bridge_web_view);
        titleTextView = (TextView) findViewById(R.id.center);
        backImg = (ImageView) findViewById(R.id.back);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);

        // 返回键
        backImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 读取数据
        url = this.getIntent().getStringExtra("url");
        title = this.getIntent().getStringExtra("title");
        // Defaults to true when the extra is absent, as with pages opened by the goWeb handler.
        isShowBack = this.getIntent().getBooleanExtra("isShowBack", true);

        if (isShowBack) {
            backImg.setVisibility(View.VISIBLE);
        } else {
            backImg.setVisibility(View.GONE);
        }
        titleTextView.setText(title);
        Map<String, String> extraHeaders = new HashMap<>();
        Map<String, Object> pmaps = new HashMap<>();
        // 渠道号
        String channel = CommonUtil.getValue(mContext, "UMENG_CHANNEL");
        // A missing or empty channel value is sent as "test", so appChannel is always present in
        // the query and in the signature.
        if (TextUtils.isEmpty(channel)) {
            channel = "test";
        }
        pmaps.put("appDevice", "A");
        pmaps.put("appVersion", CommonUtil.getVersion(mContext));
        pmaps.put("appName", "sbd");
        pmaps.put("appChannel", channel);
        // Splits on every "?". urls[1] is only the text between the first and second "?", e.g.
        // "page?x=1" gives ["page", "x=1"].
        String[] urls = url.split("[?]");
        // Joins with "&" when the URL already has a query and "?" otherwise. For example,
        // "page?x=1" becomes "page?x=1&" plus the app parameters.
        String loadUrl = url + (url.contains("?") ? "&" : "?") + MapUtil.getInstance().buildQueryString(pmaps);
        // The signed string puts the app parameters first and the original query after them, the
        // reverse of the loaded URL. For "page?x=1" it is the app parameters followed by "&x=1".
        String signstr = MapUtil.getInstance().buildQueryString(pmaps);//待签名参数
        if (urls.length > 1) {//如果?后面有参数，加上后面的
            signstr += "&" + urls[1];
        }
        String timestamp = DateUtil.getNowTime();//获取时间戳
        String secret = SSDManager.getSbSignKey();//获取密匙
        // Parameter signature: a lowercase MD5 hex of the signed string plus "&" and the key from
        // SSDManager.
        String sign_1 = getMD5_32small.toMd5Hex(signstr + "&" + secret);//签名
        // Timestamp signature over the timestamp, app id and the same key, each joined by "&".
        String sign_2 = getMD5_32small.toMd5Hex(timestamp + "&" + "YOUR_APP_ID" + "&" + secret);
        extraHeaders.put("X-XYGJ-APPID", "YOUR_APP_ID");
        extraHeaders.put("X-XYGJ-TIMESTAMP", timestamp);//时间戳
        extraHeaders.put("X-XYGJ-TIMESTAMP-SIGN", sign_2);//timestamp验证
        extraHeaders.put("X-XYGJ-SIGN", sign_1);//参数签名
        extraHeaders.put("X-XYGJ-SIGNVERSION", "1");
        // The headers go only with this first request. Later navigations, and the reload in
        // onActivityResult, use plain loadUrl without them.
        webView.loadUrl(loadUrl, extraHeaders);
        Log.d(TAG, "==加载地址==" + loadUrl);
        // 启动新浏览器
        webView.registerHandler("showHeader", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject obj = new JSONObject(data);
                    String title = obj.getString("title");
                    String url = obj.getString("url");
                    boolean isShowBack = obj.getBoolean("isShowBack");
                    Log.d(TAG, "==启动==" + url);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    intent.putExtra("isShowBack", isShowBack);
                    startActivity(intent);
                    function.onCallBack("success with android !");
                } catch (JSONException e) {
                    e.printStackTrace();
                    function.onCallBack("error with android !");
                }
            }
        });
        // 默认处理：用外部浏览器打开url
        webView.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "Android得到js发送来的消息 = " + data);

                try {
                    JSONObject data_json = new JSONObject(data);
                    String url = data_json.getString("url");

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                function.onCallBack("Android发消息给js");
            }
        });

        // 关闭页面
        webView.registerHandler("finish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "==关闭==" + url);
                finish();
            }
        });
        // Finishes with result 1 when flag is true and 2 when it is false. If the JSON is
        // malformed or flag is missing, the activity stays open.
        webView.registerHandler("agreeFn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject data_json = new JSONObject(data);
                    boolean flag = data_json.getBoolean("flag");
                    if (flag) {
                        setResult(1);
                    } else {
                        setResult(2);
                    }
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Returns the parsed object under "result" with code 21. bindCardResult uses the same code
        // and key with a different type, so the extra's class depends on which handler fired.
        webView.registerHandler("getResult", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AddBankBean addBankBean = GsonUtil.getClass(data, AddBankBean.class);
                Intent intent = new Intent();
                intent.putExtra("result", addBankBean);
                setResult(21, intent);
                finish();
            }
        });
        //反馈绑卡结果
        webView.registerHandler("bindCardResult", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //绑定银行卡成功回调事件
                BaseTowOutput baseTowOutput = GsonUtil.getClass(data, BaseTowOutput.class);
                Intent intent = new Intent();
                intent.putExtra("result", baseTowOutput);
                setResult(21, intent);
                finish();
            }
        });
        //跳转到H5页面
        webView.registerHandler("goWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                TagUrlBean tagUrlBean = GsonUtil.getClass(data, TagUrlBean.class);
                String tagTitle = tagUrlBean.getTitle();
                String tagUrl = tagUrlBean.getUrl();
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", tagUrl);
                intent.putExtra("title", tagTitle);
                startActivity(intent);
            }
        });
        // All three keys must parse before the check, because getString throws on a missing key.
        // Only a msg equal to the fixed text starts the product flow and closes this page;
        // anything else leaves the page open. No callback is sent.
        webView.registerHandler("applyAgain", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                try {
                    JSONObject data_json = new JSONObject(data);
                    String MSG = data_json.getString("msg");
                    String productId = data_json.getString("productId");
                    String productDetailName = data_json.getString("productName");
                    if (MSG.equals("再次申请")) {
                        Commit.getProductModelDetail(productId, productDetailName, mContext);
                        finish();
                        return;
                    }
                } catch (
                        JSONException e
                        )

                {
                    e.printStackTrace();
                }
            }
        });
        // The openFileChooser overloads have no @Override because they are not in the public
        // WebChromeClient API. Older WebView versions found them by signature, while newer ones
        // call onShowFileChooser.
        webView.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            // Unlike the other variants, this one allows any MIME type and ignores acceptType.
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                WebViewActivity.this.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Resolving the old callback with null keeps an earlier, unanswered file input
                // from hanging before it is replaced.
                if (mFilePathCallbackArray != null) {
                    mFilePathCallbackArray.onReceiveValue(null);
                }
                mFilePathCallbackArray = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                WebViewActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

                // Returning true tells WebView this activity will deliver the result to
                // filePathCallback.
                return true;
            }
        });
    }

    // 返回健
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, back moves within the WebView. The exception is when the current entry is
        // at index 1 and the starting url contains the fixed address: the page closes instead of
        // going back to entry 0.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if (webView.copyBackForwardList().getCurrentIndex() == 1
                    && url.contains("http://www.partner.example/h5/index.aspx?com=creditLoanAll"))
             {
              finish();
              return  true;
            }
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        // Without history, the first back press closes the page; repeated key events fall through
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {

            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                // Result code 11 carries a SheBaoCity under "city". Other codes, or a null city,
                // leave the page unchanged.
                if (resultCode == 11) {
                    SheBaoCity amySource = (SheBaoCity) intent.getSerializableExtra("city");
                    if (amySource != null) {
                        String citycode = amySource.getCode();
                        String cityname = amySource.getName();
                        // Percent-encodes the name so characters outside the URL-safe set fit in
                        // the query value.
                        cityname = URLEncoder.encode(cityname);
                        int ishelp = amySource.getIshelp();
                        // Built from the starting url, not loadUrl, so the app parameters are not
                        // included. For example, "page?x=1" becomes
                        // "page?x=1&citycode=C&ishelp=0&cityname=N".
                        String login_url_1 = url + "&citycode=" + citycode + "&ishelp=" + ishelp + "&cityname=" + cityname;
                        // Clears the history so back does not return to the page as it was before
                        // the city was chosen.
                        webView.clearHistory();
                        webView.removeAllViews();
                        webView.loadUrl(login_url_1);
                        Log.d(TAG, "login_url:" + login_url_1);
                    }
                }
                break;
            case FILECHOOSER_RESULTCODE:
                // Nothing to deliver when neither chooser path is waiting.
                if (null == this.mUploadMessage && mFilePathCallbackArray == null) {
                    return;
                }
                // A cancelled pick or a missing intent gives null.
                Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();

                // The single-URI path receives null on cancel.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }

                if (mFilePathCallbackArray != null) {
                    try {
                        if (result != null) {
                            mFilePathCallbackArray.onReceiveValue(new Uri[]{result});
                        } else {
                            // The array path receives an empty array on cancel, which still ends
                            // the page's pending file request.
                            mFilePathCallbackArray.onReceiveValue(new Uri[]{});
                        }
                    } catch (Exception e) {
                        Log.e("webviewError", e.getMessage());
                    }

                    // Cleared after delivery so onShowFileChooser's null check does not resolve a
                    // callback that has already been answered.
                    mFilePathCallbackArray = null;
                }
                break;
        }

    }
}
