/*
 * A screen for raising the user's credit amount that shows amount texts, a list of verification
 * items, an optional pre-loan analysis card and a withdraw button. The views are built in
 * initView, and the item, card and button clicks are wired in initListener, which relies on the
 * adapter that initView created. Every onResume sends two requests again: one fills the amount
 * texts and the item list, and the other fills or hides the analysis card and sets checkUrl. A
 * click on a list item stores it in selectedRate and then dispatches on its type to one of six
 * handlers. Three of those handlers build the same reminder arguments from the GetByCodeOutput
 * held by the application.
 */
package com.taldavex.myapplication.views.activities.newhomesecond;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.wangyal.util.GsonUtil;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.BeforeLoanAnalyse;
import com.taldavex.myapplication.models.RaiseAmountBean;
import com.taldavex.myapplication.models.bean.CreditValueBean;
import com.taldavex.myapplication.models.bean.output.GetByCodeOutput;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.ClickUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.creditbills.BillsManageActivity;
import com.taldavex.myapplication.views.activities.creditquery.creditAnalyzeActivity;
import com.taldavex.myapplication.views.activities.home.LoginActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJWebManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk.MobileRiskManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoManager;
import com.taldavex.myapplication.views.adapter.CreditValuationAdapter;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.view.SearchZXDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditValuationActivity extends BaseFragmentActivity {
    @InjectView(R.id.rv_data)
    XRecyclerView rvData;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.text_title)
    TextView textTitle;
    @InjectView(R.id.tv_amount_text)
    TextView tvAmountText;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.tv_description)
    TextView tvDescription;
    @InjectView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @InjectView(R.id.tv_suggest)
    TextView tvSuggest;
    @InjectView(R.id.tv_analyse)
    TextView tvAnalyse;
    @InjectView(R.id.tv_analyse_subtitle)
    TextView tvAnalyseSubtitle;
    @InjectView(R.id.iv_analyse)
    ImageView ivAnalyse;
    @InjectView(R.id.tv_to_check)
    TextView tvToCheck;


    @InjectView(R.id.rl_to_check)
    RelativeLayout rlToCheck;

    /**
     * Created in initView; initListener registers the item callback on it, so initView has to run
     * before initListener.
     */
    private CreditValuationAdapter adapter;
    /**
     * Replaced on each successful credit-value response and may be null when the response has no
     * list.
     */
    private List<CreditValueBean.UserRateListBean> rateList;
    /**
     * The item clicked last, set before the handlers run; every handler reads it instead of taking
     * it as a parameter.
     */
    private CreditValueBean.UserRateListBean selectedRate;

    /**
     * Set in initData; the handlers read stored account ids and the GetByCodeOutput from it.
     */
    private ZXApplication app;
    /**
     * Set only when the analysis response has a non-empty url, so a later response without one
     * keeps the earlier value; while it is empty, tapping the card only records the event.
     */
    private String checkUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_valuation;
    }

    @Override
    public void initData() {
        // The cast assumes that the application object is a ZXApplication.
        app = (ZXApplication)getApplication();
    }

    @Override
    public void initView() {
        // The toolbar's own title is emptied so that only textTitle shows the screen title.
        textTitle.setText("提额");
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_nav_arrow_left);
        setSupportActionBar(mToolbar);

        // Pull-to-refresh and load-more are both off, because the whole list comes from a single
        // request in loadCreditValue.
        rvData.setFocusable(false);
        rvData.setPullRefreshEnabled(false);
        rvData.setLoadingMoreEnabled(false);

        adapter = new CreditValuationAdapter(mContext);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(adapter);
        rvData.setHasFixedSize(true);
        // With nested scrolling off, the list does not take part in nested scroll handling itself.
        rvData.setNestedScrollingEnabled(false);
    }

    @Override
    public void initImmersionBar() {
        // Where dark status bar text is supported it is used on the home_bg colour; otherwise
        // light text with alpha 0.3 is used.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarColor(R.color.home_bg)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init();

        } else {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            mImmersionBar.statusBarColor(R.color.home_bg)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.3f)
                    .init();
        }
    }

    @Override
    public void initListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come too soon after an earlier one are dropped, so the screen is not
                // finished twice.
                if (ClickUtil.isFastClick())
                    return;
                finish();
            }
        });

        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same fast-tap guard stops repeated withdraw requests.
                if (ClickUtil.isFastClick())
                    return;

                withdrawCash();
            }
        });

        rlToCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查询贷前分析
                UACountUtil.trackEvent("1060585000000", "", "贷前分析");

                // With no url from the analysis response, the tap tracks the event and opens
                // nothing.
                if(!TextUtils.isEmpty(checkUrl)){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", checkUrl);
                    startActivity(intent);
                }
            }
        });

        adapter.setItemCallback(new RecyclerItemCallback<CreditValueBean.UserRateListBean, CreditValuationAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CreditValueBean.UserRateListBean beanType, int type, CreditValuationAdapter.ViewHolder holder) {
                super.onItemClick(position, beanType, type, holder);
                // selectedRate is saved first because the handlers called below read it. Each
                // event id ends with "+" and the item's button text, so a button "Go" on a BILL
                // item gives "1020806011000+Go".
                selectedRate = beanType;
                String button = selectedRate.getButton();
                // The switch has no default, so an item whose type matches none of the six cases
                // does nothing.
                switch (beanType.getType()) {
                    case "BLACK_QUERY":
                        UACountUtil.trackEvent("1020806015000+" + button, "估值提额", "网贷账单");
                        openOnlineLoanBills();
                        break;
                    case "BILL":
                        UACountUtil.trackEvent("1020806011000+" + button, "估值提额", "信用卡账单");
                        openBillsManage();
                        break;
                    case "CREDIT":
                        UACountUtil.trackEvent("1020806010000+" + button, "估值提额", "征信查询");
                        openCreditAnalyze(position);
                        break;
                    case "ACCUMULATION":
                        UACountUtil.trackEvent("1020806013000+" + button, "估值提额", "公积金查询");
                        queryAccumulationFund();
                        break;
                    case "SOCIAL":
                        UACountUtil.trackEvent("1020806012000+" + button, "估值提额", "社保查询");
                        querySocialSecurity();
                        break;
                    case "PHONE":
                        UACountUtil.trackEvent("1020806014000+" + button, "估值提额", "通话风险查询");
                        queryPhoneRisk();
                        break;
                }
            }
        });
    }

    /**
     * 查询征信报告
     */
    private void openCreditAnalyze(int position) {
        if (selectedRate != null) {
            // The analysis screen opens when lordCount is above zero or relation is the string
            // "true". Writing the literal first keeps a null relation from throwing. For example,
            // lordCount 0 with relation "false" shows SearchZXDialog instead.
            if(selectedRate.getLordCount() > 0 || "true".equals(selectedRate.getRelation())){
                Intent intent = new Intent(mContext, creditAnalyzeActivity.class);
                // The clicked list position is passed on as the "position" extra.
                intent.putExtra("position", position);
                startActivity(intent);
            } else {
                SearchZXDialog dialog = new SearchZXDialog(this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }
    }

    /**
     * 查询信用卡账单
     */
    private void openBillsManage() {
        Intent intent = new Intent(mContext, BillsManageActivity.class);
        startActivity(intent);
    }

    /**
     * 社保认证
     */
    private void querySocialSecurity() {
        if (selectedRate != null) {
            // Unless the checks below pass, the page opens with status "hide" and empty reminder
            // strings.
            String status = "hide"; // 该字段代表是否展示注意事项，status：show（不隐藏）、hide（隐藏）
            String remindText = ""; // 注意事项标题
            String remindTips = ""; // 注意事项内容
            // 社保账户是否校验
            if(isRiskControlled() && selectedRate.getLordCount()>0) {
                String accountIdSB = app.getAccountIdSB();
                if(TextUtils.isEmpty(accountIdSB)) { // 尚未认证过社保账户
                    // 获取注意事项
                    GetByCodeOutput getByCodeOutput = app.getGetByCodeOutput();
                    if (getByCodeOutput != null && !TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getSocialText())) {
                        if (!TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getSocialTips())) {
                            status = "show";
                            remindText = getByCodeOutput.getKeyOnlineBO().getSocialText();
                            remindTips = getByCodeOutput.getKeyOnlineBO().getSocialTips();
                        }
                    }
                }
            }
            SheBaoManager.getInstance();
            // The user id is set through a static setter before the insurance page is opened with
            // the reminder arguments.
            SheBaoManager.setUserId(Utility.getAccount(mContext).getUserId());
            SheBaoManager.getInstance().openInsurancePage(this,status,
                    remindText,remindTips,"isMainAccount");// ("status","remindText","remindTips")
        }
    }

    /**
     * 通话记录风险认证
     */
    private void queryPhoneRisk() {
        if (selectedRate != null) {
            String status = "hide"; // 该字段代表是否展示注意事项，status：show（不隐藏）、hide（隐藏）
            String remindText = ""; // 注意事项标题
            String remindTips = ""; // 注意事项内容
            // 通话风险账户是否校验
            if(isRiskControlled() && selectedRate.getLordCount()>0) {
                String accountIdPhoneRisk = app.getAccountIdPhoneRisk();
                if(TextUtils.isEmpty(accountIdPhoneRisk)) { // 尚未认证过通话风险账户
                    // 获取注意事项
                    final GetByCodeOutput getByCodeOutput = app.getGetByCodeOutput();
                    if (getByCodeOutput != null && !TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getPhoneText())) {
                        if (!TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getPhoneTips())) {
                            status = "show";
                            remindText = getByCodeOutput.getKeyOnlineBO().getPhoneText();
                            remindTips = getByCodeOutput.getKeyOnlineBO().getPhoneTips();
                        }
                    }
                }
            }
            // The stored phone-risk account id doubles as the mobile number; when none is stored,
            // the logged-in account's phone is used.
            String userMobile = app.getAccountIdPhoneRisk();
            if(TextUtils.isEmpty(userMobile)) {
                userMobile = Utility.getAccount(mContext).getPhone();
            }
            // The user id and mobile are set on the shared instance before openRiskWebView is
            // called.
            MobileRiskManager.getInstance().setUserId(Utility.getAccount(mContext).getUserId());
            MobileRiskManager.getInstance().setMobile(userMobile);
            MobileRiskManager.getInstance().openRiskWebView(this, status, remindText, remindTips, "isMainAccount");
        }
    }

    /**
     * 进入公积金提额链接
     */
    private void queryAccumulationFund() {
        if (selectedRate != null) {
            String status = "hide"; // 该字段代表是否展示注意事项，status：show（不隐藏）、hide（隐藏）
            String remindText = ""; // 注意事项标题
            String remindTips = ""; // 注意事项内容
            // 公积金账户是否校验
            if(isRiskControlled() && selectedRate.getLordCount()>0) {
                String accountIdCSPUser = app.getGJJaccountID();
                if(TextUtils.isEmpty(accountIdCSPUser)) { // 尚未认证过公积金账户
                    // 获取注意事项
                    GetByCodeOutput getByCodeOutput = app.getGetByCodeOutput();
                    if (getByCodeOutput != null && !TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getAccumulationText())) {
                        if (!TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getAccumulationTips())) {
                            status = "show";
                            remindText = getByCodeOutput.getKeyOnlineBO().getAccumulationText();
                            remindTips = getByCodeOutput.getKeyOnlineBO().getAccumulationTips();
                        }
                    }
                }
            }
            // The uid is set on the shared instance before the link is opened.
            GJJWebManager.getInstance().setUid(Utility.getAccount(mContext).getUserId());
            GJJWebManager.getInstance().openAccumulationLink(this, status, remindText, remindTips, "isMainAccount");
        }
    }

    /**
     * 进入网贷账单
     */
    private void openOnlineLoanBills() {
        // Without a logged-in user the login screen opens and no request is sent.
        if(hasLoggedInUser()) {
            // An item with no open parameter does nothing.
            if(selectedRate != null && !TextUtils.isEmpty(selectedRate.getOpenParameter())) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("twoKey", selectedRate.getOpenParameter());
                map.put("userId", Utility.getAccount(mContext).getUserId());
                map.put("phoneNumber", Utility.getAccount(mContext).getPhone());
                // productId is always sent as "0" from this screen.
                map.put("productId", "0");
                RequestUtils.getInstance().requestData("https://api.lending.example/mfabric/cspadve/v2/secondary_jump/getUrl.json", map, new AbRequestResultListener() {
                    @Override
                    public void success(String requestId, String result) {
                        super.success(requestId, result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A web view opens only when the response has a "url" key; a body that
                            // is not JSON is printed and ignored.
                            if(jsonObject.has("url")) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", jsonObject.getString("url"));
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * 是否风控
     */
    private boolean isRiskControlled() {
        // Each step is null-checked before isControl is read, so a missing code output or
        // KeyOnlineBO counts as not controlled.
        return app.getGetByCodeOutput() != null && app.getGetByCodeOutput().getKeyOnlineBO() != null
                && app.getGetByCodeOutput().getKeyOnlineBO().isControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from a verification or analysis screen
        // refreshes the amounts, the list and the card.
        loadCreditValue();
        loadPreLoanAnalysis();
    }

    /**
     * 加载提额信息
     */
    private void loadCreditValue() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        RequestUtils.getInstance().requestData("https://api.lending.example/mapi/cspuser/v2/user_rate/promote.json", map, 2, new AbRequestResultListener() {

            @Override
            public void success(String requestId, String result) {
                super.success(requestId, result);

                // fastjson maps the response onto CreditValueBean; a null result leaves every view
                // unchanged.
                CreditValueBean bean = JSON.parseObject(result, CreditValueBean.class);
                if(bean != null) {
                    // 获取认证数据
                    rateList = bean.getUserRateList();

                    // Empty values leave the earlier text in place instead of blanking the view.
                    setTextIfNotEmpty(tvAmount, bean.getAmount());
                    setTextIfNotEmpty(tvAmountText, bean.getAmountText());
                    setTextIfNotEmpty(tvSuggest, bean.getSuggest());
                    setTextIfNotEmpty(tvDesc, bean.getDesc());

                    // A null or empty list leaves the adapter showing its previous data.
                    if(rateList != null && rateList.size()>0) {
                        adapter.setData(rateList);
                    }
                }
            }
        });
    }

    /**
     * Writes text only when it is non-null and non-empty.
     */
    private void setTextIfNotEmpty(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    /**
     * 获取贷前分析
     */
    private void loadPreLoanAnalysis(){
        HashMap<String, Object> map = new HashMap<String, Object>();
        RequestUtils.getInstance().requestData("https://api.lending.example/mapi/xnxy/v2/pre_loan_analysis.json", map, 2, new AbRequestResultListener() {

            @Override
            public void success(String requestId, String result) {
                super.success(requestId, result);
                // An empty response hides the card.
                if(!TextUtils.isEmpty(result)){
                    BeforeLoanAnalyse analyse = com.alibaba.fastjson.JSONObject.parseObject(result, BeforeLoanAnalyse.class);
                    // The main title decides whether the card is visible; the subtitle,
                    // description and button text are set even when they are empty.
                    if(!TextUtils.isEmpty(analyse.getMainTitle())){
                        rlToCheck.setVisibility(View.VISIBLE);
                        tvAnalyse.setText(analyse.getMainTitle());
                        tvAnalyseSubtitle.setText(analyse.getSubheading());
                        tvDescription.setText(analyse.getDescription());
                        tvToCheck.setText(analyse.getToCheck());
                        if(!TextUtils.isEmpty(analyse.getIcon())) {
                            // The icon is loaded through Glide with a placeholder only when an
                            // icon url is present; otherwise the image view keeps whatever it
                            // showed before.
                            GlideUtils.loadImageWithPlaceholder(mContext, analyse.getIcon(), ivAnalyse);
                        }
                        if(!TextUtils.isEmpty(analyse.getUrl())){
                            checkUrl = analyse.getUrl();
                        }
                    } else {
                        rlToCheck.setVisibility(View.GONE);
                    }
                } else {
                    rlToCheck.setVisibility(View.GONE);
                }
            }

            @Override
            public void errorData(String requestId, String message, String jsonResult) {
                super.errorData(requestId, message, jsonResult);
                // The server message is shown as a toast and the card is hidden.
                ToastUtil.show2(mContext, message);
                rlToCheck.setVisibility(View.GONE);
            }

            @Override
            public void noNetwork(String requestId) {
                super.noNetwork(requestId);
                // With no network the card is hidden and no message is shown.
                rlToCheck.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 立即提现
     */
    private void withdrawCash() {
        // Capacity 2 fits the two fixed parameters below.
        Map<String, String> paramsMap = new HashMap<>(2);
        paramsMap.put("channelCode", "CREDIT_BUTLER");
        paramsMap.put("sceneCode", "INDEX_GET_CASH");
        OkHttpClientUtils.getWithCallback(mContext,
                "https://api.lending.example/mfabric/cspadve/product/cash/getCash.json", paramsMap,
                true, new DataResponseIsHaveInterface() {

                    @Override
                    public void onError(String errorMsg) {
                        // On error the main screen switches to its loan tab and this screen
                        // closes.
                        XnMainActivity.resumedInstance.clickLoanTab();
                        CreditValuationActivity.this.finish();
                    }

                    @Override
                    public void onResponse(String response) throws JSONException {
                        RaiseAmountBean raiseBean = GsonUtil.getClass(response, RaiseAmountBean.class);
                        if (raiseBean != null
                                && raiseBean.getProduct() != null) {
                            ProductMsgDetail productMsgDetail
                                    = raiseBean.getProduct();

                            // Member status wins over compensate, so a product with both flags
                            // true is tracked as "member".
                            String memberType;
                            if (productMsgDetail.isMember()){
                                memberType = "member";
                            } else if (productMsgDetail.isCompensate()) {
                                memberType = "compensate ";
                            } else {
                                memberType = "none";
                            }
                            // The event id joins the base code, marking, product id and member
                            // type with "+", for example base+M1+42+none.
                            UACountUtil.trackEventWithContext("1020802000000+" + productMsgDetail.getMarking() + "+"
                                    + productMsgDetail.getId() + "+" + memberType, "", "立即提现-产品页面", mContext);
                            WealthUtil.openProductDetail(mContext, productMsgDetail);
                        } else {
                            // A response without a product is tracked with "null" and falls back
                            // to the loan tab, and this screen closes.
                            UACountUtil.trackEventWithContext("1020802000000+null", "", "立即提现-大额贷页面", mContext);
                            XnMainActivity.resumedInstance.clickLoanTab();
                            CreditValuationActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    public void loadData() {}
}
