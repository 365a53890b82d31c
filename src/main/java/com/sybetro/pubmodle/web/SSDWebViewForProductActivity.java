/*
 * Hosts a BridgeWebView that loads the URL and title passed in the launching intent, and exposes
 * named JavaScript bridge handlers. Through these the page can open more instances of this
 * activity, open external links, finish with result codes for the caller, place a phone call or
 * pick a city. A WebChromeClient sends the page's file-input requests to an image-picker popup and
 * keeps the pending web callback in one of two fields: the Uri[] form on API 21+ and the
 * single-Uri form below it. onActivityResult later answers that stored callback from the camera
 * (4097) or gallery (4098) result, or reloads the page with city parameters when ChoseCityActivity
 * returns. The back key walks web history before the activity finishes.
 */
package com.sybetro.pubmodle.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybetro.pubmodle.Activity.ChoseCityActivity;
import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Dialog.CallPhoneViewDialog;
import com.sybetro.pubmodle.Model.AddBankBean;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.sybetro.pubmodle.Model.SheBaoCity;
import com.sybetro.pubmodle.Model.SheBaoLoginBean;
import com.sybetro.pubmodle.Model.TagUrlBean;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import java.io.File;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSBridge和app的会话框等
 */
public class SSDWebViewForProductActivity extends Activity {

    private static final String TAG = "SSDWebViewActivity";
    private BridgeWebView webView;
    private TextView titleTextView;
    private ImageView backImg;
    private RelativeLayout rlTitle;
    /**
     * Taken from the intent; onKeyDown compares it with a fixed page address, and the city reload
     * in onActivityResult appends query parameters to it.
     */
    private String url = "";
    private String title = "";
    /**
     * Defaults to true when the launching intent carries no "isShowBack" extra.
     */
    private boolean isShowBack;
    private int main = 0;
    private Context mContext;
    /**
     * Pending single-Uri upload callback for the older file-chooser paths; each delivery sets it
     * to null so the page gets one answer per request.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Pending callback from onShowFileChooser; at most one is kept, because a new request first
     * answers the old one with null.
     */
    private ValueCallback<Uri[]> mFilePathCallbackArray;

    private final static int FILECHOOSER_RESULTCODE = 9;

    /**
     * A new picker is built on each openH5ImagePicker call; the 4097 branch of onActivityResult
     * reads the capture path from it, so a picker must have been opened before that result
     * arrives.
     */
    private SSDWebImagePickWindow h5ImagePicker = null;
    private SSDManager ssdManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData looks up views by id, or findViewById returns
        // null.
        setContentView(R.layout.ssd_activity_web);
        ssdManager = SSDManager.getInstance();
        mContext = SSDWebViewForProductActivity.this;
        initData();
    }

    /**
     * Binds the title bar, reads the extras, starts loading the page, then registers every bridge
     * handler and the chrome client on the same webView.
     */
    private void initData(){
        webView = (BridgeWebView) findViewById(R.id.bridge_web_view);
        titleTextView = (TextView) findViewById(R.id.center);
        backImg = (ImageView) findViewById(R.id.back);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SSDWebViewForProductActivity.this.finish();
            }
        });

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        isShowBack = getIntent().getBooleanExtra("isShowBack", true);
        backImg.setVisibility( isShowBack ? View.VISIBLE : View.GONE);
        titleTextView.setText(title);
        webView.loadUrl(url);
        Log.d(TAG, "==加载地址==" + url);

        //注册一个方法被js去调用
        webView.registerHandler("showHeader", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //js传过来的数据
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String title = jsonObject.getString("title");
                    String url = jsonObject.getString("url");
                    boolean isShowBack = jsonObject.getBoolean("isShowBack");

                    Log.d(TAG, "==启动==" + url);
                    Intent intent = new Intent(mContext, SSDWebViewForProductActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    intent.putExtra("isShowBack", isShowBack);
                    startActivity(intent);

                    //回调js
                    function.onCallBack("success with android !");
                } catch (JSONException e) {
                    e.printStackTrace();
                    function.onCallBack("error with android !");
                }
            }
        });

        // Receives messages sent without a handler name and hands their "url" to any app that
        // handles ACTION_VIEW; if no app matches or the JSON lacks "url", the error is only
        // logged, and the reply below is sent in every case.
        webView.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "Android得到js发送来的消息 = " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String url = jsonObject.getString("url");
                    Intent startActivity = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(startActivity);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack("Android发消息给js");
            }
        });

        // Closes the page without a result, and the JS callback is never answered.
        webView.registerHandler("finish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SSDWebViewForProductActivity.this.finish();
            }
        });

        // flag true returns result code 1 with "msg"; false returns code 2. "msg" is read before
        // the branch, so a payload without it throws and the activity stays open with no result
        // set.
        webView.registerHandler("agreeFn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    boolean  flag = jsonObject.getBoolean("flag");
                    String msg = jsonObject.getString("msg");
                    Intent intent = new Intent();
                    if (flag){
                        intent.putExtra("msg",msg);
                        setResult(1,intent);
                    }else {
                        setResult(2);
                    }
                    SSDWebViewForProductActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //进入帮我贷款 JSbrodge
        webView.registerHandler("goHelpYouLoan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Does nothing when no listener is registered on the manager singleton.
                if (SSDManager.getInstance().getJsHandleListener() != null){
                    SSDManager.getInstance().getJsHandleListener().jumpToHelpLoan();
                }
            }
        });


        //判断浏览器登录社保成功，通知app跳转过来 JSBridge
        webView.registerHandler("shebaoOperate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SheBaoLoginBean loginBean = new Gson().fromJson(data, SheBaoLoginBean.class);

                if ("login".equals(loginBean.getOperate())) { //登录
                    if (loginBean.isLoginSuccess()) {
                        //广播登录成功的账号
                        Intent intent = new Intent();
                        // The broadcast reaches receivers outside this activity; the result intent
                        // built next goes only to the activity that started this one.
                        intent.setAction("com.sybetro.message");
                        intent.putExtra("accountid", loginBean.getAccountId());
                        mContext.sendBroadcast(intent);

                        intent = new Intent();
                        intent.putExtra("accountid", loginBean.getAccountId());
                        setResult(11, intent);
                        SSDWebViewForProductActivity.this.finish();
                    }
                } else { //切换城市
                    // Passes Commit.AgentControl a tag string built from the manager's product id,
                    // e.g. product 7 gives "91-shebao-7-city".
                    Commit.AgentControl(mContext, "91-shebao-" + ssdManager.getProductId() + "-city");
                    Intent intent = new Intent(mContext, ChoseCityActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });

        webView.registerHandler("getResult", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The parsed bean goes back under "result" with code 21 and the activity closes.
                AddBankBean addBankBean = GsonUtil.getClass(data, AddBankBean.class);
                Intent intent = new Intent();
                intent.putExtra("result", addBankBean);
                setResult(21, intent);
                SSDWebViewForProductActivity.this.finish();
            }
        });

        webView.registerHandler("bindCardResult", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Uses the same code 21 and "result" key as getResult, so a caller tells the two
                // apart only by the payload type.
                BaseTowOutput baseTowOutput = GsonUtil.getClass(data, BaseTowOutput.class);
                Intent intent = new Intent();
                intent.putExtra("result", baseTowOutput);
                setResult(21, intent);
                SSDWebViewForProductActivity.this.finish();
            }
        });


        //跳转web
        webView.registerHandler("goWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Unlike showHeader, no "isShowBack" extra is passed, so the new instance shows
                // its back button by default.
                TagUrlBean tagUrlBean = GsonUtil.getClass(data, TagUrlBean.class);
                String title = tagUrlBean.getTitle();
                String url = tagUrlBean.getUrl();
                Intent intent = new Intent(mContext, SSDWebViewForProductActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });

        webView.registerHandler("applyAgain", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String msg = jsonObject.getString("msg");
                    // Only two exact msg values act: "再次申请" (apply again) opens the product detail
                    // and closes this page, "拨打电话" (make a call) shows the call popup; any other
                    // msg does nothing.
                    if(msg.equals("再次申请")){
                        String productId = jsonObject.getString("productId");
                        String productName = jsonObject.getString("productName");
                        Commit.getProductModelDetail(productId,productName,mContext);
                        SSDWebViewForProductActivity.this.finish();
                    }
                    if(msg.equals("拨打电话")){
                        String phone = jsonObject.getString("phone");
                        WindowManager m = getWindowManager();
                        // bottomClick receives the user's choice from the popup that
                        // Commit.popupDialog is given.
                        Commit.popupDialog(mContext, phone, bottomClick, m);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // Shows "msg" as a toast and closes; any exception, including a missing key, is caught, so
        // the page then stays open.
        webView.registerHandler("getBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    Log.i(TAG,"getBack = " + data);
                    JSONObject jsonObject = new JSONObject(data);
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                    SSDWebViewForProductActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The dialog cannot be cancelled, so the user must choose; the third invoke
                // argument is false, so the answer is not kept and the site asks again next time.
                new AlertDialog.Builder(SSDWebViewForProductActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // The openFileChooser overloads carry no @Override; older WebView versions call
            // methods with these signatures for file inputs, and each stores the callback in
            // mUploadMessage.
            public void openFileChooser(ValueCallback<Uri> valueCallback)
            {
                setUploadMessage(valueCallback);
                openH5ImagePicker();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType)
            {
                setUploadMessage(valueCallback);
                // The picker opens only for an empty accept type or one naming an image type; for
                // anything else the callback is stored but no picker is shown.
                if (acceptType == null || acceptType.length() == 0
                        || acceptType.contains("image/")) {
                    openH5ImagePicker();
                }
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture)
            {
                setUploadMessage(valueCallback);
                if (acceptType == null || acceptType.length() == 0
                        || acceptType.contains("image/")) {
                    openH5ImagePicker();
                }
            }

            // The API 21+ entry point for file inputs, which stores the callback in
            // mFilePathCallbackArray.
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // An earlier request still waiting is answered with null first, so the page is not
                // left waiting on it.
                if (mFilePathCallbackArray != null) {
                    mFilePathCallbackArray.onReceiveValue(null);
                    mFilePathCallbackArray = null;
                }
                mFilePathCallbackArray = filePathCallback;
                // Returning true promises WebView that the callback will be answered later; on
                // ActivityNotFoundException the callback is dropped and false lets WebView handle
                // the request itself.
                try {
                    openH5ImagePicker();
                } catch (ActivityNotFoundException e) {
                    mFilePathCallbackArray = null;
                    return false;
                }
                return true;
            }

        });
    }

    /**
     * Only position 1 does anything. If CALL_PHONE has not been granted, the user gets a toast and
     * no call is made; no permission request is shown.
     */
    private CallPhoneViewDialog.BottomClick bottomClick = new CallPhoneViewDialog.BottomClick() {

        @Override
        public void clickItem(int postion, String phoneNumber) {
            switch (postion) {
                case 1:
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                    if (ActivityCompat.checkSelfPermission(SSDWebViewForProductActivity.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(mContext, "请打开通话权限");
                        return;
                    }
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Shows a new picker popup at the bottom centre of the content view; its dismiss listener
     * cancels the pending upload unless the user picked an action.
     */
    protected void openH5ImagePicker() {

        View rootView = getRootView(this);

        h5ImagePicker = new SSDWebImagePickWindow(this);
        h5ImagePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the window dimming the picker applies while shown.
                h5ImagePicker.resetAlpha();
                // If the user picked camera or gallery, onActivityResult answers the callback, so
                // cancelling here would send the page a second, wrong answer.
                if (h5ImagePicker.isChooseAction()) {
                    return;
                }
                // 未选择任何操作时以取消结果回调网页
                if(Build.VERSION.SDK_INT >= 21){
                    if (mFilePathCallbackArray != null) {
                        mFilePathCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_CANCELED, null));
                        mFilePathCallbackArray = null;
                    }
                }else{
                    if(mUploadMessage != null){
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                }
            }
        });
        h5ImagePicker.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private static View getRootView(Activity context) {
        // Returns the first child of the content frame, which is the root of the layout set in
        // onCreate.
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage){
        this.mUploadMessage = uploadMessage;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history. If the history index is 1 and the starting URL contains
        // one fixed page address, the activity closes instead of going back to entry 0.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (webView.copyBackForwardList().getCurrentIndex() == 1
                    && (url.contains("http://www.lender.example/h5/index.aspx?com=creditLoanAll"))) {
                finish();
                return true;
            }
            webView.goBack();
            return true;
        }
        // With no web history, the first back press closes the activity; repeats from a held key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A non-OK result answers any pending callback here and nulls it, so the branches below
        // then find null callbacks and send nothing more.
        if(resultCode != RESULT_OK){
            Log.e("XHChromeWebView","FileChooser failed,result code:" + resultCode + " requestCode" + requestCode );
            if(Build.VERSION.SDK_INT >= 21){
                if (mFilePathCallbackArray != null) {
                    mFilePathCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    mFilePathCallbackArray = null;
                }
            }else{
                if(mUploadMessage != null){
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        }

        // 4097: 拍照返回, 4098: 相册选择返回
        if(requestCode == 4097){
            Uri captureUri = Uri.fromFile(new File(h5ImagePicker.getSavedCaptureImagePath()));
            if (Build.VERSION.SDK_INT < 21) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(captureUri);
                    mUploadMessage = null;
                }
                return;
            }
            if(mFilePathCallbackArray != null){
                Intent captureIntent = new Intent();
                captureIntent.setData(captureUri);
                mFilePathCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, captureIntent));
                mFilePathCallbackArray = null;
                return;
            }
        }else if(requestCode == 4098){
            // Gallery result: the chosen item's Uri travels in the returned intent's data, which
            // parseResult reads on API 21+ and which the single-Uri callback receives below that.
            final Object result = intent != null ? intent.getData() : null;
            if (Build.VERSION.SDK_INT >= 21) {
                if(mFilePathCallbackArray != null){
                    mFilePathCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    mFilePathCallbackArray = null;
                    return;
                }
            } else {
                if (result instanceof Uri) {
                    Uri uri = (Uri) result;
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                    return;
                }
            }
        }else if (requestCode == 1 && resultCode == 11) {
            SheBaoCity sheBaoCity = (SheBaoCity) intent.getSerializableExtra("city");
            if (sheBaoCity != null) {
                String cityname = sheBaoCity.getName();
                String cityCode = sheBaoCity.getCode();
                int ishelp = sheBaoCity.getIshelp();
                // Encodes the name for the query string, e.g. "北京" becomes "%E5%8C%97%E4%BA%AC" on
                // Android's default UTF-8, and spaces become "+".
                cityname = URLEncoder.encode(cityname);
                // Parameters are joined with "&", so the page URL is expected to have a query
                // already. Example: url "...?a=1", code "110000", ishelp 1 gives
                // "...?a=1&citycode=110000&ishelp=1&cityname=%E5%8C%97%E4%BA%AC".
                String login_url = url + "&citycode=" + cityCode + "&ishelp=" + ishelp + "&cityname=" + cityname;
                // History is cleared before the reload, so the back key logic starts again from
                // the city page.
                webView.clearHistory();
                webView.removeAllViews();
                webView.loadUrl(login_url);
                Log.d(TAG, "login_url:" + login_url);
            }
        }
    }
}
