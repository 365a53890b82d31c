/*
 * Shows the detail page of one loan product and a repayment estimate for it. initViews looks up
 * the views, reads the productId, money and trim extras, and requests the product detail. Gson
 * parses the response into detailBean, and fillViews then fills the page and sets amount, term and
 * rate. calculateMonthlyPayment recomputes the estimate text in two cases: when a term is
 * confirmed in the wheel dialog, and when onGlobalLayout revalidates the typed amount after the
 * keyboard closes. Handlers that read product data do nothing until detailBean is set.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.bean.TrimRange;
import com.taldavex.myapplication.models.bean.wealthBean.NewLoanDetailBean;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ScreenUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.home.adapter.LoanTagAdapter;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthNewDetailPicTextAdapter;
import com.taldavex.myapplication.views.view.CallPhoneViewDialog;
import com.taldavex.myapplication.views.view.HorizontialListView;
import com.taldavex.myapplication.views.view.IMMListener.MyEditText;
import com.taldavex.myapplication.views.view.LazyScrollView;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.RatingLib.RatingBar;
import com.taldavex.myapplication.views.view.WheelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * The activity registers itself as a global layout listener on its decor view, and uses each
 * layout pass to check the amount field.
 */
public class NewWealthLoanDetail extends BaseFActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    private TextView backView;
    private TextView titleView;
    @InjectView(R.id.scroll_total)
    LazyScrollView scrollTotal;
    private NoScrollGridView materialGrid;
    private HorizontialListView tagListView;
    private WealthNewDetailPicTextAdapter picTextAdapter;
    private MyEditText moneyEdit;
    private TextView monthView;
    private TextView titleLoanView;
    private ImageView logoView;
    private TextView numberLoanView;
    private TextView monthRate;
    private TextView fastTimeView;
    private RelativeLayout tagLayout;
    private TextView submitButton;
    private TextView rateTypeView;
    private TextView payTypeView;
    private TextView monthTypeView;
    @InjectView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    private RatingBar rateBar;
    @InjectView(R.id.iv_tag1)
    ImageView ivTag1;
    @InjectView(R.id.iv_tag2)
    ImageView ivTag2;
    @InjectView(R.id.iv_tag3)
    ImageView ivTag3;

    private RelativeLayout monthLayout;
    private View dialogView;
    private WheelView monthWheel;
    /**
     * Holds the wheel index from the last onSelect call. It is read only when the dialog's confirm
     * button is pressed, so confirming before any selection picks loan item 0.
     */
    private int selectedIndex = 0;
    private TextView monthPayView;
    private NewLoanDetailBean detailBean;
    private String productId;
    private boolean loaded = false;

    //上个页面传过来的金额
    private String moneyExtra;
    /**
     * Term passed in by the previous screen, as text; the value "0" means none was given.
     */
    private String trimExtra;

    private int maxTerm;
    private int minTerm;
    private int maxLimit;
    private int minLimit;
    /**
     * Current loan amount used by calculateMonthlyPayment. onGlobalLayout keeps it in step with
     * the text in moneyEdit.
     */
    private int amount;
    /**
     * Decimal text of maxLimit. onGlobalLayout uses its length as a digit-count cap.
     */
    private String maxAmountText;
    private int term;
    /**
     * Interest rate as a fraction, for example 1.5 percent becomes 0.015.
     */
    private double rate;
    /**
     * The value "月" selects the per-month formula in calculateMonthlyPayment; any other value
     * selects the total-repayment formula.
     */
    private String interestType;
    private ZXApplication zxApplication;
    private Context mContext;

    /**
     * Passes the whole detailBean to QuestionActivity as the serializable extra "wealthDetail".
     * Before the detail has loaded, a tap does nothing.
     */
    @OnClick(R.id.rl_question)
    void questionClick() {
        if (detailBean != null) {
            trackEvent("1030501000000", "常见问题");
            UACountUtil.onEvent("1030501000000+" + detailBean.getProductMsgDetailBO().getId(), ConstantUA.EVENT_TYPE, "常见问题", this.context);
            Intent intent = new Intent(this.context, QuestionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("wealthDetail", detailBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Opens the call dialog for the product's service number. The dialog's window attributes are
     * changed before it is shown.
     */
    @OnClick(R.id.rl_mobile)
    void phoneOnclick() {
        if (detailBean != null) {
            String serviceTel = detailBean.getProductMsgDetailBO().getServiceTel();
            CallPhoneViewDialog myDialog = new CallPhoneViewDialog(this, R.style.MyDialog, serviceTel);
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = myDialog.getWindow().getAttributes();
            // The offsets are half of the screen size reported by ScreenUtil; for example, a width
            // of 1080 gives x = -540. The dialog width is set to the full display width.
            p.x = -(ScreenUtil.getInstance(this).getWidth() / 2);
            p.y = ScreenUtil.getInstance(this).getHeight() / 2;
            p.width = display.getWidth(); // 宽度
            myDialog.setBottomClick(bottomClickListener);
            // The attributes are written back after p is changed, so the new offsets and width
            // take effect.
            myDialog.getWindow().setAttributes(p);
            //点击屏幕外区域让dialog消失
            myDialog.setCanceledOnTouchOutside(true);
            myDialog.show();

            UACountUtil.onEvent("1030502000000+" + detailBean.getProductMsgDetailBO().getId(), ConstantUA.EVENT_TYPE, "客服电话", this.context);
        }
    }

    /**
     * Only button 1 is handled, and it places the call; every other button index is ignored.
     */
    private CallPhoneViewDialog.BottomClick bottomClickListener = new CallPhoneViewDialog.BottomClick() {
        @Override
        public void onBottomClick(int i, String phone) {
            switch (i) {
                case 1:
                    // 跳转到打电话的页面
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    // ACTION_CALL needs the CALL_PHONE permission, and startActivity throws
                    // SecurityException without it. So when the permission is missing the code
                    // shows a toast, returns, and records no tracking event.
                    if (ActivityCompat.checkSelfPermission(NewWealthLoanDetail.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show2(mContext, "请打开拨打电话权限");
                        return;
                    }
                    startActivity(intent);

                    trackEvent("1030502000000", "客服电话");
                    break;
            }
        }
    };
    private TextView conditionView;

    /**
     * Builds a UADataEvents record and uploads it. It reads detailBean without a null check, and
     * both callers run only after detailBean is set. The end time is in seconds since the epoch;
     * the start time and the previous uuid come from the application object.
     */
    public void trackEvent(String eventCode, String name) {
        UADataEvents event = new UADataEvents();
        event.setCurrent_event(eventCode + "+" + detailBean.getProductMsgDetailBO().getId());
        event.setCurrent_page("xygj-dkxq" + "+" + detailBean.getProductMsgDetailBO().getId());
        event.setEnd_time(System.currentTimeMillis() / 1000);
        event.setEvent_remark(name);
        event.setStart_time(zxApplication.getWealth_preTime());
        event.setPrevious_event("1030500000000" + "+" + detailBean.getProductMsgDetailBO().getMarking() + "+" + detailBean.getProductMsgDetailBO().getId());
        event.setPrevious_page("xygj-daikuan");
        event.setPrevious_uuid(zxApplication.getWealth_uuid());
        UACountUtil.uploadEvent(event, this.context);
    }

    private String pageTag = "DETAIL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters. mContext must be set before findViews, because findViews inflates the
     * dialog layout from it. findViews must run before readIntentExtras, which writes to titleView
     * and sends the request. The layout listener is registered before any data arrives, and
     * onGlobalLayout returns early while detailBean is still null.
     */
    @Override
    protected void initViews() {
        // Keeps the keyboard hidden when the page opens, and pans the window rather than resizing
        // it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        zxApplication = (ZXApplication) getApplicationContext();
        mContext = this;
        this.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        findViews();
        readIntentExtras();
        bindListeners();
    }

    private void bindListeners() {
        // 消费点击事件，不做处理
        rlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        scrollTotal.setOnScrollListener(new LazyScrollView.OnScrollListener() {
            @Override
            public void onBottomReached() {
            }

            @Override
            public void onTopReached() {
            }

            // Sets the bottom bar colour on every scroll event; nothing in this activity sets it
            // back.
            @Override
            public void onScrolled() {
                botLayout.setBackgroundColor(getResources().getColor(R.color.wealth_bot_layout_color));
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the term picker only when loan items exist. It reuses the single dialogView
        // inflated in findViews.
        monthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean == null || detailBean.getProductMsgDetailBO().getLoanItemList() == null || detailBean.getProductMsgDetailBO().getLoanItemList().size() == 0) {
                    ToastUtil.show2(mContext, "期限加载错误，请重新进入页面");
                    return;
                }
                AlertDialogUtil.getInstance().showWheelDialog(mContext, dialogView, "确定", "取消", new AlertDialogDoubleInterface() {
                    @Override
                    public void onPositive(Object object) {
                        // The wheel items are built from getLoanItemList in the same order, so the
                        // wheel index maps directly to a list index here.
                        int newTerm = detailBean.getProductMsgDetailBO().getLoanItemList().get(selectedIndex).getValue();
                        // The term and the estimate are updated only when the confirmed term
                        // differs from the current one.
                        if (newTerm != term) {
                            term = newTerm;

                            monthView.setText(term + "");
                            monthPayView.setText(calculateMonthlyPayment());
                        }
                    }

                    @Override
                    public void onNegative(Object object) {

                    }
                });
            }
        });

        // This only records the index; term stays unchanged until the dialog is confirmed, so
        // cancelling has no effect.
        monthWheel.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String name) {
                selectedIndex = index;
            }
        });

        // A user with no account goes to LoginActivity. A logged-in user opens the product only
        // after the detail has loaded.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.getAccount(context) != null) {
                    if (detailBean != null) {
                        WealthUtil.openProductIfLoggedIn(mContext, detailBean.getProductMsgDetailBO());

                        UACountUtil.onEvent("1030503000000" + "+" + detailBean.getProductMsgDetailBO().getMarking() + "+" + detailBean.getProductMsgDetailBO().getId(), ConstantUA.EVENT_TYPE, "申请借款详情", context);

                    }
                } else {
                    Intent intent = new Intent(NewWealthLoanDetail.this, LoginActivity.class);
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * A missing extra gives null; the value "0" for money or trim means fall back to the product's
     * limits.
     */
    private void readIntentExtras() {
        titleView.setText("产品详情");
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        moneyExtra = getIntent().getStringExtra("money");
        trimExtra = getIntent().getStringExtra("trim");
        this.requestDetail();
    }

    /**
     * dialogView is inflated once with no parent and is shown again each time the term dialog
     * opens. rateBar is made non-clickable, so it only displays a value.
     */
    private void findViews() {
        materialGrid = (NoScrollGridView) findViewById(R.id.gv_material);
        titleView = (TextView) findViewById(R.id.center);
        backView = (TextView) findViewById(R.id.back);
        tagListView = (HorizontialListView) findViewById(R.id.hor_lv_loan_tag);
        moneyEdit = (MyEditText) findViewById(R.id.et_money);
        titleLoanView = (TextView) findViewById(R.id.tv_loan_title);
        logoView = (ImageView) findViewById(R.id.img_product_logo);
        numberLoanView = (TextView) findViewById(R.id.tv_loan_number);
        monthView = (TextView) findViewById(R.id.tv_month);
        monthLayout = (RelativeLayout) findViewById(R.id.ll_loan_month);
        conditionView = (TextView) findViewById(R.id.tv_condition);
        monthRate = (TextView) findViewById(R.id.tv_month_rate);
        fastTimeView = (TextView) findViewById(R.id.tv_fast_time);
        monthPayView = (TextView) findViewById(R.id.tv_month_pay_money);

        LayoutInflater factory = LayoutInflater.from(mContext);
        dialogView = factory.inflate(R.layout.custom_month_dialog, null);
        monthWheel = (WheelView) dialogView.findViewById(R.id.month_wheel);
        submitButton = (TextView) findViewById(R.id.tv_submit);

        rateTypeView = (TextView) findViewById(R.id.tv_rate_type);
        payTypeView = (TextView) findViewById(R.id.tv_pay_type);
        monthTypeView = (TextView) findViewById(R.id.tv_month_type);
        tagLayout = (RelativeLayout) findViewById(R.id.rl_hor_tag);
        rateBar = (RatingBar) findViewById(R.id.rate_success);
        rateBar.setClickable(false);
    }

    /**
     * For the "月" type, the result is monthly interest plus an even share of the principal.
     * Example: amount 10000, rate 0.015 and term 12 give 150 + 833.33 = "983.33元". For other
     * types, the result is the total to repay: amount 1000, rate 0.0005 and term 30 give 15 + 1000
     * = "1015.00元".
     */
    private String calculateMonthlyPayment() {
        double result;

        if ("月".equals(interestType)) {
            // The float cast prevents integer division; without it, 10000 / 12 would give 833
            // instead of 833.33.
            result = rate * amount + ((float) amount) / term;
        } else {
            result = rate * amount * term + amount;
        }

        // The "0.00" pattern always prints two decimals; DecimalFormat rounds half-even by
        // default.
        DecimalFormat format = new DecimalFormat("0.00");

        return format.format(result) + "元";
    }

    @InjectView(R.id.linearLayout)
    LinearLayout botLayout;
    @InjectView(R.id.rl_info)
    RelativeLayout rlInfo;
    @InjectView(R.id.rl_root)
    RelativeLayout rlRoot;
    @InjectView(R.id.tv_info)
    TextView tvInfo;

    /**
     * A null or empty url hides the view with GONE. Otherwise the view is made visible and the
     * image loads with a placeholder.
     */
    public void showCornerImage(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadImageWithPlaceholder(context, url, imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends productId and a fixed template name. A successful response is parsed and shown;
     * onError does nothing, so detailBean stays null and the handlers that need it stay inactive.
     */
    public void requestDetail() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("productId", productId);
        paramsMap.put("template", "CREDIT_INDEX_CORNER");
        OkHttpClientUtils.getWithCallback(this, "https://api.loanapp.example/mfabric/cspadve/product/detail.json", paramsMap, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                detailBean = new Gson().fromJson(response, NewLoanDetailBean.class);
                fillViews();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void fillViews() {
        // tagLayout is shown only when the product has interlocution entries. The phone row's
        // visibility is set only inside that branch.
        if (detailBean != null && detailBean.getProductMsgDetailBO().getInterlocutionMsgBOList().size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(detailBean.getProductMsgDetailBO().getServiceTel())) {
                rlMobile.setVisibility(View.VISIBLE);
            } else {
                rlMobile.setVisibility(View.GONE);
            }
        } else {
            tagLayout.setVisibility(View.GONE);
        }

        if (detailBean != null) {
            rateBar.setStar(detailBean.getProductMsgDetailBO().getLoanStar());
            showCornerImage(ivTag1, detailBean.getProductMsgDetailBO().getCorner());
        } else {
            // With no detail, the rating shows zero stars.
            rateBar.setStar(0);
        }

        if (detailBean != null) {
            ImageLoader.getInstance().displayImage(detailBean.getProductMsgDetailBO().getLogo(), logoView, Options.createRoundedOptionsRadius20(R.drawable.back_default));
            titleLoanView.setText(detailBean.getProductMsgDetailBO().getName());

            numberLoanView.setText(detailBean.getProductMsgDetailBO().getLoanNumber() + "人放款成功");

            // 显示标签布局
            if (detailBean.getProductMsgDetailBO().getLoanTagList() == null || detailBean.getProductMsgDetailBO().getLoanTagList().size() == 0) {
                tagListView.setVisibility(View.GONE);
            } else {
                LoanTagAdapter tagAdapter = new LoanTagAdapter(mContext, detailBean.getProductMsgDetailBO().getLoanTagList());
                tagListView.setAdapter(tagAdapter);
                tagListView.setVisibility(View.VISIBLE);
            }

            //最小借款期限
            minTerm = Integer.parseInt(detailBean.getProductMsgDetailBO().getLoanTermMin());

            //最大借款期限
            maxTerm = Integer.parseInt(detailBean.getProductMsgDetailBO().getLoanTermMax());

            //最大额度
            maxLimit = Integer.parseInt(detailBean.getProductMsgDetailBO().getLoanLimitMax());

            //最小额度
            minLimit = Integer.parseInt(detailBean.getProductMsgDetailBO().getLoanLimitMin());

            maxAmountText = maxLimit + "";

            //申请借款时的借款额度
            amount = !"0".equals(moneyExtra) ? Integer.parseInt(moneyExtra) : maxLimit;

            interestType = detailBean.getProductMsgDetailBO().getInterestType();

            //申请借款时的借款期限
            term = !"0".equals(trimExtra) && interestType.equals("月") ? Integer.parseInt(trimExtra) : maxTerm;

            //利率
            rate = detailBean.getProductMsgDetailBO().getInterestRate() / 100.0;


            monthRate.setText(detailBean.getProductMsgDetailBO().getInterestRate() + "%");
            fastTimeView.setText(detailBean.getProductMsgDetailBO().getLoanSpeed() + "小时");

            // Produces numbered lines such as "1、…", each followed by a newline, so the text ends
            // with a newline.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < detailBean.getProductMsgDetailBO().getRequirementList().size(); i++) {
                buffer.append((i + 1) + "、" + detailBean.getProductMsgDetailBO().getRequirementList().get(i) + "\n");
            }
            conditionView.setText(buffer);

            //申请借款时的借款额度，如果没有，就显示最大额度
            String amountString = amount + "";
            // setSelection must come after setText, because the cursor index has to lie within the
            // new text; the cursor is placed at its end.
            moneyEdit.setText(amountString);
            monthView.setText(term + "");
            //默认到输入框的最后
            moneyEdit.setSelection(amountString.length());

            monthPayView.setText(calculateMonthlyPayment());

            picTextAdapter = new WealthNewDetailPicTextAdapter(context);
            materialGrid.setAdapter(picTextAdapter);
            picTextAdapter.setMaterials(detailBean.getProductMsgDetailBO().getMaterialMsgBOList());

            // The wheel labels are the loan item values in list order, matching how selectedIndex
            // is read when the dialog is confirmed.
            List<String> items = new ArrayList<String>();
            for (TrimRange range : detailBean.getProductMsgDetailBO().getLoanItemList()) {
                items.add(range.getValue() + "");
            }
            monthWheel.setWheelItemList(items);
            monthWheel.setTextSizes(18, 20);
            monthWheel.setUnit(detailBean.getProductMsgDetailBO().getInterestTypeUnit(), Color.BLACK, 25, 70);

            rateTypeView.setText("参考" + detailBean.getProductMsgDetailBO().getInterestRateUnit());
            monthTypeView.setText(detailBean.getProductMsgDetailBO().getInterestTypeUnit());
            // The label matches the branch calculateMonthlyPayment takes: per-month for "月", total
            // otherwise.
            payTypeView.setText("月".equals(interestType) ? "预估每月还款" : "预估还款总额");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_loan_detail;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter hides the keyboard on both key down and key up. The amount check in onGlobalLayout
        // runs only once the keyboard is closed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            Utility.hideKeyboard(moneyEdit, mContext);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs on every layout pass of the decor view and validates the typed amount against the
     * product limits.
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //获取当前界面可视部分
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        // 键盘弹出时不校验金额
        if (Math.abs(DensityUtils.getScreenHeight(context) - r.bottom) > DensityUtils.getScreenHeight(context) / 5) {
            return;
        }

        if (detailBean == null) {
            return;
        }

        String currentAmountText = moneyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(currentAmountText)) {
            ToastUtil.show2(mContext, "请输入在贷款额度内的金额");
            moneyEdit.setText(maxLimit + "");
            amount = maxLimit;

            monthPayView.setText(calculateMonthlyPayment());
            return;
        }

        // For digit-only text, more digits than maxLimit means a larger value. The check also
        // keeps parseInt from overflowing int: with maxLimit 50000, "123456" is reset.
        if (currentAmountText.length() > maxAmountText.length()) {
            ToastUtil.show2(mContext, "请输入在贷款额度内的金额");
            moneyEdit.setText(maxLimit + "");
            amount = maxLimit;

            monthPayView.setText(calculateMonthlyPayment());
            return;
        }
        int currentAmount = Integer.parseInt(currentAmountText);
        // Returning here also ends the cycle started by the setText calls below. Once amount
        // equals the text, the next layout pass stops at this point.
        if (currentAmount == amount) {
            return;
        }
        // An out-of-range value is reset to maxLimit, not to the nearest bound. Example: with
        // limits 1000 to 50000, "500" becomes 50000.
        if (currentAmount < minLimit || currentAmount > maxLimit) {
            ToastUtil.show2(mContext, "请输入在贷款额度内的金额");
            moneyEdit.setText(maxLimit + "");

            amount = maxLimit;

            monthPayView.setText(calculateMonthlyPayment());
            return;
        }
        amount = currentAmount;

        monthPayView.setText(calculateMonthlyPayment());
    }
}
