/*
 * Builds and drives a home tab: a zoomable header with a credit grade, a quota and four check
 * tiles, above a content area with loan entries, a banner slider, a product grid and an optional
 * web page. Each area is filled by its own HTTP request, and the results are kept both in fields
 * and in the shared ZXApplication object, which the refresh methods read back later. onStart
 * reloads the valuation list, the key-online switches and the renhang flag on every start, while
 * initData runs the one-time loads, the delayed popup advert, the update check and the
 * location-service binding. A location result goes from the service callback through the handler
 * field to the city label, and a found city then reloads the city-dependent grid and banners. The
 * report-user list is refetched on resume when the application asks for it and a user is logged
 * in, and the chosen user is copied into the application on the main thread.
 */
package com.taldavex.myapplication.views.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.common.LocationAddress;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.models.SwitchAppModel;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.models.bean.UserRateDataBOListBean;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.taldavex.myapplication.models.bean.homebean.HomeMiddleLoanBean;
import com.taldavex.myapplication.models.bean.output.AdvertOutput;
import com.taldavex.myapplication.models.bean.output.GetByCodeOutput;
import com.taldavex.myapplication.models.bean.output.HomeAdvertOutpUT;
import com.taldavex.myapplication.models.bean.output.HomeUserOutput;
import com.taldavex.myapplication.models.bean.output.UpdateAppOutput;
import com.taldavex.myapplication.models.bean.output.UserValuationInfoOutput;
import com.taldavex.myapplication.models.bean.output.WealthHotOutput;
import com.taldavex.myapplication.services.BaiduLocationService;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.PxUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.ApplyCardActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.city.CityActivity;
import com.taldavex.myapplication.views.activities.city.DBHelper;
import com.taldavex.myapplication.views.activities.community.newCommunityActivity;
import com.taldavex.myapplication.views.activities.creditquery.CreditHomeActivity;
import com.taldavex.myapplication.views.activities.home.HomeSBLoanListActivity;
import com.taldavex.myapplication.views.activities.home.adapter.HomeGridViewAdapter;
import com.taldavex.myapplication.views.activities.newhomesecond.CreditInfoActivity;
import com.taldavex.myapplication.views.activities.newhomesecond.CreditValueActivity;
import com.taldavex.myapplication.views.activities.newhomesecond.PerfectUserInfoActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.LoanListActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthBookingFragment;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.BaseWebViewActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJWebManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk.MobileRiskManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoManager;
import com.taldavex.myapplication.views.prollzoomscroll.PullToZoomScrollViewEx;
import com.taldavex.myapplication.views.view.HomeAdvertDialog;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.SearchZXDialog;
import com.wangyal.util.GsonUtil;
import com.wangyal.view.CustomAnimation;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.UaManager;
import com.lanmevel.uamodule.bean.UaCity;
import com.lanmevel.uamodule.util.UACountUtil;
import com.xsj.crasheye.Crasheye;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测tab首页
 */

public class CheckFragment extends BaseFragment implements ServiceConnection {

    //信用档案
    private LinearLayout creditRatingLayout;
    /**
     * Header views for the grade, the quota and the tips. bindValuation fills them from the
     * CreditValuationBO, and viewTipRed is the red dot that it shows only while that object's
     * control flag is set.
     */
    private TextView creditRatingText;
    private LinearLayout creditValueLayout;
    private TextView creditValueText;
    private TextView bindTipText;
    private TextView creditValueTipText;
    private View viewTipRed;

    /**
     * The four check tiles each have a layout, an icon, a status-tag icon, a title and a subtitle.
     * All of them are found in headerNoLoginView by bindViews and filled by bindCreditRate,
     * bindSocialRate, bindAccumulationRate and bindPhoneRate.
     */
    private RelativeLayout checkCreditLayout;
    private ImageView checkCreditIcon;
    private ImageView checkCreditTipIcon;
    private TextView checkCreditText;
    private TextView subCheckCreditText;
    private RelativeLayout checkSbLayout;
    private ImageView checkSbIcon;
    private ImageView checkSbTipIcon;
    private TextView checkSbText;
    private TextView subCheckSbText;
    private RelativeLayout checkGjjLayout;
    private ImageView checkGjjIcon;
    private ImageView checkGjjTipIcon;
    private TextView checkGjjText;
    private TextView checkGjjSubText;
    private RelativeLayout checkPhoneRiskLayout;
    private ImageView checkPhoneRiskIcon;
    private ImageView checkPhoneRiskTipIcon;
    private TextView checkPhoneRiskText;
    private TextView checkPhoneRiskSubText;
    /**
     * Loan-entry views taken from contentView. The layout XML supplies their default text and
     * icons until bindLoanIcons gets a response in which all three texts are non-empty.
     */
    private RelativeLayout loanLayout;
    private ImageView loanIcon;
    private TextView loanText;
    private RelativeLayout socialLoanLayout;
    private ImageView socialLoanIcon;
    private TextView socialLoanText;
    private RelativeLayout gjjLoanLayout;
    private ImageView gjjLoanIcon;
    private TextView gjjLoanText;

    /**
     * Exactly one of homeWebView and appIndexLayout is made visible, chosen by loadHomeWeb from
     * the application's home type.
     */
    private BridgeWebView homeWebView;//web首页
    private RelativeLayout appIndexLayout;
    private NoScrollGridView homeGridView;

    private LinearLayout positionLayout;
    private TextView positionText;
    private RelativeLayout headViewLayout;
    private TextView homeDetailLoanText;

    /**
     * Rows of the product grid. This list and homeGridAdapter are set together in loadWealthHot,
     * so a grid click position indexes the same row in this list.
     */
    private List<WealthHotList> wealthHotList;

    /**
     * Latest successful valuation response. It stays null until loadUserValuation succeeds, and
     * the tile taps and refresh methods read its rate list by fixed index: 0 credit, 1 social, 2
     * accumulation, 3 phone.
     */
    private UserValuationInfoOutput valuationInfo;
    private HomeGridViewAdapter homeGridAdapter;

    /**
     * Font loaded from assets in initData. bindValuation applies it to the quota text.
     */
    private Typeface typeface;
    /**
     * Popup advert dialog. It is created once in initData and configured in loadAppAdvert when the
     * server returns code 0.
     */
    private HomeAdvertDialog advertDialog;
    private PullToZoomScrollViewEx scrollView;
    private View headerNoLoginView;
    private View contentView;

    private View headHadReportView;
    private SliderLayout bannerSlider;
    /**
     * Banner adverts from the last non-empty banner response. Each slider's click listener
     * captures its own Advert instead of reading this list.
     */
    private List<Advert> adverts;

    /**
     * City currently shown in the label. It is refreshed from the application in onResume and
     * replaced by the city picker result in onActivityResult.
     */
    private City city;

    private View viewSpace;

    private ImageView applyCardIcon;

    Context context;

    ZXApplication app;

    /**
     * Report users from the last non-empty HOME_USER_LIST response. It is cleared when the server
     * returns an empty list, and selectCurrentUserIndex and applyCurrentUser read it.
     */
    private List<HomeUser> homeUsers = new ArrayList<>();
    /**
     * Set by selectCurrentUserIndex, which falls back to 0 when no stored id matches.
     * applyCurrentUser then reads homeUsers at this index.
     */
    private int currentUserIndex = 0; //当前被选中的下标
    /**
     * Copied from the chosen HomeUser in applyCurrentUser.
     */
    private int answerStatus = 0; //问题列表状态

    /**
     * Request codes for startActivityForResult. When the result is RESULT_OK, onActivityResult
     * runs the matching follow-up for each code, and code 109 runs nothing.
     */
    private final int requestCodeCreditRating = 101;    //信用档案
    private final int requestCodeSocialSecurity = 102;   //社保检测
    private final int requestCodeAccumulationFund = 103;  //公积金检测
    private final int requestCodePhoneRisk = 104;    //电话风险检测
    private final int requestCodeLoan = 105;    //个人贷款
    private final int requestCodeSbLoan = 106;    //社保贷款
    private final int requestCodeGjjLoan = 107;    //公积金贷款
    private final int requestCodeCreditInfo = 108;
    private final int requestCodeCreditValue = 109;

    /**
     * Sent as channelCode, instanceCode, keyCode and function by loadRelatedItems. The response
     * becomes the key-online data that isKeyOnlineControl and the three refresh methods read.
     */
    private final String CHANNEL_CODE = "CREDIT_BUTLER";//渠道code
    private final String INSTANCE_CODE = "CREDIT_RATING";//站点code
    private final String RELATED_KEY_CODE = "RELATED_ITEM_NON_PRINCIPAL";//关联项非主账号code
    private final String RELATED_FUNCTION = "RELATED";//关联项非主账号code

    /**
     * Filled from the APPLY_CARD_INFO response. While it is empty, tapping the apply-card image
     * opens ApplyCardActivity without a login check.
     */
    private String applyCardUrl = "";

    /**
     * Result of bindService. It is reset by unbindLocationService, so onDestroy unbinds only while
     * a binding is still held.
     */
    private boolean locationBound = false;

    /**
     * Layout inflated by BaseFragment as rootView, in which bindViews finds the scroll view, the
     * position label and the head bar.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_check;
    }

    @Override
    public void onStart() {
        // These three requests run on every start, so returning from a detail or login screen
        // shows fresh valuation data, key-online switches and the renhang flag.
        super.onStart();
        loadUserValuation();
        loadRelatedItems();
        loadRenhangRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application's city may have been changed by another screen, so the label is resynced
        // here.
        city = app.getCity();
        if (city != null) {
            // While the label still reads 定位中 it is left alone, because the handler's location
            // branch only writes the located city when it finds that text.
            if (!positionText.getText().toString().equals("定位中")) {
                if (!positionText.getText().toString().equals(city.getName())) {
                    positionText.setText(city.getName());
                }
            }
        }
        // Other screens expose static instances, and setting isRefresh on them makes each reload
        // when it is next shown.
        if (newCommunityActivity.instance != null) {
            newCommunityActivity.instance.isRefresh = true;
        }
        if (WealthBookingFragment.instance != null) {
            WealthBookingFragment.instance.isRefresh = true;
        }
        //加载用户列表
        if (app.needRefreshUserList() && isLoggedIn()) {
            loadHomeUsers();
        }
        MyLog.debug("activityaaa", "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the stored auto id to "0" when this fragment is destroyed.
        app.saveAutoId(getActivity(), "0");
        // Drops any pending location messages, so a late result cannot reach views after destroy.
        handler.removeCallbacksAndMessages(null);
        // unbindService on a connection that is not bound throws IllegalArgumentException, so the
        // flag guards against unbinding a second time after the handler has already unbound.
        if (locationBound) {
            unbindLocationService();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2: //城市选择返回
                // The city picker reports a choice with result code 12. Any other result, or a
                // null Intent, leaves the city unchanged.
                if (resultCode == 12) {
                    if (data != null) {
                        city = (City) data.getSerializableExtra("city");
                        if (city != null) {
                            app.setCity(city);
                            // The label is read before setText on the next line, so
                            // setLastCityName stores the previously shown name and not the new
                            // one.
                            app.setLastCityName(positionText.getText().toString());

                            positionText.setText(city.getName());
                            //重新加载钱管家列表
                            loadWealthHot();
                            //重新加载banner图
                            loadBanners();
                        } else {
                            //重新加载钱管家列表
                            loadWealthHot();

                            //重新加载banner图
                            loadBanners();
                            // A null city extra with result 12 stores an empty City in the
                            // application after reloading the grid and banners.
                            City newCity = new City();
                            app.setCity(newCity);
                        }
                    }
                }
                break;
        }

        // Each follow-up resumes the action the user had tapped before the other screen was
        // opened, for example 108 opens credit info after PerfectUserInfoActivity returns OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestCodeCreditRating:
                    openCreditReport();
                    break;
                case requestCodeSocialSecurity:
                    refreshSocialSecurity();
                    break;
                case requestCodeAccumulationFund:
                    refreshAccumulationFund();
                    break;
                case requestCodePhoneRisk:
                    refreshPhoneRisk();
                    break;
                case requestCodeLoan:
                    openLoanList();
                    break;
                case requestCodeSbLoan:
                    openSbLoanList();
                    break;
                case requestCodeGjjLoan:
                    openGjjLoanWeb();
                    break;
                case requestCodeCreditInfo:
                    openCreditInfo();
                    break;
                // A completed info form for the credit-value tap returns here without opening the
                // value page.
                case requestCodeCreditValue:
                    break;
            }
        }
    }

    /**
     * Runs the one-time loads. It assumes initViewsAndListeners has already set context, app and
     * the views, because every call below uses them.
     */
    @Override
    public void initData() {
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINMittelschrift.otf");
        advertDialog = new HomeAdvertDialog(getActivity(), R.style.NoBackGroundDialog);
        loadHomeWeb();
        loadLoanIcons();
        loadWealthHot();

        loadBanners();

        //加载APP广告
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs four seconds after initData on an unnamed Handler rather than on the
                // handler field, so the removeCallbacksAndMessages call in onDestroy does not
                // cancel it.
                loadAppAdvert();
            }
        }, 4 * 1000);
        //app更新
        checkAppUpdate();

        // Resets the inner scroll position to the top after the content has been set.
        scrollView.rootScrollView.smoothScrollTo(0, 0);

        //跳转倒界面的时候开启定位
        if (Build.VERSION.SDK_INT >= 23) {
            // Runtime permissions exist only from API 23. The service is bound right after this
            // call whether or not the permission is granted.
            requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
        }
        // BIND_AUTO_CREATE starts the location service if needed. onServiceConnected then installs
        // the callback that feeds the handler field.
        locationBound = getActivity().bindService(new Intent(getActivity(), BaiduLocationService.class), this, Context.BIND_AUTO_CREATE);

        // For a logged-in user, the phone number and user id are passed to the crash reporter and
        // to UaManager so that later events carry them.
        if (isLoggedIn()) {
            Crasheye.setUserIdentifier(Utility.getUserInfo(context).getPhone());
            UaManager.getInstance().setUserId(Utility.getUserInfo(context).getUserId());
            UaManager.getInstance().setPhone(Utility.getUserInfo(context).getPhone());
        }

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initViewsAndListeners() {
        // context and app must be set before anything else, because bindViews, the listeners and
        // loadApplyCardInfo all use them.
        context = getActivity();
        app = (ZXApplication) getActivity().getApplication();

        bindViews();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) applyCardIcon.getLayoutParams();
        // Image height is screen width times 192 divided by 1125, computed in double and then
        // truncated. For example, a width of 1080 gives 207360 / 1125 = 184.32, so the height is
        // 184.
        double height1 = DensityUtils.getScreenWidth(context);
        double height2 = height1 * 192;
        double height = height2 / 1125;
        params.height = (int) height;
        applyCardIcon.setLayoutParams(params);

        scrollView.rootScrollView.setOnScrollViewChangedListener(new PullToZoomScrollViewEx.OnScrollViewChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                float alpha = 1;
                if (headViewLayout != null && headViewLayout.getHeight() > 0) {
                    // The head bar fades in with scroll. For example, with a bar height of 300, t
                    // = 150 gives alpha 0.5 and t = 600 gives 2, which is clamped to 1. Math.abs
                    // makes a negative overscroll fade the same way, and a bar of height 0 is
                    // skipped to avoid dividing by zero.
                    alpha = Math.abs(t * 1.0f) / headViewLayout.getHeight();

                    if (alpha > 1) {
                        alpha = 1;
                    }
                    int originColor = getResources().getColor(R.color.main_blue);
                    headViewLayout.setBackgroundColor(withAlpha(originColor, alpha));
                }
            }
        });

        homeWebView.registerHandler("goWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page sends a JSON object with title and url through the goWeb bridge call,
                // and it is opened in WebViewActivity.
                SwitchAppModel switchApp = GsonUtil.fromJson(data, SwitchAppModel.class);
                Intent intent = new Intent(context,
                        WebViewActivity.class);
                intent.putExtra("title", switchApp.getTitle());
                intent.putExtra("url", switchApp.getUrl());
                startActivity(intent);
            }
        });

        //钱管家item 的监听
        homeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, long id) {
                // position indexes wealthHotList, which is the list the adapter was built from in
                // loadWealthHot.
                final WealthHotList bean = wealthHotList.get(position);
                // The event key joins the item id with the 1-based position, for example id 7 at
                // position 0 gives "+7+1".
                UACountUtil.countEvent("1020800000000+" + bean.getId() + "+" + (position + 1), "80",
                        "贷款推荐列表九宫格", context);
                // A row with an empty image path and no platform name is a placeholder, so its
                // cell is disabled and opens nothing.
                if (bean.getImgPath().equals("") && TextUtils.isEmpty(bean.getPlatformName())) {
                    view.setEnabled(false);
                } else {
                    // Rows flagged for a detail page open it without a login check, while the
                    // other rows need a login before CommonUtil.openProduct runs.
                    if (bean.isShowDetail()) {
                        WealthUtil.openDetail(activity, bean.getId(),
                                bean.getBllType(), "0", "0");
                    } else {
                        if (isLoggedIn()) {
                            CommonUtil.openProduct(activity, bean, bean.getBllType());
                        } else {
                            openActivity(LoginActivity.class);
                        }
                    }
                }
            }
        });
        // Every tappable area below is routed to onClick, which switches on the view id.
        positionLayout.setOnClickListener(this);

        creditRatingLayout.setOnClickListener(this);
        creditValueLayout.setOnClickListener(this);

        checkCreditLayout.setOnClickListener(this);
        checkSbLayout.setOnClickListener(this);
        checkGjjLayout.setOnClickListener(this);
        checkPhoneRiskLayout.setOnClickListener(this);

        loanLayout.setOnClickListener(this);
        socialLoanLayout.setOnClickListener(this);
        gjjLoanLayout.setOnClickListener(this);

        applyCardIcon.setOnClickListener(this);
        // Started here so that applyCardUrl and the image visibility are ready before the user can
        // tap the image.
        loadApplyCardInfo();

    }
    @Override
    public void onUnload() {

    }

    @Override
    public void onClick(View v) {
        // Only the four check tiles, the credit grade and value areas and rl_GJJ require login.
        // rl_loan and rl_SB open their lists directly.
        switch (v.getId()) {
            case R.id.iv_apply_card:
                UACountUtil.countEvent("1010260000000", "", "办卡", activity);
                // An empty applyCardUrl means the server gave no page yet or the request failed,
                // so the native ApplyCardActivity is opened instead.
                if (TextUtils.isEmpty(applyCardUrl)) {
                    openActivity(ApplyCardActivity.class);
                } else {
                    if (isLoggedIn()) {
                        Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                        intent.putExtra("url", applyCardUrl);
                        startActivity(intent);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_position_new_home://点击弹出城市选择器
                openCitySelect();
                break;
            case R.id.credit_rating_ll:
                if (isLoggedIn()) {
                    // A user with an earlier valuation but incomplete basic info is first sent to
                    // PerfectUserInfoActivity. An OK result with code 108 then continues to
                    // openCreditInfo in onActivityResult. While valuationInfo is null both checks
                    // are false, so credit info opens directly.
                    if (!hasBasicStatus() && hasCreditValuation()) {
                        Intent intent = new Intent(context, PerfectUserInfoActivity.class);
                        startActivityForResult(intent, requestCodeCreditInfo);
                    } else {
                        openCreditInfo();
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.credit_value_ll:
                if (isLoggedIn()) {
                    // Same gate as the grade area, but code 109 continues to nothing on return, so
                    // the user must tap again to reach the value page.
                    if (!hasBasicStatus() && hasCreditValuation()) {
                        Intent intent = new Intent(context, PerfectUserInfoActivity.class);
                        startActivityForResult(intent, requestCodeCreditValue);
                    } else {
                        openCreditValue();
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.check_credit_rl:
                if (isLoggedIn()) {
                    UACountUtil.countEvent("1020130000000", "13", "人行征信", activity);
                    // The tap does nothing until a valuation list with at least four entries is
                    // loaded and the entry at index 0 has type CREDIT. The three tiles below apply
                    // the same rule with indexes 1, 2 and 3.
                    if (valuationInfo != null && valuationInfo.getUserRateDataBOList() != null && valuationInfo.getUserRateDataBOList().size() >= 4) {
                        UserRateDataBOListBean bean = valuationInfo.getUserRateDataBOList().get(0);
                        if (bean != null && "CREDIT".equals(bean.getUserRateRenderBO().getType())) {
                            openCreditReport();
                        }
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.check_SB_rl:
                if (isLoggedIn()) {
                    UACountUtil.countEvent("1020140000000", "14", "社保", activity);
                    if (valuationInfo != null && valuationInfo.getUserRateDataBOList() != null && valuationInfo.getUserRateDataBOList().size() >= 4) {
                        UserRateDataBOListBean bean = valuationInfo.getUserRateDataBOList().get(1);
                        if (bean != null && "SOCIAL".equals(bean.getUserRateRenderBO().getType())) {
                            refreshSocialSecurity();
                        }
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.check_GJJ_rl:
                if (isLoggedIn()) {
                    UACountUtil.countEvent("1020150000000", "15", "公积金", activity);
                    if (valuationInfo != null && valuationInfo.getUserRateDataBOList() != null && valuationInfo.getUserRateDataBOList().size() >= 4) {
                        UserRateDataBOListBean bean = valuationInfo.getUserRateDataBOList().get(2);
                        if (bean != null && "ACCUMULATION".equals(bean.getUserRateRenderBO().getType())) {
                            refreshAccumulationFund();
                        }
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.check_phone_risk_rl:
                if (isLoggedIn()) {
                    UACountUtil.countEvent("1020160000000", "16", "电话风险检测", activity);
                    if (valuationInfo != null && valuationInfo.getUserRateDataBOList() != null && valuationInfo.getUserRateDataBOList().size() >= 4) {
                        UserRateDataBOListBean bean = valuationInfo.getUserRateDataBOList().get(3);
                        if (bean != null && "PHONE".equals(bean.getUserRateRenderBO().getType())) {
                            refreshPhoneRisk();
                        }
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_loan:
                // The loan and social-loan entries record their event and open a native list
                // without checking login.
                UACountUtil.countEvent("1020170000000", "30", "征信贷款-贷款", context);
                openLoanList();
                break;
            case R.id.rl_SB:
                UACountUtil.countEvent("1020180000000", "18", "社保贷款-贷款", context);
                openSbLoanList();
                break;
            case R.id.rl_GJJ:
                if (isLoggedIn()) {
                    // Only this loan entry needs a login, and it opens a fixed product page in
                    // WebViewActivity.
                    UACountUtil.countEvent("1020190000000", "19", "公积金贷款", context);
                    openGjjLoanWeb();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }


    //列表初始化视图
    private void bindViews() {
        // scrollView holds the header and the content, and each view is looked up in whichever of
        // the inflated layouts contains it.
        scrollView = (PullToZoomScrollViewEx) rootView.findViewById(R.id.proll_home_scroll);
        // Inflated with a null parent and attached later through setHeaderView and
        // setScrollContentView, so the layout params come from the scroll view.
        headerNoLoginView = LayoutInflater.from(activity).inflate(R.layout.home_nologin_head_view, null, false);
        contentView = LayoutInflater.from(activity).inflate(R.layout.profile_cotent_view, null, false);
        headHadReportView = LayoutInflater.from(activity).inflate(R.layout.profile_head_had_report, null, false);
        scrollView.setHeaderView(headerNoLoginView);
        scrollView.setScrollContentView(contentView);

        viewSpace = headerNoLoginView.findViewById(R.id.view_space);
        creditRatingLayout = (LinearLayout) headerNoLoginView.findViewById(R.id.credit_rating_ll);
        creditRatingText = (TextView) headerNoLoginView.findViewById(R.id.credit_rating_tv);
        creditValueLayout = (LinearLayout) headerNoLoginView.findViewById(R.id.credit_value_ll);
        creditValueText = (TextView) headerNoLoginView.findViewById(R.id.credit_value_tv);
        bindTipText = (TextView) headerNoLoginView.findViewById(R.id.bind_tip_tv);
        creditValueTipText = (TextView) headerNoLoginView.findViewById(R.id.credit_value_tip_tv);
        viewTipRed = headerNoLoginView.findViewById(R.id.view_tip_red);

        checkCreditLayout = (RelativeLayout) headerNoLoginView.findViewById(R.id.check_credit_rl);
        checkCreditIcon = (ImageView) headerNoLoginView.findViewById(R.id.check_credit_iv);
        checkCreditTipIcon = (ImageView) headerNoLoginView.findViewById(R.id.check_credit_tip_iv);
        checkCreditText = (TextView) headerNoLoginView.findViewById(R.id.check_credit_tv);
        subCheckCreditText = (TextView) headerNoLoginView.findViewById(R.id.sub_check_credit_tv);
        checkSbLayout = (RelativeLayout) headerNoLoginView.findViewById(R.id.check_SB_rl);
        checkSbIcon = (ImageView) headerNoLoginView.findViewById(R.id.check_SB_iv);
        checkSbTipIcon = (ImageView) headerNoLoginView.findViewById(R.id.check_SB_iv_tip_iv);
        checkSbText = (TextView) headerNoLoginView.findViewById(R.id.check_SB_tv);
        subCheckSbText = (TextView) headerNoLoginView.findViewById(R.id.sub_check_SB_tv);
        checkGjjLayout = (RelativeLayout) headerNoLoginView.findViewById(R.id.check_GJJ_rl);
        checkGjjIcon = (ImageView) headerNoLoginView.findViewById(R.id.check_GJJ_iv);
        checkGjjTipIcon = (ImageView) headerNoLoginView.findViewById(R.id.check_GJJ_tip_iv);
        checkGjjText = (TextView) headerNoLoginView.findViewById(R.id.check_GJJ_tv);
        checkGjjSubText = (TextView) headerNoLoginView.findViewById(R.id.check_GJJ_sub_tv);
        checkPhoneRiskLayout = (RelativeLayout) headerNoLoginView.findViewById(R.id.check_phone_risk_rl);
        checkPhoneRiskIcon = (ImageView) headerNoLoginView.findViewById(R.id.check_phone_risk_iv);
        checkPhoneRiskTipIcon = (ImageView) headerNoLoginView.findViewById(R.id.check_phone_risk_tip_iv);
        checkPhoneRiskText = (TextView) headerNoLoginView.findViewById(R.id.check_phone_risk_tv);
        checkPhoneRiskSubText = (TextView) headerNoLoginView.findViewById(R.id.check_sub_phone_risk_tv);

        loanLayout = (RelativeLayout) contentView.findViewById(R.id.rl_loan);
        loanIcon = (ImageView) contentView.findViewById(R.id.iv_loan);
        loanText = (TextView) contentView.findViewById(R.id.tv_zx_loan);
        socialLoanLayout = (RelativeLayout) contentView.findViewById(R.id.rl_SB);
        socialLoanIcon = (ImageView) contentView.findViewById(R.id.iv_SB);
        socialLoanText = (TextView) contentView.findViewById(R.id.tv_sb_loan);
        gjjLoanLayout = (RelativeLayout) contentView.findViewById(R.id.rl_GJJ);
        gjjLoanIcon = (ImageView) contentView.findViewById(R.id.iv_GJJ);
        gjjLoanText = (TextView) contentView.findViewById(R.id.tv_gjj_loan);

        homeWebView = (BridgeWebView) contentView.findViewById(R.id.web_index);
        appIndexLayout = (RelativeLayout) contentView.findViewById(R.id.rl_app_index);
        homeGridView = (NoScrollGridView) contentView.findViewById(R.id.gv_home);
        // The position bar and the head bar belong to rootView, outside the scrolling area, so
        // they stay fixed while the content scrolls.
        positionLayout = (LinearLayout) rootView.findViewById(R.id.ll_position_new_home);
        positionText = (TextView) rootView.findViewById(R.id.tv_position_new_home);
        headViewLayout = (RelativeLayout) rootView.findViewById(R.id.rl_head_view);
        // mutate gives this view its own copy of the drawable state, so the zero alpha does not
        // change other views that share the same background resource.
        headViewLayout.getBackground().mutate().setAlpha(0);
        // homeDetailLoanText is taken from headHadReportView, and loadHomeWeb writes into it.
        homeDetailLoanText = (TextView) headHadReportView.findViewById(R.id.home_detail_loan);

        bannerSlider = (SliderLayout) contentView.findViewById(R.id.slider_layout);

        applyCardIcon = (ImageView) contentView.findViewById(R.id.iv_apply_card);
    }

    //根据色值和透明度设置对应的颜色值
    private int withAlpha(int originColor, float alpha) {
        // Keeps the RGB of originColor and scales its own alpha. For example, an opaque colour
        // (alpha 255) at alpha 0.5 gives 127.5, which the int cast truncates to 127.
        int red = Color.red(originColor);
        int greed = Color.green(originColor);
        int blue = Color.blue(originColor);
        int newAlpha = (int) (Color.alpha(originColor) * alpha);
        int color = Color.argb(newAlpha, red, greed, blue);
        return color;
    }

    /**
     * 跳转到定位
     */
    public void openCitySelect() {
        // Opened with request code 2, which onActivityResult pairs with the picker's result code
        // 12.
        UACountUtil.countEvent("1020100000000", ConstantUA.PAGE_CHECK, "定位", activity);
        //跳转到选择城市的界面
        Intent intent = new Intent(getActivity(), CityActivity.class);
        intent.putExtra("comeFrom", "homeActivity");
        intent.putExtra("parentPage", ConstantUA.PAGE_CHECK);
        this.startActivityForResult(intent, 2);
    }

    private void openCreditReport() {
        // The list is checked only for being non-empty, and entry 0 is treated as the credit entry
        // without checking its type.
        if (valuationInfo != null && valuationInfo.getUserRateDataBOList() != null && valuationInfo.getUserRateDataBOList().size() > 0) {
            boolean isRelation = valuationInfo.getUserRateDataBOList().get(0).getUserRateRenderBO().isRelation();
            int lordCount = valuationInfo.getUserRateDataBOList().get(0).getRateData().getLordCount();
            // A related account or a lordCount above zero means there is something to show, so the
            // detail screen opens and the method returns before the dialog.
            if (isRelation || lordCount > 0) {
                Intent intent = new Intent(getActivity(), CreditHomeActivity.class);
                startActivity(intent);
                UACountUtil.countEvent("1020131300000", "13", "人行征信详情页", context);
                return;
            }
        }
        // In every other case, including a missing or empty valuation list, a SearchZXDialog opens
        // and can be closed by tapping outside it.
        SearchZXDialog dialog = new SearchZXDialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void refreshSocialSecurity() {
        // Reads entry 1 directly. The tap path has already checked that there are at least four
        // entries and that entry 1 is SOCIAL.
        UserRateDataBOListBean.RateDataBean social = valuationInfo.getUserRateDataBOList().get(1).getRateData();
        UserRateDataBOListBean.UserRateRenderBOBean socialRenderBO = valuationInfo.getUserRateDataBOList().get(1).getUserRateRenderBO();

        if (social == null || socialRenderBO == null) {
            return;
        }

        // eventType, timeOut, tips and reason are passed to SheBaoManager.open. They start as hide
        // with empty texts, and only the branches below can switch them to show.
        String eventType = "hide";
        String timeOut = "";
        String tips = "";
        String reason;

        // When an update is suggested, the prompt is shown only if key-online control is on and
        // the render object has a timeout text. For example, control on and timeout "3" gives
        // show, "3", "", refresh.
        if (social.isSuggestedUpdate()) {
            eventType = "show";
            reason = "refresh";

            if (!isKeyOnlineControl() || TextUtils.isEmpty(socialRenderBO.getTimeout())) {
                eventType = "hide";
            } else {
                timeOut = socialRenderBO.getTimeout();
            }
        } else {
            reason = "isMainAccount";
            // With no suggested update, the prompt shows only when control is on, the user has
            // accounts (lordCount > 0) and no social account id was stored by bindSocialRate. The
            // text and tips then come from the key-online data, and if either is empty the prompt
            // is hidden.
            if (isKeyOnlineControl() && social.getLordCount() > 0 && TextUtils.isEmpty(app.getSocialAccountId())) {
                eventType = "show";

                GetByCodeOutput keyData = app.getKeyOnline();
                if (keyData != null && !TextUtils.isEmpty(keyData.getKeyOnlineBO().getSocialText()) && !TextUtils.isEmpty(keyData.getKeyOnlineBO().getSocialTips())) {
                    timeOut = keyData.getKeyOnlineBO().getSocialText();
                    tips = keyData.getKeyOnlineBO().getSocialTips();
                } else {
                    eventType = "hide";
                }
            }
        }
        // The user id is set on the manager before open, so the page it opens belongs to the
        // current user.
        SheBaoManager.setUserId(Utility.getUserInfo(context).getUserId());
        SheBaoManager.getInstance().open(getActivity(), eventType, timeOut, tips, reason);
    }

    //加载办卡信息
    private void loadApplyCardInfo() {
        // Posts an empty parameter map, and the response decides the image's visibility, picture
        // and target.
        HashMap<String, String> paramsMap = new HashMap<String, String>();

        OkHttpClientUtils.post((Activity) context, ConstantURL.APPLY_CARD_INFO, paramsMap, true, new DataResponseIsHaveInterface() {

            @Override
            public void onResponse(String Json) throws JSONException {
                JSONObject json = new JSONObject(Json);

                // keyOnlineCardBO is read as a string and parsed again for each field, so it must
                // hold a JSON object with control, logo and url. A missing key makes the
                // JSONObject getters throw JSONException.
                String keyOnlineCardBO = json.getString("keyOnlineCardBO");
                boolean isControl = new JSONObject(keyOnlineCardBO).getBoolean("control");
                // The server's control flag alone decides whether the apply-card image is visible.
                if (isControl) {
                    applyCardIcon.setVisibility(View.VISIBLE);
                } else {
                    applyCardIcon.setVisibility(View.GONE);
                }
                String cardUrl = new JSONObject(keyOnlineCardBO).getString("logo");
                Glide.with(context).load(cardUrl).into(applyCardIcon);
                // This value is read by the apply-card branch of onClick. An empty value keeps the
                // native screen.
                applyCardUrl = new JSONObject(keyOnlineCardBO).getString("url");
            }

            @Override
            public void onError(String Json) {

            }
        });

    }

    private boolean isKeyOnlineControl() {
        // Returns false until loadRelatedItems has stored key-online data with a non-null
        // KeyOnlineBO, so before that every refresh prompt is hidden.
        boolean isIng = false;
        GetByCodeOutput keyOnline = app.getKeyOnline();
        if (keyOnline != null && keyOnline.getKeyOnlineBO() != null) {
            isIng = keyOnline.getKeyOnlineBO().isControl();
        }

        return isIng;
    }

    private void refreshAccumulationFund() {
        // Same decision rules as refreshSocialSecurity, applied to entry 2, with the stored
        // accumulation account id and the accumulation texts from the key-online data.
        UserRateDataBOListBean.RateDataBean accumulate = valuationInfo.getUserRateDataBOList().get(2).getRateData();
        UserRateDataBOListBean.UserRateRenderBOBean accumulateRenderBO = valuationInfo.getUserRateDataBOList().get(2).getUserRateRenderBO();
        if (accumulate == null || accumulateRenderBO == null) {
            return;
        }
        String eventType = "hide";
        String timeOut = "";
        String tips = "";
        String reason;
        if (accumulate.isSuggestedUpdate()) {
            eventType = "show";
            reason = "refresh";
            if (!isKeyOnlineControl() || TextUtils.isEmpty(accumulateRenderBO.getTimeout())) {
                eventType = "hide";
            } else {
                timeOut = accumulateRenderBO.getTimeout();
            }
        } else {
            reason = "isMainAccount";
            if (isKeyOnlineControl() && accumulate.getLordCount() > 0 && TextUtils.isEmpty(app.getAccumulationAccountId())) {
                eventType = "show";
                GetByCodeOutput keyData = app.getKeyOnline();
                if (keyData != null && !TextUtils.isEmpty(keyData.getKeyOnlineBO().getAccumulationText()) && !TextUtils.isEmpty(keyData.getKeyOnlineBO().getAccumulationTips())) {
                    timeOut = keyData.getKeyOnlineBO().getAccumulationText();
                    tips = keyData.getKeyOnlineBO().getAccumulationTips();
                } else {
                    eventType = "hide";
                }
            }
        }
        // Unlike SheBaoManager, the user id is set on the instance returned by getInstance.
        GJJWebManager.getInstance().setUserId(Utility.getUserInfo(context).getUserId());
        GJJWebManager.getInstance().open(getActivity(), eventType, timeOut, tips, reason);
    }

    private void refreshPhoneRisk() {
        // Same decision rules as the other two refresh methods, applied to entry 3, plus the
        // choice of which phone number the risk page checks.
        UserRateDataBOListBean.RateDataBean phone = valuationInfo.getUserRateDataBOList().get(3).getRateData();
        UserRateDataBOListBean.UserRateRenderBOBean phoneRenderBO = valuationInfo.getUserRateDataBOList().get(3).getUserRateRenderBO();
        if (phone == null || phoneRenderBO == null) {
            return;
        }
        String eventType = "hide";
        String timeOut = "";
        String tips = "";
        String reason;
        // The phone number stored by bindPhoneRate is used first.
        String uid = app.getRiskPhone();

        if (phone.isSuggestedUpdate()) {
            eventType = "show";
            reason = "refresh";
            if (!isKeyOnlineControl() || TextUtils.isEmpty(phoneRenderBO.getTimeout())) {
                eventType = "hide";
            } else {
                timeOut = phoneRenderBO.getTimeout();
            }
        } else {
            reason = "isMainAccount";
            // The not-main-account prompt depends on whether a risk phone has been stored, in
            // place of an account id.
            if (isKeyOnlineControl() && phone.getLordCount() > 0 && TextUtils.isEmpty(app.getRiskPhone())) {
                eventType = "show";
                GetByCodeOutput keyData = app.getKeyOnline();
                if (keyData != null && !TextUtils.isEmpty(keyData.getKeyOnlineBO().getPhoneText()) && !TextUtils.isEmpty(keyData.getKeyOnlineBO().getPhoneTips())) {
                    timeOut = keyData.getKeyOnlineBO().getPhoneText();
                    tips = keyData.getKeyOnlineBO().getPhoneTips();
                } else {
                    eventType = "hide";
                }
            }
        }

        // Without a stored risk phone, the logged-in user's own phone number is used.
        if (TextUtils.isEmpty(uid)) {
            uid = Utility.getUserInfo(context).getPhone();
        }
        MobileRiskManager.getInstance().setUserId(Utility.getUserInfo(context).getUserId());
        MobileRiskManager.getInstance().setPhone(uid);
        // With no accounts (lordCount 0 or less), mode 2 opens with empty values, so the computed
        // prompt values are used only in mode 1.
        if (phone.getLordCount() <= 0) {
            MobileRiskManager.getInstance().openRiskPage(2, "", "", "", "");
        } else {
            MobileRiskManager.getInstance().openRiskPage(1, eventType, timeOut, tips, reason);
        }
    }

    //个人信用信息
    private void openCreditInfo() {
        // Reports the click to CREDIT_INFO_CLICK with an empty callback and opens
        // CreditInfoActivity without waiting for the reply.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", Utility.getUserInfo(context).getUserId());
        params.put("type", "INDEX");
        HttpUtil.requestJson(getActivity(), ConstantURL.CREDIT_INFO_CLICK, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object json) {
            }
        });
        UACountUtil.countEvent("1020110000000", ConstantUA.PAGE_CHECK, "信用详情", activity);
        startActivity(new Intent(getActivity(), CreditInfoActivity.class));
    }

    //进入我要估值页面
    private void openCreditValue() {
        // Records the event and opens CreditValueActivity. Both callers have already checked
        // login.
        UACountUtil.countEvent("1020120000000", "12", "估值详情", activity);
        startActivity(new Intent(getActivity(), CreditValueActivity.class));
    }


    //判断基本信息完整
    private boolean hasBasicStatus() {
        // False while valuationInfo or its CreditValuationBO is null, so before the first load the
        // credit taps skip the info form.
        return valuationInfo != null && valuationInfo.getCreditValuationBO() != null && valuationInfo.getCreditValuationBO().isBasicStatus();
    }

    //有估值过
    private boolean hasCreditValuation() {
        // True only when the loaded CreditValuationBO has a lordCount of at least 1.
        return valuationInfo != null && valuationInfo.getCreditValuationBO() != null && valuationInfo.getCreditValuationBO().getLordCount() > 0;
    }

    //跳到贷款列表
    private void openLoanList() {
        // Opens the list without a login check.
        Intent intent = new Intent(context, LoanListActivity.class);
        startActivity(intent);
    }

    //跳到首页里社保贷款列表
    private void openSbLoanList() {
        Intent intent = new Intent(getActivity(), HomeSBLoanListActivity.class);
        startActivity(intent);
    }

    //添加公积金贷款
    private void openGjjLoanWeb() {
        // Always opens the same fixed product page and title, with no parameters from the user.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://loan.example/h5/product/product_introduction.html?productId=687");
        intent.putExtra("title", "示例金融 便捷贷");
        startActivity(intent);
    }

    private void loadHomeWeb() {
        // Home type 0 shows a web page and hides the native layout. Any other value shows the
        // native layout and never loads a URL.
        if (app.getHomeType() == 0) {
            String channel = CommonUtil.getMetaData(context, "UMENG_CHANNEL");
            // A build with no channel meta-data reports channel "test".
            if (TextUtils.isEmpty(channel)) {
                channel = "test";
            }
            appIndexLayout.setVisibility(View.GONE);
            homeWebView.setVisibility(View.VISIBLE);
            // The URL gets appName, a_or_ios=A, the app version, the channel and position=3. For
            // example, a version of "2.1" and channel "test" give
            // ...?appName=<appName>&a_or_ios=A&version_a=2.1&channel=test&position=3.
            String url = app.getHomeWebUrl() + "?appName="
                    + HttpUtil.appName + "&a_or_ios=A&version_a=" + CommonUtil.getVersionName(context) + "&channel=" + channel + "&position=3";
            homeWebView.loadUrl(url);
            // The two leading spaces are part of the text that is shown.
            homeDetailLoanText.setText("  " + app.getDetailLoanText());
        } else {
            appIndexLayout.setVisibility(View.VISIBLE);
            homeWebView.setVisibility(View.GONE);
        }
    }

    //加载贷款入口图标
    public void loadLoanIcons() {
        // Fixed key codes pick which key-online entry the server returns for the loan icons.
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("instanceCode", "CREDIT_RATING");
        params.put("keyCode", "INDEX_LOAN_ICON_TITLE");
        params.put("function", "LOAN");
        HttpUtil.requestJson(activity, ConstantURL.HOME_LOAN_ICON, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object json) {
                HomeMiddleLoanBean loanBean = GsonUtil.fromJson(json.toString(), HomeMiddleLoanBean.class);
                // Only a parsed response with a result object whose success flag is true is bound.
                // Anything else leaves the default icons and titles.
                if (loanBean != null && loanBean.getResult() != null && loanBean.getResult().getSuccess()) {
                    bindLoanIcons(loanBean.getKeyOnlineBO());
                }
            }
        });
    }

    private void bindLoanIcons(HomeMiddleLoanBean.KeyOnlineBO keyBO) {
        // All three titles must be non-empty before any view is changed, so a partial response
        // keeps the defaults for every entry.
        if (keyBO != null && !TextUtils.isEmpty(keyBO.getCreditText()) && !TextUtils.isEmpty(keyBO.getSocialText()) && !TextUtils.isEmpty(keyBO.getAccumulationText())) {
            loanText.setText(keyBO.getCreditText());
            socialLoanText.setText(keyBO.getSocialText());
            gjjLoanText.setText(keyBO.getAccumulationText());

            // Each icon shows df_img_load while it loads, and the second drawable is its fixed
            // icon in the layout's style, passed to GlideUtils.
            GlideUtils.loadImageSized(context, keyBO.getCreditIcon(), loanIcon, R.drawable.df_img_load, R.drawable.ic_funflat_cxdk);
            GlideUtils.loadImageSized(context, keyBO.getSocialIcon(), socialLoanIcon, R.drawable.df_img_load, R.drawable.ic_funflat_sbdk);
            GlideUtils.loadImageSized(context, keyBO.getAccumulationIcon(), gjjLoanIcon, R.drawable.df_img_load, R.drawable.ic_funflat_gjjdk);
        }
    }

    //加载钱管家
    private void loadWealthHot() {
        // recommendId "14" picks the recommendation list the server returns. Each call replaces
        // the previous list and adapter.
        HashMap<String, Object> params = new HashMap<>();
        params.put("recommendId", "14");
        HttpUtil.request(context, ConstantURL.WEALTH_HOT, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object json) {
                WealthHotOutput output = GsonUtil.fromJson(json.toString(), WealthHotOutput.class);
                // A false flag shows the server message as a toast and keeps the old grid.
                if (output.getFlag()) {
                    wealthHotList = output.getDataRows();
                    // A new adapter is built over the new list, which keeps click positions in
                    // step with wealthHotList.
                    homeGridAdapter = new HomeGridViewAdapter(getActivity(), wealthHotList);
                    homeGridView.setAdapter(homeGridAdapter);
                } else {
                    ToastUtil.show(context, output.getMsg());
                }
            }
        });

    }

    //加载banner
    private void loadBanners() {
        //设置宽高，比例 5:1
        int height = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 15 * 3;
        // Height is width divided by 15 and then multiplied by 3 in integer arithmetic, for
        // example 1080 / 15 = 72 and 72 × 3 = 216, a 5:1 box. A width of 1000 gives 66 × 3 = 198
        // because the division truncates.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        bannerSlider.setLayoutParams(lp);

        final HashMap<String, Object> params = new HashMap<>();
        // The banner request sends ad type 51 to a fixed path through requestBbs.
        params.put("e.adType", 51);
        HttpUtil.requestBbs(getActivity(), "/zxbbs/getIndexAdImg.action", params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object o) {
                AdvertOutput ado = GsonUtil.fromJson(o.toString(), AdvertOutput.class);
                // Only a non-empty content list rebuilds the slider. A null or empty list leaves
                // the current sliders in place.
                if (ado.getContent() != null && ado.getContent().size() > 0) {
                    adverts = ado.getContent();
                    bannerSlider.setVisibility(View.VISIBLE);
                    // Old sliders are removed first, so a reload after a city change or a location
                    // result does not add duplicates.
                    bannerSlider.removeAllSliders();
                    for (int i = 0; i < adverts.size(); i++) {
                        // The loop index is copied into a final so each click listener keeps its
                        // own 0-based position. The grid's event uses a 1-based position.
                        final int position = i;
                        final Advert advert = adverts.get(i);
                        TextSliderView textSliderView = new TextSliderView(getActivity());
                        textSliderView
                                .description(advert.getDesc1())
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .image(advert.getPicture())
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        if (isLoggedIn()) {
                                            CommonUtil.openAdvert(getActivity(), advert);
                                            // The event key holds the advert id and the 0-based
                                            // slide index, for example "+12+0" for the first
                                            // slide.
                                            UACountUtil.countEvent("1020700000000+" + advert.getId() + "+" + position, "70",
                                                    "Banner广告", context);
                                        } else {
                                            openActivity(LoginActivity.class);
                                        }
                                    }
                                });
                        bannerSlider.addSlider(textSliderView);
                    }
                    bannerSlider.setPresetTransformer(SliderLayout.Transformer.Default);
                    bannerSlider.setCustomIndicator((PagerIndicator) contentView.findViewById(R.id.custom_indicator));
                    bannerSlider.setCustomAnimation(new CustomAnimation());
                    // Each slide stays for 3000 ms, and the indicator used is the one in
                    // contentView.
                    bannerSlider.setDuration(3000);
                } else {
                    // An empty banner response still leaves the slider visible.
                    bannerSlider.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder is cast to the service's own MyBinder, which means this connection is used
        // only with BaiduLocationService.
        BaiduLocationService.MyBinder binder = (BaiduLocationService.MyBinder) iBinder;
        binder.getService().setCallback(new BaiduLocationService.Callback() {
            @Override
            public void onLocationResult(boolean isSuccessful) {
                if (isSuccessful) {
                    // The callback only posts 1 for success or 0 for failure. The work runs in the
                    // handler field, which belongs to the thread that created this fragment.
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }

    public void unbindLocationService() {
        // Unbinds from the activity that bound, and clears the flag so onDestroy does not unbind a
        // second time.
        getActivity().unbindService(this);
        locationBound = false;
    }

    //定位处理
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled. A failure (0) reaches default, leaving the label and the
            // binding unchanged.
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //设置此次定位结果变量的值
                    app.setLongitude(LocationAddress.longitude);
                    app.setLatitude(LocationAddress.latitude);
                    app.setLocationAddress(LocationAddress.address);
                    app.setLocationProvince(LocationAddress.province);
                    app.setLocationCity(LocationAddress.city);
                    app.setLocationDistrict(LocationAddress.district);
                    // The located city is shown only if the label still reads 定位中, so a city
                    // already chosen in the picker is not overwritten. The service is unbound
                    // after success in either case.
                    if (positionText.getText().toString().equals("定位中")) {
                        positionText.setText(app.getLocationCityName());
                        // The label stops taking clicks once a located city is shown.
                        positionText.setClickable(false);
                        //定位成功就把城市名字存入到app中
                        City city = findCityByName(app.getLocationCityName());
                        // A located name with no database match leaves the application's city, the
                        // grid and the banners unchanged.
                        if (city != null) {
                            app.setCity(city);
                            // The city has changed, so the city-dependent grid and banners are
                            // reloaded.
                            loadWealthHot();
                            loadBanners();

                            // UaManager gets the database city together with the located province
                            // name and coordinates.
                            UaCity uaCity = new UaCity(city.getId(), city.getName(), city.getProvinceId(),
                                    app.getLocationProvinceName(), app.getLongitude(), app.getLatitude(), city.getAreaId());
                            UaManager.getInstance().setCity(uaCity);
                        }
                    }
                    //关闭百度定位
                    unbindLocationService();
                    break;
                default:
                    break;

            }
        }
    };

    //根据城市的名字检索数据库里的城市
    private City findCityByName(String cityName) {

        // Looks up a city row whose name contains cityName. It returns null when nothing matches
        // or when the database copy fails.
        DBHelper dbHelper = new DBHelper(getActivity(), 4);
        City city1 = null;
        try {
            // createDataBase declares IOException, so a failure here skips the query and null is
            // returned.
            dbHelper.createDataBase();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // A LIKE with % on both sides matches any row whose name contains the given text, and
            // the ? binding keeps the name out of the SQL string.
            Cursor cursor = db.rawQuery("select * from city where name like ?", new String[]{"%" + cityName + "%"});
            while (cursor.moveToNext()) {
                // Each match overwrites city1, so with several matches the last row in cursor
                // order is returned. The column indexes 0 to 5 follow the City constructor's
                // order, so changing the table's column order changes the mapping.
                city1 = new City(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5));
            }
            cursor.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return city1;
    }

    //弹框广告
    private void loadAppAdvert() {
        HashMap<String, Object> params = new HashMap<>();
        // The last display time is sent as timestamp. The first request sends 0.
        String broadcastTime = app.getAdvertTime(context);
        if (TextUtils.isEmpty(broadcastTime)) {
            params.put("timestamp", 0);
        } else {
            params.put("timestamp", broadcastTime);
        }
        HttpUtil.requestBbs(context, "zxbbs/getAPPAdImg.action", params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object o) {
                Gson gson = new Gson();
                final HomeAdvertOutpUT advert = gson.fromJson(o.toString(), HomeAdvertOutpUT.class);
                // Only code 0 configures the dialog, and any other code leaves it untouched.
                if (advert != null && advert.getCode() == 0) {
                    // Equal to System.currentTimeMillis(), stored as a string and sent as the
                    // timestamp on the next request.
                    long nowTime = new Date(System.currentTimeMillis()).getTime();
                    app.saveAdvertTime(context, nowTime + "");
                    advertDialog.setImageUrl(advert.getContent().getPicture());
                    // The listener is replaced on each successful response, so a tap uses the
                    // latest advert's content.
                    advertDialog.advertImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The fragment may already be detached when the dialog is tapped, and
                            // then nothing happens. A logged-out user goes to login and the dialog
                            // stays open.
                            if (getActivity() != null) {
                                if (isLoggedIn()) {
                                    UACountUtil.countEvent("1022000000000+" + advert.getContent().getId(), ConstantUA.PAGE_CHECK, "弹框广告", context);
                                    CommonUtil.openAdvert(activity, advert.getContent());
                                    advertDialog.dismiss();
                                } else {
                                    openActivity(LoginActivity.class);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    //app更新
    private void checkAppUpdate() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty parameter map. A response with a false flag does nothing.
        HttpUtil.request(context, ConstantURL.APP_UPDATE, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object json) {
                UpdateAppOutput output = GsonUtil.fromJson(json.toString(), UpdateAppOutput.class);
                String updateUrl = output.getUrl();
                if (output.getFlag()) {
                    int updateType = output.getUpdateType();
                    // Update types 2 and 3 show the same dialog but differ in the fourth argument,
                    // which is empty for 2 and "正在更新..." for 3. Any other type shows nothing.
                    switch (updateType) {
                        case 2:
                            AlertDialogUtil.getInstance().showUpdateDialog(context,
                                    output.getVersionNew(),
                                    output.getContents(), "",
                                    updateUrl);
                            break;
                        case 3:
                            AlertDialogUtil.getInstance().showUpdateDialog(context,
                                    output.getVersionNew(),
                                    output.getContents(), "正在更新...",
                                    updateUrl);
                            break;
                    }
                }
            }
        });
    }

    //加载用户的信用信息列表
    private void loadUserValuation() {
        HashMap<String, Object> params = new HashMap<>();
        // A logged-out user is sent without a userId, and the server still replies with the tiles
        // for type INDEX.
        if (isLoggedIn()) {
            params.put("userId", Utility.getUserInfo(context).getUserId());
        }
        params.put("type", "INDEX");
        // The fourth argument is true here, while most other requests in this class pass false.
        HttpUtil.requestJson(activity, ConstantURL.USER_VALUATION_INFO, params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object json) {
                Gson gson = new Gson();
                UserValuationInfoOutput output = gson.fromJson(json.toString(), UserValuationInfoOutput.class);
                // A response without success shows its message as a toast and keeps the previous
                // valuationInfo and views.
                if (output.getResult().getSuccess()) {
                    valuationInfo = output;
                    // The basic status and the whole response are shared through the application
                    // for other screens to use.
                    app.setBasicStatus(valuationInfo.getCreditValuationBO().isBasicStatus());
                    app.setValuationInfo(output);
                    bindValuation(output);
                } else {
                    ToastUtil.show(context, output.getResult().getMessage());
                }
            }
        });
    }

    //绑定征信评级
    private void bindValuation(UserValuationInfoOutput valuationInfo) {
        // The parameter has the same name as the field, so everything below reads the response
        // passed in.
        if (valuationInfo != null && valuationInfo.getCreditValuationBO() != null) {
            creditRatingText.setText(valuationInfo.getCreditValuationBO().getGrade());
            creditValueTipText.setText(valuationInfo.getCreditValuationBO().getBasicText());
            creditValueText.setText(valuationInfo.getCreditValuationBO().getQuota());
            creditValueText.setTypeface(typeface);

            // A related account hides the binding tip and uses a 14 dp spacer. Otherwise the tip
            // takes the server's more text and the spacer grows to 34 dp to make room.
            if (valuationInfo.getCreditValuationBO().isRelation()) {
                bindTipText.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the tip's space in the layout.
                creditValueTipText.setVisibility(View.INVISIBLE);
                //设置占位view高度
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewSpace.getLayoutParams();
                lp.height = PxUtils.dpToPx(14, context);
                viewSpace.setLayoutParams(lp);
            } else {
                bindTipText.setText(valuationInfo.getCreditValuationBO().getMoreText());
                bindTipText.setVisibility(View.VISIBLE);
                creditValueTipText.setVisibility(View.VISIBLE);
                //设置占位view高度
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewSpace.getLayoutParams();
                lp.height = PxUtils.dpToPx(34, context);
                viewSpace.setLayoutParams(lp);
            }

            //控制红点显示
            if (valuationInfo.getCreditValuationBO().isControl()) {
                // Shown only while the control flag is set, hidden otherwise.
                viewTipRed.setVisibility(View.VISIBLE);
            } else {
                viewTipRed.setVisibility(View.GONE);
            }

            List<UserRateDataBOListBean> dataList = valuationInfo.getUserRateDataBOList();
            // Each entry is bound on its own only when its type matches its position. A list with
            // fewer than four entries leaves all four tiles as they were.
            if (dataList != null && dataList.size() >= 4) {
                //征信
                if (dataList.get(0) != null && "CREDIT".equals(dataList.get(0).getUserRateRenderBO().getType())) {
                    bindCreditRate(dataList.get(0));
                }
                //社保
                if (dataList.get(1) != null && "SOCIAL".equals(dataList.get(1).getUserRateRenderBO().getType())) {
                    bindSocialRate(dataList.get(1));
                }
                //公积金
                if (dataList.get(2) != null && "ACCUMULATION".equals(dataList.get(2).getUserRateRenderBO().getType())) {
                    bindAccumulationRate(dataList.get(2));
                }

                if (dataList.get(3) != null && "PHONE".equals(dataList.get(3).getUserRateRenderBO().getType())) {
                    bindPhoneRate(dataList.get(3));
                }
            }
        }
    }

    //绑定征信
    private void bindCreditRate(UserRateDataBOListBean ratingData) {
        // The account id is kept in the application, and refreshSocialSecurity,
        // refreshAccumulationFund and their peers compare against these stored values.
        if (ratingData.getRateData() != null && ratingData.getRateData().getAccountId() != null) {
            app.setCreditAccountId(ratingData.getRateData().getAccountId());
        }
        //征信显示
        GlideUtils.loadIcon(context, ratingData.getUserRateRenderBO().getIcon(), checkCreditIcon);
        checkCreditText.setText(ratingData.getUserRateRenderBO().getTitle());
        subCheckCreditText.setText(ratingData.getUserRateRenderBO().getViceTitle());
        if (ratingData.getRateData() != null) {
            // A suggested update shows the refresh tag and skips the status mapping. A null rate
            // object leaves the tag unchanged.
            if (ratingData.getRateData().isSuggestedUpdate()) {
                checkCreditTipIcon.setImageResource(R.drawable.ic_glo_tag_redresh);
            } else {
                setRateTag(checkCreditTipIcon, ratingData.getRateData().getStatus(), ratingData.getRateData().getLordCount(), ratingData.getUserRateRenderBO().isRelation());
            }
        }
    }

    //绑定社保
    private void bindSocialRate(UserRateDataBOListBean ratingData) {
        // Stores the social account id that refreshSocialSecurity checks before showing the
        // not-main-account prompt.
        if (ratingData.getRateData() != null && ratingData.getRateData().getAccountId() != null) {
            app.setSocialAccountId(ratingData.getRateData().getAccountId());
        }
        GlideUtils.loadIcon(context, ratingData.getUserRateRenderBO().getIcon(), checkSbIcon);
        checkSbText.setText(ratingData.getUserRateRenderBO().getTitle());
        subCheckSbText.setText(ratingData.getUserRateRenderBO().getViceTitle());
        if (ratingData.getRateData() != null) {
            if (ratingData.getRateData().isSuggestedUpdate()) {
                checkSbTipIcon.setImageResource(R.drawable.ic_glo_tag_redresh);
            } else {
                setRateTag(checkSbTipIcon, ratingData.getRateData().getStatus(), ratingData.getRateData().getLordCount(),
                        ratingData.getUserRateRenderBO().isRelation());
            }
        }
    }

    //绑定公积金
    private void bindAccumulationRate(UserRateDataBOListBean ratingData) {
        // Stores the accumulation account id that refreshAccumulationFund checks.
        if (ratingData.getRateData() != null && ratingData.getRateData().getAccountId() != null) {
            app.setAccumulationAccountId(ratingData.getRateData().getAccountId());
        }
        GlideUtils.loadIcon(context, ratingData.getUserRateRenderBO().getIcon(), checkGjjIcon);
        checkGjjText.setText(ratingData.getUserRateRenderBO().getTitle());
        checkGjjSubText.setText(ratingData.getUserRateRenderBO().getViceTitle());
        if (ratingData.getRateData() != null) {
            if (ratingData.getRateData().isSuggestedUpdate()) {
                checkGjjTipIcon.setImageResource(R.drawable.ic_glo_tag_redresh);
            } else {
                setRateTag(checkGjjTipIcon, ratingData.getRateData().getStatus(), ratingData.getRateData().getLordCount(),
                        ratingData.getUserRateRenderBO().isRelation());
            }
        }
    }

    //绑定电话风险检测
    private void bindPhoneRate(UserRateDataBOListBean ratingData) {
        // The phone entry stores a phone number rather than an account id, and refreshPhoneRisk
        // uses it both as the risk uid and as the prompt check.
        if (ratingData.getRateData() != null && ratingData.getRateData().getPhoneNum() != null) {
            app.setRiskPhone(ratingData.getRateData().getPhoneNum());
        }
        GlideUtils.loadIcon(context, ratingData.getUserRateRenderBO().getIcon(), checkPhoneRiskIcon);
        checkPhoneRiskText.setText(ratingData.getUserRateRenderBO().getTitle());
        checkPhoneRiskSubText.setText(ratingData.getUserRateRenderBO().getViceTitle());
        if (ratingData.getRateData() != null) {
            if (ratingData.getRateData().isSuggestedUpdate()) {
                checkPhoneRiskTipIcon.setImageResource(R.drawable.ic_glo_tag_redresh);
            } else {
                setRateTag(checkPhoneRiskTipIcon, ratingData.getRateData().getStatus(), ratingData.getRateData().getLordCount(),
                        ratingData.getUserRateRenderBO().isRelation());
            }
        }
    }

    //设置状态标签
    private void setRateTag(ImageView imageView, String status, int lordCount, boolean isRelation) {
        // A null view or status leaves the image unchanged. Otherwise the image is cleared for no
        // accounts or for an unrelated item, or set from the status code.
        if (imageView != null && status != null) {
            // A lordCount of 0 clears the tag before the status is looked at.
            if (lordCount < 1) {
                imageView.setImageResource(0);
                return;
            }

            // Only related items map their status to a tag. For example, "PGO" gives the success
            // tag, "UPD" the refresh tag, "INT" the issue tag and "QUE" a cleared image. An
            // unlisted status leaves the previous image in place.
            if (isRelation) {
                String successList[] = {"NOR", "PSE", "PGO", "PEX", "CSE", "CGO", "CEX"};
                String updatingList[] = {"UPD"};
                String errorList[] = {"CPO", "INT", "PPO"};
                String questionList[] = {"QUE"};

                for (String t : successList) {
                    if (t.equals(status)) {
                        imageView.setImageResource(R.drawable.ic_glo_tag_success); // 成功
                        return;
                    }
                }

                for (String t : updatingList) {
                    if (t.equals(status)) {
                        imageView.setImageResource(R.drawable.ic_glo_tag_redresh); // 更新中
                        return;
                    }
                }

                for (String t : errorList) {
                    if (t.equals(status)) {
                        imageView.setImageResource(R.drawable.ic_glo_tag_issue);  // 出错
                        return;
                    }
                }

                for (String t : questionList) {
                    if (t.equals(status)) {
                        imageView.setImageResource(0);  // 问题表单
                        return;
                    }
                }

            } else {
                // An item that is not related always shows no tag, whatever its status.
                imageView.setImageResource(0);
            }
        }
    }

    private void loadRelatedItems() {
        // Sends the class constants, and stores the response in the application for
        // isKeyOnlineControl and the refresh methods.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("channelCode", CHANNEL_CODE);
        params.put("instanceCode", INSTANCE_CODE);
        params.put("keyCode", RELATED_KEY_CODE);
        params.put("function", RELATED_FUNCTION);

        HttpUtil.requestJson(activity, ConstantURL.GET_BY_CODE, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object json) {
                Gson gson = new Gson();
                GetByCodeOutput output = gson.fromJson(json.toString(), GetByCodeOutput.class);
                // The response is stored without any success check, so a failed result replaces
                // the earlier key-online data.
                app.setKeyOnline(output);
            }
        });
    }

    private void loadRenhangRequest() {
        HashMap<String, Object> params = new HashMap<>();
        // Reads renhang_requestmodel as an int and stores it in the application.
        HttpUtil.request(context, ConstantURL.RENHANG_SWITCH, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object json) {
                try {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    int isOpen = jsonObject.getInt("renhang_requestmodel");
                    // Both branches store the value read, so the application always gets the
                    // server's integer, for example 0 stays 0 and 1 stays 1.
                    if (isOpen != 1) {
                        app.setRenhangRequestModel(isOpen);
                    } else {
                        app.setRenhangRequestModel(1);
                    }

                } catch (JSONException e) {
                    // A missing key or a value that is not a number is caught here, and nothing is
                    // stored.
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadHomeUsers() {
        // This request uses the key user_id, while the other requests in this class use userId.
        HashMap<String, Object> params = new HashMap<>();
        if (isLoggedIn()) {
            params.put("user_id", Utility.getUserInfo(context).getUserId());
        }
        HttpUtil.requestJson(activity, ConstantURL.HOME_USER_LIST, params, false, new UpdateDataInterface() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onDataUpdated(Object json) {
                Gson gson = new Gson();
                HomeUserOutput output = gson.fromJson(json.toString(), HomeUserOutput.class);
                int isSuccess = output.getCode();

                // Only code 0 changes anything. Any other code keeps the current list and the
                // application's user fields.
                if (isSuccess == 0) {
                    List<HomeUser> users = output.getReportList();
                    // An empty list resets the current auto id to "0" and clears the report
                    // number, the credentials, the name and the id card number, so no report user
                    // stays selected.
                    if (users.size() == 0) {
                        homeUsers.clear();
                        app.setCurrentAutoId("0");
                        app.setCurrentReportNo("");
                        app.setPassWord("");
                        app.setUserName("");
                        app.setTrueName("");
                        app.setIdCardNo("");
                        app.saveAutoId(getActivity(), "0");
                        // Sets the report user's autoid to 0 as well, so it matches the stored
                        // "0".
                        app.getReportUser().setAutoid(0);
                    } else {
                        // The list is replaced before the task runs, so onPostExecute reads the
                        // new users.
                        homeUsers = output.getReportList();
                        // The index is chosen and applyCurrentUser runs in onPostExecute on the
                        // main thread, against the list current at that time, so the app
                        // fields change only after selection is done.
                        new setCourrentUserInfoAsync().execute();
                    }
                }
            }
        });
    }

    /*
    * * 得到当前选择的用户的下标
    */
    private void selectCurrentUserIndex() {
        // A pending id from another screen takes priority over the last stored id, and 0 means
        // neither exists. A stored id that is not a number makes Integer.valueOf throw
        // NumberFormatException.
        int autoid = 0;
        if (!TextUtils.isEmpty(app.getPendingAutoId())) {
            autoid = Integer.valueOf(app.getPendingAutoId());
            //用完之后记得置空
            app.setPendingAutoId("");
        } else if (!TextUtils.isEmpty(app.getLastAutoId())) {
            autoid = Integer.valueOf(app.getLastAutoId());
        }

        // With a non-zero id the first user whose autoId equals it wins. With 0, the first user
        // whose lord is 1 wins. For example, id 7 over auto ids [3, 7] gives index 1.
        for (int i = 0; i < homeUsers.size(); i++) {
            if (autoid != 0 && homeUsers.get(i).getAutoId() == autoid) {
                currentUserIndex = i;
                return;
            } else if (autoid == 0 && homeUsers.get(i).getLord() == 1) {
                //选中主账号
                currentUserIndex = i;
                return;
            }
        }
        // No match falls back to the first user, including when the wanted id is not in the list.
        currentUserIndex = 0;
    }

    /*
    * * 将当前用户信息保存到app中
    */
    private void applyCurrentUser() {
        // currentUserIndex must be valid for homeUsers. selectCurrentUserIndex runs just before
        // and returns either 0 or an index it found in the list.
        final HomeUser homeUser = homeUsers.get(currentUserIndex);

        if (homeUser != null) {
            //问题列表状态
            answerStatus = homeUser.getAnswerStatus();
            // The chosen user's credentials, names and id card number replace the application's
            // current values.
            app.setPassWord(homeUser.getPassWord());//密码
            app.setUserName(homeUser.getUserName());
            app.setIdentityCard(homeUser.getIdentityCard());
            app.setTrueName(homeUser.getTrueName());
            app.setIdCardNo(homeUser.getIdentityCard());
            // The auto id is saved both in storage and on the report user, and onDestroy later
            // saves "0" again.
            app.saveAutoId(getActivity(), homeUser.getAutoId() + "");
            app.getReportUser().setAutoid(homeUser.getAutoId());
            app.setReportNo(homeUser.getReportNo());
            // The auto id is converted to a string first, so this test sees a non-empty string.
            if (!TextUtils.isEmpty(homeUser.getAutoId() + "")) {
                app.setCurrentAutoId(homeUser.getAutoId() + "");
            } else {
                app.setCurrentAutoId("0");
            }
            if (!TextUtils.isEmpty(homeUser.getReportNo())) {
                app.setCurrentReportNo(homeUser.getReportNo());
            } else {
                app.setCurrentReportNo("");
            }
        }
    }

    /*
    * * 在主线程选择当前用户并保存用户信息
    */
    private class setCourrentUserInfoAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Does no background work and returns null. onPostExecute receives that null.
         */
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Guards against a list that was cleared between execute and this callback, because
            // applyCurrentUser would fail on an empty list.
            if (homeUsers.isEmpty()) {
                return;
            }
            //选择当前用户
            selectCurrentUserIndex();
            // Applied only after the index has been chosen, so the application fields match the
            // selected user.
            applyCurrentUser();
        }
    }
}
