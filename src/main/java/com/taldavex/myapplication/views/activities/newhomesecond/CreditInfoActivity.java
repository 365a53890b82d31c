/*
 * Shows the user's credit rating screen and sends taps on its modules to the matching detail
 * flows. Each onResume fetches the credit detail and, separately, a pre-loan analysis card. The
 * credit detail fills valuationInfo and drives the score animation, grade, texts, control prompt,
 * quota row and module list. A module tap either sends the user to complete basic info first, or
 * dispatches by module type to the credit, social insurance, housing fund, phone risk or bills
 * flow. In the first case clickedPosition is stored so that onActivityResult can reopen that
 * module. Scrolling fades the header background and recolours the title and back icon.
 */
package com.taldavex.myapplication.views.activities.newhomesecond;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.wangyal.util.GsonUtil;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.BeforeLoanAnalyse;
import com.taldavex.myapplication.models.RaiseAmountBean;
import com.taldavex.myapplication.models.bean.UserRateDataBo;
import com.taldavex.myapplication.models.bean.UserValuationInfo;
import com.taldavex.myapplication.models.bean.output.BaseResultOutput;
import com.taldavex.myapplication.models.bean.output.GetByCodeOutput;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.creditbills.BillsManageActivity;
import com.taldavex.myapplication.views.activities.creditquery.creditAnalyzeActivity;
import com.taldavex.myapplication.views.activities.home.DetailReportAdapter;
import com.taldavex.myapplication.views.activities.home.LargeLoansActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJWebManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk.MobileRiskManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoManager;
import com.taldavex.myapplication.views.view.HexagonProgress;
import com.taldavex.myapplication.views.view.MyPopDialog.MyPopShowRemind;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.views.view.ScrollChangeView;
import com.taldavex.myapplication.views.view.SearchZXDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * The activity is also its own scroll listener; initView registers it with the scroll view.
 */
public class CreditInfoActivity extends BaseFragmentActivity implements ScrollChangeView.TranslucentChangedListener {

    @InjectView(R.id.ly_head)
    LinearLayout lyHead;
    @InjectView(R.id.iv_back)
    ImageView ivToBack;
    @InjectView(R.id.rl_back)
    RelativeLayout rlToBack;
    @InjectView(R.id.tv_center)
    TextView titleTextView;
    @InjectView(R.id.tv_credit_grade)
    TextView tvCreditGrade;
    @InjectView(R.id.tv_credit_analysis_title)
    TextView tvCreditAnalysisTitle;
    @InjectView(R.id.tv_credit_analysis)
    TextView tvCreditAnalysis;
    @InjectView(R.id.tv_reports)
    TextView tvReports;
    @InjectView(R.id.include_prompt)
    View viewPrompt;
    @InjectView(R.id.list_reports)
    NoScrollListView listReports;
    @InjectView(R.id.hexagonprogress_view)
    HexagonProgress mHexagonProgress;
    @InjectView(R.id.status_view)
    View mStatusView;
    @InjectView(R.id.rl_bg_grade)
    RelativeLayout rlBgGrade;
    @InjectView(R.id.scroll_view)
    ScrollChangeView mScrollChangeView;

    @InjectView(R.id.ly_analyse)
    LinearLayout mLyAnalyse;
    @InjectView(R.id.iv_analyse)
    ImageView mIvAnalyse;
    @InjectView(R.id.tv_analyse)
    TextView mTvAnalyse;
    @InjectView(R.id.tv_analyse_subtitle)
    TextView mTvAnalyseSubtitle;
    @InjectView(R.id.tv_to_check)
    TextView mTvToCheck;
    @InjectView(R.id.rl_to_check)
    RelativeLayout mRlToCheck;

    @InjectView(R.id.tv_description)
    TextView mTvDescription;
    @InjectView(R.id.rl_edu)
    RelativeLayout mRlEdu;
    @InjectView(R.id.tv_edu_value)
    TextView mTvEdu;
    @InjectView(R.id.tv_edu_withdraw)
    TextView mTvEduWithdraw;

    private Context context;
    private Activity activity;

    private TextView promptText;
    private ImageView promptCloseIcon;
    private DetailReportAdapter reportAdapter;
    /**
     * Holds the module list from the latest credit detail response. The adapter is built from this
     * list, so a list position indexes the same element as valuationInfo.getUserRateDataBOList().
     */
    ArrayList<UserRateDataBo> reportItems;
    private ZXApplication zxApplication;

    /**
     * Sent as the type parameter by both the detail request and removeControl.
     */
    private final String detailType = "DETAIL";
    /**
     * Holds the module row tapped before the basic-info form opened; onActivityResult reads it to
     * reopen that module.
     */
    private int clickedPosition;
    /**
     * These request codes are matched in onActivityResult, each to the opener of one module.
     */
    private final int requestCodePerfectInfo = 100;
    private final int requestCodeSocial = 101;
    private final int requestCodeAccumulation = 102;
    private final int requestCodePhoneRisk = 103;
    /**
     * Stays null until the first detail response arrives. The list click handler and every module
     * opener except openBills return early while it is null.
     */
    private UserValuationInfo valuationInfo = null;
    /**
     * Set only when an analysis response carries a non-empty URL, so a later response without one
     * keeps the earlier value.
     */
    private String preLoanUrl;

    /**
     * Holds the flag that the tips popup reports through its callbacks. While it is true, taps on
     * the prompt text do not open another popup.
     */
    private boolean promptDismissed = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return reopens a module, using the position stored before launch. Any
        // other result leaves the screen as it is.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodePerfectInfo:
                    openCreditAnalyze(clickedPosition);
                    break;
                case requestCodeSocial:
                    openSocialSecurity(clickedPosition);
                    break;
                case requestCodeAccumulation:
                    openAccumulationFund(clickedPosition);
                    break;
                case requestCodePhoneRisk:
                    openPhoneRisk(clickedPosition);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_info;
    }

    @Override
    public void initListener() {
        rlToBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreditInfoActivity.this.finish();
            }
        });
        listReports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored until the detail has loaded. While basic info is incomplete,
                // every tap opens the info form for a result instead of the module, whatever the
                // module's type.
                if (valuationInfo != null) {
                    if (!valuationInfo.getCreditValuationBO().isBasicStatus()) {
                        UACountUtil.trackEventWithContext("1024000000000", "13", "首次加载基本信息完善页", context);
                        clickedPosition = position;
                        Intent intent = new Intent(context, PerfectUserInfoActivity.class);
                        startActivityForResult(intent, requestCodePerfectInfo);
                    } else if (valuationInfo != null && valuationInfo.getUserRateDataBOList() != null) {
                        // The position indexes the same list the adapter shows, so this render
                        // data describes the tapped row.
                        UserRateDataBo.UserRateRenderBo rateRenderBO = valuationInfo.getUserRateDataBOList().get(position).getUserRateRenderBO();
                        UACountUtil.trackEventWithContext("1020120000000" + "+" + rateRenderBO.getTitle(), "11", "模块" + "+" + rateRenderBO.getTitle(), context);
                        onModuleClick(rateRenderBO.getType(), position);
                    }
                }
            }
        });
        promptCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prompt is hidden only after the server confirms the removal; see
                // removeControl.
                removeControl();
            }
        });
        promptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tipsStr = valuationInfo.getCreditValuationBO().getTipsText();
                // Nothing is shown when the tips text is empty.
                if (TextUtils.isEmpty(tipsStr))
                    return;
                if (promptDismissed) {
                    return;
                }

                // The confirm and cancel hooks are empty. The only state this popup changes here
                // is promptDismissed, through its show and dismiss callbacks.
                new MyPopShowRemind(context, activity, viewPrompt) {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    protected void onShowChanged(boolean isCancel) {
                        CreditInfoActivity.this.promptDismissed = isCancel;
                    }

                    @Override
                    protected void onDismissChanged(boolean isDismiss) {
                        CreditInfoActivity.this.promptDismissed = isDismiss;
                    }
                }.showRemind("", tipsStr, "", "确定");
            }
        });
        mTvEduWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens either a cash product page or the large loans screen; see loadCashProduct.
                loadCashProduct();
            }
        });
        mRlToCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UACountUtil.trackEvent("1060585000000","","贷前分析");
                // preLoanUrl is filled by loadPreLoanAnalysis. Until a URL has arrived, a tap only
                // records the tracking event.
                if (!TextUtils.isEmpty(preLoanUrl)) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", preLoanUrl);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Both loads run on every resume, so returning from a module, the login screen or the info
        // form shows fresh data.
        super.onResume();
        UACountUtil.trackEvent("enter_page", "信用详情页","信用等级");
        loadCreditDetail();
        loadPreLoanAnalysis();
    }

    @Override
    public void onPause() {
        super.onPause();
        UACountUtil.trackEvent("leave_page", "信用详情页","信用等级");
    }

    private void onModuleClick(final String type, final int position) {
        // Without a stored account, the login screen opens and the tap goes no further.
        if (Utility.getAccount(context) == null) {
            Intent intent = new Intent(CreditInfoActivity.this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        // The type string from the row's render data picks the opener; any type other than these
        // five does nothing.
        switch (type) {
            case "CREDIT":
                openCreditAnalyze(position);
                break;
            case "SOCIAL":
                openSocialSecurity(position);
                break;
            case "ACCUMULATION":
                openAccumulationFund(position);
                break;
            case "PHONE":
                openPhoneRisk(position);
                break;
            case "BILL":
                openBills();
                break;
            default:
                break;
        }
    }

    private void loadCreditDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", detailType);
        params.put("appSignIgnore", "1");
        OkHttpClientUtils.getWithCallback(activity, "https://gateway.example/mapi/cspuser/user_rate/detailNew.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                // The response is parsed with fastjson straight into the valuation model.
                UserValuationInfo userValuationBO = JSONObject.parseObject(response, UserValuationInfo.class);
                // valuationInfo must be assigned before bindCreditValuation, which reads only that
                // field. The list is bound afterwards from the same response.
                valuationInfo = userValuationBO;
                bindCreditValuation();
                reportItems = userValuationBO.getUserRateDataBOList();
                bindReportList();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void loadPreLoanAnalysis() {
        HashMap<String, Object> parms = new HashMap<>();
        // The analysis card is hidden when the response body is empty, when its main title is
        // empty, on a server error (whose message is also shown as a toast) or when there is no
        // network. Otherwise the card is shown and filled.
        RequestUtils.getInstance().requestData("https://gateway.example/mapi/credit/v2/pre_loan_analysis.json", parms, 2, new AbRequestResultListener() {
            @Override
            public void success(String code, String desc) {
                super.success(code, desc);
                if (TextUtils.isEmpty(desc)) {
                    mLyAnalyse.setVisibility(View.GONE);
                    return;
                }

                BeforeLoanAnalyse analyse = JSONObject.parseObject(desc, BeforeLoanAnalyse.class);
                if (TextUtils.isEmpty(analyse.getMainTitle())) {
                    mLyAnalyse.setVisibility(View.GONE);
                    return;
                }
                mLyAnalyse.setVisibility(View.VISIBLE);
                mTvAnalyse.setText(analyse.getMainTitle());
                mTvAnalyseSubtitle.setText(analyse.getSubheading());
                mTvDescription.setText(analyse.getDescription());
                mTvDescription.setText(analyse.getDescription());
                mTvToCheck.setText(analyse.getToCheck());
                // The icon is loaded only when a URL is present; with no URL, mIvAnalyse keeps
                // whatever image it already had.
                if (!TextUtils.isEmpty(analyse.getIcon())) {
                    GlideUtils.loadImageWithPlaceholder(context, analyse.getIcon(), mIvAnalyse);
                }
                if (!TextUtils.isEmpty(analyse.getUrl())) {
                    preLoanUrl = analyse.getUrl();
                }
            }

            @Override
            public void errorData(String errorCode, String errorMsg, String listenerFlag) {
                super.errorData(errorCode, errorMsg, listenerFlag);
                ToastUtil.show2(context, errorMsg);
                mLyAnalyse.setVisibility(View.GONE);
            }

            @Override
            public void noNetwork(String failMsg) {
                super.noNetwork(failMsg);
                mLyAnalyse.setVisibility(View.GONE);
            }
        });
    }

    private void bindCreditValuation() {
        // Every value comes from the credit valuation part of the response. Without that part,
        // none of the header, prompt or quota views change.
        if (valuationInfo.getCreditValuationBO() == null)
            return;
        if (valuationInfo.getCreditValuationBO()!=null) {
            // The total score is wrapped as a Double and truncated to an int, so 87.9 animates the
            // hexagon from 0 to 87.
            animateProgress(new Double(valuationInfo.getCreditValuationBO().getTotalScore()).intValue());
        }
        if (!TextUtils.isEmpty(valuationInfo.getCreditValuationBO().getGrade())) {
            tvCreditGrade.setText(valuationInfo.getCreditValuationBO().getGrade());
            // Three specific grade strings each pick a background, and the first of them clears
            // it. Any other non-empty grade gets the excellent background. An empty grade leaves
            // both the text and the background as they were.
            if("较差".equals(valuationInfo.getCreditValuationBO().getGrade())){
                rlBgGrade.setBackground(null);
            }
            else if("良好".equals(valuationInfo.getCreditValuationBO().getGrade())){
                rlBgGrade.setBackgroundResource(R.drawable.bg_grade_good);
            }else if("中等".equals(valuationInfo.getCreditValuationBO().getGrade())){
                rlBgGrade.setBackgroundResource(R.drawable.bg_grade_secondary);
            }else{
                rlBgGrade.setBackgroundResource(R.drawable.bg_grade_excellent);
            }
        }

        if (!TextUtils.isEmpty(valuationInfo.getCreditValuationBO().getEvaluateTitle())) {
            tvCreditAnalysisTitle.setText(valuationInfo.getCreditValuationBO().getEvaluateTitle());
            tvCreditAnalysisTitle.setVisibility(View.VISIBLE);
        } else {
            tvCreditAnalysisTitle.setVisibility(View.GONE);
        }

        // The analysis text is replaced only when the new one is non-empty; otherwise the previous
        // text stays.
        if (!TextUtils.isEmpty(valuationInfo.getCreditValuationBO().getEvaluate())) {
            tvCreditAnalysis.setText(valuationInfo.getCreditValuationBO().getEvaluate());
        }

        // The prompt's visibility follows the control flag on every response, and its text is
        // cleared when the prompt is hidden.
        if (valuationInfo.getCreditValuationBO().isControl()) {
            viewPrompt.setVisibility(View.VISIBLE);
            promptText.setText(valuationInfo.getCreditValuationBO().getControlText());
        } else {
            viewPrompt.setVisibility(View.GONE);
            promptText.setText("");
        }

        if(!TextUtils.isEmpty(valuationInfo.getCreditValuationBO().getQuota())){
            mRlEdu.setVisibility(View.VISIBLE);
            // The quota is shown with a currency unit appended after the number.
            mTvEdu.setText(valuationInfo.getCreditValuationBO().getQuota()+"元");
        }else{
            mRlEdu.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(valuationInfo.getCreditValuationBO().getMoreText())) {
            tvReports.setText(valuationInfo.getCreditValuationBO().getMoreText());
        }
    }

    private void bindReportList() {
        // A new adapter is built on each detail response instead of updating the old one, so the
        // list always shows the current reportItems.
        if (valuationInfo == null)
            return;
        reportAdapter = new DetailReportAdapter(context, reportItems, zxApplication);
        listReports.setAdapter(reportAdapter);
    }

    private boolean isKeyOnlineControlled() {
        // True only when the app-wide code output exists, has a key-online part, and that part's
        // control flag is set. The social, fund and phone openers use it to decide whether to
        // offer their extra button.
        GetByCodeOutput getByCodeOutput = zxApplication.getGetByCodeOutput();
        return (getByCodeOutput != null && getByCodeOutput.getKeyOnlineBO() != null && getByCodeOutput.getKeyOnlineBO().isControl());
    }

    private void openCreditAnalyze(int position) {
        // Returns early when the detail has not loaded or the row has no rate data.
        if (valuationInfo == null)
            return;
        UACountUtil.trackEvent("1020111010000", "10", "人行征信(10)");
        UserRateDataBo.RateData rateData = valuationInfo.getUserRateDataBOList().get(position).getRateData();
        if (rateData == null)
            return;
        int lordCount = rateData.getLordCount();
        // A row not marked as related with a lordCount of 0 or less shows the search dialog. With
        // lordCount 2, for example, the analysis screen opens with the row position as an extra.
        if (!valuationInfo.getUserRateDataBOList().get(position).getUserRateRenderBO().isRelation() && lordCount <= 0) {
            SearchZXDialog mSearchZXDialog = new SearchZXDialog(CreditInfoActivity.this);
            mSearchZXDialog.setCanceledOnTouchOutside(true);
            mSearchZXDialog.show();
        } else {
            Intent intent = new Intent(activity, creditAnalyzeActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    private void openSocialSecurity(int position) {
        if (valuationInfo == null)
            return;
        UACountUtil.trackEvent("1020111011000", "11", "社保(11)");
        UserRateDataBo.RateData rateData = valuationInfo.getUserRateDataBOList().get(position).getRateData();
        if (rateData == null)
            return;

        // These defaults mean no extra button: hide, with empty text and tips.
        String showSocialBt = "hide";
        String socialText = "";
        String socialTips = "";

        // The button is offered only when online control is on, the row's lordCount is above 0 and
        // no social insurance account id is stored in the application. Its text and tips must also
        // both be non-empty. If any condition fails, the hide defaults are passed on.
        if (isKeyOnlineControlled() && rateData.getLordCount() > 0 && TextUtils.isEmpty(zxApplication.getAccountIdSB())) {//是否在线作业//判断私有区是否已经填入
            GetByCodeOutput getByCodeOutput = zxApplication.getGetByCodeOutput();
            if (getByCodeOutput != null) {
                if (!TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getSocialText()) && !TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getSocialTips())) {
                    showSocialBt = "show";
                    socialText = getByCodeOutput.getKeyOnlineBO().getSocialText();
                    socialTips = getByCodeOutput.getKeyOnlineBO().getSocialTips();
                }
            }
        }
        // The current user's id is set on the shared manager before the page opens, so the page
        // runs for this account.
        SheBaoManager.getInstance().setUid(Utility.getAccount(context).getUserId());
        SheBaoManager.getInstance().openInsurancePage(activity, showSocialBt, socialText, socialTips, "isMainAccount");
    }

    private void openAccumulationFund(int position) {
        if (valuationInfo == null)
            return;
        UACountUtil.trackEvent("1020301012000", "12", "公积金(12)");
        UserRateDataBo.RateData rateData = valuationInfo.getUserRateDataBOList().get(position).getRateData();
        if (rateData == null)
            return;

        String showAccumulationBt = "hide";
        String accumulationText = "";
        String accumulationTips = "";

        // Same rule as the social insurance opener, but checked against the stored housing fund
        // account id and the accumulation text and tips.
        if (isKeyOnlineControlled() && rateData.getLordCount() > 0 && TextUtils.isEmpty(zxApplication.getGJJaccountID())) {//是否在线作业//判断私有区是否已经填入
            GetByCodeOutput getByCodeOutput = zxApplication.getGetByCodeOutput();
            if (getByCodeOutput != null) {
                if (!TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getAccumulationText()) && !TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getAccumulationTips())) {
                    showAccumulationBt = "show";
                    accumulationText = getByCodeOutput.getKeyOnlineBO().getAccumulationText();
                    accumulationTips = getByCodeOutput.getKeyOnlineBO().getAccumulationTips();
                }
            }
        }

        // The user id is set on the shared fund manager before the link opens.
        GJJWebManager.getInstance().setUid(Utility.getAccount(context).getUserId());
        GJJWebManager.getInstance().openAccumulationLink(activity, showAccumulationBt, accumulationText, accumulationTips, "isMainAccount");
    }

    private void openPhoneRisk(int position) {
        if (valuationInfo == null)
            return;
        UACountUtil.trackEvent("1020301013000", "13", "电话风险监测(13)");
        UserRateDataBo.RateData rateData = valuationInfo.getUserRateDataBOList().get(position).getRateData();
        if (rateData == null)
            return;

        String showPhoneRiskBt = "hide";
        String phoneText = "";
        String phoneTips = "";

        // Same rule again, checked against the stored phone-risk account id and the phone text and
        // tips.
        if (isKeyOnlineControlled() && rateData.getLordCount() > 0 && TextUtils.isEmpty(zxApplication.getAccountIdPhoneRisk())) {//是否在线作业//判断私有区是否已经填入
            GetByCodeOutput getByCodeOutput = zxApplication.getGetByCodeOutput();
            if (getByCodeOutput != null) {
                if (!TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getPhoneText()) && !TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getPhoneTips())) {
                    showPhoneRiskBt = "show";
                    phoneText = getByCodeOutput.getKeyOnlineBO().getPhoneText();
                    phoneTips = getByCodeOutput.getKeyOnlineBO().getPhoneTips();
                }
            }
        }

        // The number to check is the stored phone-risk account id when there is one, otherwise the
        // account's own phone number.
        String targetMobile = zxApplication.getAccountIdPhoneRisk();
        if (TextUtils.isEmpty(targetMobile)) {
            targetMobile = Utility.getAccount(context).getPhone();
        }
        MobileRiskManager.getInstance().setUserId(Utility.getAccount(context).getUserId());
        MobileRiskManager.getInstance().setMobile(targetMobile);
        MobileRiskManager.getInstance().openRiskWebView(activity, showPhoneRiskBt, phoneText, phoneTips, "isMainAccount");
    }

    private void openBills() {
        // Unlike the other openers, this one needs neither the loaded detail nor the row position.
        UACountUtil.trackEvent("1020301017000", "17", "信用账单(17)");
        startActivity(new Intent(context, BillsManageActivity.class));
    }

    private void removeControl() {
        // Asks the server to lift the control prompt for this user and the detail type. Only a
        // parsed result that reports success hides the prompt and clears its text. Otherwise a
        // non-empty server message is shown as a toast and the prompt stays visible.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", Utility.getAccount(context).getUserId());
        params.put("type", detailType);
        HttpUtil.getPlain(context, "https://gateway.example/mapi/cspuser/user_rate/removeControl.json", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object obj) {
                Gson gson = new Gson();
                BaseResultOutput result = gson.fromJson(obj.toString(), BaseResultOutput.class);
                if (result != null && result.getResult() != null && result.getResult().getSuccess()) {
                    viewPrompt.setVisibility(View.GONE);
                    promptText.setText("");
                } else {
                    if (result != null && result.getResult() != null && !TextUtils.isEmpty(result.getResult().getMessage())) {
                        ToastUtil.show2(context, result.getResult().getMessage());
                    }
                }
            }
        });
    }

    private void loadCashProduct() {
        // With a product in the response, the product detail page opens. With no product or a
        // failed request, the large loans screen opens instead, so the tap always leads to one of
        // the two.
        Map<String, String> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("sceneCode", "INDEX_GET_CASH");
        OkHttpClientUtils.getWithCallback(activity, "https://gateway.example/mfabric/cspadve/product/cash/getCash.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                RaiseAmountBean raiseAmountBean = GsonUtil.getClass(response, RaiseAmountBean.class);
                if (raiseAmountBean != null && raiseAmountBean.getProduct() != null) {
                    ProductMsgDetail product = raiseAmountBean.getProduct();
                    // Membership takes precedence over compensation when both flags are set; with
                    // neither set the state stays "none". The state is used only in the tracking
                    // event.
                    String buyState = "none";
                    if (product.isMember()) {
                        buyState = "member";
                    } else if (product.isCompensate()) {
                        buyState =  "compensate ";
                    }
                    UACountUtil.trackEventWithContext("1020802000000+" + product.getMarking() + "+" + product.getId() + "+" + buyState, "", "立即提现-产品页面", context);
                    WealthUtil.openProductDetail(activity,product);
                } else {
                    UACountUtil.trackEventWithContext("1020802000000+null", "", "立即提现-大额贷页面", context);
                    openActivity(LargeLoansActivity.class);
                }
            }

            @Override
            public void onError(String message) {
                openActivity(LargeLoansActivity.class);
            }
        });
    }

    @Override
    public void initVariables() {
        // context and activity both point at this instance.
        context = this;
        activity = this;
        zxApplication = (ZXApplication) activity.getApplication();
        // Runs after the views are injected, because it searches the injected viewPrompt for the
        // prompt text and the close icon.
        promptText = (TextView) viewPrompt.findViewById(R.id.tv_prompt);
        promptCloseIcon = (ImageView) viewPrompt.findViewById(R.id.iv_cancle_prompt);
    }

    @Override
    public void initView() {
        titleTextView.setText("我的信用");
        // The scroll distance between 5dp and 80dp is the range over which the scroll view reports
        // translucency to onTranslucentChanged.
        mScrollChangeView.setTransRange(DensityUtils.dpToPx(this, 5), DensityUtils.dpToPx(this, 80));
        mScrollChangeView.setTranslucentChangedListener(this);
    }

    @Override
    public void loadData() {

    }

    //初始化沉浸式状态栏
    @Override
    public void initImmersionBar() {
        // When dark status-bar icons are supported, the bar is made transparent with dark icons,
        // and mStatusView is passed as its status bar view. Otherwise the bar is white at 0.3
        // alpha with light icons, and the content is fitted below the system windows.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarView(mStatusView)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.3f)
                    .init();
        }

    }

    @Override
    public void onTranslucentChanged(int translucency) {
        if (translucency <= 0) {
            setViewAlpha(lyHead, 255);
            titleTextView.setTextColor(Color.argb(255, 255, 255, 255));
        } else if (translucency >= 255) {
            titleTextView.setTextColor(Color.argb(255, 0, 0, 0));
            setViewAlpha(lyHead, 0);
        } else {
            titleTextView.setTextColor(Color.argb(255, 255 - translucency, 255 - translucency, 255 - translucency));
            if (translucency > 61) {
                ivToBack.setBackgroundResource(R.drawable.ic_glo_back_black);
                setViewAlpha(ivToBack, translucency);
            } else {
                ivToBack.setBackgroundResource(R.drawable.ic_glo_back_white);
                setViewAlpha(ivToBack, 255 - translucency);
            }
            setViewAlpha(lyHead, 255 - translucency);
        }
    }

    /**
     * Changes only the alpha of the background drawable, not the view itself, so text and child
     * views keep full opacity. A null view or a view without a background is left untouched.
     */
    public void setViewAlpha(View view, int transparentAlpha) {
        if (view == null) {
            return;
        }

        Drawable Background = view.getBackground();
        if (Background != null) {
            Background.setAlpha(transparentAlpha);
        }
    }

    private void animateProgress(int progressValue) {
        // Counts from 0 to progressValue over 500 ms, slowing towards the end, and sets each
        // intermediate int as the hexagon's progress.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, progressValue);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.setDuration(500);
        progressAnimator.start();

        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                Integer value = (Integer) progressAnimator.getAnimatedValue();

                mHexagonProgress.setProgress(value);

            }
        });
    }

}
