package com.taldavex.myapplication.views.activities.newzxquery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.NewZxModelInterface;
import com.taldavex.myapplication.models.PbankModel;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.NewZXModelUtil;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.view.LoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡验证页面
 * 结果页加载后提取页面内容并提交
 */
public class NewZXCardValidateActivity extends BaseActivity {

    private WebView webView;
    private ZXApplication app;
    private PbankModel pbankModel;
    private String pageUrl="";
    private String frontRegex="";
    private String backRegex="";
    private String cookies;
    private NewZXCardValidateActivity activity;


    @Override
    protected void initViews() {
        activity = this;
        app = (ZXApplication) getApplication();
        pageUrl = getIntent().getStringExtra("url");
        backRegex = getIntent().getStringExtra("regexBack");
        frontRegex = getIntent().getStringExtra("regexFront");
        pbankModel = (PbankModel) getIntent().getSerializableExtra("pbankmodels");
        cookies = getIntent().getStringExtra("cookies");
        context = this;

        findViews();
        setupWebView();

        showSupportedBanks();
    }

    private void showSupportedBanks() {
        AlertDialogUtil.getInstance().showMessage(context, "所支持的银行卡");

    }

    private void setupWebView() {
        //Web视图
        webView.loadUrl(pageUrl);

        WebSettings webSettings = webView.getSettings();

        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置此属性，可任意比例缩放。
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 保存密码和表单数据
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);

        //支持js脚本；
        webSettings.setJavaScriptEnabled(true);
        //添加JS监听 这样html就能调用客户端
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //设置焦点
        webView.requestFocus();
        //滚动条覆盖在内容内部
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new WebViewClient() {
            LoadingView loadingView = new LoadingView(NewZXCardValidateActivity.this);
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                if (!NewZXCardValidateActivity.this.isFinishing()) {
                    loadingView.show();
                }
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                if (loadingView != null && loadingView.isShowing())
                    loadingView.dismiss();
                if (url.contains("result")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.loadUrl("javascript:window.local_obj.showSource('<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        }
                    }, 3000);
                }
                super.onPageFinished(view, url);
            }
        });

    }

    /**
     * Html里面的Javascript中用到本地Java代码的JS类
     */
    public class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(final String html) {
            System.out.println("====>html=" + html);
            if (TextUtils.isEmpty(html)){
                return;
            }
            String removedT = html.replaceAll("\n", "");//去掉所有换行
            String removedKong = removedT.replaceAll(" ", "");//去掉所有空格
            String removedEnd = removedKong.replaceAll("<|>", "");
            String removedStart = removedEnd.replaceAll(frontRegex, "");
            String removedHtml = removedStart.replaceAll(backRegex, "");
            submitHtml(removedHtml);

        }
    }

    private Context context;

    private String pendingText = "";


    private void findViews() {
        webView = (WebView) findViewById(R.id.web_card_validate);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.chose_cardvalidate_activity;
    }

    /**
     * 点击返回按钮
     */
    public void back(View view) {
        Intent intent = new Intent();
        intent.putExtra("cardDown", "银行卡终结");
        setResult(1, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void submitHtml(String html) {
        html = html.replaceAll("\\n", "");
        html = html.replaceAll("\\r", "");
        pbankModel.setHtmlString(html);

        HashMap<String, Object> params = new HashMap<>();
        params.put("step", 0);
        params.put("htmlString", pbankModel.getHtmlString());
        new NewZXModelUtil().startFormFlow(context, "https://api.creditquery.example/credit-service-webapp/client/bankSubmitApply.ashx", params, pbankModel, cookies, new NewZxModelInterface() {
            @Override
            public void onModelReceived(Object result, PbankModel pbankModel, String cookies) {
                NewZXCardValidateActivity.this.pbankModel = pbankModel;
                NewZXCardValidateActivity.this.cookies = cookies;
                Log.d("NewZXCardValidActivity", "==结果report 获取报告银行卡验证第二步 ==" + result.toString());
                try {
                    JSONObject jsobject = new JSONObject(result.toString());
                    boolean code = jsobject.getBoolean("code");
                    if (code) {
                        Intent intent = new Intent();
                        setResult(1, intent);
                        intent.putExtra("code", code);
                        intent.putExtra("pbankmodels", NewZXCardValidateActivity.this.pbankModel);
                        intent.putExtra("cookies", NewZXCardValidateActivity.this.cookies);
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
