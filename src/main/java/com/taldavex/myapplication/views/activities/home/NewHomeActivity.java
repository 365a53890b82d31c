/*
 * Drives the app's home screen. It builds a zooming scroll view whose header holds a credit grade,
 * a credit value and four check tiles, and whose content holds three loan tiles, a web or native
 * index area, a recommendation grid and a banner slider. On creation it binds the views, wires the
 * listeners, starts several API loads and a one-shot city lookup, and schedules a popup advert.
 * The last valuation response, kept in valuationInfo, both renders the tiles and decides where
 * each tap goes: to the feature itself, or first to a basic-info form, with a request code that
 * onActivityResult uses to resume the original action. State that other screens read is written
 * into the ZXApplication object: city, account ids, the selected report user and configuration.
 */
package com.taldavex.myapplication.views.activities.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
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
import com.taldavex.myapplication.common.Commit;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.constant.GlideUtils;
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
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.CreditAutoLogin;
import com.taldavex.myapplication.utils.PxUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.city.CityActivity;
import com.taldavex.myapplication.views.activities.city.DBHelper;
import com.taldavex.myapplication.views.activities.community.newCommunityActivity;
import com.taldavex.myapplication.views.activities.creditquery.CreditHomeActivity;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;
import com.taldavex.myapplication.views.activities.home.adapter.HomeGridViewAdapter;
import com.taldavex.myapplication.views.activities.newhomesecond.CreditInfoActivity;
import com.taldavex.myapplication.views.activities.newhomesecond.CreditValueActivity;
import com.taldavex.myapplication.views.activities.newhomesecond.PerfectUserInfoActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.LoanListActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthBookingFragment;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJWebManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk.MobileRiskManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoManager;
import com.taldavex.myapplication.views.prollzoomscroll.PullToZoomScrollViewEx;
import com.taldavex.myapplication.views.view.HomeAdvertDialog;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.SearchZXDialog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.sybetro.pubmodle.wangyal.view.CreditScoreView;
import com.wangyal.view.CustomAnimation;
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
 * The activity is also an AdapterView.OnItemClickListener through onItemClick below. The
 * recommendation grid, however, gets its own anonymous listener in setListeners, so taps on it run
 * that handler.
 */
public class NewHomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Set in initViews and cleared in onDestroy only while it still points at this object, so
     * destroying an older instance cannot null out a newer one. Code holding it must expect null
     * when no home screen exists.
     */
    public static NewHomeActivity instance;

    /**
     * Sent with instanceCode by both loadLoanIcons and loadRelatedItems. The two requests differ
     * only in keyCode and function.
     */
    private final String channelCode = "CREDIT_BUTLER";

    private final String instanceCode = "CREDIT_RATING";

    /**
     * This keyCode and function pair is used only by loadRelatedItems. Its response becomes the
     * related config that isControlOn and the open* methods read.
     */
    private final String relatedKeyCode = "RELATED_ITEM_NON_PRINCIPAL";

    private final String relatedFunction = "RELATED";

    /**
     * Application-wide state holder. The results written here outlive this screen and are read
     * again by the open* methods.
     */
    private ZXApplication app;

    /**
     * positionLayout, positionText and headView come from the activity layout itself, not from the
     * inflated header or content views.
     */
    private PullToZoomScrollViewEx scrollView;
    private LinearLayout positionLayout;
    private TextView positionText;
    private RelativeLayout headView;

    /**
     * Everything in this group is looked up inside noLoginHeadView, which is the header actually
     * attached to the scroll view.
     */
    private LinearLayout creditRatingLayout;
    private LinearLayout creditValueLayout;
    private TextView creditRatingText;
    private TextView creditValueText;
    private CreditScoreView creditScoreView;
    private TextView bindTipText;
    private TextView creditValueTipText;

    /**
     * The loan tiles and the index web view live in contentView, the scrolling body of scrollView.
     */
    private ImageView loanIcon;
    private ImageView sbIcon;
    private ImageView gjjIcon;
    private BridgeWebView indexWebView;
    private RelativeLayout loanLayout;
    private RelativeLayout sbLayout;
    private RelativeLayout gjjLayout;

    private NoScrollGridView homeGridView;
    private HomeGridViewAdapter gridAdapter;

    /**
     * The currently chosen city. It is refreshed from app in onResume and replaced by the city
     * picker result or by the first location fix.
     */
    private City city;
    /**
     * Set to null by stopLocation, which makes later stop calls from finish and onDestroy no-ops.
     */
    public LocationClient locationClient;
    /**
     * Created when the object is constructed, so it already exists when initViews registers it
     * with the location client.
     */
    public BDLocationListener locationListener = new MyLocationListener();

    private TextView loanText;
    private TextView sbLoanText;
    private TextView gjjLoanText;
    private SliderLayout sliderLayout;
    private HomeAdvertDialog advertDialog;
    private List<Advert> adverts;
    private List<WealthHotList> wealthHotList;

    /**
     * Anonymous listeners use this reference because inside them `this` means the listener object,
     * not the activity.
     */
    private Activity hostActivity = this;

    /**
     * Assigned in initViews. Every asynchronous callback in the class reads it, so nothing may
     * call them before initViews runs.
     */
    private Context context;
    private CreditAutoLogin autoLogin;
    /**
     * Each of these seven codes pairs one tap that first sends the user to PerfectUserInfoActivity
     * with the action onActivityResult runs once that form returns RESULT_OK. They must stay
     * distinct from one another and from 2, which the city picker uses.
     */
    private final int requestCreditInfo = 101;
    private final int requestSocialInfo = 102;
    private final int requestFundInfo = 103;
    private final int requestPhoneInfo = 104;
    private final int requestLoanInfo = 105;
    private final int requestSocialLoan = 106;
    private final int requestFundLoan = 107;

    /**
     * Null until loadValuation succeeds. Every tap handler treats null as "no data" and falls back
     * to the basic-info form or to doing nothing.
     */
    private UserValuationInfoOutput valuationInfo;

    private TextView checkCreditText;
    private TextView checkSbText;
    private TextView checkGjjText;
    private TextView checkPhoneRiskText;
    private TextView subCheckCreditText;
    private TextView subCheckSbText;
    private TextView subCheckGjjText;
    private TextView subCheckPhoneRiskText;

    /**
     * The red dot shown or hidden from the control flag in showValuation.
     */
    private View viewTipRed;
    private RelativeLayout checkCreditLayout;
    private RelativeLayout checkSbLayout;
    private RelativeLayout checkGjjLayout;
    private RelativeLayout checkPhoneRiskLayout;
    private ImageView checkCreditIcon;
    private ImageView checkSbIcon;
    private ImageView checkGjjIcon;
    private ImageView checkPhoneRiskIcon;
    private ImageView checkCreditTipIcon;
    private ImageView checkSbTipIcon;
    private ImageView checkGjjTipIcon;
    private ImageView checkPhoneRiskTipIcon;

    /**
     * Three layouts are inflated without a parent. Only the first two are attached to the scroll
     * view, but views are still bound from reportHeadView.
     */
    private View noLoginHeadView;
    private View contentView;
    private View reportHeadView;

    /**
     * Filled only in web index mode, with the configured text prefixed by two spaces.
     */
    private TextView homeDetailLoanText;


    /**
     * Keeps the RGB channels and multiplies only the existing alpha, truncating the result. For
     * example, opaque blue (alpha 255) with alpha 0.5 gives alpha 127.
     */
    private int scaleColorAlpha(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alphaNew = (int) (Color.alpha(color) * alpha);
        return Color.argb(alphaNew, red, green, blue);
    }

    /**
     * Loaded once from assets in initViews and applied to the credit value text each time the
     * valuation is shown.
     */
    private Typeface typeface;

    /**
     * Created on the thread that constructs the activity, so the delayed popup runnable runs
     * there. onDestroy removes it so it cannot fire after the screen is gone.
     */
    private final Handler advertHandler = new Handler();

    /**
     * initViews sets up the shared fields first, because bindViews and every loader after it read
     * context, app and typeface.
     */
    @RequiresApi
    @Override
    protected void initViews() {

        instance = this;

        context = this;
        app = (ZXApplication) getApplication();

        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINMittelschrift.otf");

        autoLogin = new CreditAutoLogin(context, app);

        // Seeds the request model from the application. loadRequestModel later overwrites it from
        // the server on each onStart.
        requestModel = app.getRequestModel();

        advertDialog = new HomeAdvertDialog(this, R.style.NoBackGroundDialog);

        // bindViews must run before setListeners and the loaders, since they dereference the view
        // fields it assigns. loadIndexPage, for example, toggles appIndexLayout and writes
        // homeDetailLoanText.
        bindViews();
        setListeners();
        loadIndexPage();
        loadLoanIcons();
        // The recommendation list and the banner are first loaded with an empty city and id 0.
        // They load again once the user picks a city or the first location fix resolves one.
        loadRecommendList("", 0);
        loadBanner("", 0);
        // The client must exist before configLocationOption, which calls setLocOption on it, and
        // the options must be set before start.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        configLocationOption();
        locationClient.start();
        // The popup advert is requested 4000 ms after startup instead of immediately.
        advertHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPopupAdvert();
            }
        }, 4000);
        checkAppUpdate();
        // Resets the inner scroll position to the top after the content has been attached.
        scrollView.pullRootView.smoothScrollTo(0, 0);

        // Tags crash reports and the user-analytics module with the stored user's phone and user
        // id.
        Crasheye.setUserIdentifier(Utility.getUserInfo(context).getPhone());

        UaManager.getInstance().setUserId(Utility.getUserInfo(context).getUserId());
        UaManager.getInstance().setPhone(Utility.getUserInfo(context).getPhone());

        // Each sign is the MD5 of the user id, an app id and an app secret joined by commas. One
        // sign is computed for the primary pair and one for the secondary pair.
        app.setPrimarySign(getMD5.md5(Utility.getUserInfo(context).getUserId() + "," + Constant.PRIMARY_APP_ID + "," + Constant.PRIMARY_APP_SECRET));
        app.setSecondarySign(getMD5.md5(Utility.getUserInfo(context).getUserId() + "," + Constant.SECONDARY_APP_ID + "," + Constant.SECONDARY_APP_SECRET));

    }

    /**
     * Asks the update endpoint whether a newer version exists and, depending on the update type,
     * shows the update dialog.
     */
    private void checkAppUpdate() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.requestApi(context, ConstantURL.CHECK_UPDATE, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object response) {
                final UpdateAppOutput output = GsonUtil.fromJson(response.toString(), UpdateAppOutput.class);
                String url = output.getUrl();
                // When the flag is false, nothing happens.
                if (output.getFlag()) {
                    // Type 1 shows nothing. Types 2 and 3 open the same dialog and differ only in
                    // the fourth argument, which for type 3 carries an in-progress label. Any
                    // other type is ignored.
                    switch (output.getUpdateType()) {
                        case 1:
                            break;
                        case 2:
                            AlertDialogUtil.getInstance().showUpdateDialog(context, output.getVersionNew(), output.getContents(), "", url);
                            break;
                        case 3:
                            AlertDialogUtil.getInstance().showUpdateDialog(context, output.getVersionNew(), output.getContents(), "正在更新...", url);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Chooses between the server-driven web index and the native index layout. Exactly one of the
     * two is visible afterwards.
     */
    private void loadIndexPage() {
        if (app.getIndexMode() == 0) {
            // The channel comes from manifest metadata and falls back to "test" when the value is
            // missing or empty.
            String utm_source = CommonUtil.getMetaDataString(context, "UMENG_CHANNEL");
            if (TextUtils.isEmpty(utm_source)) {
                utm_source = "test";
            }
            appIndexLayout.setVisibility(View.GONE);
            indexWebView.setVisibility(View.VISIBLE);
            // The query string is appended to the configured index URL. For example, channel "x"
            // and version "2.1" give ?appName=…&a_or_ios=A&version_a=2.1&channel=x&position=3.
            String url = app.getIndexUrl()
                    + "?appName=" + HttpUtil.APP_NAME
                    + "&a_or_ios=A&version_a=" + CommonUtil.getVersionName(context)
                    + "&channel=" + utm_source + "&position=3";
            indexWebView.loadUrl(url);
            homeDetailLoanText.setText("  " + app.getHomeDetailLoanText());
        } else {
            appIndexLayout.setVisibility(View.VISIBLE);
            indexWebView.setVisibility(View.GONE);
        }
    }

    private RelativeLayout appIndexLayout;

    private void bindViews() {
        scrollView = (PullToZoomScrollViewEx) findViewById(R.id.proll_home_scroll);
        // Inflating with a null parent and attachToRoot false returns the layout root, which
        // setHeaderView and setScrollContentView then take over.
        noLoginHeadView = LayoutInflater.from(this).inflate(R.layout.home_nologin_head_view, null, false);
        contentView = LayoutInflater.from(this).inflate(R.layout.profile_cotent_view, null, false);
        reportHeadView = LayoutInflater.from(this).inflate(R.layout.profile_head_had_report, null, false);


        // Only noLoginHeadView becomes the header. reportHeadView stays detached, yet
        // creditScoreView and homeDetailLoanText are still read from it below.
        scrollView.setHeaderView(noLoginHeadView);
        scrollView.setScrollContentView(contentView);

        // showValuation later resizes this spacer to 14 or 34 dp depending on the relation flag.
        spaceView = noLoginHeadView.findViewById(R.id.view_space);
        creditRatingLayout = (LinearLayout) noLoginHeadView.findViewById(R.id.credit_rating_ll);
        creditRatingText = (TextView) noLoginHeadView.findViewById(R.id.credit_rating_tv);
        creditValueLayout = (LinearLayout) noLoginHeadView.findViewById(R.id.credit_value_ll);
        creditValueText = (TextView) noLoginHeadView.findViewById(R.id.credit_value_tv);
        bindTipText = (TextView) noLoginHeadView.findViewById(R.id.bind_tip_tv);
        creditValueTipText = (TextView) noLoginHeadView.findViewById(R.id.credit_value_tip_tv);
        viewTipRed = noLoginHeadView.findViewById(R.id.view_tip_red);

        checkCreditLayout = (RelativeLayout) noLoginHeadView.findViewById(R.id.check_credit_rl);
        checkCreditIcon = (ImageView) noLoginHeadView.findViewById(R.id.check_credit_iv);
        checkCreditTipIcon = (ImageView) noLoginHeadView.findViewById(R.id.check_credit_tip_iv);
        checkCreditText = (TextView) noLoginHeadView.findViewById(R.id.check_credit_tv);
        subCheckCreditText = (TextView) noLoginHeadView.findViewById(R.id.sub_check_credit_tv);

        checkSbLayout = (RelativeLayout) noLoginHeadView.findViewById(R.id.check_SB_rl);
        checkSbIcon = (ImageView) noLoginHeadView.findViewById(R.id.check_SB_iv);
        checkSbTipIcon = (ImageView) noLoginHeadView.findViewById(R.id.check_SB_iv_tip_iv);
        checkSbText = (TextView) noLoginHeadView.findViewById(R.id.check_SB_tv);
        subCheckSbText = (TextView) noLoginHeadView.findViewById(R.id.sub_check_SB_tv);

        checkGjjLayout = (RelativeLayout) noLoginHeadView.findViewById(R.id.check_GJJ_rl);
        checkGjjIcon = (ImageView) noLoginHeadView.findViewById(R.id.check_GJJ_iv);
        checkGjjTipIcon = (ImageView) noLoginHeadView.findViewById(R.id.check_GJJ_tip_iv);
        checkGjjText = (TextView) noLoginHeadView.findViewById(R.id.check_GJJ_tv);
        subCheckGjjText = (TextView) noLoginHeadView.findViewById(R.id.check_GJJ_sub_tv);

        checkPhoneRiskLayout = (RelativeLayout) noLoginHeadView.findViewById(R.id.check_phone_risk_rl);
        checkPhoneRiskIcon = (ImageView) noLoginHeadView.findViewById(R.id.check_phone_risk_iv);
        checkPhoneRiskTipIcon = (ImageView) noLoginHeadView.findViewById(R.id.check_phone_risk_tip_iv);
        checkPhoneRiskText = (TextView) noLoginHeadView.findViewById(R.id.check_phone_risk_tv);
        subCheckPhoneRiskText = (TextView) noLoginHeadView.findViewById(R.id.check_sub_phone_risk_tv);


        loanLayout = (RelativeLayout) contentView.findViewById(R.id.rl_loan);
        loanIcon = (ImageView) contentView.findViewById(R.id.iv_loan);
        loanText = (TextView) contentView.findViewById(R.id.tv_zx_loan);
        sbLayout = (RelativeLayout) contentView.findViewById(R.id.rl_SB);
        sbIcon = (ImageView) contentView.findViewById(R.id.iv_SB);
        sbLoanText = (TextView) contentView.findViewById(R.id.tv_sb_loan);
        gjjLayout = (RelativeLayout) contentView.findViewById(R.id.rl_GJJ);
        gjjIcon = (ImageView) contentView.findViewById(R.id.iv_GJJ);
        gjjLoanText = (TextView) contentView.findViewById(R.id.tv_gjj_loan);
        indexWebView = (BridgeWebView) contentView.findViewById(R.id.web_index);

        appIndexLayout = (RelativeLayout) contentView.findViewById(R.id.rl_app_index);
        homeGridView = (NoScrollGridView) contentView.findViewById(R.id.gv_home);
        positionLayout = (LinearLayout) findViewById(R.id.ll_position_new_home);
        positionText = (TextView) findViewById(R.id.tv_position_new_home);
        headView = (RelativeLayout) findViewById(R.id.rl_head_view);
        // mutate() gives this view its own copy of the background state, so zeroing its alpha here
        // does not affect other views that use the same drawable resource.
        headView.getBackground().mutate().setAlpha(0);

        creditScoreView = (CreditScoreView) reportHeadView.findViewById(R.id.credit_score_view);

        homeDetailLoanText = (TextView) reportHeadView.findViewById(R.id.home_detail_loan);

        sliderLayout = (SliderLayout) contentView.findViewById(R.id.slider_layout);

    }

    private View spaceView;

    private int screenWidth = 0;

    /**
     * Wires every tap and scroll handler. All of them read fields that bindViews has already
     * assigned.
     */
    private void setListeners() {

        scrollView.pullRootView.setOnScrollViewChangedListener(new PullToZoomScrollViewEx.OnScrollViewChangedListener() {
            @Override
            public void onScrollChanged(int dx, int dy, int oldx, int oldy) {
                // The height check avoids dividing by zero before the header has been laid out.
                if (headView != null && headView.getHeight() > 0) {
                    // The header fades in with scroll distance and is clamped at fully opaque.
                    // With a header height of 180 px, dy 90 gives alpha 0.5 and dy 360 gives 2,
                    // which is clamped to 1.
                    float alpha = Math.abs(dy * 1.0f) / headView.getHeight();
                    alpha = (alpha > 1) ? 1 : alpha;
                    headView.setBackgroundColor(scaleColorAlpha(getResources().getColor(R.color.main_blue), alpha));
                }
            }
        });

        positionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCitySelect();
            }
        });

        // Reports the credit-detail click to the credit API and ignores the reply. It then opens
        // CreditInfoActivity at once without waiting for the request.
        creditRatingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, Object> params = new HashMap<>();
                params.put("userId", Utility.getUserInfo(context).getUserId());
                params.put("type", "INDEX");
                HttpUtil.requestCreditApi(hostActivity, ConstantURL.CREDIT_INFO_CLICK, params, false, new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object response) {

                    }
                });

                UACountUtil.recordEvent("1020110000000", ConstantUA.HOME_PAGE, "信用详情", context);

                Intent intent = new Intent(hostActivity, CreditInfoActivity.class);
                startActivity(intent);
            }
        });

        creditValueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1020120000000", "12", "估值详情", context);

                Intent intent = new Intent(hostActivity, CreditValueActivity.class);
                startActivity(intent);
            }
        });

        // Acts only when at least four rate rows exist and row 0 has type CREDIT. Otherwise this
        // tap records the event and does nothing else. Without basic info, the form opens with
        // requestCreditInfo and openCreditHome runs after it returns RESULT_OK.
        checkCreditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1020130000000", "13", "人行征信", context);

                if (valuationInfo != null && valuationInfo.getUserRateDataBOList() != null && valuationInfo.getUserRateDataBOList().size() >= 4) {

                    UserRateDataBOListBean bindBean1 = valuationInfo.getUserRateDataBOList().get(0);
                    if (bindBean1 != null && "CREDIT".equals(bindBean1.getUserRateRenderBO().getType())) {

                        if (!valuationInfo.getCreditValuationBO().isBasicStatus()) {

                            UACountUtil.recordEvent("1024000000000", "13", "首次加载基本信息完善页", context);

                            Intent intent = new Intent(hostActivity, PerfectUserInfoActivity.class);
                            startActivityForResult(intent, requestCreditInfo);
                        } else {
                            openCreditHome();
                        }
                    }
                }
            }
        });

        // Uses row 1 and type SOCIAL. Unlike the credit tile, any failed check falls through to
        // the basic-info form at the end.
        checkSbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1020140000000", "14", "社保", context);
                if (valuationInfo != null && valuationInfo.getUserRateDataBOList() != null && valuationInfo.getUserRateDataBOList().size() >= 4) {

                    UserRateDataBOListBean userRateDataBOListBean2 = valuationInfo.getUserRateDataBOList().get(1);
                    if (userRateDataBOListBean2 != null && "SOCIAL".equals(userRateDataBOListBean2.getUserRateRenderBO().getType())) {

                        if (!valuationInfo.getCreditValuationBO().isBasicStatus()) {
                            UACountUtil.recordEvent("1024000000000", "13", "首次加载基本信息完善页", context);
                            Intent intent = new Intent(context, PerfectUserInfoActivity.class);
                            startActivityForResult(intent, requestSocialInfo);
                            // Returning here keeps the fallback form below from also opening.
                            return;
                        } else {
                            openSocialSecurity();
                            return;
                        }
                    }
                }

                // Reached when the valuation data is missing, has fewer than four rows, or row 1
                // is not SOCIAL.
                UACountUtil.recordEvent("1024000000000", "13", "首次加载基本信息完善页", context);
                Intent intent = new Intent(context, PerfectUserInfoActivity.class);
                startActivityForResult(intent, requestSocialInfo);

            }
        });

        // The same pattern as the social tile, using row 2 and type ACCUMULATION with
        // requestFundInfo.
        checkGjjLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1020150000000", "15", "公积金", context);
                if (valuationInfo != null && valuationInfo.getUserRateDataBOList() != null && valuationInfo.getUserRateDataBOList().size() >= 4) {

                    UserRateDataBOListBean userRateDataBOListBean3 = valuationInfo.getUserRateDataBOList().get(2);
                    if (userRateDataBOListBean3 != null && "ACCUMULATION".equals(userRateDataBOListBean3.getUserRateRenderBO().getType())) {

                        if (!valuationInfo.getCreditValuationBO().isBasicStatus()) {

                            UACountUtil.recordEvent("1024000000000", "13", "首次加载基本信息完善页", context);
                            Intent intent = new Intent(context, PerfectUserInfoActivity.class);
                            startActivityForResult(intent, requestFundInfo);
                            return;
                        } else {
                            openAccumulationFund();
                            return;
                        }
                    }
                }

                UACountUtil.recordEvent("1024000000000", "13", "首次加载基本信息完善页", context);
                Intent intent = new Intent(context, PerfectUserInfoActivity.class);
                startActivityForResult(intent, requestFundInfo);
            }
        });

        // The same pattern using row 3 and type PHONE. Each path that opens the form also logs a
        // Commit event.
        checkPhoneRiskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1020160000000", "16", "电话风险检测", context);
                if (valuationInfo != null && valuationInfo.getUserRateDataBOList() != null && valuationInfo.getUserRateDataBOList().size() >= 4) {

                    UserRateDataBOListBean userRateDataBOListBean3 = valuationInfo.getUserRateDataBOList().get(3);
                    if (userRateDataBOListBean3 != null && "PHONE".equals(userRateDataBOListBean3.getUserRateRenderBO().getType())) {

                        if (!valuationInfo.getCreditValuationBO().isBasicStatus()) {

                            UACountUtil.recordEvent("1024000000000", "13", "首次加载基本信息完善页", context);
                            Intent intent = new Intent(context, PerfectUserInfoActivity.class);
                            startActivityForResult(intent, requestPhoneInfo);
                            Commit.recordEvent(context, "SBDHOME-chaxun");
                            return;
                        } else {
                            openPhoneRisk();
                            return;
                        }
                    }
                }

                UACountUtil.recordEvent("1024000000000", "13", "首次加载基本信息完善页", context);
                Intent intent = new Intent(context, PerfectUserInfoActivity.class);
                startActivityForResult(intent, requestPhoneInfo);
                Commit.recordEvent(context, "SBDHOME-chaxun");
            }
        });

        // The three loan tiles check only hasBasicInfo, not the rate rows. Before the valuation
        // loads, they always send the user to the form first.
        loanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1020170000000", "30", "征信贷款-贷款", context);
                if (hasBasicInfo()) {
                    openLoanList();
                } else {

                    UACountUtil.recordEvent("1024000000000", "13", "首次加载基本信息完善页", context);

                    Intent intent1 = new Intent(context, PerfectUserInfoActivity.class);
                    startActivityForResult(intent1, requestLoanInfo);
                }
            }
        });

        sbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1020180000000", "18", "社保贷款-贷款", context);
                if (hasBasicInfo()) {
                    openSbLoanList();
                } else {

                    UACountUtil.recordEvent("1024000000000", "13", "首次加载基本信息完善页", context);

                    Intent intent1 = new Intent(context, PerfectUserInfoActivity.class);
                    startActivityForResult(intent1, requestSocialLoan);
                }

            }
        });

        gjjLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.recordEvent("1020190000000", "19", "公积金贷款", context);
                if (hasBasicInfo()) {
                    openFundLoanPage();
                } else {

                    UACountUtil.recordEvent("1024000000000", "13", "首次加载基本信息完善页", context);

                    Intent intent1 = new Intent(context, PerfectUserInfoActivity.class);
                    startActivityForResult(intent1, requestFundLoan);
                }
            }
        });

        // The index page calls "goWeb" with JSON carrying a title and a url. These are passed to
        // WebViewActivity as extras of the same names.
        indexWebView.registerHandler("goWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SwitchAppModel appModel = GsonUtil.fromJson(data, SwitchAppModel.class);
                Intent intent2 = new Intent(context, WebViewActivity.class);
                intent2.putExtra("title", appModel.getTitle());
                intent2.putExtra("url", appModel.getUrl());
                startActivity(intent2);
            }
        });

        // position indexes wealthHotList. loadRecommendList replaces that list together with the
        // adapter, so positions match the items shown.
        homeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                WealthHotList wealthHotList2 = wealthHotList.get(position);
                // The event key ends with the item id and the 1-based position. For item id 9 at
                // position 0, it ends in "+9+1".
                UACountUtil.recordEvent("1020800000000+" + wealthHotList2.getId() + "+" + (position + 1), "80", "贷款推荐列表九宫格", context);

                // An item with an empty image path and no platform name counts as an empty cell,
                // and its view is disabled so later taps are ignored.
                if (wealthHotList2.getImgPath().equals("") && TextUtils.isEmpty(wealthHotList2.getPlatformName())) {
                    view.setEnabled(false);
                } else {
                    // Items flagged for detail open the product detail page. All others are handed
                    // to CommonUtil together with their business type.
                    if (wealthHotList2.isShowDetail()) {
                        WealthUtil.openProductDetail(hostActivity, wealthHotList2.getId(), wealthHotList2.getBllType(), "0", "0");
                    } else {
                        CommonUtil.handleWealthHotClick(context, wealthHotList2, wealthHotList2.getBllType());
                        Log.v("home_product", wealthHotList2.getBllType());
                    }
                }
            }
        });

    }

    /**
     * Null-safe. It is false until a valuation with basic status true has loaded.
     */
    private boolean hasBasicInfo() {
        return (valuationInfo != null && valuationInfo.getCreditValuationBO() != null
                && valuationInfo.getCreditValuationBO().isBasicStatus());
    }

    /**
     * Seeded from app in initViews and updated by loadRequestModel.
     */
    private int requestModel;

    /**
     * Reads renhang_requestmodel from the response and stores it in both app and this field. A
     * missing or non-integer value throws JSONException, which is caught and leaves the previous
     * value in place.
     */
    private void loadRequestModel() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.requestApi(context, ConstantURL.RENHANG_REQUEST_MODEL, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object response) {

                try {
                    JSONObject object = new JSONObject(response.toString());
                    int model = object.getInt("renhang_requestmodel");
                    if (model != 1) {
                        app.setRequestModel(model);
                        requestModel = model;
                    } else {
                        app.setRequestModel(1);
                        requestModel = 1;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fetches the user's report list. It runs from onResume only when the user is logged in.
     */
    public void loadUserReports() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", Utility.getUserInfo(context).getUserId());
        HttpUtil.requestCreditApi(this, ConstantURL.HOME_REPORT_LIST, params, false, new UpdateDataInterface() {
            @RequiresApi
            @Override
            public void onDataUpdated(Object response) {
                HomeUserOutput output = new Gson().fromJson(response.toString(), HomeUserOutput.class);
                // When the code is non-zero, the current users and the app state are left
                // untouched.
                if (output.getCode() == 0) {
                    // An empty list resets the selected report state in app: auto id "0", no
                    // report number, and cleared credentials and identity.
                    if (output.getReportList().size() == 0) {
                        homeUsers.clear();
                        app.setSavedAutoId("0");
                        app.setSavedReportNo("");

                        app.setPassword("");
                        app.setUserName("");
                        app.setTrueName("");
                        app.setUserIdCard("");
                        app.saveAutoId(hostActivity, "0");
                        app.getReportUser().setAutoid(0);
                    } else {
                        // The list reference is replaced, not copied. The task then picks and
                        // saves one entry.
                        homeUsers = output.getReportList();
                        new setCourrentUserInfoAsync().execute();
                        return;
                    }


                }
            }
        });
    }

    /**
     * Runs the index lookup and applies the result in onPostExecute on the main thread, so the
     * list cannot change between them. saveCurrentUser always sees the userIndex just computed.
     */
    private class setCourrentUserInfoAsync extends AsyncTask<Void, Void, Void> {

        /**
         * No background work is done. onPostExecute therefore runs the lookup and the save on the
         * main thread.
         */
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Guards saveCurrentUser against indexing an empty list.
            if (homeUsers.isEmpty()) {
                return;
            }
            // The lookup must run first, because saveCurrentUser reads the userIndex it sets.
            findCurrentUserIndex();
            saveCurrentUser();
        }

    }

    /**
     * Copies the chosen report user into the application state: credentials, identity, auto id and
     * report number. It relies on homeUsers being non-empty and userIndex being within range,
     * which the task ensures by checking the list just before the lookup.
     */
    private void saveCurrentUser() {
        HomeUser homeUser = homeUsers.get(userIndex);
        if (homeUser != null) {
            // Kept in a field, and stays 0 until a report user has been saved.
            answerStatus = homeUser.getAnswerStatus();
            app.setPassword(homeUser.getPassWord());
            app.setUserName(homeUser.getUserName());
            app.setIdentityCard(homeUser.getIdentityCard());
            app.setTrueName(homeUser.getTrueName());
            app.setUserIdCard(homeUser.getIdentityCard());
            // The auto id is written both through saveAutoId and into the report user object.
            app.saveAutoId(hostActivity, homeUser.getAutoId() + "");
            app.getReportUser().setAutoid(homeUser.getAutoId());
            app.setReportNo(homeUser.getReportNo());

            if (!TextUtils.isEmpty(homeUser.getAutoId() + "")) {
                app.setSavedAutoId(homeUser.getAutoId() + "");
            } else {
                app.setSavedAutoId("0");
            }

            if (!TextUtils.isEmpty(homeUser.getReportNo())) {
                app.setSavedReportNo(homeUser.getReportNo());
            } else {
                app.setSavedReportNo("");
            }
        }
    }

    private int answerStatus = 0;
    /**
     * Starts empty. loadUserReports either clears it or swaps in the server list.
     */
    private List<HomeUser> homeUsers = new ArrayList<>();

    /**
     * Pairs with the analytics onResume calls below. Each SDK expects a pause for every resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        TCAgent.onPause(this);

    }

    /**
     * Refreshes state that other screens may have changed while this one was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        TCAgent.onResume(this);

        city = app.getCity();
        if (city != null) {
            // The label is left alone while it still shows the locating placeholder, because the
            // location listener owns it until the first fix. Otherwise it is only rewritten when
            // the name differs.
            if (!positionText.getText().toString().equals("定位中")
                    && !positionText.getText().toString().equals(city.getName())) {
                positionText.setText(city.getName());
            }
        }
        // Marks the community and wealth screens, when they exist, so they refresh their data.
        if (newCommunityActivity.instance != null)
            newCommunityActivity.instance.isRefresh = true;
        if (WealthBookingFragment.instance != null)
            WealthBookingFragment.instance.isRefresh = true;

        if (app.isLoggedIn()) {
            loadUserReports();
        }
    }

    /**
     * Runs on every return to the foreground, so the valuation tiles, the related config and the
     * request model are reloaded each time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadValuation();
        loadRelatedItems();
        loadRequestModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_home;
    }

    /**
     * Stops location, drops the pending popup runnable and halts the slider's auto cycle. Without
     * these, callbacks could outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
        advertHandler.removeCallbacksAndMessages(null);
        sliderLayout.stopAutoCycle();
        if (instance == this) {
            instance = null;
        }
        // Resets the auto id stored through the application to "0" when this screen is destroyed.
        app.saveAutoId(hostActivity, "0");
    }

    /**
     * Safe to call more than once: the first call stops the client and clears the field.
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * Handles two kinds of results: the city picker, and the basic-info forms launched by the tile
     * and loan taps.
     */
    @RequiresApi
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The city picker is started with request code 2, and a chosen city comes back as result
        // 12 with a "city" extra.
        if (requestCode == 2 && resultCode == 12 && data != null) {
            city = (City) data.getSerializableExtra("city");
            // The previous label is saved as the last city name before being overwritten. When no
            // city is returned, both lists reload unfiltered and an empty City is stored.
            if (city != null) {
                app.setCity(city);
                app.setLastCityName(positionText.getText().toString());
                positionText.setText(city.getName());
                loadRecommendList(city.getName(), city.getAreaId());
                loadBanner(city.getName(), city.getAreaId());
            } else {
                loadRecommendList("", 0);
                loadBanner("", 0);
                City city1 = new City();
                app.setCity(city1);
            }
        }

        // Only RESULT_OK resumes the original action. A cancelled form leaves the user on the home
        // screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCreditInfo:
                    openCreditHome();
                    break;
                case requestSocialInfo:
                    openSocialSecurity();
                    break;
                case requestFundInfo:
                    openAccumulationFund();
                    break;
                case requestPhoneInfo:
                    openPhoneRisk();
                    break;
                case requestLoanInfo:
                    openLoanList();
                    break;
                case requestSocialLoan:
                    openSbLoanList();
                    break;
                case requestFundLoan:
                    openFundLoanPage();
                    break;
            }
        }


    }

    /**
     * Opens the city picker with request code 2 and the extras comeFrom and parentPage.
     * onActivityResult matches that code.
     */
    public void openCitySelect() {
        UACountUtil.recordEvent("1020100000000", ConstantUA.HOME_PAGE, "定位", context);

        Intent intent = new Intent(this, CityActivity.class);
        intent.putExtra("comeFrom", "homeActivity");

        intent.putExtra("parentPage", ConstantUA.HOME_PAGE);

        startActivityForResult(intent, 2);
    }

    /**
     * Passes the tapped item's identification and the user's phone to CommonUtil's credit status
     * check.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommonUtil.checkXykdCreditStatus(context, "", Utility.getUserInfo(context).getPhone(), wealthHotList.get(position).getIdentification());
    }

    /**
     * Requests the list with recommendId 14. On success, the list and a new adapter are swapped in
     * together. On failure, the server message is shown as a toast.
     */
    private void loadRecommendList(String city, int cityId) {
        HashMap<String, Object> params = new HashMap<>();


        params.put("recommendId", "14");

        HttpUtil.requestApi(this.hostActivity, ConstantURL.RECOMMEND_LIST, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object response) {
                WealthHotOutput wealthHotOutput = GsonUtil.fromJson(response.toString(), WealthHotOutput.class);
                if (wealthHotOutput.getFlag()) {
                    wealthHotList = wealthHotOutput.getDataRows();
                    gridAdapter = new HomeGridViewAdapter(hostActivity, wealthHotList);
                    homeGridView.setAdapter(gridAdapter);
                } else {
                    ToastUtil.show(hostActivity, wealthHotOutput.getMsg());
                }
            }
        });
    }

    /**
     * The banner height is one fifth of the screen width (three fifteenths). A 1080 px wide screen
     * gives a margin of 72 and a height of 216 px.
     */
    private void loadBanner(String city, int cityId) {

        int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        int defaultMargin = screenWidth / 15;
        int screenHeight = defaultMargin * 3;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        sliderLayout.setLayoutParams(layoutParams);

        HashMap<String, Object> params = new HashMap<>();
        // Asks the board endpoint for adverts of type 51.
        params.put("e.adType", 51);

        HttpUtil.requestBbsApi(this, "/zxbbs/getIndexAdImg.action", params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object response) {
                AdvertOutput advertOutput = GsonUtil.fromJson(response.toString(), AdvertOutput.class);
                // Old slides are removed before new ones are added, so repeated loads after a city
                // change do not stack up duplicates. An empty or null result hides the slider.
                if (advertOutput.getContent() != null && advertOutput.getContent().size() > 0) {
                    adverts = advertOutput.getContent();
                    sliderLayout.setVisibility(View.VISIBLE);
                    sliderLayout.removeAllSliders();

                    for (int i = 0; i < adverts.size(); i++) {
                        final Advert advert = adverts.get(i);
                        // index is 1-based, and the click report subtracts 1, so the logged value
                        // is the 0-based slide position.
                        final int index = i + 1;

                        TextSliderView textSliderView = new TextSliderView(hostActivity);
                        textSliderView
                                .description(advert.getDesc1())
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .image(advert.getPicture())
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        CommonUtil.handleAdvertClick(hostActivity, advert);
                                        UACountUtil.recordEvent("1020700000000+" + advert.getId() + "+" + (index - 1), "70", "Banner广告", context);

                                    }
                                });

                        sliderLayout.addSlider(textSliderView);
                    }
                    // Transformer, indicator, animation and a 3000 ms slide duration are set after
                    // all slides have been added.
                    sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                    sliderLayout.setCustomIndicator((PagerIndicator) contentView.findViewById(R.id.custom_indicator));
                    sliderLayout.setCustomAnimation(new CustomAnimation());
                    sliderLayout.setDuration(3000);
                } else {
                    sliderLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests bd09ll coordinates with a scan span of 0, GPS on, and address, description and POI
     * list included. The address data supplies the getCity value the listener depends on.
     */
    private void configLocationOption() {
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setCoorType("bd09ll");
        locationOption.setScanSpan(0);
        locationOption.setIsNeedAddress(true);
        locationOption.setOpenGps(true);
        locationOption.setLocationNotify(true);
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setIsNeedLocationPoiList(true);
        locationOption.setIgnoreKillProcess(false);
        locationOption.SetIgnoreCacheException(false);
        locationOption.setEnableSimulateGps(false);

        locationClient.setLocOption(locationOption);
    }

    /**
     * Receives location fixes from the client and, on the first usable one, sets the city for the
     * whole app.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Builds a text summary of the fix, adding extra lines that depend on the fix type.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());

            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());
            List<Poi> list = location.getPoiList();
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            // A fix counts only when it has a time and a non-empty city. The app then gets the
            // coordinates, address, province, city name and coordinate type.
            if (location.getTime() != null && !TextUtils.isEmpty(location.getCity())) {
                if (location != null) {
                    app.setLongitude(location.getLongitude());
                    app.setLatitude(location.getLatitude());
                    app.setAddress(location.getAddrStr());
                    app.setProvince(location.getProvince());
                    app.setCityName(location.getCity());
                    app.setCoorType(location.getCoorType());
                }

                String cityName;
                cityName = location.getCity();
                // Acts only while the label still shows the placeholder, so only the first usable
                // fix applies. Location is stopped there, which ends further callbacks.
                if (positionText.getText().toString().equals("定位中")) {
                    positionText.setText(cityName);
                    positionText.setClickable(false);
                    stopLocation();
                    // When the name is not in the local city table, app keeps its previous city
                    // and the lists keep their unfiltered contents.
                    City city = queryCityByName(cityName);

                    if (city != null) {
                        app.setCity(city);
                        loadRecommendList(city.getName(), city.getAreaId());
                        loadBanner(city.getName(), city.getAreaId());

                        // Combines the table's ids and area id with the province and coordinates
                        // from the fix.
                        UaCity currentLocation = new UaCity(city.getId(),
                                city.getName(), city.getProvinceId(), location.getProvince(), location.getLongitude(),
                                location.getLatitude(), city.getAreaId());
                        UaManager.getInstance().setCity(currentLocation);

                    }
                }
            }
        }
    }

    /**
     * Looks up the city with a LIKE '%name%' query, so partial matches count. When several rows
     * match, the loop keeps the last one. The columns are read in positions 0 to 5 into the City
     * constructor. An IOException from ensureDatabase returns null.
     */
    private City queryCityByName(String cityName) {

        DBHelper mDBHelper = new DBHelper(this, 4);
        City city = null;
        try {
            mDBHelper.ensureDatabase();
            SQLiteDatabase db2 = mDBHelper.getWritableDatabase();
            String sql = "select * from city where name like ?";
            Cursor cursor = db2.rawQuery(sql, new String[]{"%" + cityName + "%"});
            while (cursor.moveToNext()) {
                city = new City(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5));
            }
            cursor.close();
            db2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return city;
    }


    /**
     * Loads the titles and icons for the three loan tiles from the credit config endpoint.
     */
    public void loadLoanIcons() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelCode", channelCode);
        params.put("instanceCode", instanceCode);
        params.put("keyCode", "INDEX_LOAN_ICON_TITLE");
        params.put("function", "LOAN");

        HttpUtil.requestCreditApi(context, ConstantURL.INDEX_LOAN_CONFIG, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object response) {
                HomeMiddleLoanBean homeMiddleLoanModel = GsonUtil.fromJson(response.toString(), HomeMiddleLoanBean.class);
                if (homeMiddleLoanModel != null) {
                    // The tiles are updated only when the result object exists and reports
                    // success.
                    if (homeMiddleLoanModel.getResult() != null && homeMiddleLoanModel.getResult().getSuccess()) {
                        showLoanIcons(homeMiddleLoanModel.getKeyOnlineBO());
                    }
                }
            }
        });
    }

    /**
     * All three texts are required. If any is empty, the layout's default texts and icons stay as
     * they are.
     */
    private void showLoanIcons(HomeMiddleLoanBean.KeyOnlineBO homeMiddleLoanBean) {
        if (homeMiddleLoanBean == null
                || TextUtils.isEmpty(homeMiddleLoanBean.getCreditText())
                || TextUtils.isEmpty(homeMiddleLoanBean.getSocialText())
                || TextUtils.isEmpty(homeMiddleLoanBean.getAccumulationText())) {
            return;
        }

        loanText.setText(homeMiddleLoanBean.getCreditText());
        sbLoanText.setText(homeMiddleLoanBean.getSocialText());
        gjjLoanText.setText(homeMiddleLoanBean.getAccumulationText());
        // Each icon gets a loading placeholder and its own fallback drawable.
        GlideUtils.loadImageSized(context, homeMiddleLoanBean.getCreditIcon(), loanIcon, R.drawable.df_img_load, R.drawable.ic_funflat_cxdk);
        GlideUtils.loadImageSized(context, homeMiddleLoanBean.getSocialIcon(), sbIcon, R.drawable.df_img_load, R.drawable.ic_funflat_sbdk);
        GlideUtils.loadImageSized(context, homeMiddleLoanBean.getAccumulationIcon(), gjjIcon, R.drawable.df_img_load, R.drawable.ic_funflat_gjjdk);
    }

    /**
     * Index into homeUsers. It stays within range only because findCurrentUserIndex resets it to 0
     * when there is no match.
     */
    private int userIndex = 0;

    /**
     * A freshly selected auto id wins over the saved one. For example, selected "" and saved "37"
     * gives 37, and then the entry with auto id 37 is chosen, or index 0 when none matches. With
     * no id (0), the first entry whose lord is 1 is chosen. Both stored ids must be numeric, or
     * Integer.valueOf throws.
     */
    private void findCurrentUserIndex() {
        int autoID = 0;
        if (!TextUtils.isEmpty(app.getSelectedAutoId())) {
            autoID = Integer.valueOf(app.getSelectedAutoId());
            // The selected id is cleared here, so it applies to one lookup only.
            app.setSelectedAutoId("");
        } else if (!TextUtils.isEmpty(app.getSavedAutoId())) {
            autoID = Integer.valueOf(app.getSavedAutoId());
        }

        for (int i = 0; i < homeUsers.size(); i++) {
            if (autoID != 0 && homeUsers.get(i).getAutoId() == autoID) {
                userIndex = i;
                return;
            } else if (autoID == 0 && homeUsers.get(i).getLord() == 1) {
                userIndex = i;
                return;
            }
        }
        userIndex = 0;
    }

    /**
     * Sends the time of the last popup shown, or 0 when none has been stored.
     */
    private void loadPopupAdvert() {
        HashMap<String, Object> params = new HashMap<>();
        String create_time = app.getAdvertTimestamp(context);
        if (TextUtils.isEmpty(create_time)) {
            params.put("timestamp", 0);
        } else {
            params.put("timestamp", create_time);
        }

        HttpUtil.requestBbsApi(context, "zxbbs/getAPPAdImg.action", params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object response) {
                int code = -1;
                Gson gson = new Gson();
                final HomeAdvertOutpUT advertOutput = gson.fromJson(response.toString(), HomeAdvertOutpUT.class);
                if (advertOutput == null) {
                    return;
                }
                code = advertOutput.getCode();
                // Only code 0 shows the dialog. The current time is saved first, so the next
                // request sends it.
                if (code == 0) {
                    // The same value as System.currentTimeMillis(), as a decimal string.
                    String time = "" + new Date(System.currentTimeMillis()).getTime();
                    app.saveAdvertTimestamp(context, time);
                    advertDialog.showAdvert(advertOutput.getContent().getPicture());
                    // The click listener is attached after showAdvert. The click records the
                    // advert id, handles its target and closes the dialog.
                    advertDialog.advertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UACountUtil.recordEvent("1022000000000+" + advertOutput.getContent().getId(), ConstantUA.HOME_PAGE, "弹框广告", context);
                            CommonUtil.handleAdvertClick(context, advertOutput.getContent());
                            advertDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * The whole response becomes app's related config. Since it loads in onStart, a tap made
     * before it arrives sees isControlOn return false.
     */
    private void loadRelatedItems() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelCode", channelCode);
        params.put("instanceCode", instanceCode);
        params.put("keyCode", relatedKeyCode);
        params.put("function", relatedFunction);

        HttpUtil.requestCreditApi(context, ConstantURL.GET_BY_CODE, params, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object response) {
                GetByCodeOutput codeOutput = new Gson().fromJson(response.toString(), GetByCodeOutput.class);
                app.setRelatedConfig(codeOutput);
            }
        });

    }

    /**
     * Fetches the user's valuation. On success it updates the field, the app's basic status and
     * the app's valuation copy, then renders. On failure it shows the server message.
     */
    private void loadValuation() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", Utility.getUserInfo(context).getUserId());
        params.put("type", "INDEX");

        HttpUtil.requestCreditApi(context, ConstantURL.USER_VALUATION_INFO, params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object o) {
                UserValuationInfoOutput valuationInfoOutput = new Gson().fromJson(o.toString(), UserValuationInfoOutput.class);
                if (valuationInfoOutput.getResult().getSuccess()) {
                    valuationInfo = valuationInfoOutput;

                    app.setBasicStatus(valuationInfo.getCreditValuationBO().isBasicStatus());
                    app.setValuationInfo(valuationInfoOutput);
                    showValuation(valuationInfoOutput);
                } else {
                    ToastUtil.show(context, valuationInfoOutput.getResult().getMessage());
                }
            }
        });
    }

    /**
     * Fills the grade and value. The relation flag decides whether the bind tip and the value tip
     * show and how tall the spacer is (14 dp when related, 34 dp otherwise).
     */
    private void showValuation(UserValuationInfoOutput outputInfo) {
        if (outputInfo == null || outputInfo.getCreditValuationBO() == null) {
            return;
        }
        creditRatingText.setText(outputInfo.getCreditValuationBO().getGrade());
        creditValueText.setText(outputInfo.getCreditValuationBO().getQuota());
        creditValueText.setTypeface(typeface);

        if (outputInfo.getCreditValuationBO().isRelation()) {
            bindTipText.setVisibility(View.GONE);
            creditValueTipText.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spaceView.getLayoutParams();
            params.height = PxUtils.dpToPx(14, context);
            spaceView.setLayoutParams(params);
        } else {
            bindTipText.setText(outputInfo.getCreditValuationBO().getMoreText());
            bindTipText.setVisibility(View.VISIBLE);
            creditValueTipText.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spaceView.getLayoutParams();
            params.height = PxUtils.dpToPx(34, context);
            spaceView.setLayoutParams(params);
        }

        if (outputInfo.getCreditValuationBO().isControl()) {
            viewTipRed.setVisibility(View.VISIBLE);
        } else {
            viewTipRed.setVisibility(View.GONE);
        }

        // Rows are positional: 0 CREDIT, 1 SOCIAL, 2 ACCUMULATION, 3 PHONE. A row is drawn only
        // when its type matches its slot, and none are drawn with fewer than four rows.
        List<UserRateDataBOListBean> valuationBOList = outputInfo.getUserRateDataBOList();
        if (valuationBOList != null && valuationBOList.size() >= 4) {
            if (valuationBOList.get(0) != null && "CREDIT".equals(valuationBOList.get(0).getUserRateRenderBO().getType())) {
                showCreditRate(valuationBOList.get(0));
            }
            if (valuationBOList.get(1) != null && "SOCIAL".equals(valuationBOList.get(1).getUserRateRenderBO().getType())) {
                showSocialRate(valuationBOList.get(1));
            }
            if (valuationBOList.get(2) != null && "ACCUMULATION".equals(valuationBOList.get(2).getUserRateRenderBO().getType())) {
                showAccumulationRate(valuationBOList.get(2));
            }
            if (valuationBOList.get(3) != null && "PHONE".equals(valuationBOList.get(3).getUserRateRenderBO().getType())) {
                showPhoneRate(valuationBOList.get(3));
            }
        }
    }

    /**
     * Also stores the account id in app. A suggested update always shows the refresh tag.
     * Otherwise setRateTag picks the tag from status, lord count and relation.
     */
    private void showCreditRate(UserRateDataBOListBean bindCreditBean) {
        if (bindCreditBean.getRateData() != null && bindCreditBean.getRateData().getAccountId() != null) {
            app.setCreditAccountId(bindCreditBean.getRateData().getAccountId());
        }

        GlideUtils.loadIcon(context, bindCreditBean.getUserRateRenderBO().getIcon(), checkCreditIcon);
        checkCreditText.setText(bindCreditBean.getUserRateRenderBO().getTitle());
        subCheckCreditText.setText(bindCreditBean.getUserRateRenderBO().getViceTitle());
        if (bindCreditBean.getRateData() != null) {
            if (bindCreditBean.getRateData().isSuggestedUpdate()) {
                checkCreditTipIcon.setImageResource(R.drawable.ic_glo_tag_redresh);
            } else {
                setRateTag(checkCreditTipIcon, bindCreditBean.getRateData().getStatus(),
                        bindCreditBean.getRateData().getLordCount(), bindCreditBean.getUserRateRenderBO().isRelation());
            }
        }
    }

    /**
     * The social account id saved here is what openSocialSecurity later checks for emptiness.
     */
    private void showSocialRate(UserRateDataBOListBean bindSocialBean) {
        if (bindSocialBean.getRateData() != null && bindSocialBean.getRateData().getAccountId() != null) {
            app.setSocialAccountId(bindSocialBean.getRateData().getAccountId());
        }

        GlideUtils.loadIcon(context, bindSocialBean.getUserRateRenderBO().getIcon(), checkSbIcon);
        checkSbText.setText(bindSocialBean.getUserRateRenderBO().getTitle());
        subCheckSbText.setText(bindSocialBean.getUserRateRenderBO().getViceTitle());
        if (bindSocialBean.getRateData() != null) {
            if (bindSocialBean.getRateData().isSuggestedUpdate()) {
                checkSbTipIcon.setImageResource(R.drawable.ic_glo_tag_redresh);
            } else {
                setRateTag(checkSbTipIcon, bindSocialBean.getRateData().getStatus(),
                        bindSocialBean.getRateData().getLordCount(), bindSocialBean.getUserRateRenderBO().isRelation());
            }
        }
    }

    /**
     * The accumulation account id saved here is what openAccumulationFund later checks.
     */
    private void showAccumulationRate(UserRateDataBOListBean bindAccumulationBean) {
        if (bindAccumulationBean.getRateData() != null && bindAccumulationBean.getRateData().getAccountId() != null) {
            app.setAccumulationAccountId(bindAccumulationBean.getRateData().getAccountId());
        }

        GlideUtils.loadIcon(context, bindAccumulationBean.getUserRateRenderBO().getIcon(), checkGjjIcon);
        checkGjjText.setText(bindAccumulationBean.getUserRateRenderBO().getTitle());
        subCheckGjjText.setText(bindAccumulationBean.getUserRateRenderBO().getViceTitle());
        if (bindAccumulationBean.getRateData() != null) {
            if (bindAccumulationBean.getRateData().isSuggestedUpdate()) {
                checkGjjTipIcon.setImageResource(R.drawable.ic_glo_tag_redresh);
            } else {
                setRateTag(checkGjjTipIcon, bindAccumulationBean.getRateData().getStatus(),
                        bindAccumulationBean.getRateData().getLordCount(), bindAccumulationBean.getUserRateRenderBO().isRelation());
            }
        }
    }

    /**
     * The phone number saved here is used both by openPhoneRisk's check and as the phone passed to
     * the risk page.
     */
    private void showPhoneRate(UserRateDataBOListBean bindPhoneBean) {
        if (bindPhoneBean.getRateData() != null && bindPhoneBean.getRateData().getPhoneNum() != null) {
            app.setRiskPhoneNum(bindPhoneBean.getRateData().getPhoneNum());
        }

        GlideUtils.loadIcon(context, bindPhoneBean.getUserRateRenderBO().getIcon(), checkPhoneRiskIcon);
        checkPhoneRiskText.setText(bindPhoneBean.getUserRateRenderBO().getTitle());
        subCheckPhoneRiskText.setText(bindPhoneBean.getUserRateRenderBO().getViceTitle());
        if (bindPhoneBean.getRateData() != null) {
            if (bindPhoneBean.getRateData().isSuggestedUpdate()) {
                checkPhoneRiskTipIcon.setImageResource(R.drawable.ic_glo_tag_redresh);
            } else {
                setRateTag(checkPhoneRiskTipIcon, bindPhoneBean.getRateData().getStatus(),
                        bindPhoneBean.getRateData().getLordCount(), bindPhoneBean.getUserRateRenderBO().isRelation());
            }
        }
    }

    /**
     * A lord count below 1, or no relation, clears the tag. With a relation, seven status codes
     * show success, UPD shows refresh, three codes show issue and QUE clears. Any other code
     * leaves the current image unchanged, and a null status or view changes nothing.
     */
    private void setRateTag(ImageView imageView, String status, int lordCount, boolean isRelation) {
        if (imageView == null || status == null) {
            return;
        }
        if (lordCount < 1) {
            imageView.setImageResource(0);
        } else if (isRelation) {
            if ("NOR".equals(status)
                    || "PSE".equals(status)
                    || "PGO".equals(status)
                    || "PEX".equals(status)
                    || "CSE".equals(status)
                    || "CGO".equals(status)
                    || "CEX".equals(status)) {
                imageView.setImageResource(R.drawable.ic_glo_tag_success);
            } else if ("UPD".equals(status)) {
                imageView.setImageResource(R.drawable.ic_glo_tag_redresh);
            } else if ("CPO".equals(status)
                    || "INT".equals(status)
                    || "PPO".equals(status)) {
                imageView.setImageResource(R.drawable.ic_glo_tag_issue);
            } else if ("QUE".equals(status)) {
                imageView.setImageResource(0);
            }
        } else {
            imageView.setImageResource(0);
        }
    }

    /**
     * Stops location here too, so it ends as soon as finish is called rather than only in
     * onDestroy.
     */
    @Override
    public void finish() {
        stopLocation();
        super.finish();
    }

    /**
     * True only when the related config, its key object and its control flag are all present and
     * set.
     */
    private boolean isControlOn() {
        GetByCodeOutput output = app.getRelatedConfig();
        return (output != null && output.getKeyOnlineBO() != null && output.getKeyOnlineBO().isControl());
    }

    /**
     * Row 0 opens the credit home when it is related or has a lord count above zero. In every
     * other case, including missing rows, a search dialog opens that closes on an outside tap.
     */
    private void openCreditHome() {
        if (valuationInfo != null && valuationInfo.getUserRateDataBOList() != null &&
                valuationInfo.getUserRateDataBOList().size() > 0) {
            boolean isRelation = valuationInfo.getUserRateDataBOList().get(0).getUserRateRenderBO().isRelation();
            int lordCount = valuationInfo.getUserRateDataBOList().get(0).getRateData().getLordCount();
            if (isRelation || lordCount > 0) {
                Intent intent1 = new Intent(hostActivity, CreditHomeActivity.class);
                startActivity(intent1);

                UACountUtil.recordEvent("1020131300000", "13", "人行征信详情页", context);

                return;
            }
        }
        SearchZXDialog canceledOnTouchOutside = new SearchZXDialog(this);
        canceledOnTouchOutside.setCanceledOnTouchOutside(true);
        canceledOnTouchOutside.show();
    }

    /**
     * The same four-row check the tile handlers do inline.
     */
    private boolean hasRateRows() {
        return valuationInfo != null && valuationInfo.getUserRateDataBOList() != null
                && valuationInfo.getUserRateDataBOList().size() >= 4;
    }

    /**
     * Derives the four arguments for the social page from row 1. For example, a suggested update
     * with control on and timeout "T" gives error "show", time "T", show type "refresh" and empty
     * tips. Without a suggested update, the show type is "isMainAccount".
     */
    private void openSocialSecurity() {
        if (!hasRateRows()) {
            return;
        }
        UserRateDataBOListBean.RateDataBean rateDataBean = valuationInfo.getUserRateDataBOList().get(1).getRateData();
        UserRateDataBOListBean.UserRateRenderBOBean userRateRenderBOBean = valuationInfo.getUserRateDataBOList().get(1).getUserRateRenderBO();
        String errorType = "hide";
        String errorTime = "";
        String showType = "";
        String strShowSocial = "";
        if (rateDataBean != null && userRateRenderBOBean != null) {
            if (rateDataBean.isSuggestedUpdate()) {
                showType = "refresh";
                if (isControlOn() && !TextUtils.isEmpty(userRateRenderBOBean.getTimeout())) {
                    errorType = "show";
                    errorTime = userRateRenderBOBean.getTimeout();
                }
            } else {
                showType = "isMainAccount";
                // Error text and tips come from the related config only when control is on, a lord
                // count exists, no social account id was stored, and both config strings are
                // non-empty.
                if (isControlOn() && rateDataBean.getLordCount() > 0 && TextUtils.isEmpty(app.getSocialAccountId())) {
                    GetByCodeOutput control = app.getRelatedConfig();
                    if (control != null && !TextUtils.isEmpty(control.getKeyOnlineBO().getSocialText()) &&
                            !TextUtils.isEmpty(control.getKeyOnlineBO().getSocialTips())) {
                        errorType = "show";
                        errorTime = control.getKeyOnlineBO().getSocialText();
                        strShowSocial = control.getKeyOnlineBO().getSocialTips();
                    }
                }
            }
            SheBaoManager.getInstance();
            SheBaoManager.setUserId(Utility.getUserInfo(context).getUserId());
            SheBaoManager.getInstance().open(this, errorType, errorTime, strShowSocial, showType);
        }
    }

    /**
     * The same derivation as openSocialSecurity, using row 2 and the accumulation strings from the
     * related config.
     */
    private void openAccumulationFund() {
        if (!hasRateRows()) {
            return;
        }
        UserRateDataBOListBean.RateDataBean rateDataBean = valuationInfo.getUserRateDataBOList().get(2).getRateData();
        UserRateDataBOListBean.UserRateRenderBOBean userRateRenderBOBean = valuationInfo.getUserRateDataBOList().get(2).getUserRateRenderBO();
        String errorType = "hide";
        String errorTime = "";
        String showType = "";
        String strShowGJJ = "";
        if (rateDataBean != null && userRateRenderBOBean != null) {
            if (rateDataBean.isSuggestedUpdate()) {
                showType = "refresh";
                if (isControlOn() && !TextUtils.isEmpty(userRateRenderBOBean.getTimeout())) {
                    errorType = "show";
                    errorTime = userRateRenderBOBean.getTimeout();
                }
            } else {
                showType = "isMainAccount";
                if (isControlOn() && rateDataBean.getLordCount() > 0
                        && TextUtils.isEmpty(app.getAccumulationAccountId())) {
                    GetByCodeOutput control = app.getRelatedConfig();
                    if (control != null && !TextUtils.isEmpty(control.getKeyOnlineBO().getAccumulationText())
                            && !TextUtils.isEmpty(control.getKeyOnlineBO().getAccumulationTips())) {
                        errorType = "show";
                        errorTime = control.getKeyOnlineBO().getAccumulationText();
                        strShowGJJ = control.getKeyOnlineBO().getAccumulationTips();
                    }
                }
            }

            GJJWebManager.getInstance().setUserId(Utility.getUserInfo(context).getUserId());
            GJJWebManager.getInstance().open(this, errorType, errorTime, strShowGJJ, showType);
        }
    }

    /**
     * The same derivation using row 3 and the phone strings. The page mode then depends on the
     * lord count.
     */
    private void openPhoneRisk() {
        if (!hasRateRows()) {
            return;
        }
        UserRateDataBOListBean.RateDataBean rateDataBean = valuationInfo.getUserRateDataBOList().get(3).getRateData();
        UserRateDataBOListBean.UserRateRenderBOBean userRateRenderBOBean = valuationInfo.getUserRateDataBOList().get(3).getUserRateRenderBO();
        String errorType = "hide";
        String errorTime = "";
        String showType = "";
        String strShowPhone = "";
        if (rateDataBean != null && userRateRenderBOBean != null) {
            if (rateDataBean.isSuggestedUpdate()) {
                showType = "refresh";
                if (isControlOn() && !TextUtils.isEmpty(userRateRenderBOBean.getTimeout())) {
                    errorType = "show";
                    errorTime = userRateRenderBOBean.getTimeout();
                }
            } else {
                showType = "isMainAccount";
                if (isControlOn() && rateDataBean.getLordCount() > 0
                        && TextUtils.isEmpty(app.getRiskPhoneNum())) {
                    GetByCodeOutput control = app.getRelatedConfig();
                    if (control != null && !TextUtils.isEmpty(control.getKeyOnlineBO().getPhoneText())
                            && !TextUtils.isEmpty(control.getKeyOnlineBO().getPhoneTips())) {
                        errorType = "show";
                        errorTime = control.getKeyOnlineBO().getPhoneText();
                        strShowPhone = control.getKeyOnlineBO().getPhoneTips();
                    }
                }
            }
            // Falls back to the logged-in user's phone when showPhoneRate stored no number.
            String phoneNum = app.getRiskPhoneNum();
            if (TextUtils.isEmpty(phoneNum)) {
                phoneNum = Utility.getUserInfo(context).getPhone();
            }

            MobileRiskManager.getInstance().setUserId(Utility.getUserInfo(context).getUserId());
            MobileRiskManager.getInstance().setPhone(phoneNum);
            // With no lord count, mode 2 opens with empty arguments. Otherwise mode 1 receives the
            // derived values.
            if (rateDataBean.getLordCount() <= 0) {
                MobileRiskManager.getInstance().openRiskPage(2, "", "", "", "");
            } else {
                MobileRiskManager.getInstance().openRiskPage(1, errorType, errorTime, strShowPhone, showType);
            }
        }
    }

    private void openLoanList() {
        Intent intent = new Intent(context, LoanListActivity.class);
        startActivity(intent);

    }

    private void openSbLoanList() {
        Intent intent = new Intent(this, HomeSBLoanListActivity.class);
        startActivity(intent);
    }

    private void openFundLoanPage() {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The fund loan page URL is passed through Commit.buildUrl with the app and context before
        // being handed to WebViewActivity with a fixed title.
        intent.putExtra("url", Commit.buildUrl(app, context, "https://mobileloan.lender.example/h5/partner/product_introduction.html?productId=687"));
        intent.putExtra("title", "示例信贷 快捷借");
        startActivity(intent);
    }

}
