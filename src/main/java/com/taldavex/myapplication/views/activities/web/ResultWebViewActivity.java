/*
 * Shows a web page in a JavaScript-bridge WebView and turns messages from the page into native
 * actions. initViews reads the url, title, isBack flag and optional Advert from the starting
 * Intent and loads the page. It also installs a chrome client for location prompts and image
 * picking, and registers four bridge handlers. The goWeb handler maps a msg label from its JSON to
 * a numeric type. That type then opens another screen, reopens this activity on a new url, or
 * posts a loan request and reloads the page. Image uploads pass from onShowFileChooser through
 * openFileChooser and fileCallbackLollipop to onActivityResult.
 */
package com.taldavex.myapplication.views.activities.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.CheckCardWebBean;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.ShareActivity;
import com.taldavex.myapplication.views.activities.WelcomActivity;
import com.taldavex.myapplication.views.activities.creditloan.CheckCardActivity;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.helpyouloan.ApplyLoanActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.AddCardActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.IDCardActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.LoanListActivity;
import com.taldavex.myapplication.views.view.CallPhoneViewDialog;
import com.taldavex.myapplication.views.view.RatingLib.UnitUtil;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultWebViewActivity extends BaseMainFActivity {

    @InjectView(R.id.web_view)
    BridgeWebView webView;
    @InjectView(R.id.center)
    TextView titleTextView;

    @InjectView(R.id.goNext)
    TextView goNextTextView;

    @InjectView(R.id.img_gone)
    RelativeLayout imgGone;

    private Context context;
    private ZXApplication app;
    /**
     * When true, leaving through handleBack opens WelcomActivity instead of the animated close; it
     * comes from the "isBack" extra and defaults to false.
     */
    private boolean isBack;
    /**
     * Overwritten in initViews by the "title" extra, which is null when that extra is missing, so
     * onKeyDown checks it for null before calling contains.
     */
    private String title = "事项详情";
    /**
     * The page loaded at start and reloaded after a successful type 6 request; goWeb declares a
     * local url that shadows this field, so it refers to the field as
     * ResultWebViewActivity.this.url.
     */
    private String url = "";
    /**
     * Optional; when present with both a share title and a share image it makes the goNext share
     * button visible and supplies what clickGoNext shares.
     */
    private Advert advert;

    @Override
    protected int getLayoutId() {
        return R.layout.web_view_activity;
    }

    @Override
    protected void initViews() {

        context = this;
        // The application object is kept for the flow id that goWeb type 9 passes to
        // AddCardActivity.
        app = (ZXApplication) getApplication();
        webView.setVisibility(View.VISIBLE);
        imgGone.setVisibility(View.GONE);

        // All launch parameters come from Intent extras; url, title and advert are null when
        // absent.
        isBack = getIntent().getBooleanExtra("isBack", false);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        this.advert = (Advert) getIntent().getSerializableExtra("advert");

        titleTextView.setText(title);
        Log.d("WebViewActivity", "==加载地址==" + url);
        webView.loadUrl(url);

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The dialog cannot be dismissed by tapping outside it. OK grants location to the
                // origin and Cancel denies it, and the false third argument means the choice is
                // not retained for later requests.
                new AlertDialog.Builder(ResultWebViewActivity.this)
                        .setMessage("是否允许获取位置信息？")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // An earlier callback still waiting is answered with null before openFileChooser
                // replaces it, so that earlier request is completed rather than left open.
                if (fileCallbackLollipop != null) {
                    fileCallbackLollipop.onReceiveValue(null);
                }
                ResultWebViewActivity.this.openFileChooser(filePathCallback);
                // Returning true tells the WebView that the chooser is handled here and
                // filePathCallback will be answered later, in onActivityResult.
                return true;
            }

        });

        // The share button is hidden unless an Advert with both a share title and a share image
        // was passed; INVISIBLE keeps its layout space.
        if (advert == null || TextUtils.isEmpty(advert.getShareTitle()) || TextUtils.isEmpty(advert.getShareImg())) {
            goNextTextView.setVisibility(View.INVISIBLE);
        } else {
            goNextTextView.setVisibility(View.VISIBLE);
        }

        //webview与js交互逻辑代码开始********************************
        webView.registerHandler("goWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Log.i("CreditLoanActivity", "handler = goWeb, data from web = " + data);
                // data is JSON with a msg field. For the label that maps to type 4 only msg is
                // read; any other label maps the whole JSON to CheckCardWebBean for msg, title,
                // url and result, the loan id. If a JSONException is thrown, leftbtnName stays
                // empty, the next switch gives -1 and no action follows.
                CheckCardWebBean camodel = null;
                String leftbtnName = "";
                String url = "";
                String title = "";
                String loanid = "";
                try {
                    JSONObject o = new JSONObject(data);
                    if (o.getString("msg").equals("小赢卡贷修改资料")) {
                        leftbtnName = o.getString("msg");
                    } else {
                        camodel = GsonUtil.fromJson(data, CheckCardWebBean.class);
                        leftbtnName = camodel.getMsg();
                        title = camodel.getTitle();
                        url = camodel.getUrl();
                        loanid = camodel.getResult();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                int type;
                // Turns the button label sent by the page into a type. Any label not listed gives
                // -1, and no case of the following switch handles -1. For example, the repayment
                // label gives 2, which reopens this activity on the page's url and title.
                switch (leftbtnName) {
                    case "查看原因":
                        type = 1;
                        break;
                    case "小赢卡贷查看原因":
                        type = 7;
                        break;
                    case "重新申请":
                        type = 0;
                        break;
                    case "去还款":
                        type = 2;
                        break;
                    case "添加银行卡":
                        type = 3;
                        break;
                    case "小赢卡贷修改资料":
                        type = 4;
                        break;
                    case "小赢卡贷去还款":
                        type = 5;
                        break;
                    case "小赢卡贷确认借款":
                        type = 6;
                        break;
                    case "小赢卡贷借款合同":
                        type = 8;
                        break;
                    case "小赢卡贷绑定借记卡":
                        type = 9;
                        break;
                    default:
                        type = -1;
                        break;
                }
                // Types 1, 2, 7 and 8 all reopen this activity with the title and url from the
                // page; 2 and 7 also finish this instance, while 1 and 8 keep it on the back
                // stack. Types 0, 4 and 9 always finish, and type 5 finishes only when it
                // navigates.
                switch (type) {
                    case 0://重新申请
                        Log.d("CreditLoanActivity", "==启动==  activity");
                        UACountUtil.trackButtonClick("x_d_a", context);
                        MobclickAgent.onEvent(context, "x_d_a");
                        // Calls requestQuota on the instance held in LoanListActivity's static
                        // currentForForm, then closes this screen.
                        LoanListActivity.currentForForm.requestQuota();
                        finish();
                        break;
                    case 1://查看原因
                        Log.d("CreditLoanActivity", "==启动==" + ResultWebViewActivity.this.url);
                        UACountUtil.trackButtonClick("x_d_r", context);
                        MobclickAgent.onEvent(context, "x_d_r");
                        intent.setClass(context, ResultWebViewActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                    case 2:
                        //去还款
                        Log.d("CreditLoanActivity", "==启动==" + ResultWebViewActivity.this.url);
                        UACountUtil.trackButtonClick("x_d_p", context);
                        MobclickAgent.onEvent(context, "x_d_p");
                        intent.setClass(context, ResultWebViewActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        finish();
                        break;
                    case 3:
                        //添加银行卡
                        intent.setClass(context, CheckCardActivity.class);
                        // The result returns to onActivityResult under request code 1, the same
                        // code the file chooser uses. That method returns without action when no
                        // upload callback is pending.
                        intent.putExtra("loanid", camodel.getResult());
                        startActivityForResult(intent, 1);
                        break;
                    case 4:
                        UACountUtil.trackButtonClick("XYGJ-dkliucheng-jieguo-bujian", context);
                        MobclickAgent.onEvent(context, "XYGJ-dkliucheng-jieguo-bujian");
                        //修改资料
                        intent.setClass(context, IDCardActivity.class);
                        // IDCardActivity receives the raw JSON string from the page, not parsed
                        // fields.
                        intent.putExtra("data", data);
                        startActivity(intent);
                        finish();
                        break;
                    case 5:
                        //去还款
                        UACountUtil.trackButtonClick("XYGJ-dkliucheng-jieguo-huankuan", context);
                        MobclickAgent.onEvent(context, "XYGJ-dkliucheng-jieguo-huankuan");
                        // Navigates only when the page supplied both a url and a title; otherwise
                        // the tap is recorded as an event and nothing else happens.
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                            intent.setClass(context, ResultWebViewActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            finish();
                        }
                        break;
                    case 6://确认借款
                        UACountUtil.trackButtonClick("XYGJ-dkliucheng-jieguo-queren", context);
                        MobclickAgent.onEvent(context, "XYGJ-dkliucheng-jieguo-queren");
                        HashMap<String, Object> map2 = new HashMap<>();
                        // flowId is the result field of the page's JSON, which was stored in
                        // loanid.
                        map2.put("flowId", loanid);
                        HttpUtil.getBaseLong(context, "https://mobileloan.loanservice.example/mobile/xykd/applyLoan.do", map2, true, new UpdateDataInterface() {
                            @Override
                            public void onDataUpdated(Object result) {
                                Gson gson = new Gson();
                                // The response is parsed as BaseTowOutput. A true flag reloads
                                // this activity's own starting url, not the url from the page, and
                                // a false flag shows the server's msg as a toast.
                                BaseTowOutput outModel = gson.fromJson(result.toString(), BaseTowOutput.class);
                                if (outModel.getFlag()) {
                                    webView.loadUrl(ResultWebViewActivity.this.url);
                                } else {
                                    ToastUtil.show2(context, outModel.getMsg());
                                }
                            }

                        });
                        break;
                    case 7://小赢卡贷查看原因
                        UACountUtil.trackButtonClick(" XYGJ-center-daikuan-chakanyuanyin", context);
                        MobclickAgent.onEvent(context, " XYGJ-center-daikuan-chakanyuanyin");
                        intent.setClass(context, ResultWebViewActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        finish();
                        break;
                    case 8://借款合同
                        intent.setClass(context, ResultWebViewActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                    case 9:
                        //添加借记卡
                        intent.setClass(context, AddCardActivity.class);
                        intent.putExtra("title", "添加借记卡");
                        // Unlike the other cases, the flow id here comes from the application
                        // object rather than the page's JSON.
                        intent.putExtra("flowId", app.getFlowId());
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        });

        webView.registerHandler("goHelpYouLoan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignores the payload and opens ApplyLoanActivity, leaving this screen on the back
                // stack.
                Intent intent = new Intent(context, ApplyLoanActivity.class);
                startActivity(intent);
            }
        });

        webView.registerHandler("getContentHeight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("getContentHeight", "handler = goWeb, data from web = " + data);
                try {
                    JSONObject o = new JSONObject(data);
                    // Resizes the WebView to the height the page reports. contentHeight in dp is
                    // converted by UnitUtil.dpToPx and then truncated to int, so 899.7 px becomes
                    // 899. The width is set to the full screen width in pixels.
                    float contentHeight = (float) o.getDouble("contentHeight");
                    float pxContentHeight = UnitUtil.dpToPx(context, contentHeight);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            getResources().getDisplayMetrics().widthPixels, (int) pxContentHeight);
                    webView.setLayoutParams(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        webView.registerHandler("applyAgain", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {

                try {
                    JSONObject o = new JSONObject(s);
                    // phone is read before msg is checked, so a payload without phone throws a
                    // JSONException and no dialog appears even when msg matches.
                    String phone = o.getString("phone");
                    if (o.getString("msg").equals("拨打电话")) {
                        WindowManager manager = getWindowManager();
                        // bottomClick receives the button the user picks in the call dialog,
                        // together with the phone number.
                        CommonUtil.showCallPhoneDialog(context, phone, bottomClick, manager);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        //webview与js交互逻辑代码结束********************************
    }

    /**
     * Only button value 1 places a call; any other value does nothing.
     */
    private CallPhoneViewDialog.BottomClick bottomClick = new CallPhoneViewDialog.BottomClick() {
        @Override
        public void onBottomClick(int which, String phone) {
            switch (which) {
                case 1:
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    // Without CALL_PHONE permission a toast asks the user to enable it and the
                    // method returns; it does not request the permission itself.
                    if (ActivityCompat.checkSelfPermission(ResultWebViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show2(context, "请打开拨打电话权限");
                        return;
                    }
                    startActivity(intent);
                    break;
            }
        }
    };

    @OnClick(R.id.close)
    public void clickBack() {
        handleBack();
    }

    @OnClick(R.id.goback)
    public void clickGoBack() {
        // Steps back in the WebView history first, and finishes only when no earlier page exists.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.goNext)
    public void clickGoNext() {
        String url,
                imgurl,
                descrp, title;
        // With an Advert, all four values come from it even if some are null. Without one, the
        // share uses the current url, an empty image path and a fixed description and title.
        if (advert != null) {
            url = advert.getLink();
            imgurl = advert.getShareImg();
            descrp = advert.getShareDescription();
            title = advert.getShareTitle();
        } else {
            url = this.url;
            imgurl = "";
            descrp = "一键查询个人央行征信，超多借款平台，不愁借不到钱！";
            title = "信用管家—好信用更快借到钱";
        }
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("imgpath", imgurl);
        intent.putExtra("title", title);
        intent.putExtra("descrip", descrp);
        startActivity(intent);
    }


    private void handleBack() {
        // With isBack set, WelcomActivity is started before this activity finishes; otherwise
        // closeWithAnimation from the base class closes it.
        if (isBack) {
            startActivity(new Intent(this, WelcomActivity.class));
            finish();
        } else {
            this.closeWithAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, Back normally steps back one page. Two title-based cases
        // finish instead.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // The first case is history index 1 when the title contains a given name; for example,
            // the history [start, second] with second current matches.
            if (webView.copyBackForwardList().getCurrentIndex() == 1 && title != null && title.contains("宜人贷")) {//加载了二级页面
                finish();
                return true;
            }
            // The second case is a current url containing "login" when the title contains a
            // different name.
            if (webView.getUrl().contains("login") && title != null && title.contains("社保查询")) {//加载了二级页面
                finish();
                return true;
            }
            webView.goBack();
            return true;
        }
        // With no WebView history, only the first Back event is handled, through handleBack;
        // repeated events from a held key go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 上传图片 5.0以下
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * 上传图片 5.0以上
     */
    private ValueCallback<Uri[]> fileCallbackLollipop;

    /**
     * Stores the callback for onActivityResult and opens a system chooser for openable image
     * content under request code 1.
     */
    private void openFileChooser(ValueCallback<Uri[]> uploadFile) {
        fileCallbackLollipop = uploadFile;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        String title = "Image Chooser";
        chooser.putExtra(Intent.EXTRA_TITLE, title);
        startActivityForResult(chooser, 1);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here, and results that arrive with no stored callback are
        // dropped.
        if (requestCode != 1) {// 选择照片
            return;
        }
        if ((null == fileCallback && null == fileCallbackLollipop)
                || requestCode != 1) {
            return;
        }
        // A cancelled pick or missing data gives a null result.
        Uri result = data == null || resultCode != RESULT_OK ? null : data
                .getData();

        if (null != fileCallback) {
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
        if (null != fileCallbackLollipop) {
            try {
                if (null != result) {
                    fileCallbackLollipop.onReceiveValue(new Uri[]{result});
                } else {
                    // For the array callback a null result becomes an empty array, so the page's
                    // pending request still receives an answer.
                    fileCallbackLollipop.onReceiveValue(new Uri[0]);
                }
            } catch (Exception e) {
                Log.e("webviewError", e.getMessage());
            }
            // Cleared after answering, so each callback is answered at most once and a later
            // result with code 1 is ignored.
            fileCallbackLollipop = null;
        }
    }
}
