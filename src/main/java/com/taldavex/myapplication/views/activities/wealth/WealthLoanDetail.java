/*
 * Shows one loan product's details and lets the user pick an amount and a term to see an estimated
 * repayment, then apply, share, call support or open the FAQ. initViews runs the sequence: look up
 * views, read the product and launch extras from the Intent into fields, attach listeners, then
 * request the product's term options over HTTP to fill the term wheel. loanAmount, term, rate and
 * rateType are shared state: the amount editor and term dialog update them, and
 * calculateMonthlyPayment reads them to refresh the repayment text. Several handlers also send
 * click events, tagged with the product id, through trackEvent and UACountUtil.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.constant.Options;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.TrimRange;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.taldavex.myapplication.models.bean.output.TrimRangeOutput;
import com.taldavex.myapplication.models.bean.wealthBean.DetailBean;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.ShareActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.home.adapter.LoanTagAdapter;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthNewDetailPicTextAdapter;
import com.taldavex.myapplication.views.view.CallPhoneViewDialog;
import com.taldavex.myapplication.views.view.HorizontialListView;
import com.taldavex.myapplication.views.view.IMMListener.MyEditText;
import com.taldavex.myapplication.views.view.IMMListener.OnFinishComposingListener;
import com.taldavex.myapplication.views.view.LazyScrollView;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.RatingLib.RatingBar;
import com.taldavex.myapplication.views.view.WheelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WealthLoanDetail extends BaseFActivity {

    @InjectView(R.id.img_ask_register)
    ImageView imgShare;
    @InjectView(R.id.iv_tag1)
    ImageView ivTag1;
    @InjectView(R.id.iv_tag2)
    ImageView ivTag2;
    @InjectView(R.id.iv_tag3)
    ImageView ivTag3;
    @InjectView(R.id.rl_mobile)
    RelativeLayout rlMobile;

    @InjectView(R.id.rl_question)
    RelativeLayout rlQuestion;
    private NoScrollGridView materialGrid;
    private TextView centerTitle;
    private TextView backButton;
    private HorizontialListView tagList;
    private MyEditText moneyEdit;
    private TextView loanTitle;
    private TextView loanNumber;
    private TextView monthText;
    private TextView conditionText;
    private TextView monthRate;
    private TextView fastTime;
    private TextView monthPayText;
    /**
     * Term bounds are read from the product in fillProductInfo, and maxTerm is the default term.
     */
    private int minTerm;
    private int maxTerm;
    /**
     * Amount bounds come from the product. Typed amounts outside [minAmount, maxAmount] are reset
     * to maxAmount.
     */
    private int maxAmount;
    private int minAmount;
    private TextView submitButton;
    /**
     * Raw "trim" and "money" Intent extras, where the string "0" means no value was passed.
     */
    private String trimParam;
    private String moneyParam;

    //金额和期限、利率计算
    private int loanAmount;
    /**
     * Counted in days when rateType is 1 and in months otherwise, matching the unit labels set in
     * fillProductInfo.
     */
    private int term;
    /**
     * The product's interest value divided by 100, so 1.5 becomes 0.015 per period.
     */
    private double rate;

    //弹窗
    private View monthDialogView;
    /**
     * Lives inside monthDialogView, which is inflated once and reused by every term dialog.
     */
    private WheelView monthWheel;

    /**
     * maxAmount as text; its length caps how many digits are accepted before parsing.
     */
    private String maxAmountText;
    private List<TrimRange> trimRanges;
    /**
     * Intent extra; submit passes only its last "_"-separated segment on.
     */
    private String uaCount;
    private WealthNewDetailPicTextAdapter picTextAdapter;
    private TextView monthTypeView;
    private TextView rateTypeView, payTypeView;

    /**
     * 1 selects a daily rate with a total repayment, and any other value selects a monthly rate
     * with a per-month repayment.
     */
    private int rateType;
    /**
     * Set at the start of initViews, before findViews inflates the dialog view with it.
     */
    private Context activityContext;
    private ZXApplication app;
    private RelativeLayout horTagLayout;
    private RatingBar successRateBar;

    @InjectView(R.id.rl_info)
    RelativeLayout rlInfo;
    @InjectView(R.id.tv_info)
    TextView tvInfo;
    @InjectView(R.id.linearLayout)
    LinearLayout botLayout;
    @InjectView(R.id.scroll_total)
    LazyScrollView scrollTotal;
    private DetailBean.DataBean product;
    private ImageView productLogo;
    /**
     * The wheel index last reported by onSelect. It starts at 0, so confirming without scrolling
     * picks the first range.
     */
    private int selectedIndex = 0;

    private RelativeLayout monthLayout;
    private boolean flag = false;

    /**
     * Only which == 1 is handled: it dials text through ACTION_CALL after checking CALL_PHONE.
     * Without that permission it shows a toast and neither dials nor records the event.
     */
    private CallPhoneViewDialog.BottomClick phoneClickListener = new CallPhoneViewDialog.BottomClick() {
        @Override
        public void onBottomClick(int which, String text) {
            switch (which) {
                case 1:
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + text));
                    if (ActivityCompat.checkSelfPermission(WealthLoanDetail.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show2(activityContext, "请打开拨打电话权限");
                        return;
                    }
                    startActivity(intent);
                    trackEvent("1030502000000", "客服电话");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends the click through both trackEvent and UACountUtil, then opens QuestionActivity with
     * the product id under "productId".
     */
    @OnClick(R.id.rl_question)
    void questionClick() {
        trackEvent("1030501000000", "常见问题");
        UACountUtil.trackEventWithContext("1030501000000+" + product.getId(), ConstantUA.Y, "常见问题", context);
        Intent intent2 = new Intent(context, QuestionActivity.class);
        intent2.putExtra("productId", product.getId());
        startActivity(intent2);
    }


    /**
     * Builds the call dialog with the product's phone number. Before showing it, sets the window
     * width to the display width, x to minus half the screen width and y to half the screen
     * height. The tracking event is sent after show.
     */
    @OnClick(R.id.rl_mobile)
    void phoneClick() {
        CallPhoneViewDialog dialog = new CallPhoneViewDialog(this, R.style.MyDialog, product.getPhone());
        Window dialogWindow = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = -(ScreenUtil.getInstance(this).getWidth() / 2);
        lp.y = ScreenUtil.getInstance(this).getHeight() / 2;
        lp.width = display.getWidth();
        dialog.setBottomClick(phoneClickListener);
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        UACountUtil.trackEventWithContext("1030502000000+" + product.getId(), ConstantUA.Y, "客服电话", context);
    }

    private String pageTag = "DETAIL";

    /**
     * Builds one event record. The event and page are suffixed with "+" and the product id, the
     * end time is now in seconds, and the start time and previous uuid come from the application
     * object. The previous event and page are fixed values.
     */
    public void trackEvent(String curEvent, String curEve4) {
        // 发送用户点击事件
        UADataEvents dataEvents = new UADataEvents();
        dataEvents.setCurrent_event(curEvent + "+" + product.getId());
        dataEvents.setCurrent_page("xygj-dkxq+" + product.getId());
        dataEvents.setEnd_time(System.currentTimeMillis() / 1000);
        dataEvents.setEvent_remark(curEve4);
        dataEvents.setStart_time(app.getWealth_preTime());
        dataEvents.setPrevious_event("1030500000000+" + product.getId());
        dataEvents.setPrevious_page("xygj-daikuan");
        dataEvents.setPrevious_uuid(app.getWealth_uuid());
        UACountUtil.sendEvents(dataEvents, context);
    }

    @Override
    protected void initViews() {
        // ADJUST_PAN pans the window so the focused field stays visible above the keyboard, and
        // STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        app = ((ZXApplication) getApplicationContext());
        activityContext = this;
        // Order matters: activityContext must exist before findViews inflates with it, views must
        // exist before fillProductInfo writes to them, and product must be set before listeners or
        // loadTermList read its id.
        findViews();
        fillProductInfo();
        setListeners();
        loadTermList();
    }

    private void setListeners() {
        // Consumes taps on the info row without acting on them.
        rlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        scrollTotal.setOnScrollListener(new LazyScrollView.OnScrollListener() {
            @Override
            public void onTopReached() {

            }

            @Override
            public void onBottomReached() {

            }

            @Override
            public void onScrolled() {
                // Runs on every scroll event, setting the bottom bar's color each time.
                botLayout.setBackgroundColor(getResources().getColor(R.color.wealth_bot_layout_color));
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        monthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trimRanges stays null until loadTermList succeeds, so a tap before then, or
                // after a failed load, only shows a toast.
                if (trimRanges == null || trimRanges.size() == 0) {
                    ToastUtil.show2(activityContext, "期限加载错误，请重新进入页面");
                    return;
                }
                AlertDialogUtil.getInstance().showWheelDialog(activityContext, monthDialogView, "确定", "取消", new AlertDialogDoubleInterface() {
                    @Override
                    public void onPositive(Object object) {
                        // Reads the range at the wheel's last reported index. The term text and
                        // repayment are redrawn only when the term actually changes.
                        int currentTerm = trimRanges.get(selectedIndex).getValue();
                        if (currentTerm != term) {
                            term = currentTerm;
                            monthText.setText(term + "");
                            monthPayText.setText(calculateMonthlyPayment());
                        }
                    }

                    @Override
                    public void onNegative(Object object) {

                    }
                });

            }
        });
        monthWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String item) {
                selectedIndex = index;
            }
        });
        moneyEdit.setOnFinishComposingListener(new OnFinishComposingListener() {
            @Override
            public void onFinishComposing() {
                // Empty input, too many digits, or a value outside [minAmount, maxAmount] each
                // reset the field and loanAmount to maxAmount with a toast. The repayment is then
                // recomputed.
                String moneyText = moneyEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(moneyText)) {
                    // A digit string longer than maxAmountText is treated as over the limit
                    // without parsing. With maxAmount 50000, "123456" resets to 50000, and very
                    // long input never reaches parseInt.
                    if (moneyText.length() > maxAmountText.length()) {
                        ToastUtil.show2(activityContext, "请输入在贷款额度内的金额");
                        moneyEdit.setText(maxAmount + "");
                        loanAmount = maxAmount;
                    } else {
                        int money = Integer.parseInt(moneyText);
                        // An unchanged amount returns early and skips the recomputation at the
                        // end.
                        if (money == loanAmount) {
                            return;
                        }
                        if (money < minAmount || money > maxAmount) {
                            ToastUtil.show2(activityContext, "请输入在贷款额度内的金额");
                            moneyEdit.setText(maxAmount + "");
                            loanAmount = maxAmount;
                        } else {
                            loanAmount = money;
                        }
                    }
                } else {
                    ToastUtil.show2(activityContext, "请输入在贷款额度内的金额");
                    moneyEdit.setText(maxAmount + "");
                    loanAmount = maxAmount;
                }
                monthPayText.setText(calculateMonthlyPayment());
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored account the user is sent to LoginActivity instead of applying.
                if (Utility.getAccount(context) != null) {
                    // Only the last "_" segment goes on, so "a_b_c" yields "c"; a value without
                    // "_" passes whole.
                    String[] strings = uaCount.split("_");
                    // The WealthHotList carries just these four product fields to openHotListItem.
                    WealthHotList hotList = new WealthHotList();
                    hotList.setIdentification(product.getIdentification());
                    hotList.setUrltype(product.getUrltype());
                    hotList.setPlatformName(product.getPlatformName());
                    hotList.setLink(product.getLink());
                    WealthUtil.openHotListItem(activityContext, hotList, strings[strings.length - 1]);
                    UACountUtil.trackEventWithContext("1030503000000+" + product.getId(), ConstantUA.Y, "申请借款", context);
                } else {
                    Intent intent = new Intent(WealthLoanDetail.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareProduct();
            }
        });
    }

    /**
     * Forwards the product's share link, image, title and text to ShareActivity under "url",
     * "imgpath", "title" and "descrip". The share icon is made visible only when a share link
     * exists.
     */
    private void shareProduct() {
        String link = product.getShareLink();
        String imgPath = product.getShareImg();
        String title = product.getShareTitle();
        String content = product.getShareContent();
        Intent intent = new Intent(activityContext, ShareActivity.class);
        intent.putExtra("url", link);
        intent.putExtra("imgpath", imgPath);
        intent.putExtra("title", title);
        intent.putExtra("descrip", content);
        startActivity(intent);
    }

    private void fillProductInfo() {
        centerTitle.setText("产品详情");
        // The product arrives as the Serializable extra "wealthDetail", and every later field here
        // derives from it.
        product = (DetailBean.DataBean) getIntent().getExtras().getSerializable("wealthDetail");
        if (product != null && !TextUtils.isEmpty(product.getShareLink())) {
            imgShare.setVisibility(View.VISIBLE);
            imgShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_nav_share_nav));
        }

        // The FAQ row is hidden when the product has no FAQ. The phone row's visibility is set
        // only in the FAQ branch, according to whether a phone number is present.
        if (product == null || !product.isHasFQA()) {
            rlQuestion.setVisibility(View.GONE);

        } else {
            rlQuestion.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(product.getPhone())) {
                rlMobile.setVisibility(View.VISIBLE);
            } else {
                rlMobile.setVisibility(View.GONE);
            }
        }

        successRateBar.setStar(product != null ? product.getSuccessRatesStar() : 0);
        // Each ribbon view is shown and loaded when its URL is non-empty and hidden otherwise, via
        // loadTagImage.
        loadTagImage(ivTag1, product.getRibbonType1().getImgSrc());
        loadTagImage(ivTag2, product.getRibbonType2().getImgSrc());
        loadTagImage(ivTag3, product.getRibbonType3().getImgSrc());
        uaCount = getIntent().getStringExtra("UACount");
        moneyParam = getIntent().getStringExtra("money");
        trimParam = getIntent().getStringExtra("trim");

        ImageLoader.getInstance().displayImage(product.getImgPath(),
                productLogo, Options.createRoundedOptionsRadius20(R.drawable.back_default));
        loanTitle.setText(product.getPlatformName());
        loanNumber.setText(product.getLentNum() + "人放款成功");
        // The tag strip is hidden when the tag list is null or empty.
        if (product.getTag() == null || product.getTag().size() == 0) {
            tagList.setVisibility(View.GONE);
        } else {
            LoanTagAdapter adapter = new LoanTagAdapter(activityContext, product.getTag());
            tagList.setAdapter(adapter);
            tagList.setVisibility(View.VISIBLE);
        }

        rateType = product.getInterestRate().getType();

        // horTagLayout follows the same FAQ flag as the question row.
        if (product.isHasFQA()) {
            horTagLayout.setVisibility(View.VISIBLE);
        } else {
            horTagLayout.setVisibility(View.GONE);
        }

        minTerm = product.getTermMin().getValue();
        maxTerm = product.getTermMax().getValue();

        maxAmount = product.getAmountMax().getValue();
        minAmount = product.getAmountMin().getValue();
        maxAmountText = maxAmount + "";

        //判断传过来的金额，有就显示，没有就显示默认值
        if (!"0".equals(moneyParam)) {
            // A passed amount other than "0" is parsed and used, while "0" selects maxAmount.
            loanAmount = Integer.parseInt(moneyParam);
        } else {
            loanAmount = maxAmount;
        }

        // A passed term is used only when rateType is 2; otherwise, or with "0", maxTerm is used.
        // For example, trim "6" gives term 6 with rateType 2 but maxTerm with rateType 1.
        if (!"0".equals(trimParam)) {
            if (rateType == 2) {
                term = Integer.parseInt(trimParam);
            } else {
                term = maxTerm;
            }
        } else {
            term = maxTerm;
        }

        // The product stores the rate as a percentage, so 2.0 becomes 0.02, while the raw value
        // plus "%" is what is displayed.
        rate = product.getInterestRate().getValue() / 100.0;

        // Labels switch between daily rate, total repayment and days for rateType 1, and monthly
        // rate, monthly repayment and months otherwise, matching the two formulas in
        // calculateMonthlyPayment.
        if (rateType == 1) {
            rateTypeView.setText("参考日利率");
            payTypeView.setText("预估还款总额");
            monthTypeView.setText("天");
        } else {
            rateTypeView.setText("参考月利率");
            payTypeView.setText("预估每月还款");
            monthTypeView.setText("个月");
        }
        monthRate.setText(product.getInterestRate().getValue() + "%");
        fastTime.setText(product.getMaxSpeed());
        conditionText.setText(product.getCondition());
        moneyEdit.setText(loanAmount + "");
        monthText.setText(term + "");

        // Places the cursor after the last digit of the prefilled amount.
        moneyEdit.setSelection((loanAmount + "").length());

        monthPayText.setText(calculateMonthlyPayment());

        // The grid gets its adapter first, then the product's materials are handed to that
        // adapter.
        picTextAdapter = new WealthNewDetailPicTextAdapter(context);

        materialGrid.setAdapter(picTextAdapter);
        picTextAdapter.setMaterials(product.getMaterialObj());
    }

    private void findViews() {
        materialGrid = (NoScrollGridView) findViewById(R.id.gv_material);
        centerTitle = (TextView) findViewById(R.id.center);
        backButton = (TextView) findViewById(R.id.back);
        tagList = (HorizontialListView) findViewById(R.id.hor_lv_loan_tag);
        moneyEdit = (MyEditText) findViewById(R.id.et_money);
        loanTitle = (TextView) findViewById(R.id.tv_loan_title);
        productLogo = (ImageView) findViewById(R.id.img_product_logo);
        loanNumber = (TextView) findViewById(R.id.tv_loan_number);
        monthText = (TextView) findViewById(R.id.tv_month);
        monthLayout = (RelativeLayout) findViewById(R.id.ll_loan_month);
        conditionText = (TextView) findViewById(R.id.tv_condition);
        monthRate = (TextView) findViewById(R.id.tv_month_rate);
        fastTime = (TextView) findViewById(R.id.tv_fast_time);
        monthPayText = (TextView) findViewById(R.id.tv_month_pay_money);
        // Inflated once with no parent and reused on every showing of the term dialog, so the
        // wheel is found from this view rather than the activity.
        monthDialogView = LayoutInflater.from(activityContext).inflate(R.layout.custom_month_dialog, null);
        monthWheel = (WheelView) monthDialogView.findViewById(R.id.month_wheel);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        rateTypeView = (TextView) findViewById(R.id.tv_rate_type);
        payTypeView = (TextView) findViewById(R.id.tv_pay_type);
        monthTypeView = (TextView) findViewById(R.id.tv_month_type);
        horTagLayout = (RelativeLayout) findViewById(R.id.rl_hor_tag);
        successRateBar = (RatingBar) findViewById(R.id.rate_success);
        // Makes the rating bar display-only.
        successRateBar.setClickable(false);

    }

    /**
     * For rateType 1 it returns the total: rate × amount × term + amount, so 10000 at 0.0005 over
     * 30 days gives 10150.00元. Otherwise it returns one month's payment, interest on the full
     * amount plus an equal principal share: 12000 at 0.01 over 12 months gives 120 + 1000 =
     * 1120.00元. The float cast keeps that share fractional, and the result is formatted to two
     * decimals followed by "元".
     */
    private String calculateMonthlyPayment() {
        double result = 0;
        if (rateType == 1) {
            result = rate * loanAmount * term + loanAmount;
        } else {
            result = rate * loanAmount + (float) loanAmount / term;
        }
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(result) + "元";
    }

    /**
     * Requests the product's term options by productId, and the callback parses the response with
     * Gson into TrimRangeOutput.
     */
    private void loadTermList() {
        String termListApi = "https://mobileloan.example/mobile/product/termList.action";
        Map<String, Object> params = new HashMap<>();
        params.put("productId", product.getId());
        HttpUtil.getBaseLong(activityContext, termListApi, params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                TrimRangeOutput termOut = new Gson().fromJson(object.toString(), TrimRangeOutput.class);
                // On success the ranges become the wheel's text items, with a unit label chosen by
                // type: 1 is days, 2 is months, and any other type leaves the label unset. On
                // failure the server's message is shown as a toast.
                if (termOut.getFlag()) {
                    trimRanges = termOut.getDataRows();
                    List<String> ages = new ArrayList<>();
                    for (TrimRange range : trimRanges) {
                        ages.add(range.getValue() + "");
                    }
                    //设置弹出窗
                    monthWheel.setWheelItemList(ages);
                    monthWheel.setVisibleItems(18, 20);
                    switch (termOut.getType()) {
                        case 1:
                            monthWheel.setLabel("天", Color.BLACK, 25, 70);
                            break;
                        case 2:
                            monthWheel.setLabel("个月", Color.BLACK, 25, 70);
                            break;
                        default:
                            return;
                    }
                } else {
                    ToastUtil.show2(activityContext, termOut.getMsg());
                }

            }
        });

    }

    /**
     * Shows the view and loads imageUrl through GlideUtils with a placeholder when the URL is
     * non-empty. A null or empty URL hides the view instead, since TextUtils.isEmpty treats null
     * as empty.
     */
    public void loadTagImage(ImageView ivTag, final String imageUrl) {

        if (!TextUtils.isEmpty(imageUrl)) {
            ivTag.setVisibility(View.VISIBLE);
            GlideUtils.loadImageWithPlaceholder(context, imageUrl, ivTag);

        } else {
            ivTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_loan_detail;
    }
}
