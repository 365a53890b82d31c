/*
 * Shows a credit-report home screen for one of several linked report users, and lets the user
 * switch users, start or refresh identity verification, and open detail pages. onResume reloads
 * the user list only while the application's refresh flag is set. A non-empty list goes through
 * two AsyncTasks: one builds the dropdown labels, the other picks the default user and then calls
 * applyUserSelection. That call copies the user into the application object and, based on
 * answerStatus, either shows the verification placeholder or requests the report. The report
 * response is parsed in the background by setElement into creditAffects. bindCreditHome then fills
 * the counters and shows either the help-page list or the pager plus radar chart. homeUsers,
 * selectedUserIndex, reportNo and creditAffects are shared by all these steps, and onDestroy sets
 * the refresh flag again.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.QuotaInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.CreditAffect;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.AppraiseItem;
import com.taldavex.myapplication.models.bean.AppraiseItemDetail;
import com.taldavex.myapplication.models.bean.CommunityGrid;
import com.taldavex.myapplication.models.bean.CreditElement;
import com.taldavex.myapplication.models.bean.CreditMsgItem;
import com.taldavex.myapplication.models.bean.CreditUser;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.models.bean.PublicCreditRecord;
import com.taldavex.myapplication.models.bean.UserRateDataBOListBean;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.taldavex.myapplication.models.bean.output.CreditBasic;
import com.taldavex.myapplication.models.bean.output.CreditCardDetailOutPut;
import com.taldavex.myapplication.models.bean.output.CreditHomeOutput;
import com.taldavex.myapplication.models.bean.output.GetByCodeOutput;
import com.taldavex.myapplication.models.bean.output.HomeUserOutput;
import com.taldavex.myapplication.models.bean.output.InquireCreditRecordsOutPut;
import com.taldavex.myapplication.models.bean.output.QuoTaOutput;
import com.taldavex.myapplication.models.bean.output.UserValuationInfoOutput;
import com.taldavex.myapplication.models.bean.output.XiaoBaiHtmlOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ChangeColorTitleBar.CustomTitleBar;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.LoanActivity;
import com.taldavex.myapplication.views.activities.creditloan.CreditLoanActivity;
import com.taldavex.myapplication.views.activities.creditquery.adapter.CreditHomeCardAdapter;
import com.taldavex.myapplication.views.activities.creditquery.adapter.CreditHomeLoanAdapter;
import com.taldavex.myapplication.views.activities.creditquery.adapter.CreditXiaoBaiItem;
import com.taldavex.myapplication.views.activities.creditquery.adapter.LoopItem;
import com.taldavex.myapplication.views.activities.creditquery.adapter.MockPagerAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.home.adapter.UserDialogAdapter;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivityForZx;
import com.taldavex.myapplication.views.activities.web.creditweb.AccountPopupWindow;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.views.view.SearchZXDialog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditHomeActivity extends BaseFActivity {
    @InjectView(R.id.camodule_home_customTitleBar)
    CustomTitleBar customTitleBar;
    /**
     * Adapter for the help-page list shown when the report is not usable. loadXiaoBaiHtml fills
     * its configs, and the list's item click reads them back by position.
     */
    private CreditXiaoBaiItem xiaoBaiAdapter;
    private CreditHomeCardAdapter cardAdapter;
    private CreditHomeLoanAdapter loanAdapter;
    private Context context;
    private ZXApplication app;
    private AccountPopupWindow accountPopup;
    @InjectView(R.id.list_card_recommend)
    NoScrollListView listCreditCard;
    @InjectView(R.id.list_wealth_recommend)
    NoScrollListView listCreditWealth;
    @InjectView(R.id.list_xiaobai)
    NoScrollListView lvNotHasCreditInfo;
    @InjectView(R.id.camodule_home_viewpager)
    InfiniteViewPager viewPager;
    @InjectView(R.id.camodule_home_circlepageindicator)
    CirclePageIndicator circlePageIndicator;
    @InjectView(R.id.ll_credit_detail)
    LinearLayout llCreditDetail;
    @InjectView(R.id.tv_card_late_num)
    TextView tvCardLateNum;
    @InjectView(R.id.ll_credit_viewpager)
    LinearLayout llCreditViewpager;
    @InjectView(R.id.rl_chart_background)
    RelativeLayout rlChartBackground;
    @InjectView(R.id.tv_late_date_num)
    TextView tvLateDateNum;
    @InjectView(R.id.tv_loan_late_num)
    TextView tvLoanLateNum;
    @InjectView(R.id.tv_card_common_num)
    TextView tvCardCommonNum;
    @InjectView(R.id.tv_bad_recored)
    TextView tvBadRecored;
    /**
     * These four chart labels are created in code rather than inflated. showChartLabels places
     * them over the radar chart, and tvBadRecored fills the fifth label slot (index 0).
     */
    private TextView chartLabelQueryRecord, chartLabelCreditType, chartLabelCreditHistory, chartLabelCreditCapacity;
    /**
     * Holds the five fixed pager pages. initCreditViewPager clears and rebuilds it each time the
     * report is bound.
     */
    private List<LoopItem> loopItems = new ArrayList<LoopItem>();
    /**
     * setElement refills this on a background thread, one entry per affected element, in parse
     * order. That order is Luxingnengli, Xinyonglishi, Xinyongzhonglei, Xindainengli, Chaxunlilu.
     * buildRadarChart reads it by those indices, and an element that fails to parse is simply
     * absent.
     */
    private List<CreditAffect> creditAffects = new ArrayList<CreditAffect>();
    private List<CommunityGrid> communityGrids = new ArrayList<CommunityGrid>();
    /**
     * Lets the anonymous callbacks pass the activity to app.saveAutoId without qualifying this.
     */
    private Activity self = this;
    /**
     * Set first from the selected HomeUser in applyUserSelection, then replaced in bindCreditHome
     * by the report's credit user, or "0" when that user is null. loadCreditReport,
     * requestAppraise and the quota request all send the current value.
     */
    private String reportNo;
    /**
     * Suggestion page address from the CREDIT_BASIC response. When it is empty, requestAppraise
     * opens the evaluation screen instead.
     */
    private String url = "";
    private List<AppraiseItemDetail> userInfoList;
    private List<AppraiseItemDetail> workInfoList;
    private List<AppraiseItemDetail> otherInfoList;
    private AppraiseItem appraiseItem;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_center)
    TextView tvCenter;
    @InjectView(R.id.rl_has_credit)
    RelativeLayout rlHasCredit;
    @InjectView(R.id.rl_not_has_credit)
    RelativeLayout rlNotHasCredit;
    @InjectView(R.id.rl_suggest)
    RelativeLayout rlSuggest;
    @InjectView(R.id.tv_to_more)
    TextView tvToMore;
    private List<WealthHotList> wealthHotList;
    private List<Advert> advertList;//显示信用卡广告
    @InjectView(R.id.tv_define_baihu)
    TextView tvDefinBaihu;
    private XiaoBaiHtmlOutput xiaoBaiHtmlOutput;
    private CreditUser creditUser;
    @InjectView(R.id.tv_loan_detail)
    TextView tvLoanDetail;
    @InjectView(R.id.tv_card_detail)
    TextView tvCardDetail;
    private CreditHomeOutput creditHomeOutput;
    private CreditCardDetailOutPut creditCardDetail;
    private CreditCardDetailOutPut otherCreditCardDetail;
    private CreditCardDetailOutPut assureCreditCardDetail;
    private PublicCreditRecord publicCreditRecord;
    private InquireCreditRecordsOutPut inquireRecords;
    @InjectView(R.id.mChart)
    RadarChart mChart;
    @InjectView(R.id.sl_credit_home)
    ScrollView slCreditHome;
    /**
     * Auto id of the selected user. applyUserSelection copies it into the application object and
     * persists it.
     */
    private int userAutoId = 0;
    /**
     * Verification status of the selected user, which picks the branch in applyUserSelection's
     * switch.
     */
    private int answerStatus = 0;
    private TextView tvStepText, tvState, tvRemark, tvNext, tvStepCircle;
    private ImageView ivIcon;
    /**
     * Placeholder panel shown in place of slCreditHome for any user whose answerStatus is not 1.
     */
    private View includeNullView;
    /**
     * Set from selectedUserIndex when the user dialog opens and from the tapped row. Only
     * selectedUserIndex is read elsewhere.
     */
    private int pendingUserIndex = 0;
    /**
     * Index into homeUsers, set by selectDefaultUser or by the user dialog. Every later
     * homeUsers.get uses this value, so it must stay inside the list's bounds.
     */
    private int selectedUserIndex = 0;
    /**
     * Either replaced wholesale by the server list or cleared when the server returns no reports.
     */
    private List<HomeUser> homeUsers = new ArrayList<>();
    /**
     * Dropdown labels built by setUserList. The dialog's adapter takes whichever list is current
     * when the dialog opens.
     */
    private List<String> userNames = new ArrayList<>();
    /**
     * Makes chart-label positioning run once per activity instance. The delayed runnable clears
     * it, and onDestroy sets it back.
     */
    private boolean firstLoad = true;

    /**
     * Message code for the popup's timed dismissal. onDestroy removes it.
     */
    private final int dismissMessageWhat = 0x101;
    /**
     * Created during activity construction on the main thread, so the no-argument Handler posts to
     * the main looper and may touch the popup window.
     */
    Handler dismissHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case dismissMessageWhat:
                    // The popup may already have been closed or never shown, so it is only
                    // dismissed while showing.
                    if (accountPopup != null && accountPopup.isShowing()) {
                        accountPopup.dismiss();
                    }
                    break;
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_home;
    }

    /**
     * Shows the account popup only when four conditions hold. The online control switch must be
     * on, the rate list must have at least four entries, its first entry must report a positive
     * lord count, and the saved auto id must differ from the stored lord id. For example, saved
     * "12" against lord "7" shows the popup. Both popup texts must also be non-empty. The popup is
     * closed after five seconds through dismissHandler.
     */
    private void showCreditPopup() {
        if (!isCreditControlOn()) {
            return;
        }

        UserValuationInfoOutput userInfo = app.getUserValuationInfo();
        if (userInfo != null && userInfo.getUserRateDataBOList() != null
                && userInfo.getUserRateDataBOList().size() >= 4) {
            UserRateDataBOListBean summaryRate = userInfo.getUserRateDataBOList().get(0);
            // The ids are compared as strings, so "12" and "012" count as different users.
            if (summaryRate.getRateData().getLordCount() > 0
                    && !app.getSavedAutoId().equals(app.getLordAutoId())) {
                GetByCodeOutput output = app.getByCodeOutput();
                // isCreditControlOn has already confirmed getKeyOnlineBO is non-null, so only the
                // two texts are checked here.
                if (output == null || TextUtils.isEmpty(output.getKeyOnlineBO().getCreditText())
                        || TextUtils.isEmpty(output.getKeyOnlineBO().getCreditTips())) {
                    return;
                }
                accountPopup = new AccountPopupWindow(CreditHomeActivity.this, output.getKeyOnlineBO().getCreditText(),
                        output.getKeyOnlineBO().getCreditTips(), "isMainAccount", null);
                // Showing a popup at a view of a finishing activity would attach it to a window
                // that is going away, so it is skipped in that case.
                if (tvCenter != null && !CreditHomeActivity.this.isFinishing()) {
                    accountPopup.showAtLocation(tvCenter, Gravity.TOP, 0, 0);
                }

                // 5 × 1000 = 5000 ms. The message is sent even when the popup was not shown, and
                // handleMessage then does nothing because isShowing is false.
                dismissHandler.sendEmptyMessageDelayed(dismissMessageWhat, 5 * 1000);
            }
        }
    }

    /**
     * Returns false when the configuration or its keyOnline object is missing, so showCreditPopup
     * bails out early.
     */
    private boolean isCreditControlOn() {
        GetByCodeOutput getByCodeOutput = app.getByCodeOutput();
        return (getByCodeOutput != null && getByCodeOutput.getKeyOnlineBO() != null) &&
                getByCodeOutput.getKeyOnlineBO().isControl();
    }

    @Override
    protected void initViews() {
        // Order matters. initChartAndAdapters needs context and creates the chart labels, and
        // initClickListeners then attaches listeners to those labels, which would still be null if
        // the calls were swapped.
        context = this;
        app = (ZXApplication) getApplication();
        findIncludeViews();
        initChartAndAdapters();
        initClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadHomeUsers clears this flag on a successful response, so returning to the screen does
        // not refetch until onDestroy sets the flag again.
        if (app.isCreditHomeRefresh()) {
            loadHomeUsers();
        }
    }

    private void initChartAndAdapters() {
        // Starts with the first label selected, matching pager page 0.
        tvBadRecored.setSelected(true);
        // The labels exist from here on so listeners can be set in initClickListeners, but they
        // are only added to the layout later by showChartLabels.
        chartLabelQueryRecord = new TextView(context);
        chartLabelCreditType = new TextView(context);
        chartLabelCreditHistory = new TextView(context);
        chartLabelCreditCapacity = new TextView(context);
        xiaoBaiAdapter = new CreditXiaoBaiItem(context);
        lvNotHasCreditInfo.setAdapter(xiaoBaiAdapter);
        cardAdapter = new CreditHomeCardAdapter(context);
        loanAdapter = new CreditHomeLoanAdapter(context);
        listCreditCard.setAdapter(cardAdapter);
        listCreditWealth.setAdapter(loanAdapter);
        customTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        customTitleBar.initScrollChange(true, 50, 300);
        mChart.getDescription().setEnabled(false);
        mChart.setWebLineWidth(0.6f);
        mChart.setWebColor(Color.LTGRAY);
        mChart.setWebLineWidthInner(1f);
        mChart.setWebColorInner(Color.WHITE);
        mChart.setWebAlpha(255);
        // Animates both axes over 1400 ms with the same ease-in-out curve.
        mChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setEnabled(false);
        YAxis yAxis = mChart.getYAxis();
        // Grades are drawn against a fixed 0–100 range instead of a range fitted to the data, so
        // shapes stay comparable between users.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);
        yAxis.setLabelCount(5, false);
        yAxis.setEnabled(false);
        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Looks up the views inside the included placeholder layout that applyUserSelection fills for
     * unverified states.
     */
    private void findIncludeViews() {
        includeNullView = findViewById(R.id.include_null);
        tvStepCircle = (TextView) includeNullView.findViewById(R.id.tv_2);
        tvStepText = (TextView) includeNullView.findViewById(R.id.tv_2_text);
        tvState = (TextView) includeNullView.findViewById(R.id.tv_state);
        tvRemark = (TextView) includeNullView.findViewById(R.id.tv_remark);
        tvNext = (TextView) includeNullView.findViewById(R.id.tv_next);
        ivIcon = (ImageView) includeNullView.findViewById(R.id.iv_icon);
    }

    /**
     * Requests the linked report users for the logged-in user id. Responses with a non-zero code
     * are ignored without any message.
     */
    public void loadHomeUsers() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", Utility.getUser(context).getUserId());
        HttpUtil.requestForActivity(this, ConstantURL.HOME_USER_LIST, params, true, new UpdateDataInterface() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onDataUpdated(Object data) {
                HomeUserOutput responses = new Gson().fromJson(data.toString(), HomeUserOutput.class);
                if (responses.getCode() == 0) {
                    app.setCreditHomeRefresh(false);
                    // With no reports, every stored user field is reset and the saved auto id
                    // becomes "0". updateUserDropdown then shows the default title and disables
                    // the dropdown.
                    if (responses.getReportList().size() == 0) {
                        homeUsers.clear();
                        app.setSavedAutoId("0");
                        app.setSavedReportNo("");
                        app.setPassWord("");
                        app.setUserName("");
                        app.setTrueName("");
                        app.setIdCard("");
                        app.saveAutoId(self, "0");
                        app.getUserInfo().setAutoid(0);
                        updateUserDropdown();
                    } else {
                        // Both tasks are started with execute(), which runs AsyncTasks one after
                        // another on the default serial executor. The name list is therefore built
                        // before the default user is chosen.
                        homeUsers = responses.getReportList();
                        new setUserList().execute();//组装多用户姓名
                        new setCourrentUserInfoAsync().execute();
                    }
                }
            }
        });
    }

    /**
     * 切换用户后，请求的一些结果的更新
     */

    private void updateUserDropdown() {
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size here.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_glo_arrowdown_m);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // With no users the centre title shows fixed text, loses its arrow and is disabled, so the
        // user dialog cannot be opened.
        if (homeUsers.size() == 0 || homeUsers == null) {
            tvToMore.setVisibility(View.GONE);
            tvCenter.setText("信用管家");
            tvCenter.setCompoundDrawables(null, null, null, null);
            tvCenter.setEnabled(false);
        } else {
            // The report-update button is offered only for a verified user (status 1).
            if (homeUsers.get(selectedUserIndex).getAnswerStatus() == 1) {
                tvToMore.setVisibility(View.VISIBLE);
            } else {
                tvToMore.setVisibility(View.GONE);
            }
            tvCenter.setCompoundDrawables(null, null, drawable, null);
            tvCenter.setEnabled(true);
        }
    }


    /**
     * Fetches the report for the current reportNo. A false flag shows the server message and
     * stops. Otherwise the raw JSON string is handed to setElement, which scans element keys by
     * name with org.json.
     */
    private void loadCreditReport() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("reportNo", reportNo);
        HttpUtil.request(context, ConstantURL.CREDIT_HOME, params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                creditHomeOutput = new Gson().fromJson(object.toString(), CreditHomeOutput.class);
                if (!creditHomeOutput.getFlag()) {
                    ToastUtil.show(context, creditHomeOutput.getMsg());
                    return;
                }
                new setElement(object.toString()).execute();

            }
        });
    }

    /**
     * Reads the object stored under name and builds one CreditAffect from it. It takes the "name"
     * string, the "outMsgItem" parsed by Gson, and every key containing "element_" as a
     * CreditElement, in the order keys() yields them. Any JSONException, such as a missing name or
     * outMsgItem, drops the whole element, leaving creditAffects shorter. This runs on
     * setElement's background thread.
     */
    private void parseAffectedElement(String name, JSONObject jsonObject) {
        try {
            JSONObject jsonObjectAffected = new JSONObject(jsonObject.getJSONObject(name).toString());
            Iterator<String> iterator = jsonObjectAffected.keys();
            CreditAffect creditAffect = new CreditAffect();
            CreditMsgItem creditMsgItem = GsonUtil.fromJson(jsonObjectAffected.get("outMsgItem").toString(), CreditMsgItem.class);
            creditAffect.setName(jsonObjectAffected.getString("name"));
            creditAffect.setMsgItem(creditMsgItem);
            List<CreditElement> elementList = new ArrayList<CreditElement>();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                // contains rather than a prefix test, so both "element_1" and "x_element_2" would
                // be collected.
                if (key.contains("element_")) {
                    CreditElement creditElement = GsonUtil.fromJson(jsonObjectAffected.get(key).toString(), CreditElement.class);
                    elementList.add(creditElement);
                }
            }
            creditAffect.setElementList(elementList);
            creditAffects.add(creditAffect);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread from setElement.onPostExecute, after creditAffects has been
     * refilled. It stores the detail objects used by the click handlers, fills the counters, and
     * switches between the help-page panel and the pager-plus-chart panel.
     */
    private void bindCreditHome() {

        wealthHotList = creditHomeOutput.getP2pList();
        advertList = creditHomeOutput.getBankList();
        creditUser = creditHomeOutput.getCreditUser();
        if (creditUser == null) {
            reportNo = "0";
        } else {
            reportNo = creditUser.getReportNo();
        }
        cardAdapter.setData(advertList);
        loanAdapter.setData(wealthHotList);
        cardAdapter.notifyDataSetChanged();
        loanAdapter.notifyDataSetChanged();
        rlSuggest.setVisibility(View.VISIBLE);
        creditCardDetail = creditHomeOutput.getCreditCardDetailOutPut();
        otherCreditCardDetail = creditHomeOutput.getOtherCreditCardDetailOutPut();
        inquireRecords = creditHomeOutput.getInquireCreditRecordsOutPut();
        assureCreditCardDetail = creditHomeOutput.getAssureCreditCardDetailOutPut();
        publicCreditRecord = creditHomeOutput.getPublicCreditRecord();
        // Institutional queries are the sum of four lists, and personal queries are counted
        // separately. For example, list sizes 2, 1, 0 and 3 give 6 institutional queries shown
        // next to the personal count.
        int inquireCount = (inquireRecords.getInquireDetailList_daihoushenpi().size() +
                inquireRecords.getInquireDetailList_xinyongka().size() +
                inquireRecords.getInquireDetailList_danbao().size() +
                inquireRecords.getInquireDetailList_daihuoguanli().size());
        tvLateDateNum.setText("个人" + inquireRecords.getInquireDetailList_geren().size() + "次,机构" + inquireCount + "次");
        tvLoanDetail.setText("共" + otherCreditCardDetail.getAllCardNum() + "笔, 总额度" + otherCreditCardDetail.getAllCardMoney() + "元");
        tvCardDetail.setText("共" + creditCardDetail.getAllCardNum() + "张, 总额度" + creditCardDetail.getAllCardMoney() + "元");
        int loanLateNum = otherCreditCardDetail.getAllAccumulateOverdue();
        int cardLateNum = creditCardDetail.getAllAccumulateOverdue();
        int commonNum = publicCreditRecord.getCount();
        // Each counter is grey at zero and red for any other value.
        if (loanLateNum == 0) {
            tvLoanLateNum.setTextColor(getResources().getColor(R.color.dark_grey));
        } else {
            tvLoanLateNum.setTextColor(getResources().getColor(R.color.red));
        }
        if (cardLateNum == 0) {
            tvCardLateNum.setTextColor(getResources().getColor(R.color.dark_grey));
        } else {
            tvCardLateNum.setTextColor(getResources().getColor(R.color.red));
        }
        if (commonNum == 0) {
            tvCardCommonNum.setTextColor(getResources().getColor(R.color.dark_grey));
        } else {
            tvCardCommonNum.setTextColor(getResources().getColor(R.color.red));
        }
        tvCardLateNum.setText(cardLateNum + "");
        tvLoanLateNum.setText(loanLateNum + "");
        tvCardCommonNum.setText(commonNum + "");
        // An unusable report shows the help pages fetched by loadXiaoBaiHtml. A usable one builds
        // the pager and chart from creditAffects.
        if (!creditHomeOutput.isUseful()) {
            //信用资料不足，展示小白面
            rlNotHasCredit.setVisibility(View.VISIBLE);
            lvNotHasCreditInfo.setVisibility(View.VISIBLE);
            rlHasCredit.setVisibility(View.GONE);
            llCreditViewpager.setVisibility(View.GONE);
            llCreditDetail.setVisibility(View.GONE);
            loadXiaoBaiHtml();
        } else {
            rlHasCredit.setVisibility(View.VISIBLE);
            llCreditViewpager.setVisibility(View.VISIBLE);
            llCreditDetail.setVisibility(View.VISIBLE);
            rlNotHasCredit.setVisibility(View.GONE);
            lvNotHasCreditInfo.setVisibility(View.GONE);
            initCreditViewPager();
            showChartLabels();
        }
    }

    /**
     * Requests the basic appraisal for the current user and report. An empty url opens
     * CreditEvaluationActivity with the work and user information lists. Otherwise
     * CreditSuggestActivity is opened with the url. The catch-all means any failure, such as a
     * null appraiseItem, just leaves the tap without effect.
     */
    private void requestAppraise() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("autoId", app.getAutoId(context));
        params.put("reportNo", reportNo);
        HttpUtil.request(context, ConstantURL.CREDIT_BASIC, params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                try {
                    CreditBasic responses = new Gson().fromJson(object.toString(), CreditBasic.class);
                    if (!responses.getFlag()) {
                        ToastUtil.show(context, responses.getMsg());
                        return;
                    }
                    appraiseItem = responses.getAppraiseItem();
                    url = responses.getUrl();
                    userInfoList = appraiseItem.getUserInformation();
                    workInfoList = appraiseItem.getWorkInformation();
                    otherInfoList = appraiseItem.getOtherInformation();
                    Intent intent = new Intent();
                    if (TextUtils.isEmpty(url)) {
                        intent.setClass(context, CreditEvaluationActivity.class);
                        intent.putExtra("workInformation", (Serializable) workInfoList);
                        intent.putExtra("userInformation", (Serializable) userInfoList);
                        intent.putExtra("reportNo", reportNo);
                        startActivity(intent);
                    } else {
                        intent.setClass(context, CreditSuggestActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the help-page configuration with no parameters. On success it sets the heading text
     * and the list items; on failure it shows the server message.
     */
    private void loadXiaoBaiHtml() {
        HttpUtil.request(context, ConstantURL.XIAOBAI_HTML, null, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                xiaoBaiHtmlOutput = GsonUtil.fromJson(object.toString(), XiaoBaiHtmlOutput.class);
                if (xiaoBaiHtmlOutput.getFlag()) {
                    tvDefinBaihu.setText(xiaoBaiHtmlOutput.getHtmlConfig().getUrlConfig_xiaobai().getTitle());
                    xiaoBaiAdapter.setConfigs(xiaoBaiHtmlOutput.getHtmlConfig().getUrlConfigs());
                } else {
                    ToastUtil.show(context, xiaoBaiHtmlOutput.getMsg());
                }
            }
        });
    }


    /**
     * Chooses the default user off the main thread, then applies it and refreshes the dropdown on
     * the main thread, where views may be touched.
     */
    private class setCourrentUserInfoAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            selectDefaultUser();
            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            applyUserSelection();
            updateUserDropdown();
        }
    }

    /**
     * 选出默认展示的用户下标
     */
    private void selectDefaultUser() {
        int autoId = 0;
        if (!TextUtils.isEmpty(app.getPendingAutoId())) {
            autoId = Integer.valueOf(app.getPendingAutoId());
            app.setPendingAutoId("");
        } else if (!TextUtils.isEmpty(app.getSavedAutoId())) {
            autoId = Integer.valueOf(app.getSavedAutoId());
        }
        for (int i = 0; i < homeUsers.size(); i++) {
            if (autoId != 0 && homeUsers.get(i).getAutoId() == autoId) {
                if (homeUsers.get(i).getLord() == 1) {
                    // When the requested user is the lord, its id is stored as the lord id, which
                    // showCreditPopup compares against.
                    app.setLordAutoId("" + autoId);
                }
                selectedUserIndex = i;
                break;
            } else if (autoId == 0 && homeUsers.get(i).getLord() == 1) {
                selectedUserIndex = i;
                break;
            } else {
                selectedUserIndex = 0;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void applyUserSelection() {
        HomeUser user = homeUsers.get(selectedUserIndex);
        answerStatus = user.getAnswerStatus();
        reportNo = user.getReportNo();
        userAutoId = user.getAutoId();
        app.setPassWord(user.getPassWord());
        app.setUserName(user.getUserName());
        app.setIdentityCard(user.getIdentityCard());
        app.setTrueName(user.getTrueName());
        app.setIdCard(user.getIdentityCard());
        app.saveAutoId(self, "" + userAutoId);
        app.getUserInfo().setAutoid(userAutoId);
        app.setReportNo(reportNo);

        if (!TextUtils.isEmpty("" + userAutoId)) {
            app.setSavedAutoId("" + userAutoId);
        } else {
            app.setSavedAutoId("0");
        }

        // A null or empty report number is stored as "".
        if (!TextUtils.isEmpty(reportNo)) {
            app.setSavedReportNo(reportNo);
        } else {
            app.setSavedReportNo("");
        }
        // Falls back to the user name when no true name is present.
        String showName = TextUtils.isEmpty(user.getTrueName()) ? user.getUserName() : user.getTrueName();
        tvCenter.setText(showName);
        // Statuses 0 and 5 mean verification pending, 1 loads the report, 2 waits for a code, 6
        // means failure, and any other value shows "in progress". Each button listener looks up
        // homeUsers.get(selectedUserIndex) at click time, not the user passed in here.
        switch (answerStatus) {
            case 0:
            case 5:
                slCreditHome.setVisibility(View.GONE);
                this.includeNullView.setVisibility(View.VISIBLE);
                tvState.setText("身份验证待完成");
                tvNext.setText("继续身份验证");
                tvRemark.setVisibility(View.GONE);
                ivIcon.setImageResource(R.drawable.img_wait);
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVerifyWeb(homeUsers.get(selectedUserIndex));
                    }
                });
                break;
            case 1://已验证
                // The popup is considered before the report request, so it can appear while the
                // report is still loading.
                showCreditPopup();
                includeNullView.setVisibility(View.GONE);
                slCreditHome.setVisibility(View.VISIBLE);
                loadCreditReport();
                break;
            case 2:
                slCreditHome.setVisibility(View.GONE);
                this.includeNullView.setVisibility(View.VISIBLE);
                tvState.setText("等待填写验证码");
                tvNext.setText("填写验证码");
                tvRemark.setVisibility(View.GONE);
                ivIcon.setImageResource(R.drawable.img_wait);
                tvStepCircle.setBackgroundResource(R.drawable.img_circle3);
                tvStepText.setTextColor(getResources().getColor(R.color.main_blue));
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVerifyWeb(homeUsers.get(selectedUserIndex));
                    }
                });
                break;
            case 6://验证失败
                slCreditHome.setVisibility(View.GONE);
                this.includeNullView.setVisibility(View.VISIBLE);
                tvState.setText("身份验证失败");
                tvNext.setText("继续身份验证");
                tvRemark.setVisibility(View.GONE);
                ivIcon.setImageResource(R.drawable.img_fault);
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVerifyWeb(homeUsers.get(selectedUserIndex));
                    }
                });
                break;
            default:
                slCreditHome.setVisibility(View.GONE);
                this.includeNullView.setVisibility(View.VISIBLE);
                tvStepCircle.setBackgroundResource(R.drawable.img_circle3);
                tvStepText.setTextColor(getResources().getColor(R.color.main_blue));
                tvState.setText("身份验证中");
                tvRemark.setText("24小时内请注意查收人行验证短信");
                tvNext.setText("若收到短信，请刷新");
                tvRemark.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(R.drawable.img_wait);
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVerifyWeb(homeUsers.get(selectedUserIndex));
                    }
                });
                break;
        }
    }

    /**
     * Opens the auto-login page with the user's credentials under the extras "passWorld" and
     * "userName". The current timestamp is appended as the v parameter, so each launch uses a
     * distinct URL.
     */
    private void openVerifyWeb(HomeUser user) {
        Intent intent = new Intent(context, WebViewActivityForZx.class);
        intent.putExtra("url", "https://rs.creditapp.example/project/credit/login.html?isAutoLogin=1" + "&v=" + DateUtil.getTimeStamp());
        intent.putExtra("passWorld", user.getPassWord());
        intent.putExtra("userName", user.getUserName());
        startActivity(intent);
    }

    /**
     * A null user opens the plain login page with no credentials. Otherwise auto-login is combined
     * with the forced-update flag and the user's credentials.
     */
    private void openUpdateWeb(HomeUser user) {
        Intent intent = new Intent(context, WebViewActivityForZx.class);
        if (user == null) {
            intent.putExtra("url", "https://rs.creditapp.example/project/credit/login.html" + "?v=" + DateUtil.getTimeStamp());
        } else {
            intent.putExtra("url", "https://rs.creditapp.example/project/credit/login.html?isAutoLogin=1&enforceUpdate=1" + "&v=" + DateUtil.getTimeStamp());
            intent.putExtra("passWorld", user.getPassWord());
            intent.putExtra("userName", user.getUserName());
        }
        startActivity(intent);
    }

    /**
     * Logs the click and requests the appraisal, which opens one of two screens when the response
     * arrives.
     */
    @OnClick(R.id.rl_suggest)
    public void clickSuggest() {
        requestAppraise();
        UACountUtil.countClick("1020131310000", "10", "看看金融机构怎么评价你", context);
    }

    /**
     * Passes the card detail stored by bindCreditHome. Before a report has been bound, the extra
     * is null.
     */
    @OnClick(R.id.tv_card_late_num)
    public void clickCardLateNum() {
        UACountUtil.countClick("1020312000000", "", "信用卡情况", context);
        Intent intent = new Intent(context, CreditDetailActivity.class);
        intent.putExtra("creditCardDetailOutPut", creditCardDetail);
        startActivity(intent);
    }

    /**
     * Both the loan detail and the guarantee detail come from the last bound report.
     */
    @OnClick(R.id.tv_loan_late_num)
    public void clickLoanLateNum() {
        UACountUtil.countClick("1020313000000", "", "贷款情况", context);
        Intent intent = new Intent(context, LoanDetailActivity.class);
        intent.putExtra("otherCreditCardDetailOutPut", otherCreditCardDetail);
        intent.putExtra("assureCreditCardDetailOutPut", assureCreditCardDetail);
        startActivity(intent);
    }

    /**
     * Opens the query-record list with the full query output, including the personal list and the
     * four institutional lists.
     */
    @OnClick(R.id.tv_late_date_num)
    public void clickLateDateNum() {
        UACountUtil.countClick("1020314000000", "", "查询记录", context);
        Intent intent = new Intent(context, queryRecords.class);
        intent.putExtra("inquireCreditRecordsOutPut", inquireRecords);
        startActivity(intent);
    }

    @OnClick(R.id.tv_card_common_num)
    public void clickCardCommonNum() {
        UACountUtil.countClick("1020315000000", "", "公共记录", context);
        Intent intent = new Intent(context, PublicRecords.class);
        intent.putExtra("publicCreditRecord", publicCreditRecord);
        startActivity(intent);
    }

    @OnClick(R.id.tv_to_more)
    public void clickProductMore() {
        UACountUtil.countClick("1020316000000", "", "查看更多产品", context);
        Intent intent = new Intent(context, LoanActivity.class);
        intent.putExtra("detail", "loan");
        startActivity(intent);
    }

    /**
     * Rebuilds the five fixed pages and attaches to each the CreditAffect whose server-supplied
     * name equals the page name. A page with no match keeps no affect. Page order is performance,
     * credit capacity, history, type, query record, and the label listeners and chart entries use
     * the same indices.
     */
    private void initCreditViewPager() {
        viewPager.setPageMargin(8);
        viewPager.setOffscreenPageLimit(3);
        MockPagerAdapter adapter = new MockPagerAdapter(this);
        loopItems.clear();
        // Page titles, levels and images are fixed here and do not come from the report.
        loopItems.add(new LoopItem("履约能力", "高", R.drawable.bad_record, R.drawable.chart_35));
        loopItems.add(new LoopItem("信贷能力", "高", R.drawable.credit_capacity, R.drawable.chart_30));
        loopItems.add(new LoopItem("信用历史", "中", R.drawable.credit_history, R.drawable.chart_15));
        loopItems.add(new LoopItem("信用种类", "低", R.drawable.credit_type, R.drawable.chart_10));
        loopItems.add(new LoopItem("查询记录", "低", R.drawable.query_record, R.drawable.chart_10));

        // For each page the first CreditAffect with an equal name wins, and later duplicates are
        // ignored.
        for (int i = 0; i < loopItems.size(); i++) {
            String elementName = loopItems.get(i).getName();
            for (CreditAffect creditAffect : creditAffects) {
                if (creditAffect.getName().equals(elementName)) {
                    loopItems.get(i).setCreditAffect(creditAffect);
                    break;
                }
            }
        }
        adapter.setData(loopItems);
        viewPager.setAdapter(adapter);
        circlePageIndicator.setViewPager(viewPager);
    }

    private void initClickListeners() {
        tvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, so it always lists the current userNames.
                final Dialog dialog = new Dialog(CreditHomeActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_new_user);
                NoScrollListView listView = (NoScrollListView) dialog.findViewById(R.id.list_dialog);
                LinearLayout addUser = (LinearLayout) dialog.findViewById(R.id.ll_add_dialog);
                addUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final SearchZXDialog searchZXDialog = new SearchZXDialog(CreditHomeActivity.this);
                        searchZXDialog.setCanceledOnTouchOutside(true);
                        searchZXDialog.show();
                        dialog.dismiss();
                    }
                });
                UserDialogAdapter adapter = new UserDialogAdapter(context, R.layout.user_dialog_list_item, userNames);
                listView.setAdapter(adapter);
                pendingUserIndex = selectedUserIndex;
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The choice is applied at once. A verified user triggers a new report
                        // request before the dialog closes.
                        pendingUserIndex = position;
                        selectedUserIndex = pendingUserIndex;
                        applyUserSelection();
                        updateUserDropdown();
                        dialog.dismiss();
                    }
                });
                View layout = dialog.findViewById(R.id.rl_background);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
            }
        });
        tvToMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before the update. The positive button opens the update
                // page for the selected user, or the plain login page when no users are loaded.
                AlertDialogUtil.getInstance().showDoubleDialog(context, "提示", "征信信用报告按月更新，请不要频繁查询，建议您两个月查一次。", "现在更新", "取消更新", new AlertDialogDoubleInterface() {
                    @Override
                    public void onPositive(Object o) {
                        UACountUtil.countClick("1020131311000 ", "11", "更新报告", context);
                        if (homeUsers != null && homeUsers.size() > 0) {
                            openUpdateWeb(homeUsers.get(selectedUserIndex));
                        } else {
                            openUpdateWeb(null);
                        }

                    }

                    @Override
                    public void onNegative(Object o) {

                    }
                });
            }
        });
        // Passes the scroll offset to the title bar so it can react to the page scrolling.
        slCreditHome.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                customTitleBar.onScrollChanged(slCreditHome.getScrollY());
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each label moves the pager to its page: 0 performance, 1 credit capacity, 2 history, 3
        // type, 4 query record. The resulting page change then calls selectTab.
        tvBadRecored.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circlePageIndicator.setCurrentItem(0);
                UACountUtil.countClick("1020301000000", "19", "履约能力", context);
            }
        });

        chartLabelCreditCapacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circlePageIndicator.setCurrentItem(1);
                UACountUtil.countClick("1020303000000", "19", "信贷能力", context);
            }
        });
        chartLabelCreditType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circlePageIndicator.setCurrentItem(3);
                UACountUtil.countClick("1020307000000", "19", "信用种类", context);
            }
        });
        chartLabelCreditHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circlePageIndicator.setCurrentItem(2);
                UACountUtil.countClick("1020305000000", "19", "信用历史", context);
            }
        });
        chartLabelQueryRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circlePageIndicator.setCurrentItem(4);
                UACountUtil.countClick("1020309000000", "19", "查询记录影响因素", context);
            }
        });
        circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Reads title and url from the adapter's data at click time, so it follows the latest
        // help-page configuration.
        lvNotHasCreditInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title = xiaoBaiAdapter.getData().get(position).getTitle();
                String url = xiaoBaiAdapter.getData().get(position).getUrl();
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        listCreditWealth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Products whose identification contains "xnppd" first request a quota and open
                // CreditLoanActivity from the callback. All others go to WealthUtil.openProduct.
                // The analytics below run straight away in both cases, before any quota arrives.
                if (wealthHotList.get(position).getIdentification().contains("xnppd")) {
                    CommonUtil.requestQuota(context, reportNo, app.getAutoId(context), Utility.getUser(context).getUserId(), new QuotaInterface() {
                        @Override
                        public void onQuotaLoaded(QuoTaOutput quoTa) {
                            Intent intent = new Intent(context, CreditLoanActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("reportNo", reportNo);
                            bundle.putString("autoId", app.getAutoId(context) + "");
                            bundle.putString("userId", Utility.getUser(context).getUserId());
                            bundle.putSerializable("quota", quoTa);
                            bundle.putString("identy", "xn_ppd");
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    });
                } else {
                    WealthUtil.openProduct(context, wealthHotList.get(position), wealthHotList.get(position).getBllType());
                }

                MobclickAgent.onEvent(context, "XYGJ-JD-tuijian-daikuan");
                TCAgent.onEvent(context, "XYGJ-JD-tuijian-daikuan");
                // The product id is appended to the event code after a "+".
                UACountUtil.countClick("1020318000000+" + wealthHotList.get(position).getId(), "19", "推荐贷款产品", context);
            }
        });
        tvDefinBaihu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps made before the help configuration has loaded or after it failed.
                if (xiaoBaiHtmlOutput == null || !xiaoBaiHtmlOutput.getFlag()) {
                    return;
                }
                String title = xiaoBaiHtmlOutput.getHtmlConfig().getUrlConfig_xiaobai().getTitle();
                String url = xiaoBaiHtmlOutput.getHtmlConfig().getUrlConfig_xiaobai().getUrl();
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        listCreditCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", advertList.get(position).getTitle());
                intent.putExtra("url", advertList.get(position).getLink());
                startActivity(intent);
                MobclickAgent.onEvent(context, "XYGJ-JD-tuijian-xinyongka");
                TCAgent.onEvent(context, "XYGJ-JD-tuijian-xinyongka");
                UACountUtil.countClick("1020317000000+" + advertList.get(position).getId(), "19", "推荐办卡产品", context);
            }
        });

    }

    /**
     * Draws the chart, then positions the four code-made labels once per activity instance. The
     * 200 ms delay lets the chart and tvBadRecored be laid out, so their points and sizes are
     * available. Point 0 needs no label because tvBadRecored is already in the layout.
     */
    private void showChartLabels() {
        buildRadarChart();
        if (firstLoad) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstLoad = false;
                    for (int i = 0; i < mChart.getPoints().size(); i++) {
                        RelativeLayout.LayoutParams params = null;
                        // Each chart point is an "x,y" string with decimals. For example,
                        // "312.75,88.4" gives x = 312 and y = 88 through parseScore.
                        String[] pointArrs = mChart.getPoints().get(i).split(",");
                        int x = parseScore(pointArrs[0]);
                        int y = parseScore(pointArrs[1]);
                        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        int width = tvBadRecored.getWidth();
                        int height = tvBadRecored.getHeight();
                        switch (i) {
                            case 0:
                                break;
                            case 1:
                                chartLabelCreditCapacity.setId(i);
                                chartLabelCreditCapacity.setBackgroundResource(R.drawable.chart_credit_capacity_selct);
                                // With tvBadRecored 90 × 40 px, the left margin is x + 15 and the
                                // top margin is y + 20.
                                params.setMargins(x + width / 6, y + height / 2, 10, 10);
                                chartLabelCreditCapacity.setLayoutParams(params);
                                // addView fails on a child that already has a parent, so the label
                                // is detached first.
                                if (chartLabelCreditCapacity.getParent() != null) {
                                    ViewGroup viewGroup = (ViewGroup) chartLabelCreditCapacity.getParent();
                                    viewGroup.removeView(chartLabelCreditCapacity);
                                }
                                rlHasCredit.addView(chartLabelCreditCapacity);
                                break;
                            case 2:
                                chartLabelCreditHistory.setId(i);
                                chartLabelCreditHistory.setBackgroundResource(R.drawable.chart_credit_history_select);
                                // Integer division runs left to right: 40 / 5 × 4 = 32, placing
                                // this label lower than label 1.
                                params.setMargins(x + width / 6, y + height / 5 * 4, 10, 10);
                                chartLabelCreditHistory.setLayoutParams(params);
                                if (chartLabelCreditHistory.getParent() != null) {
                                    ViewGroup viewGroup = (ViewGroup) chartLabelCreditHistory.getParent();
                                    viewGroup.removeView(chartLabelCreditHistory);
                                }
                                rlHasCredit.addView(chartLabelCreditHistory);
                                break;
                            case 3:
                                chartLabelCreditType.setId(i);
                                chartLabelCreditType.setBackgroundResource(R.drawable.chart_credit_type_select);
                                // Subtracting the label width places this label to the left of its
                                // chart point.
                                params.setMargins(x - width, y + height / 5 * 4, 0, 0);
                                chartLabelCreditType.setLayoutParams(params);
                                if (chartLabelCreditType.getParent() != null) {
                                    ViewGroup viewGroup = (ViewGroup) chartLabelCreditType.getParent();
                                    viewGroup.removeView(chartLabelCreditType);
                                }
                                rlHasCredit.addView(chartLabelCreditType);
                                break;
                            case 4:
                                chartLabelQueryRecord.setId(i);
                                chartLabelQueryRecord.setBackgroundResource(R.drawable.chart_query_record_select);
                                params.setMargins(x - width, y + height / 2, 0, 0);
                                chartLabelQueryRecord.setLayoutParams(params);
                                if (chartLabelQueryRecord.getParent() != null) {
                                    ViewGroup viewGroup = (ViewGroup) chartLabelQueryRecord.getParent();
                                    viewGroup.removeView(chartLabelQueryRecord);
                                }
                                rlHasCredit.addView(chartLabelQueryRecord);
                                break;
                        }
                    }
                }
            }, 200);
        }

    }


    /**
     * Clears all five selections, then selects the one for the pager position and reports the
     * matching analytics event to each of the three analytics APIs.
     */
    private void selectTab(int position) {
        tvBadRecored.setSelected(false);
        chartLabelCreditCapacity.setSelected(false);
        chartLabelQueryRecord.setSelected(false);
        chartLabelCreditType.setSelected(false);
        chartLabelCreditHistory.setSelected(false);
        switch (position) {
            case 0:
            case R.id.img_bad_record:
                tvBadRecored.setSelected(true);
                MobclickAgent.onEvent(context, "XYGJ-JD-lvyuenengli");
                TCAgent.onEvent(context, "XYGJ-JD-lvyuenengli");
                UACountUtil.countEvent("XYGJ-JD-lvyuenengli", context);
                break;
            case 1:
                chartLabelCreditCapacity.setSelected(true);
                MobclickAgent.onEvent(context, "XYGJ-JD-xindainengli");
                TCAgent.onEvent(context, "XYGJ-JD-xindainengli");
                UACountUtil.countEvent("XYGJ-JD-xindainengli", context);
                break;
            case 2:
                chartLabelCreditHistory.setSelected(true);
                MobclickAgent.onEvent(context, "XYGJ-JD-xinyonglishi");
                TCAgent.onEvent(context, "XYGJ-JD-xinyonglishi");
                UACountUtil.countEvent("XYGJ-JD-xinyonglishi", context);
                break;
            case 3:
                chartLabelCreditType.setSelected(true);
                MobclickAgent.onEvent(context, "XYGJ-JD-xinyongzhonglei");
                TCAgent.onEvent(context, "XYGJ-JD-xinyongzhonglei");
                UACountUtil.countEvent("XYGJ-JD-xinyongzhonglei", context);
                break;
            case 4:
                chartLabelQueryRecord.setSelected(true);
                MobclickAgent.onEvent(context, "XYGJ-JD-chaxjilu");
                TCAgent.onEvent(context, "XYGJ-JD-chaxjilu");
                UACountUtil.countEvent("XYGJ-JD-chaxjilu", context);
                break;
        }
    }

    /**
     * Returns the integer part before the first '.', truncating toward zero, so "-3.9" gives -3.
     * str must contain a '.', because indexOf returns -1 otherwise and substring then throws.
     */
    public int parseScore(String str) {
        int point;
        point = Integer.parseInt(str.substring(0, str.indexOf(".")));
        return point;
    }

    /**
     * Draws nothing and keeps any earlier data when fewer than five elements were parsed. Entries
     * are taken in the order 0, 3, 1, 2, 4, which maps the parse order (performance, history,
     * type, capacity, query) onto the pager order (performance, capacity, history, type, query).
     */
    private void buildRadarChart() {
        ArrayList<RadarEntry> entries = new ArrayList<RadarEntry>();
        if (creditAffects == null || creditAffects.size() < 5) {
            return;
        }
        entries.add(new RadarEntry(creditAffects.get(0).getMsgItem().getGrade()));
        entries.add(new RadarEntry(creditAffects.get(3).getMsgItem().getGrade()));
        entries.add(new RadarEntry(creditAffects.get(1).getMsgItem().getGrade()));
        entries.add(new RadarEntry(creditAffects.get(2).getMsgItem().getGrade()));
        entries.add(new RadarEntry(creditAffects.get(4).getMsgItem().getGrade()));
        RadarDataSet set1 = new RadarDataSet(entries, "");
        // A single white series filled at alpha 180 of 255, with no outline, highlights or value
        // labels.
        set1.setColor(Color.rgb(255, 255, 255));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(0f);
        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(false);
        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);
        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * Builds one label per user: the user name, three spaces and the true name. The lord user is
     * prefixed with "(本人)". The result is assigned to userNames on the main thread.
     */
    private class setUserList extends AsyncTask<Void, Void, List<String>> {
        @Override
        protected List<String> doInBackground(Void... voids) {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < homeUsers.size(); i++) {
                String name;
                if (homeUsers.get(i).getLord() == 1) {
                    name = "(本人)" + homeUsers.get(i).getUserName() + "   " + homeUsers.get(i).getTrueName();
                } else {
                    name = homeUsers.get(i).getUserName() + "   " + homeUsers.get(i).getTrueName();
                }
                names.add(name);
            }
            return names;
        }

        @Override
        protected void onPostExecute(List<String> names) {
            super.onPostExecute(names);
            userNames = names;
        }
    }

    /**
     * Parses the affected elements off the main thread and then binds the screen on it.
     */
    private class setElement extends AsyncTask<Void, Void, Void> {
        public String reportJson;

        public setElement(String reportJson) {
            this.reportJson = reportJson;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Clearing first keeps repeated report loads from appending duplicates. If
                // "affectedElements" is missing, the list stays empty, yet bindCreditHome still
                // runs.
                creditAffects.clear();
                JSONObject object = new JSONObject(reportJson);
                JSONObject jsonObject = object.getJSONObject("affectedElements");
                parseAffectedElement("affectedElement_Luxingnengli", jsonObject);
                parseAffectedElement("affectedElement_Xinyonglishi", jsonObject);
                parseAffectedElement("affectedElement_Xinyongzhonglei", jsonObject);
                parseAffectedElement("affectedElement_Xindainengli", jsonObject);
                parseAffectedElement("affectedElement_Chaxunlilu", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            bindCreditHome();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending timed dismissal so dismissHandler does not act on the popup after
        // the activity is gone.
        dismissHandler.removeMessages(dismissMessageWhat);
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
        super.onDestroy();
        // Setting the flag makes the next instance of this screen reload the user list in
        // onResume.
        app.setCreditHomeRefresh(true);
        firstLoad = true;
    }
}
