/*
 * Shows one loan product's detail screen: a bottom sheet of certification items over an upper
 * panel where the user picks an amount and a term and sees an estimated payment per period.
 * onCreate binds views and starts two presenter requests, and the presenter answers through the
 * DataCallBackListener methods: top data sets limits, steps and terms, and the agreement list
 * triggers the certification request, which can trigger the recommendation request. Dragging the
 * sheet past half way swaps the list adapter and runs the panel animations, and the helper's end
 * callbacks enable or disable the upper controls. Submit either sends the order or expands the
 * sheet and offers recommended products.
 */
package com.sybetro.pubmodle.newDetail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sybetro.pubmodle.Dialog.AlertDialogDoubleInterface;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Dialog.RecommendProductDialog;
import com.sybetro.pubmodle.Model.detail.LibProductDetailBean;
import com.sybetro.pubmodle.Model.detail.MemberMsgInfo;
import com.sybetro.pubmodle.Model.detail.MemberTIp;
import com.sybetro.pubmodle.ProductModel.Adapter.LibDetailRVAdapter;
import com.sybetro.pubmodle.ProductModel.Adapter.OnRecyclerItemClickListener;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.MoneyFrontTextView;
import com.taldavex.myapplication.views.view.WheelView;
import com.sybetro.pubmodle.utils.JumpUtils;
import com.sybetro.pubmodle.utils.SSDConnection;
import com.sybetro.pubmodle.utils.ScreenUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.sybetro.pubmodle.utils.UnitUtil;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lanmevel.uamodule.util.UACountUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both callback interfaces itself, so the presenter and the animation helper report
 * straight back into this activity's fields and views.
 */
public class LibProductDetailActivity extends AppCompatActivity implements LibDetailUiHelper.AnimationListener ,LibProductDetailPresenter.DataCallBackListener {
    /**
     * Intent extra key for the product id used by the agreement, certification, submit and log
     * requests and in tracking events.
     */
    public static final String LIB_PRODUCTID_KEY = "LIB_PRODUCTID_KEY";
    /** 本应用的产品id */
    public static final String APP_PRODUCTID_KEY = "APP_PRODUCTID_KEY";
    private ImmersionBar mImmersionBar;
    private LibProductDetailPresenter presenter;
    private LibDetailUiHelper helper;
    NestedScrollView nestedScrollView;
    View topTitleView;
    TextView tvTopTitle;
    ImageView ivBack;
    TextView tvMin;
    TextView tvMan;
    TextView tvSubmit;
    BottomSheetBehavior bottomSheetBehavior;
    View bottomContentView;   // 最外层view，匹配bottom宽，填充屏幕高

    View llPeriodA; // 上半部分的期限view
    View llPeriod;  // 下半部分的期限view
    SeekBar seekBar;

    TextView tvAmountTitle;
    TextView tvAmountTitleA;
    MoneyFrontTextView tvAmountA;
    MoneyFrontTextView tvAmount;
    TextView tvAmountUnit;
    TextView tvAmountUnitA;
    TextView tvMonthPayA;
    TextView tvMonthPay;
    View viewMonthPayLine;

    TextView tvPeriodTitleA;
    TextView tvPeriodTitle;
    TextView tvPeriodValue;
    LinearLayout llSeekBarBottom;
    ImageView ivArrow;
    TextView tvCondition;
    LinearLayout llAgreement;
    LinearLayout llCompensate;

    View llPeriodAboveRoot; // 上半层期限滑动的布局
    ImageView ivPeriodImg;
    View viewLine;
    View linearLayoutLine;

    RecyclerView rv;
    private LibDetailRVAdapter currentAdapter;


    /**
     * True while the sheet shows the short horizontal list of required items only; the item click
     * handler and onVerifyDataCallBack both pick mNeedList or mAllList from this flag, so it must
     * stay in step with the adapter data.
     */
    private boolean isCollapsed = true;
    /**
     * Lets the global layout listener size the bottom sheet once; later layout passes leave the
     * height alone.
     */
    private boolean isFirst = true;
    /** 本次处于折叠（下半部分）还是展开（上半部分）状态，0折叠 1展开 */
    private int last;
    /** 上一次折叠还是展开状态 */
    private int temp;
    // 金额滑动条每一份的递增金额
    private int amountStep = 1;
    // 金额数值分份的总数
    private int totalSplitCount = 1;
    // 期限类型对应的单位(天、月)
    private String termTypeUnit = "";
    // seekbar起点金额，低于最低额度
    private int belowMin;
    // 当前金额
    private int currentLoanAmount;
    // 默认期限值
    private int defaultPeriodValue = 0;
    View monthChoseRootView;
    WheelView wheelView;
    MoneyFrontTextView tvPeriodValueEnd;
    TextView tvPeriodValueEndUnit;
    /**
     * Index last reported by the wheel and read when the period dialog is confirmed; it starts at
     * 0, which matches the first loan item that also becomes defaultPeriodValue.
     */
    private int wheelSelectPosition;

    // 所有认证项列表数据
    private List<LibProductDetailBean.DataBean.RequiredInfosBean> mAllList;
    // 认证项，是否需要
    private List<LibProductDetailBean.DataBean.RequiredInfosBean> mNeedList = new ArrayList<>();
    /**
     * Certification response; null until onVerifyDataCallBack gets a non-null item list, and
     * submit refuses to act while it is null.
     */
    private LibProductDetailBean.DataBean mData;
    TextView tvConditionTitle;
    TextView tvBaseInfo;
    TextView tvAgreementTitle;
    TextView tvRZTitle;
    TextView tvVipDesc;
    TextView tvVipDesc2;

    // 最低，最高额度
    private int loanLimitMin;
    private int loanLimitMax;
    // 利率
    private double rate;

    /**
     * Both ids come from the intent extras in onCreate; these empty-string defaults are replaced
     * there by whatever the intent holds.
     */
    private String libProductId = "";
    private String appProductId = "";

    // 是否是会员
    private boolean isMember;
    /**
     * Taken from the top data and added to tracking events for the compensation entry and the
     * recommendation dialog.
     */
    private String marking; // 打点需要的产品标识

    // 决定onResume请求后面两个接口
    private boolean isFinishFirstRequst;
    /**
     * Set only when the top data says the product compensates, so onResume re-requests member info
     * only for such products.
     */
    private boolean isFinishTopDataRequstAndisCompensate;
    private Context context;
    private SSDManager ssdManager;
    /**
     * Filled by onRecommendDataCallBack; showRecommendDialog does nothing while it is null or
     * empty.
     */
    private List<ProductMsgDetailBOBean> remmcondproductList;
    private RecommendProductDialog recommendProductDialog;
    /**
     * Top product data; the period picker, member callback and payment fields all depend on it,
     * and the period click returns early while it is null.
     */
    private ProductMsgDetailBOBean detailBO;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssd_activity_lib_productdetail);

        // 初始化沉浸式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();

        // The wheel lives in a separately inflated view that is handed to the dialog on each
        // period click, so the same wheel and its listener are reused every time.
        monthChoseRootView = LayoutInflater.from(this).inflate(R.layout.lib_detatil_period_chose_view, null);
        wheelView = (WheelView) monthChoseRootView.findViewById(R.id.month_wheel);
        bottomContentView = findViewById(R.id.bottomSheetLayout);
        // The sheet behavior drives every expand and collapse; onSlide reacts to it and submit,
        // the arrow and the certification title set its state.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomContentView);

        tvMin = (TextView) findViewById(R.id.tv_min);
        tvMan = (TextView) findViewById(R.id.tv_max);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        tvAmountTitle = (TextView) findViewById(R.id.tv_amount_title);
        tvAmountTitleA = (TextView) findViewById(R.id.tv_amount_title_above);
        tvAmountA = (MoneyFrontTextView) findViewById(R.id.tv_amount_above);
        tvAmount = (MoneyFrontTextView) findViewById(R.id.tv_amount_e);

        tvAmountUnit = (TextView) findViewById(R.id.tv_amount_unit);
        tvAmountUnitA = (TextView) findViewById(R.id.tv_amount_unit_a);
        tvMonthPayA = (TextView) findViewById(R.id.tv_month_pay_above);
        tvMonthPay = (TextView) findViewById(R.id.tv_month_pay);

        tvPeriodTitleA = (TextView) findViewById(R.id.tv_period_title_above);
        tvPeriodTitle = (TextView) findViewById(R.id.tv_period_title);
        tvPeriodValue = (TextView) findViewById(R.id.tv_period_value);

        seekBar = (SeekBar) findViewById(R.id.seekbar);
        linearLayoutLine = findViewById(R.id.linearLayout_line);
        viewLine = findViewById(R.id.view_line);
        llSeekBarBottom = (LinearLayout) findViewById(R.id.ll_seekbar_bottom);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);

        viewMonthPayLine = findViewById(R.id.view_month_pay_line_above);
        ivPeriodImg = (ImageView) findViewById(R.id.iv_period_img);

        llPeriodAboveRoot = findViewById(R.id.ll_period_above_root);

        rv = (RecyclerView) findViewById(R.id.rv);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        topTitleView = findViewById(R.id.top_title_view);
        tvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        ivBack = (ImageView) findViewById(R.id.back);
        llPeriodA = findViewById(R.id.ll_period_above);
        llPeriod = findViewById(R.id.ll_period);

        tvPeriodValueEnd = (MoneyFrontTextView) findViewById(R.id.tv_periodvalue_end);
        tvPeriodValueEndUnit = (TextView) findViewById(R.id.tv_periodvalue_end_unit);

        tvConditionTitle = (TextView) findViewById(R.id.tv_condition_title);
        tvBaseInfo = (TextView) findViewById(R.id.tv_base_info);
        llAgreement = (LinearLayout) findViewById(R.id.ll_agreement);
        llCompensate = (LinearLayout) findViewById(R.id.ll_compensate);


        tvAgreementTitle = (TextView) findViewById(R.id.tv_agreement_title);
        tvCondition = (TextView) findViewById(R.id.tv_condition);
        tvRZTitle = (TextView) findViewById(R.id.tv_rz_title);
        tvVipDesc = (TextView) findViewById(R.id.tv_vip_desc);
        tvVipDesc2 = (TextView) findViewById(R.id.tv_vip_desc2);

        // Requests below need this context; the requests rely on libProductId and appProductId as
        // read from the intent at this point.
        context = LibProductDetailActivity.this;
        libProductId = getIntent().getStringExtra(LIB_PRODUCTID_KEY);
        ssdManager = SSDManager.getInstance();
        presenter = new LibProductDetailPresenter();

        // The theme color string is parsed here, so a string Color.parseColor rejects makes it
        // throw an IllegalArgumentException and onCreate stops.
        int themeColor = Color.parseColor(ssdManager.getThemeColor());
        presenter.changeSeekBarColor(seekBar, themeColor);
        presenter.changeIVPeriodBackground(ivPeriodImg, themeColor);
        presenter.changeTVSubmitBackground(tvSubmit, themeColor);
        presenter.changeTopTitleBackground(nestedScrollView, topTitleView);

        // Listeners are attached before any request is sent, so callbacks arriving later find the
        // seek bar, wheel and sheet already wired.
        initListener();
        appProductId = getIntent().getStringExtra(APP_PRODUCTID_KEY);
        // Top data fills limits, steps, terms and requirements through onDetailTopDataCallBack;
        // the agreement request below runs in parallel and chains the certification request.
        presenter.requestTopData(appProductId, this, this);

        // 请求协议列表，完成后再请求认证数据
        presenter.requestAgreementList(libProductId, this, this);

    }

    /**
     * Wires every user interaction; nothing here sends a request except submit, the log call and
     * the compensation path elsewhere.
     */
    private void initListener() {

        // 立即提交
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tracking event is sent on every tap, even when the later checks stop the
                // submit.
                UACountUtil.trackEvent("1030505252000+" + libProductId, "贷款详情页", "立即申请");
                // Certification data has not arrived yet, so there is no flag to decide between
                // submitting and prompting.
                if (mData == null){
                    ToastUtil.show(context, "数据异常");
                    return ;
                }
                // The log call needs both ids; if either is missing it is skipped but the submit
                // path still goes on.
                if (!TextUtils.isEmpty(appProductId) && !TextUtils.isEmpty(libProductId)){
                    presenter.insertLog(LibProductDetailActivity.this, appProductId, libProductId);
                }

                // The server decides whether all certification items are complete; only then is
                // the order requested.
                if (mData.isCanSubmitOrder()) {
                    // 进入next-step
                    presenter.requestSubmitData(libProductId, LibProductDetailActivity.this);
                } else {
                    ToastUtil.show(context, "请先完成认证");
                    // 底部回弹到顶部
                    if (isCollapsed) {
                        // Expanding the sheet shows the full item list so the user can see which
                        // certifications remain.
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }

                    // Recommendations were requested only when the filter status is false, so the
                    // dialog is offered only in that case too.
                    if (!mData.isFilterStatus()){
                        showRecommendDialog();
                    }
                }
            }
        });

        // A touch listener on the list rather than adapter click listeners, so clicks survive the
        // adapter swaps done by the sheet animations.
        rv.addOnItemTouchListener(new OnRecyclerItemClickListener(rv) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                int adapterPosition = holder.getAdapterPosition();
                // The list must match the adapter now shown: the short required list while
                // collapsed, the full list while expanded, so the position indexes the same item
                // the user sees.
                List<LibProductDetailBean.DataBean.RequiredInfosBean> list = isCollapsed ?
                        mNeedList : mAllList;
                // The position comes from the holder the user touched, so it is within the
                // adapter's list, which this expression selects to match.
                LibProductDetailBean.DataBean.RequiredInfosBean requiredInfosBean = list.get(adapterPosition);

                if (requiredInfosBean != null){
                    String title = "";
                    if (holder instanceof LibDetailRVAdapter.MyViewHolder){
                        title = ((LibDetailRVAdapter.MyViewHolder) holder).tvState.getText().toString();
                    }
                    UACountUtil.trackEvent("1030505200000+" + requiredInfosBean.getTitle()
                            + "+" + title + "+" + libProductId, "贷款详情页", "认证项");

                    // Once real-name auth is done or not required, any item opens its web page;
                    // otherwise only the item whose key is "authentication" may open, and the rest
                    // show a prompt.
                    if (mData.isHasAuth()) {
                        // 实名认证是否需要判断（已认证或无需认证）
                        JumpUtils.jumpAppWebViewActivity(LibProductDetailActivity.this, requiredInfosBean.getTitle(), requiredInfosBean.getLink());
                    } else {
                        if ("authentication".equals(requiredInfosBean.getInfoKey())) {
                            JumpUtils.jumpAppWebViewActivity(LibProductDetailActivity.this, requiredInfosBean.getTitle(), requiredInfosBean.getLink());
                        } else {
                            ToastUtil.show(context, "请您先完成实名认证");
                        }

                    }
                }
            }
            @Override
            public void onLongClick(RecyclerView.ViewHolder holder) {

            }
        });

        // 只在首次布局时计算底部sheet高度
        ivArrow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The arrow's screen position is only known after layout, so the sheet height is
                // computed on the first layout pass and then locked by clearing isFirst.
                if (isFirst) {
                    int[] array = new int[2];
                    ivArrow.getLocationOnScreen(array);
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomContentView.getLayoutParams();
                    int dp2px = (int) LibDetailUiHelper.dp2px(context, 54.0F);
                    // The sheet fills from below the arrow to the screen bottom, less 54dp; for
                    // example a 1920px screen, arrow top at 600, arrow height 60 and 54dp at
                    // density 3 (162px) give 1920 - 600 - 60 - 162 = 1098px.
                    layoutParams.height = ScreenUtils.getScreenHeight(context) - array[1] - ivArrow.getHeight() - dp2px;
                    bottomContentView.setLayoutParams(layoutParams);
                    // Setting layout params triggers another layout pass, so the flag must be
                    // cleared here or the height would be recomputed again on each pass.
                    isFirst = false;
                }
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 向下滑动时关闭条目出现动画
                if (dy > 0) {
                    if (currentAdapter != null) {

                        // Positive dy means content is moving toward later items; turning off the
                        // entry animation there stops items animating again as they scroll into
                        // view.
                        currentAdapter.isStartItemViewAnimation(false);
                    }
                }
            }
        });

        // 底部弹出按键
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1030505252200", "贷款详情页", "下拉进行试算");

                // The arrow always collapses the sheet, which returns to the upper amount and term
                // panel.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // 点击认证项
        tvRZTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the sheet by the isCollapsed flag instead of reading the behavior state,
                // so it follows the same flag onSlide maintains.
                if (isCollapsed) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llPeriodA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without top data or loan items there is nothing to put on the wheel, so the
                // dialog is not shown.
                if (detailBO == null) return;
                final List<ProductMsgDetailBOBean.LoanItemListBean> loanItemList = detailBO.getLoanItemList();
                if (loanItemList == null || loanItemList.isEmpty()){
                    return;
                }

                // The confirm callback reads wheelSelectPosition, which the wheel listener below
                // updates as the user scrolls.
                AlertDialogUtil.getInstance().customDialogWheel(LibProductDetailActivity.this, monthChoseRootView, "确定", "取消", new AlertDialogDoubleInterface() {
                    @Override
                    public void confirmClick(Object data) {
                        // The wheel was filled from this same loanItemList, so the selected index
                        // points at the matching item.
                        ProductMsgDetailBOBean.LoanItemListBean loanItemListBean = loanItemList.get(wheelSelectPosition);
                        if (loanItemListBean != null){
                            // Integer.valueOf throws a NumberFormatException if the item value is
                            // not a plain integer; the new term then feeds the payment estimate.
                            defaultPeriodValue = Integer.valueOf(loanItemListBean.getValue());
                            tvPeriodValue.setText(defaultPeriodValue + termTypeUnit);
                            tvPeriodValueEnd.setText(defaultPeriodValue + "");
                            updateExpectPay();
                        }
                    }
                    @Override
                    public void cancelClick(Object data) { }
                });
            }
        });

        // Stores the index only; the value is applied when the dialog's confirm button is pressed.
        wheelView.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String text) {
                wheelSelectPosition = index;
            }
        });

        // onSlide rather than onStateChanged drives the animations so they start while the user is
        // still dragging.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // 折叠滑动到0 展开移动到1
                if (slideOffset > 0.5){
                    last = 1;
                } else {
                    last = 0;
                }
                // last and temp differ only when the offset crosses 0.5, so each crossing runs one
                // set of animations instead of one per slide event; for example offsets 0.3, 0.45,
                // 0.55, 0.7 fire the expand animations once, at 0.55.
                if (last != temp){
                    if (last == 1){
                        // 做上半部分动画
                        forwardAnimation();
                        // 做rv动画
                        bottomExpandedAnimation();

                        // Marked expanded right away so item clicks pick mAllList, which
                        // bottomExpandedAnimation has just put in the adapter.
                        isCollapsed = false;
                        // Resets the upper scroll position so the panel is at its top when the
                        // sheet covers it.
                        nestedScrollView.scrollTo(0, 0);
                    }else {
                        // 做上半部分动画
                        backAnimation();
                        // 做rv动画
                        bottomCollapsedAnimation();
                    }
                    // Remembering the new side is what blocks the animations from repeating until
                    // the offset crosses 0.5 the other way.
                    temp = last;
                }

                // At a full expand there is nothing more to update.
                if (slideOffset == 1.0f){
                    return ;
                }
                // The flag returns to collapsed only when the sheet reaches offset 0 exactly, not
                // at the 0.5 crossing where the collapse animations start.
                if (slideOffset == 0.0f){
                    if (!isCollapsed){
                        isCollapsed = true;
                    }
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 计算得到progress对应的金额
                long power = Math.round(totalSplitCount * progress / 100.0);
                // Progress is treated as a percentage of totalSplitCount steps, rounded, then
                // scaled by amountStep from belowMin; with min 1000, max 5000 (step 500, 9 steps,
                // belowMin 500) progress 50 gives round(4.5)=5 and 5*500+500=3000, progress 100
                // gives 5000, and progress 0 gives 500.
                long loanAmount = power * amountStep + belowMin;
                currentLoanAmount = (int) loanAmount;
                // belowMin sits one step under the minimum, so low progress values land below
                // loanLimitMin and are clamped up; in the example above progress 0 shows 1000, not
                // 500.
                if (currentLoanAmount < loanLimitMin){
                    currentLoanAmount = loanLimitMin;
                } else if (currentLoanAmount > loanLimitMax){
                    currentLoanAmount = loanLimitMax;
                }
                String amountStr = String.valueOf(currentLoanAmount);

                tvAmountA.setText(amountStr);
                tvAmount.setText(amountStr);
                // 根据算法，更新预计每期还款
                updateExpectPay();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are false on the first resume, so the requests started by onCreate are not
        // sent twice; later resumes refresh certification status and member info.
        if (isFinishFirstRequst) {
            presenter.requestVerifyData(libProductId, this, this);
        }
        if (isFinishTopDataRequstAndisCompensate){
            presenter.requestMemberInfo(this, this);
        }
    }

    @Override
    public void onMemberDataCallBack(MemberMsgInfo.MemberInfoBOBean memberInfoBOBean) {
        // Reads the stored top data, so this assumes onDetailTopDataCallBack has set detailBO
        // before the member response arrives.
        if (detailBO.isCompensate()){
            String buyTipUrl;
            String memberTip;
            String buttonText;
            // Only status "NORMAL" counts as a member; any other status shows the non-member tip,
            // the open-membership button text and the purchase link.
            if ("NORMAL".equals(memberInfoBOBean.getStatus())){ // 会员
                isMember = true;
                memberTip = memberInfoBOBean.getMemberCompensateTip();
                buttonText = "查看规则";

                String memberUrl = memberInfoBOBean.getMemberUrl();
                buyTipUrl = memberUrl;
            }else {
                isMember = false;
                memberTip = memberInfoBOBean.getCompensateTip();
                buttonText = "马上开通";

                String buyUrl = memberInfoBOBean.getBuyUrl();
                buyTipUrl = buyUrl;
            }
            tvVipDesc.setText(memberTip);
            tvVipDesc2.setText(buttonText);
            llCompensate.setVisibility(View.VISIBLE);
            // Copied into finals so the click listener keeps the text and link chosen for this
            // response.
            final String type = buttonText;
            final String memberJumpUrl = buyTipUrl;
            llCompensate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UACountUtil.trackEvent("1030505211000+" + marking + "+" + libProductId
                            + "+" + type, "API产品详情页", "拒就赔点击");

                    JumpUtils.jumpAppWebViewActivity(LibProductDetailActivity.this, "", memberJumpUrl);
                }
            });

        }
    }

    @Override
    public void onTipCallBack(MemberTIp.DataBean tips) {
        // The tip choice depends on isMember, which is set by onMemberDataCallBack.
        if (tips != null){
            String tipStr = "";
            if(isMember){
                tipStr = tips.getMemberCompensateTip();
            }else {
                tipStr = tips.getCompensateTip();
            }
            tvVipDesc.setText("" + tipStr);
        }
    }

    @Override
    public void onDetailTopDataCallBack(ProductMsgDetailBOBean detailBO) {
        // A null response leaves every field and view untouched.
        if(detailBO == null) return;
        // 得到productBO里的是否赔付，若赔付则发网络请求
        if (detailBO.isCompensate()){
            // The flag lets onResume refresh member info later; the request is sent now as well.
            isFinishTopDataRequstAndisCompensate = true;
            presenter.requestMemberInfo(this, this);
        }

        this.detailBO = detailBO;
        marking = this.detailBO.getMarking();
        // Converts the percentage to a fraction; for example 1.5 becomes 0.015, which
        // updateExpectPay multiplies by the amount.
        rate = this.detailBO.getInterestRate() / 100.0;

        tvTopTitle.setText(this.detailBO.getName());

        this.loanLimitMin = this.detailBO.getLoanLimitMin();
        this.loanLimitMax = this.detailBO.getLoanLimitMax();
        // 默认金额，最大额
        currentLoanAmount = loanLimitMax;
        // The amount starts at the maximum, so both amount views and the max label show the same
        // value until the seek bar moves.
        String amount = currentLoanAmount + "";
        String min = loanLimitMin + "";
        tvAmountA.setText(amount);
        tvAmount.setText(amount);

        tvMan.setText(amount);
        tvMin.setText(min);

        // 按照规则 2000以内100  2000-20000为500  2w-5w为1000   5w-10w为5000  10w-50w为10000，50w以上为50000
        /*-----------------    获取每份的金额数   ，需要几份     获取seekbar最低值-------------------*/
        if (loanLimitMax <= 2000) {
            // Each limit bracket sets its step per the rule above; for example a maximum of 5000
            // falls in the 2000-20000 bracket and steps by 500.
            amountStep = 100;
        } else if (loanLimitMax <= 20000) {
            amountStep = 500;
        } else if (loanLimitMax <= 50000) {
            amountStep = 1000;
        } else if (loanLimitMax <= 100000) {
            amountStep = 5000;
        } else if (loanLimitMax <= 500000) {
            amountStep = 10000;
        } else {
            amountStep = 50000;
        }

        // Counts how many steps fit between max and min and sets belowMin to the first value under
        // the minimum; with max 5000, min 1000, step 500 the loop stops at count 9, where 5000 -
        // 4500 = 500 is below 1000.
        while (true) {
            // 获取，seekbar最低值
            int tempNum = loanLimitMax - amountStep * totalSplitCount;
            // Stops once the value drops under the minimum, so belowMin is always less than
            // loanLimitMin and the seek bar's low end is always clamped up.
            if (tempNum < loanLimitMin) {
                belowMin = tempNum;
                break;
            }
            // 获得总的份数
            totalSplitCount += 1;
        }
        // 拼接期限需要的数据

        List<String> list = new ArrayList<>();
        // Each loan item value becomes one wheel entry as a string, in list order.
        List<ProductMsgDetailBOBean.LoanItemListBean> loanItemList = this.detailBO.getLoanItemList();
        if (loanItemList != null){
            for (int i = 0; i < loanItemList.size(); i++) {
                ProductMsgDetailBOBean.LoanItemListBean loanItemListBean = loanItemList.get(i);
                list.add(String.valueOf(loanItemListBean.getValue()));
                // The first item's value becomes the default term shown and used in the payment
                // estimate.
                if (i == 0){
                    defaultPeriodValue = Integer.valueOf(loanItemListBean.getValue());
                }
            }
            wheelView.setWheelItemList(list);
            wheelView.setItemTextSize(18, 20);
            // The unit is applied only when the item list exists; otherwise termTypeUnit stays
            // empty and updateExpectPay takes its non-monthly branch.
            termTypeUnit = this.detailBO.getInterestTypeUnit();
            wheelView.setLabel(termTypeUnit, Color.BLACK, 25, 70);

            String periodValueStr = defaultPeriodValue + "";
            tvPeriodValue.setText(periodValueStr + termTypeUnit);
            tvPeriodValueEnd.setText(periodValueStr);
            tvPeriodValueEndUnit.setText(termTypeUnit);
        }
        // 额度要求
        if (this.detailBO.getRequirementList() == null || this.detailBO.getRequirementList().isEmpty()) {
            // With no requirements both the title and body are hidden rather than showing an empty
            // section.
            tvCondition.setVisibility(View.GONE);
            tvConditionTitle.setVisibility(View.GONE);
        } else {
            // Builds a numbered list such as "1. a\n2. b", with a null entry numbered but empty
            // and no newline after the last line.
            StringBuffer stringBuffer = new StringBuffer();
            int size = this.detailBO.getRequirementList().size();
            for (int i = 0; i < size; i++) {
                String str = this.detailBO.getRequirementList().get(i) == null ? "" : this.detailBO.getRequirementList().get(i);
                stringBuffer.append(i + 1).append(". ").append(str);
                if (i != size - 1) {
                    stringBuffer.append("\n");
                }
            }
            tvCondition.setText(stringBuffer.toString());
        }
        // Rate and loan speed are shown as the raw values from the top data, the rate with a
        // percent sign.
        String baseInfo = "1. 参考" + this.detailBO.getInterestRateUnit() + ": " + this.detailBO.getInterestRate() + "%\n" +
                "2. 最快放款时间: " + this.detailBO.getLoanSpeed() + "小时";
        tvBaseInfo.setText(baseInfo);

        // Recomputes the estimate now that amount, rate, unit and default term are all set.
        updateExpectPay();

    }

    @Override
    public void onAgreementList(List<LibProductDetailBean.DataBean.AgreementBean> agree) {
        // 协议数据获取完成，并开始请求认证数据
        isFinishFirstRequst = true;
        // The certification request is chained here so it starts only after the agreements arrive,
        // and the flag lets onResume repeat it later.
        presenter.requestVerifyData(libProductId, this, this);

        int color = ContextCompat.getColor(context, R.color.main_lib_blue);
        int dp2px = UnitUtil.dpToPx(8.0F, getResources());

        // A null list leaves the agreement title and container hidden.
        if (agree != null){
            for (int i = 0; i < agree.size(); i++) {
                final LibProductDetailBean.DataBean.AgreementBean agreementBean = agree.get(i);
                // Null entries are skipped; the rest each get one clickable title that opens its
                // content in a web view.
                if (agreementBean == null) continue;
                TextView textView = new TextView(context);
                textView.setText("《" + agreementBean.getTitle() + "》");
                textView.setTextColor(color);
                textView.setPadding(0, 0, 0, dp2px);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.jumpAppWebViewActivity(context, agreementBean.getTitle(), agreementBean.getContent());
                    }
                });
                // Views are appended, so each call adds to whatever the container already holds.
                llAgreement.addView(textView);
            }
            tvAgreementTitle.setVisibility(View.VISIBLE);
            llAgreement.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onVerifyDataCallBack(LibProductDetailBean.DataBean data) {
        // A null response or a null item list keeps the previous mData and lists.
        if (data != null) {
            List<LibProductDetailBean.DataBean.RequiredInfosBean> requiredInfos = data.getRequiredInfos();

            if (requiredInfos != null){
                this.mData = data;
                this.mAllList = this.mData.getRequiredInfos();

                List<LibProductDetailBean.DataBean.RequiredInfosBean> requiredInfosBeans = new ArrayList<>();
                int size = mAllList.size();
                for (int i = 0; i < size; i++) {
                    LibProductDetailBean.DataBean.RequiredInfosBean requiredInfosBean = mAllList.get(i);
                    // mNeedList keeps only the items marked necessary, in their original order,
                    // for the collapsed view.
                    if (requiredInfosBean.isNecessary()) {
                        requiredInfosBeans.add(requiredInfosBean);
                    }
                }
                mNeedList = requiredInfosBeans;

                // The adapter is created once here with a horizontal layout; the sheet animations
                // later replace it with their own adapters.
                if (currentAdapter == null) {
                    currentAdapter = new LibDetailRVAdapter(getApplication(), 0);
                    rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    rv.setAdapter(currentAdapter);
                }
                // Fills whichever list the current sheet side shows, so item click positions still
                // index the right list.
                if (isCollapsed) {
                    currentAdapter.setData(mNeedList);
                } else {
                    currentAdapter.setData(mAllList);
                }
                // 关闭条目出现动画
                currentAdapter.isStartItemViewAnimation(false);
                // Entry animation is off so a data refresh does not replay it.
                currentAdapter.notifyDataSetChanged();

                // 获取推荐产品
                if (!mData.isFilterStatus()){
                    // Recommendations are only fetched when the filter status is false, the same
                    // condition submit uses to offer them.
                    presenter.requestRecommendListData(this,this);
                }
            }
        }
    }

    /**
     * Called both after recommendations arrive and on a submit that is not allowed yet.
     */
    private void showRecommendDialog() {
        // Skips when the activity is closing, when recommendations have not arrived, or when the
        // list is empty.
        if (!isFinishing() && remmcondproductList != null) {
            if (remmcondproductList.isEmpty()) return;

            // The dialog is built once and reused, so its filter message and product list are
            // fixed to the values held at first creation.
            if (recommendProductDialog == null) {
                recommendProductDialog = new RecommendProductDialog(this, R.style.NoBackGroundDialog, mData.getFilterMessage(), remmcondproductList);
                recommendProductDialog.setmBtnCLickListener(new RecommendProductDialog.BtnCLickListener() {
                    @Override
                    public void productItemClick(ProductMsgDetailBOBean item) {
                        UACountUtil.trackEvent("1030505211200+" + item.getMarking() + "+" + item.getId(),
                                "API产品详情页", "产品申请");

                        // A product click sends the product to the SDK connection as JSON; without
                        // a connection the click only records the event.
                        SSDConnection ssdConnection = ssdManager.getSsdConnection();
                        if (ssdConnection != null) {
                            String json = new Gson().toJson(item);
                            ssdConnection.JumpAppLoan(LibProductDetailActivity.this, json);
                        }
                    }

                    @Override
                    public void toClose() {
                        recommendProductDialog.dismiss();
                    }
                });
            }

            // The tracking event is sent only when the dialog actually appears, not on each call.
            if (!recommendProductDialog.isShowing()) {
                UACountUtil.trackEvent("1030505211100+" + marking + "+" + libProductId, "API产品详情页", "API产品详情弹窗");
                recommendProductDialog.show();
            }
        }
    }


    @Override
    public void onRecommendDataCallBack(List<ProductMsgDetailBOBean> remmcondproductBOs) {
        // The dialog is shown 800 milliseconds after recommendations arrive, through a Handler on
        // this thread; the checks in showRecommendDialog still apply then.
        this.remmcondproductList = remmcondproductBOs;
        // 立即申请--》判断认证项是否达标--》达标进入申请，否则弹窗推荐
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showRecommendDialog();
            }
        }, 800);
    }

    // 月还款额的计算公式输入正确的参数得到预计每期还款额
    private void updateExpectPay() {
        // Monthly terms give interest per period plus an equal share of principal; other units
        // give total repayment over the whole term.
        double monthPay = 0.0;
        // A zero term on the monthly branch returns before dividing, leaving the previous text on
        // screen.
        if (termTypeUnit.contains("月")) {
            if (defaultPeriodValue == 0) return;
            // For example rate 0.015, amount 10000 and 12 months give 150 + 10000/12 = 983.33.
            double interest = rate * currentLoanAmount;
            double subInterest = currentLoanAmount / (float) defaultPeriodValue;
            monthPay = interest + subInterest;
        } else {
            // For example rate 0.001, amount 10000 and 30 days give 0.001*10000*30 + 10000 =
            // 10300.00.
            monthPay = rate * currentLoanAmount * defaultPeriodValue + currentLoanAmount;
        }
        // Two decimals always, so 10300 is shown as 10300.00 in both the upper and lower views.
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String num = df.format(monthPay);
        tvMonthPay.setText("预计每期还款：" + num + "元");
        tvMonthPayA.setText("预计每期还款：" + num + "元");
    }

    /**
     * Swaps in a new vertical adapter with the full list for the expanded sheet; the collapsed
     * swap below mirrors it with the required list.
     */
    private void bottomExpandedAnimation() {
        // currentAdapter is reassigned, so the scroll listener and onVerifyDataCallBack act on
        // this new adapter from now on.
        currentAdapter = new LibDetailRVAdapter(getApplication(), 1);
        if (mData != null) {
            currentAdapter.setData(mAllList);
        }
        // A new layout manager is set with each adapter so the orientation changes along with the
        // data.
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(currentAdapter);
        // 开启条目出现动画
        currentAdapter.isStartItemViewAnimation(true);
    }

    /**
     * Runs when the offset drops below 0.5, before isCollapsed becomes true at offset 0; the
     * adapter already shows mNeedList during that gap.
     */
    private void bottomCollapsedAnimation() {
        currentAdapter = new LibDetailRVAdapter(getApplication(), 0);

        if (mData != null) {
            currentAdapter.setData(mNeedList);
        }
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rv.setAdapter(currentAdapter);
        // 开启条目出现动画
        currentAdapter.isStartItemViewAnimation(true);
    }

    // 转成上面的
    private void forwardAnimation() {
        // The helper is fetched lazily and this activity registered as its listener, so
        // forwardAnimationEnd or backAnimationEnd can be called back.
        if (helper == null) {
            helper = LibDetailUiHelper.getInstance(getApplicationContext());
            helper.setAnimationListener(this);
        }
        // Animations are built from the lower and upper view pairs, then started on the upper
        // views, so the upper panel appears to move into the lower layout.
        AnimationSet animationSet0 = helper.createAmountTitleAnim(tvAmountTitle, tvAmountTitleA, false);
        AnimationSet animationSet1 = helper.createAmountAnim(tvAmount, tvAmountA, false);
        Animation animation = helper.createAmountUnitAnim(tvAmountUnit, tvAmountUnitA, false);
        AnimationSet animationSet2 = helper.createMonthPayAnim(tvMonthPay, tvMonthPayA, false);
        AnimationSet animationSet5 = helper.createIvArrowAnim(ivArrow, false);

        Animation alphaAnimation1to0 = helper.createAlphaAnimation1to0();
        Animation alphaAnimation0to1 = helper.createAlphaAnimation0to1();
        // Fades the lower period row and line in and the upper period controls and seek bar out;
        // backAnimation reverses both lists and also fades ivPeriodImg.
        helper.startAlphaAnimation(alphaAnimation0to1, false, tvPeriodTitle, llPeriod, viewLine);
        helper.startAlphaAnimation(alphaAnimation1to0, false, tvPeriodTitleA, llPeriodA, seekBar, llSeekBarBottom, viewMonthPayLine, linearLayoutLine);
        helper.startAmountTitleAnim(tvAmountTitleA, animationSet0, false);
        helper.startAmountAnim(tvAmountA, animationSet1, false);
        helper.startAmountUnitAnim(tvAmountUnitA, animation, false);
        helper.startIvArrowAnim(ivArrow, animationSet5, false);
        helper.startMonthPayAnim(tvMonthPayA, animationSet2, false);
    }

    // 转成下面的
    private void backAnimation() {
        // Same setup as forwardAnimation, so whichever runs first creates the helper.
        if (helper == null) {
            helper = LibDetailUiHelper.getInstance(getApplicationContext());
            helper.setAnimationListener(this);
        }
        AnimationSet animationSet0 = helper.createAmountTitleAnim(tvAmountTitle, tvAmountTitleA, true);
        AnimationSet animationSet1 = helper.createAmountAnim(tvAmount, tvAmountA, true);
        Animation animation = helper.createAmountUnitAnim(tvAmountUnit, tvAmountUnitA, true);
        AnimationSet animationSet2 = helper.createMonthPayAnim(tvMonthPay, tvMonthPayA, true);
        AnimationSet animationSet5 = helper.createIvArrowAnim(ivArrow, true);

        Animation alphaAnimationa1to0 = helper.createAlphaAnimation1to0();
        Animation alphaAnimationa0to1 = helper.createAlphaAnimation0to1();
        // The true flag selects the reverse direction for every helper call in this method.
        helper.startAlphaAnimation(alphaAnimationa0to1, true, tvPeriodTitleA, llPeriodA, seekBar, ivPeriodImg, llSeekBarBottom, viewMonthPayLine, linearLayoutLine);
        helper.startAlphaAnimation(alphaAnimationa1to0, true, tvPeriodTitle, llPeriod, viewLine);
        helper.startAmountTitleAnim(tvAmountTitleA, animationSet0, true);
        helper.startAmountAnim(tvAmountA, animationSet1, true);
        helper.startAmountUnitAnim(tvAmountUnitA, animation, true);
        helper.startIvArrowAnim(ivArrow, animationSet5, true);
        helper.startMonthPayAnim(tvMonthPayA, animationSet2, true);
    }

    // 返回上半状态禁止做下半的事件，只有下半部分才能点击滑动事件
    @Override
    public void forwardAnimationEnd() {
        // Disables the period picker and seek bar while the sheet covers them, so the amount and
        // term cannot change in the expanded state.
        llPeriodA.setEnabled(false);
        seekBar.setEnabled(false);

        // The presenter is told to block scrolling of the upper panel while the sheet is expanded.
        presenter.setAllowNestedScrollView(false);
    }

    @Override
    public void backAnimationEnd() {
        // 上半部分点击事件释放
        llPeriodA.setEnabled(true);
        // Re-enables the controls and upper panel scrolling once the collapse animation ends.
        seekBar.setEnabled(true);
        presenter.setAllowNestedScrollView(true);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the immersion bar set up in onCreate.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
