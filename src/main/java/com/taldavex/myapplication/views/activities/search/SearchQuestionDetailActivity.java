/*
 * Shows one question's answer in a JavaScript-bridged WebView whose URL comes from the launching
 * intent, and lets that page call back into the app. initView sets the title bar, initData reads
 * the question extras, loads the page and registers two bridge handlers, and initListener wires
 * the back and support buttons. The getLogData handler replies with user, device and app details
 * as JSON, while goNext opens a page the script names in WebViewActivity. questionId, read in
 * initData, is reused by the support button's tracking event.
 */
package com.taldavex.myapplication.views.activities.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlenix.module_base.utils.SPUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.ForWebGetData;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.lanmevel.library.gjj.utils.DeviceUtils;
import com.lanmevel.uamodule.UaManager;
import com.lanmevel.uamodule.util.UACountUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchQuestionDetailActivity extends BaseFragmentActivity {

    private Activity activity = null;
    private Context context = null;
    private ZXApplication app = null;


    @InjectView(R.id.iv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_title_right)
    ImageView ivRight;
    @InjectView(R.id.web_view)
    BridgeWebView webView;

    /**
     * These defaults are replaced in initData by getStringExtra, which returns null for a missing
     * extra.
     */
    private String questionId = "";
    private String questionTitle = "";
    private String questionUrl = "";


    @Override
    public void initView() {
        activity = this;
        context = this;
        // The cast requires the application object to be a ZXApplication; the bridge handler and
        // the support button read the channel, city and card URL from it.
        app = (ZXApplication) activity.getApplication();

        tvTitle.setText("问题详情");

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_kefu));
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            questionId = getIntent().getStringExtra("questionId");
            questionTitle = getIntent().getStringExtra("questionTitle");
            questionUrl = getIntent().getStringExtra("questionUrl");

            // Without a URL the WebView loads nothing and the page gets no bridge handlers.
            if (!TextUtils.isEmpty(questionUrl)) {
                webView.loadUrl(questionUrl);

                // The page calls getLogData to receive a Gson-serialized ForWebGetData; user
                // fields come from the stored account when there is one, while app and device
                // fields are set on every call.
                webView.registerHandler("getLogData", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        ForWebGetData info = new ForWebGetData();
                        // A stored account fills the id, phone, union id and saved token; the real
                        // name and card id also need the loan application info, else they are
                        // empty strings.
                        if (Utility.getAccount(context) != null) {
                            info.setUserId(Utility.getAccount(context).getUserId());
                            info.setPhone(Utility.getAccount(context).getPhone());
                            info.setUnionUserId(Utility.getAccount(context).getUnionUserId());
                            info.setToken(SPUtils.getPreference(getApplicationContext(), "token", "").toString());
                            if (Utility.getUserApplyLoanInfo(context) != null) {
                                info.setUserFullName(Utility.getUserApplyLoanInfo(context).getRealName());
                                info.setUserCardId(Utility.getUserApplyLoanInfo(context).getCardId());
                            } else {
                                info.setUserFullName("");
                                info.setUserCardId("");
                            }
                        } else {
                            // Without an account every user field is an empty string rather than
                            // null, so Gson, which skips null fields by default, still writes
                            // every key.
                            info.setUserId("");
                            info.setPhone("");
                            info.setUserFullName("");
                            info.setUserCardId("");
                            info.setUnionUserId("");
                            info.setToken("");
                        }
                        info.setPhoneType("A");//手机系统类型
                        info.setPackageName("com.taldavex.myapplication");
                        info.setAppChannel(app.getChannelId(context));//渠道id
                        info.setAppVersion(Utility.getAppVersionName(app));//版本号
                        info.setLocation(app.getCityNow());//城市
                        info.setAppName("zhengxindaikuan");//h5分辨产品id字段
                        info.setProductAppName("sampleCredit");//产品名
                        info.setDeviceId(DeviceUtils.getImei(activity));
                        info.setAnonymousId(UaManager.getInstance().getReferrer());
                        // Replies to the calling page with the JSON text of info.
                        function.onCallBack(new Gson().toJson(info));
                    }
                });

                // goNext expects data such as {"url":"…","title":"Help"}; getString throws
                // JSONException when either key is missing, and then only the stack trace is
                // printed and no screen opens.
                webView.registerHandler("goNext", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        try {
                            JSONObject json = new JSONObject(data);
                            String url = json.getString("url");
                            String title = json.getString("title");
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("title", title);
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }
    }

    @Override
    public void initListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tracking event id is a fixed prefix with the current questionId appended.
                UACountUtil.trackEvent("1080101110000+"+ questionId,"", "右上角客服按钮(10)");


                // The support page opens only when the application holds a non-empty card URL;
                // otherwise the tap just records the event.
                if (!TextUtils.isEmpty(app.getCardUrl())) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", app.getCardUrl());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onAfterInit() {

    }

    /**
     * The layout must contain all four ids that the view injector looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_question_detail;
    }

}
