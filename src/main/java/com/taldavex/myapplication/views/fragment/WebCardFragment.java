/*
 * Hosts a bridged web page as a main tab. initWebView registers named handlers that the page calls
 * to open native screens, change the top bar, report tracking data or take over the back action,
 * and a progress listener hides the blank placeholder once loading ends. The page URL comes from a
 * network call in loadMessageUrl, made first by lazyLoad and later when the tab is shown and the
 * stored token has changed; lastToken keeps the token of the last load. Handlers write barBg,
 * needTitle, uaPage, uaRemark and backListened, and onHiddenChanged reads them each time the tab
 * is shown or hidden.
 */
package com.taldavex.myapplication.views.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlenix.module_base.utils.SPUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ForWebGetData;
import com.taldavex.myapplication.models.bean.LoginState;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.LoanCommonUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.ServiceDetailActivity;
import com.taldavex.myapplication.views.activities.ShareActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.creditbills.BillsManageActivity;
import com.taldavex.myapplication.views.activities.wealth.LoanClassifyActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.lanmevel.library.gjj.utils.DeviceUtils;
import com.lanmevel.uamodule.UaManager;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebCardFragment extends BaseFragment {

    @InjectView(R.id.web_view)
    BridgeWebView mBridgeWebView;
    @InjectView(R.id.view_top)
    View view_top;
    @InjectView(R.id.blank_loading)
    View blankLoadingView;
    @InjectView(R.id.title)
    TextView titleText;
    public ZXApplication application;
    /**
     * Token used for the last page load; empty means no load has been recorded, so the next show
     * with a stored token loads again.
     */
    String lastToken = "";
    /**
     * Set only by changeNativeBarBg and read by onHiddenChanged when barBg is non-empty.
     */
    boolean needTitle = true;
    /**
     * Hex colour without the leading '#'; it stays empty or holds a value that parsed once,
     * because a failed parse resets it to empty.
     */
    String barBg = "";
    String messageUrl = "";
    /**
     * Tracking page and remark sent with the enter_page and leave_page events; the page can
     * replace them through jsForUaPageInfo.
     */
    private String uaPage = "办卡TAB页";
    private String uaRemark = "办卡";

    //开始记录隐藏次数为1，因为一开始显示过一次了；
    private int hiddenCount = 1;

    /**
     * Set when the page asks to handle back itself; the next hide uses it once and clears it.
     */
    private boolean backListened = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webcard;
    }


    @Override
    public void initParams() {

    }

    @Override
    public void initWebView() {
        // Kept in a field because getLogData and onHiddenChanged read channel, city and tab titles
        // from it.
        application = (ZXApplication) getActivity().getApplication();
        // Registration is paired with the unregister in onDestroy; without it loginStateChange
        // never receives LoginState events.
        EventBus.getDefault().register(this);

        // The spacer above the title shows only where the status bar can use dark text, matching
        // the transparent bar set in onHiddenChanged.
        if(ImmersionBar.isSupportStatusBarDarkFont()){
            view_top.setVisibility(View.VISIBLE);
        }else{
            view_top.setVisibility(View.GONE);
        }
        //跳转下一页
        mBridgeWebView.registerHandler("goNext", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                try {
                    // A missing key makes getString throw JSONException, which is caught below, so
                    // nothing opens.
                    JSONObject goNext = new JSONObject(data);
                    // Despite the local names, the JSON "url" value goes into the "url" extra and
                    // "title" into the "title" extra.
                    String title = goNext.getString("url");
                    String url = goNext.getString("title");

                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", title);
                    intent.putExtra("title", url);
                    intent.putExtra("rightOpen", false);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //跳到信用管理模块
        mBridgeWebView.registerHandler("goCreditBillModule", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Takes no data from the page and sends no callback.
                Intent intent = new Intent(getActivity(), BillsManageActivity.class);
                startActivity(intent);
            }
        });

        //跳到资讯模块
        mBridgeWebView.registerHandler("goInfomationModule", new BridgeHandler() {

            // Assumes the host activity is an XnMainActivity; any other host makes the cast throw.
            @Override
            public void handler(String data, CallBackFunction function) {
                ((XnMainActivity) getActivity()).showTabFragment(2);
                ((XnMainActivity) getActivity()).switchTab(2);
            }
        });


        //隐藏标题栏
        mBridgeWebView.registerHandler("hideNativeNavBar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only hides the bar for the current page; barBg and needTitle are untouched, so
                // the next show of the tab rebuilds the bar in onHiddenChanged.
                titleText.setVisibility(View.GONE);
                view_top.setBackgroundColor(0xffffffff);
            }
        });

        //设置标题
        mBridgeWebView.registerHandler("setWebTtitle", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    String title = new JSONObject(data).getString("title");
                    // An empty title leaves the bar as it is.
                    if (!TextUtils.isEmpty(title) ) {
                        titleText.setVisibility(View.VISIBLE);
                        titleText.setText(title);
                        view_top.setBackgroundColor(getResources().getColor(R.color.main_blue));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


        //进度条
        mBridgeWebView.setProgressListener(new BridgeWebView.ProgressListener() {
            @Override
            public void getProgress(int progress) {
                // Only the final value hides the placeholder, and nothing here shows it again, so
                // it covers the page only during the first load.
                if (progress == 100) {
                    blankLoadingView.setVisibility(View.GONE);
                }
            }
        });
        //返回日志所需要的数据
        mBridgeWebView.registerHandler("getLogData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The only handler here that answers the page: it fills this object, serialises it
                // with Gson and passes it to the callback.
                ForWebGetData forWebGetData = new ForWebGetData();
                // With no account, every user field becomes an empty string rather than null, so
                // the JSON always carries all the keys.
                if(Utility.getAccount(getActivity())!= null){
                    forWebGetData.setUserId(Utility.getAccount(getActivity()).getUserId());
                    forWebGetData.setPhone(Utility.getAccount(getActivity()).getPhone());
                    forWebGetData.setUnionUserId(Utility.getAccount(getActivity()).getUnionUserId());
                    forWebGetData.setToken(SPUtils.get(getActivity().getApplicationContext(), "token", "").toString());
                    String userFullName = "";
                    String idCard = "";
                    // Name and ID card stay empty when there is no loan application info, even for
                    // a signed-in user.
                    if (Utility.getUserApplyLoanInfo(getActivity()) != null) {
                        userFullName = Utility.getUserApplyLoanInfo(getActivity()).getRealName();
                        idCard = Utility.getUserApplyLoanInfo(getActivity()).getCardId();
                    }
                    forWebGetData.setUserFullName(userFullName);
                    forWebGetData.setUserCardId(idCard);

                }else{
                    forWebGetData.setUserId("");
                    forWebGetData.setPhone("");
                    forWebGetData.setUserFullName("");
                    forWebGetData.setUserCardId("");
                    forWebGetData.setUnionUserId("");
                    forWebGetData.setToken("");
                }

                forWebGetData.setPhoneType("A");
                forWebGetData.setPackageName("com.taldavex.myapplication");
                forWebGetData.setAppChannel(application.getChannelId(getActivity()));
                forWebGetData.setAppVersion(Utility.getAppVersionName(application));
                forWebGetData.setAppName("zhengxindaikuan");
                forWebGetData.setLocation(application.getCityNow());
                forWebGetData.setProductAppName("lanmeVel");
                forWebGetData.setDeviceId(DeviceUtils.getImei(getActivity()));
                forWebGetData.setAnonymousId(UaManager.getInstance().getReferrer());
                Gson gson = new Gson();
                function.onCallBack(gson.toJson(forWebGetData));

            }
        });
        //跳到登录
        mBridgeWebView.registerHandler("toAppLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });

        //跳到贷款模块
        mBridgeWebView.registerHandler("goCreditCardLoanModule", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // All four keys must be present or getString throws and nothing opens; the
                    // JSON key "channelCode" is read into lenderCode and sent on under the same
                    // key.
                    JSONObject jsonObject = new JSONObject(data);
                    String title = jsonObject.getString("title");
                    String lexiconId = jsonObject.getString("lexiconId");
                    String lenderCode = jsonObject.getString("channelCode");
                    String sceneCode = jsonObject.getString("sceneCode");
                    // The title may be empty, but any empty id or code stops the navigation, for
                    // example lexiconId "12", channelCode "", sceneCode "a" opens nothing.
                    if (TextUtils.isEmpty(lexiconId) || TextUtils.isEmpty(lenderCode) || TextUtils.isEmpty(sceneCode)) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), LoanClassifyActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("lexiconId", lexiconId);
                    intent.putExtra("channelCode", lenderCode);
                    intent.putExtra("sceneCode", sceneCode);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //前端传值
        mBridgeWebView.registerHandler("jsForUaPageInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    // Absent keys keep their previous values, so the page can update just one of
                    // the two.
                    if (jsonObject.has("uaPage")) {
                        uaPage = jsonObject.getString("uaPage");
                    }
                    if (jsonObject.has("uaRemark")) {
                        uaRemark = jsonObject.getString("uaRemark");
                    }
                    // The event is skipped only when both are empty; one non-empty value is enough
                    // to track.
                    if (TextUtils.isEmpty(uaPage) && TextUtils.isEmpty(uaRemark)) {
                        return;
                    }

                    UACountUtil.trackEvent("enter_page", uaPage, uaRemark);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //跳转分享
        mBridgeWebView.registerHandler("appShare", new BridgeHandler() {


            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String title = jsonObject.getString("title");
                    String url = jsonObject.getString("url");
                    String imgpath = jsonObject.getString("logo");


                    Intent intent = new Intent(getContext(), ShareActivity.class);
                    intent.putExtra("url",url);
                    intent.putExtra("imgpath",imgpath);
                    intent.putExtra("title",title);
                    startActivity(intent);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //服务详情页
        mBridgeWebView.registerHandler("toServiceDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String articleId = jsonObject.getString("articleId");
                    Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
                    intent.putExtra("articleId", articleId);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //H5调用原生聚合产品
        mBridgeWebView.registerHandler("useNativeQueryFunction", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Empty data returns early so no JSONException is logged when the page sends
                    // no arguments.
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    String mode = jsonObject.getString("openMode");
                    String sdkKey = jsonObject.getString("sdkKey");
                    if (TextUtils.isEmpty(mode) || TextUtils.isEmpty(sdkKey)) {
                        return;
                    }
                    ProductMsgDetail model = new ProductMsgDetail();
                    model.setOpenMode(mode);
                    model.setSdkKey(sdkKey);
                    // The product is opened from openMode and sdkKey alone; no other
                    // ProductMsgDetail fields are set.
                    LoanCommonUtil.openProduct(getContext(), model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //改变标题栏
        mBridgeWebView.registerHandler("changeNativeBarBg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // needTitle is assigned before barBg is read, so a message with needTitle but
                    // no barBg updates needTitle, then throws and keeps the old barBg.
                    needTitle = jsonObject.getBoolean("needTitle");
                    barBg = jsonObject.getString("barBg");
                    if (needTitle) {
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        titleText.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(barBg)) {
                        try {
                            // For example barBg "1E90FF" becomes "#1E90FF"; a value
                            // Color.parseColor rejects is cleared, so onHiddenChanged never parses
                            // a bad colour.
                            view_top.setBackgroundColor(Color.parseColor("#" + barBg));
                        } catch (IllegalArgumentException e) {
                            barBg = "";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //监听back事件
        mBridgeWebView.registerHandler("listenBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only sets the flag; the back action is taken over on the next hide in
                // onHiddenChanged.
                backListened = true;
            }
        });
    }

    @Override
    public void lazyLoad() {
        // the tab's first showing: the tab control adds it shown, so no onHiddenChanged(false) loads the page
        String token = SPUtils.get(getActivity().getApplicationContext(), "token", "").toString();
        // With no token the page is not loaded and lastToken stays empty, so the first later show
        // with a token loads it.
        if (!TextUtils.isEmpty(token)) {
            loadMessageUrl();
            lastToken = token;
        }
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The counter starts at 1, so the first call only raises it to 2 and returns, skipping
        // even super.onHiddenChanged; every later call, for example the second with hiddenCount 2,
        // goes on.
        if (hiddenCount <= 1) {
            hiddenCount++;
            return;
        }
        if (!hidden) {
            // Dark-text devices get a transparent bar, which the visible view_top spacer fills;
            // others get a white, partly transparent bar fitted to the system windows.
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(true)
                        .init();

            } else {
                ImmersionBar.with(this) //不支持变色状态栏字体
                        .statusBarColor(R.color.white) //状态栏颜色
                        .fitsSystemWindows(true)//解决状态栏与布局重叠问题
                        .statusBarDarkFont(false)
                        .statusBarAlpha(0.3f) //状态栏透明度
                        .init();
            }
            // Uses the server tab titles only when there are exactly five and the fourth (index 3)
            // is non-empty; otherwise the bar is white with no title.
            if (application != null && application.getMainTabTitle() != null && application.getMainTabTitle().size() == 5
                    && !TextUtils.isEmpty(application.getMainTabTitle().get(3))) {
                //修改标题为后台传过来的
                if (TextUtils.isEmpty(barBg)) {
                    // With no page colour the server title shows on the blue bar, replacing any
                    // title set by setWebTtitle.
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setText(application.getMainTabTitle().get(3));
                    view_top.setBackgroundColor(getResources().getColor(R.color.main_blue));
                } else {
                    if (needTitle) {
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        titleText.setVisibility(View.GONE);
                    }
                    // barBg here always parsed before in changeNativeBarBg, so this parse does not
                    // throw.
                    view_top.setBackgroundColor(Color.parseColor("#" + barBg));
                }
            } else {
                titleText.setVisibility(View.GONE);
                view_top.setBackgroundColor(0xffffffff);
            }

            // Tracking needs at least one of page or remark non-empty, the same rule
            // jsForUaPageInfo uses.
            if (!TextUtils.isEmpty(uaPage) || !TextUtils.isEmpty(uaRemark)) {
                UACountUtil.trackEvent("enter_page", uaPage, uaRemark);
            }
            //登录token变化时重新加载消息页
            if(!TextUtils.isEmpty(SPUtils.get(getActivity().getApplicationContext(), "token", "").toString())
                    && !lastToken.equals(SPUtils.get(getActivity().getApplicationContext(), "token", "").toString())){
                loadMessageUrl();
                lastToken = SPUtils.get(getActivity().getApplicationContext(), "token", "").toString();
            }
        } else {
            if (backListened) {//前端监听了返回按钮事件，此处交给js处理返回
                // Hands the back action to the page's goBack function and returns, so this hide
                // sends no leave_page event and skips super.onHiddenChanged.
                mBridgeWebView.loadUrl("javascript:goBack()");
                backListened = false;
                return;
            }

            if (!TextUtils.isEmpty(uaPage) || !TextUtils.isEmpty(uaRemark)) {
                UACountUtil.trackEvent("leave_page", uaPage, uaRemark);
            }

        }
        super.onHiddenChanged(hidden);
    }

    public void loadMessageUrl() {
        // No query parameters are sent; the request relies on what OkHttpClientUtils adds itself.
        HashMap<String, String> map = new HashMap<>();
        OkHttpClientUtils.getWithCallback(
                mContext,
                "https://api.lender.example/mapi/rhinoceros/message/getMessage.json",
                map,
                true,
                new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String response) throws JSONException {
                        JSONObject jsonObject = new JSONObject(response);
                        // The substring test is on the raw text, so getString can still throw
                        // JSONException, which onResponse declares.
                        if(response.contains("url")){
                            messageUrl = jsonObject.getString("url");
                            // An empty URL leaves the current page loaded.
                            if(!TextUtils.isEmpty(messageUrl))
                                mBridgeWebView.loadUrl(messageUrl);
                        }
                    }

                    @Override
                    public void onError(String backinfo) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStateChange(LoginState state) {
        // Delivered on the main thread, so the WebView can be reloaded directly; it reloads the
        // current page and does not refetch the URL.
        mBridgeWebView.reload();

    }

    /**
     * Emptying lastToken makes the next show with a stored token call loadMessageUrl again.
     */
    public void clearLastToken(){
        lastToken = "";
    }
}
