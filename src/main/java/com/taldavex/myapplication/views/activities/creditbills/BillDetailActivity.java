/*
 * Shows one credit bill on a detail screen. It loads the bill named by the launching intent,
 * splits its item list into two headline amounts plus a grid, and lists per-period records with
 * expandable consumption details. From there the user can repay through an external pay app or a
 * web page, mark a bill as repaid, edit amounts, delete the bill or start a data refresh. Network
 * callbacks fill the shared fields billDetail, creditUpdateInfo, repayMethodAdapter and
 * tipDialogInfo, and the click handlers read them later, so most actions depend on the first
 * responses having arrived. Refresh progress comes in as EventBus events, which are drawn only
 * while the application's update bill id equals this billId.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.DialogInfoBean;
import com.taldavex.myapplication.models.ItemTipMsg;
import com.taldavex.myapplication.models.MoxieAPINeedUpdateBillInfo;
import com.taldavex.myapplication.models.MoxieAPIProgressListBean;
import com.taldavex.myapplication.models.MoxieBillRefreshMsg;
import com.taldavex.myapplication.models.MoxieUpdateOrAdd;
import com.taldavex.myapplication.models.MoxieUpdateProgressBean;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.models.bean.BillCheatCountDown;
import com.taldavex.myapplication.models.bean.BillGetReadyCountDown;
import com.taldavex.myapplication.models.bean.BillUserMsgBean;
import com.taldavex.myapplication.models.bean.CheatUpdate;
import com.taldavex.myapplication.models.bean.CreditUpdateInfoBean;
import com.taldavex.myapplication.models.bean.MoxieUpdataBean;
import com.taldavex.myapplication.models.bean.MoxieUpdataPercent;
import com.taldavex.myapplication.models.billbean.BillDetail;
import com.taldavex.myapplication.models.billbean.ConsumeRecord;
import com.taldavex.myapplication.models.billbean.OverduleBill;
import com.taldavex.myapplication.models.billbean.RepayMethod;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.AppKeyBoardMgr;
import com.taldavex.myapplication.utils.CustomDialog;
import com.taldavex.myapplication.utils.MapUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.SelectBankActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.BillDetailAdapter;
import com.taldavex.myapplication.views.adapter.RePayInfoAdapter;
import com.taldavex.myapplication.views.adapter.RepayMethodAdapter;
import com.taldavex.myapplication.views.view.AutoHeightListview;
import com.taldavex.myapplication.views.view.BDMultiChooseDialog;
import com.taldavex.myapplication.views.view.InputDialog;
import com.taldavex.myapplication.views.view.MenuPopWindow;
import com.taldavex.myapplication.views.view.MoxieLoginCodeDIalog;
import com.taldavex.myapplication.views.view.MoxieLoginImgCodeDIalog;
import com.taldavex.myapplication.views.view.OverduleNotifyDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.jcodecraeer.xrecyclerview.BDXRecyclerView;
import com.moxie.client.manager.MoxieSDK;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单详情
 *
 */

public class BillDetailActivity extends BaseFragmentActivity{
    /**
     * 标题栏
     */
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * 账单列表
     */
    @InjectView(R.id.bill_list)
    BDXRecyclerView billList;

    /**
     * Container of the thin progress bar under the toolbar. It is shown while a refresh reports
     * progress, and hidden when the run finishes, fails or is handed to another flow.
     */
    @InjectView(R.id.line_progress)
    View progressLayout;

    /**
     * Bar whose width the progress handlers set to screen width times percent / 100. For example,
     * 40 percent on a 1080-pixel-wide screen gives 432 pixels. The scroll listener also switches
     * its color.
     */
    @InjectView(R.id.view_progress)
    View progressView;

    /**
     * 还款按钮
     */
    @InjectView(R.id.btn_repay)
    Button btn_repay;

    /**
     * Spacer at the bottom of the part-repay dialog. It stays null until showPartRepayDialog first
     * builds that dialog, and the keyboard layout listener checks for null before resizing it.
     */
    private View bottomSpaceView;

    /**
     * Application object holding state shared across screens: which bill is updating and its list
     * position, the current Moxie mode, the silent-update flag and the list of update progress
     * entries.
     */
    ZXApplication app;

    /**
     * True when the last loaded item list held an item with status "9". In that case the header
     * shows that item's text instead of the two headline amounts, and tipItem is not reassigned.
     */
    private boolean hasNoticeItem;

    /**
     * 更多菜单
     */
    @InjectView(R.id.text_menu)
    TextView menuText;

    /**
     * Toolbar title; initView sets its text once.
     */
    @InjectView(R.id.text_title)
    TextView tilte_text;

    /**
     * Card owner name in the header. It is hidden together with spreadView when the bill carries
     * no owner.
     */
    TextView cardOwnerText;
    /**
     * 卡片整体可点击
     */
    LinearLayout titleLayout;
    /**
     * 还款提示
     */
    ImageView askImage;

    /**
     * Question icon beside the first headline amount. It is visible only when the first remaining
     * item has status "3", and a tap always requests overdue info.
     */
    ImageView askImage1;
    /**
     * 关闭更新提示
     */
    ImageView closeUpdateImage;
    /**
     * 状态提示类型文本
     */
    TextView finishText;
    /**
     * 头布局正常状态布局
     */
    LinearLayout normalLayout;

    /**
     * Update tip banner in the header. It is shown when the bill has an advise message, and hidden
     * whenever an update is started or the close icon is tapped; in those cases closeUpdateTip
     * also notifies the server.
     */
    ConstraintLayout updateLayout;

    /**
     * The views from here to toRepayButton belong to the repay dialogs. They stay null until the
     * matching show method inflates its dialog for the first time.
     */
    AutoHeightListview repayMethodList;

    /**
     * Amount input of the part-repay dialog. Its trimmed text is sent as the amount of a status
     * "3" repayBill call.
     */
    EditText moneyEdit;

    /**
     * Row shown in the repay-method dialog when statusOk is false.
     */
    LinearLayout ynLayout;

    /**
     * Row shown in the repay-method dialog when statusOk is true. Tapping it sends repayBill with
     * status "2".
     */
    LinearLayout whLayout;

    /**
     * The amount views of the repay detail dialog are refilled from payAmount and leastPayAmount
     * each time the dialog is shown.
     */
    TextView shouldMoneyText;

    TextView leastMoneyText;

    TextView dialogTitleText;

    Button toRepayButton;
    /**
     * 消费金额显示的type face
     */
    private Typeface dinTypeface;

    /**
     * Title, value and unit views for the first two items of the trimmed item list. The value
     * views use the DIN typeface loaded in initData.
     */
    TextView firstTitleText,firstContentText,firstUnitText;
    TextView secondTitleText, secondContentText, secondUnitText;

    TextView bankNameText;

    /**
     * Tapping this starts an update: a native refresh when needsNativeUpdate is set, otherwise the
     * web update page.
     */
    TextView updateText;

    TextView adviceText;

    /**
     * The bottom edge of this view is the scroll threshold at which the progress bar changes
     * color.
     */
    FrameLayout topLayout;

    /**
     * Arrow shown only when the bill has card array text, which is also the only case where
     * tapping titleLayout does something.
     */
    TextView arrowRight;

    /**
     * Grid of the items left after the headline items are removed. Its column count equals the
     * number of remaining items, so they share one row.
     */
    RecyclerView repayInfoList;

    View spreadView;

    /**
     * The three repay dialogs are each built once, on first show, and reused afterwards.
     */
    private Dialog repayMethodDialog;

    private Dialog repayDetailDialog;

    private Dialog partRepayDialog;


    /**
     * Created anew on every loadRepayMethods response and null before the first one. The repay
     * button stays unclickable until that first response.
     */
    private RepayMethodAdapter repayMethodAdapter;

    BillDetailAdapter billDetailAdapter;

    /**
     * Value of "status" in the repay-method response. It chooses which of whLayout and ynLayout
     * the repay-method dialog shows.
     */
    public boolean statusOk;

    /**
     * Rebuilt on each load of a bill with status "NM" and null before that, so the "more" tap is
     * ignored until such a bill arrives.
     */
    MenuPopWindow menuPopWindow;

    /**
     * Shared by the card-sharing explanation and the overdue info, so whichever was filled last is
     * what the dialog shows.
     */
    OverduleNotifyDialog overdueDialog;

    /**
     * Created on the first edit tap. Its confirm listener reads editPosition when it fires, so it
     * always edits the most recently tapped row.
     */
    InputDialog inputDialog;

    RePayInfoAdapter repayInfoAdapter;

    /**
     * Latest parsed bill, null until the first detail response. Many handlers read it without a
     * null check and so rely on that response having arrived.
     */
    BillDetail billDetail;

    OverduleBill overdueBill;

    /**
     * Set only when there is no notice item and at least two items remain. The askImage handler
     * reads its overdue tip.
     */
    BillDetail.ItemListBean tipItem;

    /**
     * From the "isSign" extra. When true, the first repay-method response opens the method dialog,
     * then the flag is cleared so later reloads do not open it again.
     */
    private boolean openRepayOnStart;

    /**
     * Update info from loadUpdateUser. It decides between native and web update through
     * needsNativeUpdate and supplies the add-credit URL for the web page.
     */
    CreditUpdateInfoBean creditUpdateInfo;

    /**
     * The empty-string prefix turns a missing "id" extra into the text "null" instead of a null
     * reference, so later equals calls on billId do not throw.
     */
    public String billId = "";

    String billTypeCode = "";

    /**
     * "ali" or "weixin", set when the user picks an app-based method. The detail dialog switches
     * on it for titles and events.
     */
    String payType;

    /**
     * Android URL of the chosen method. It is used as a package name both for the install check
     * and for launching the app.
     */
    String payAppUrl = "";

    /**
     * Amount text for a full repayment. loadBillDetail resets it to "0" and then rebuilds it from
     * the status "1" item, so a bill without that item shows zero.
     */
    String payAmount = "0";

    /**
     * Minimum amount text, taken from the status "7" item. It also becomes partAmountText when the
     * minimum is copied.
     */
    String leastPayAmount = "0";

    /**
     * Taken from the status "6" item and reset to "0" on each detail load.
     */
    String otherAmount = "0";

    /**
     * A result with this request code means the user came back from a pay app, and
     * onActivityResult then skips the reload.
     */
    int launchRequestCode = 1;

    /**
     * "all" or "part". The copy buttons set it, and delayHandler reads it to decide which
     * repayment to mark after a pay app launch.
     */
    String repayMode = "all";

    String partAmountText = "";

    int editPosition;

    String editDetailId;

    /**
     * A result with this request code means the user came back from a web page, and the bill is
     * reloaded.
     */
    int webRequestCode = 2;

    /**
     * Makes the entry event fire once per activity instance, even though the detail reloads many
     * times.
     */
    private boolean firstEnter = true;

    /**
     * Reset to 1 when a pull refresh starts an update; delayHandler case 4 sets it to 3.
     */
    private int updateStep = 1;

    private int updatePercent = 0;

    /**
     * From the "position" extra, or -1 when the extra is absent. It is copied into the app only
     * when it is not -1.
     */
    private int listPosition = 0;

    /**
     * Cleared while the progress handlers call billList.refresh() to redraw the refresh header, so
     * onRefresh does not start another update from those calls.
     */
    private boolean refreshEnabled = true;

    View headView;

    /**
     * True when the update link type is "NATIVE" and the import type is "2" or "3". It then
     * chooses pull-refresh or bank import over opening the web page.
     */
    private boolean needsNativeUpdate;

    /**
     * Banner for the loan-order update message. Its tap and cancel handlers store a preference
     * that hides it on later loads.
     */
    RelativeLayout promptLayout;

    TextView promptText;

    RelativeLayout cancelPromptLayout;


    /**
     * Code-entry dialogs for a Moxie login step and the exit confirmation. Each is created once
     * and dismissed when a run ends or the screen is destroyed.
     */
    private MoxieLoginCodeDIalog loginCodeDialog;
    private MoxieLoginImgCodeDIalog loginImgCodeDialog;
    private CustomDialog exitConfirmDialog;
    /**
     * Texts for the prompt-banner dialog, loaded by loadKeyConfig. It is null until that response
     * arrives.
     */
    private DialogInfoBean tipDialogInfo;

    /**
     * Runs delayed actions on the main thread. launchApp posts message 0 two seconds after
     * starting a pay app, and msgUpdatePercent posts message 3 three seconds after an update
     * message arrives.
     */
    @SuppressLint("HandlerLeak")
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Messages 0 and 1 mark a repayment: "part" sends status "3" with partAmountText,
                // and "all" sends status "1" with no amount. Any other repayMode sends nothing.
                case 0:
                    if (repayMode.equals("part")) {
                        repayBill(billId, "3", partAmountText);
                    } else if (repayMode.equals("all")) {
                        repayBill(billId, "1", "");
                    }
                    break;
                case 1:
                    if (repayMode.equals("part")) {
                        repayBill(billId, "3", partAmountText);
                    } else if (repayMode.equals("all")) {
                        repayBill(billId, "1", "");
                    }
                    break;
                // Marks a status "4" repayment using the minimum amount text.
                case 2:
                    repayBill(billId, "4", leastPayAmount);
                    break;
                // Hides the update banner after an update message has been visible for three
                // seconds, and tells the server the tip was closed.
                case 3:
                    closeUpdateTip();
                    updateLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    updateStep = 3;
                    break;
            }
        }
    };

    @Override
    protected void onResume(){

        super.onResume();
        // Page enter and leave events are paired in onResume and onPause, so each visit is counted
        // even when returning from a pay app or web page.
        UACountUtil.trackEvent("enter_page","账单详情页","账单详情");
    }

    @Override
    protected void onPause(){
        super.onPause();
        UACountUtil.trackEvent("leave_page","账单详情页","账单详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar color is the same in both branches. Devices that cannot use dark
        // status-bar icons get light icons and a 0.3 alpha instead.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarColor(R.color.blue_3884ff)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            mImmersionBar.statusBarColor(R.color.blue_3884ff)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.3f)
                    .init();
        }
    }

    @Override
    public void addActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    /**
     * Reads the intent extras and wires the list, then fires the detail, repay-method and
     * key-config requests together; their responses may arrive in any order. It uses headView and
     * the header text views found by initView, so initView has to run first.
     */
    @Override
    public void initData() {
        // Registered before any request goes out, so progress and refresh events posted while
        // loading reach this screen. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        app = (ZXApplication) this.getApplication();
        openRepayOnStart = getIntent().getBooleanExtra("isSign", false);
        billId = "" + getIntent().getStringExtra("id");
        // -1 marks "no position"; startCreditUpdate skips storing it in that case.
        listPosition = getIntent().getIntExtra("position", -1);
        dinTypeface = Typeface.createFromAsset(getAssets(),"fonts/DINMittelschrift.otf");
        firstContentText.setTypeface(dinTypeface);
        secondContentText.setTypeface(dinTypeface);
        billDetailAdapter = new BillDetailAdapter(this);
        repayInfoAdapter = new RePayInfoAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        billList.setLayoutManager(manager);
        // getScrollOffset treats adapter position 1 as this header and positions after 2 as bill
        // rows.
        billList.addHeaderView(headView);
        billList.setAdapter(billDetailAdapter);
        // Pull refresh stays off until loadBillDetail finds a loan bill update value, or
        // loadUpdateUser sets needsNativeUpdate.
        billList.setPullRefreshEnabled(false);
        loadBillDetail();
        loadRepayMethods();
        loadKeyConfig();

        // Pull-down path. A bill with a loan bill update value just reloads. Otherwise, when
        // refreshEnabled is set, a new update run starts and the progress text starts at zero
        // percent.
        billList.setLoadingListener(new BDXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (!TextUtils.isEmpty(billDetail.getLoanBillUpdate())) {
                    UACountUtil.trackEvent("1020221810200", "", "下拉刷新");
                    loadBillDetail();
                } else {
                    // Guards against the programmatic refresh() calls in the progress handlers,
                    // which clear this flag around the call.
                    if (refreshEnabled) {
                        updateStep = 1;
                        updatePercent = 0;
                        // The message and finish text are reset first, so the refresh header shows
                        // zero progress and the success text unless a later step overrides them.
                        billList.setUpdateMsg("0% 正在更新");
                        billList.setFinishText("刷新成功");

                        // In API mode with import type "2", the update is handed off through
                        // MoxieAPINeedUpdateBillInfo, and the pull animation and bar end here at
                        // once. Other cases go through startCreditUpdate.
                        if ("API".equals(app.getMoxieCurrentMode()) && "2".equals(billDetail.getImprotType())) {
                            EventBus.getDefault().post(new MoxieAPINeedUpdateBillInfo(billId, false));
                            billList.refreshComplete();
                            progressLayout.setVisibility(View.GONE);

                        } else {
                            startCreditUpdate(creditUpdateInfo);
                        }
                        // Every update start hides the tip banner and reports the close to the
                        // server.
                        updateLayout.setVisibility(View.GONE);
                        closeUpdateTip();
                    }
                }

            }

            @Override
            public void onLoadMore() {

            }
        });

        // Changes the progress bar color as the header top scrolls past it. Only the direction
        // that can cross the threshold is checked.
        billList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);



            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While scrolling toward later rows, the bar gets a solid color once the estimated
                // offset passes the bottom of topLayout.
                if(dy > 0){
                    //向下滚动
                    if (getScrollOffset() > topLayout.getBottom()) {
                        progressView.setBackgroundColor(Color.parseColor("#1A63D8"));
                    }
                } else {
                    //向上滚动
                    if (getScrollOffset() <= topLayout.getBottom()) {
                        progressView.setBackgroundColor(ContextCompat.getColor(BillDetailActivity.this,R.color.white));
                    }

                }
            }
        });
        // The list is never paged; onLoadMore is left empty.
        billList.setLoadingMoreEnabled(false);
        //给根View设置ViewTreeObserver
        this.getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());
    }
    /**
     * Estimates how many pixels the list has scrolled. With the header (position 1) on top it is
     * minus that view's top. Otherwise it adds the header height and the rows above, assuming each
     * row is as tall as the first visible one. Example: position 3, header 600, row 200, top -50
     * gives 600 + 1 × 200 + 50 = 850.
     */
    private int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) billList
                .getLayoutManager();
        int lastPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(lastPosition);
        if(lastPosition == 1){
            return -firstVisiableChildView.getTop();
        }else {
            int itemHeight = firstVisiableChildView.getHeight();
            return headView.getHeight() + (lastPosition - 2) * itemHeight - firstVisiableChildView.getTop();
        }
    }
    @Override
    public void initView() {
        // The toolbar title is cleared so that only the custom tilte_text shows.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_glo_back_white);
        setSupportActionBar(mToolbar);
        tilte_text.setText("账单详情");
        menuText.setVisibility(View.VISIBLE);
        menuText.setText("更多");
        // The header is inflated with no parent, and all its child views are looked up here. Those
        // fields stay null until this method runs.
        headView = LayoutInflater.from(this).inflate(R.layout.headview_billdetail_normal, null);
        repayInfoList = (RecyclerView) headView.findViewById(R.id.list_repayinfo);
        askImage = (ImageView) headView.findViewById(R.id.img_ask);
        cardOwnerText = (TextView) headView.findViewById(R.id.text_name);
        spreadView = headView.findViewById(R.id.view_spread);
        bankNameText = (TextView) headView.findViewById(R.id.text_bankname);
        firstTitleText = (TextView) headView.findViewById(R.id.firsttitle);
        firstContentText = (TextView) headView.findViewById(R.id.firstcontent);
        askImage1 = (ImageView) headView.findViewById(R.id.img_ask_1);
        firstUnitText = (TextView) headView.findViewById(R.id.first_unit);
        secondTitleText = (TextView) headView.findViewById(R.id.secondtitle);
        secondContentText = (TextView) headView.findViewById(R.id.second_content);
        secondUnitText = (TextView) headView.findViewById(R.id.second_unit);
        normalLayout = (LinearLayout) headView.findViewById(R.id.line_normal);
        finishText = (TextView) headView.findViewById(R.id.text_finish);
        updateText = (TextView) headView.findViewById(R.id.text_update);
        closeUpdateImage = (ImageView) headView.findViewById(R.id.img_closeupdate);
        updateLayout = (ConstraintLayout) headView.findViewById(R.id.line_update);
        adviceText = (TextView) headView.findViewById(R.id.adviceMsg);
        arrowRight = (TextView) headView.findViewById(R.id.text_arrow_right);
        titleLayout = (LinearLayout) headView.findViewById(R.id.line_title);
        topLayout = (FrameLayout) headView.findViewById(R.id.toplayout);
        promptLayout = (RelativeLayout) headView.findViewById(R.id.rl_prompt);
        promptText = (TextView) headView.findViewById(R.id.tv_prompt);
        cancelPromptLayout = (RelativeLayout) headView.findViewById(R.id.rl_cancle_prompt);
        repayInfoList.setFocusable(false);
    }

    /**
     * Wires clicks for the toolbar, header, prompt banner and list adapter. Several handlers read
     * billDetail, creditUpdateInfo or menuPopWindow, which exist only after the matching network
     * response.
     */
    @Override
    public void initListener() {

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Ignored until a bill has loaded. requestRepayLink then picks a web repay page or the
        // native method dialog.
        btn_repay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (billDetail != null) {
                    UACountUtil.trackEvent("1020221717000+" + billDetail.getBillType() + "+" + billDetail.getImprotType(), "", "立即还款(17)");
                    requestRepayLink();
                }
            }
        });
        menuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // menuPopWindow exists only after a bill with status "NM" has loaded, so before
                // that the tap does nothing.
                if (menuPopWindow != null) {
                    if (menuPopWindow.isShowing()) {
                        menuPopWindow.dismiss();
                    } else {
                        menuPopWindow.toggle(menuText, 0, 0);
                    }
                    UACountUtil.trackEvent("1020221710000+" + billDetail.getBillType() + "+" + billDetail.getImprotType(), "", "更多(10)");
                }
            }
        });
        askImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Bill type "1" uses the headline tip item: type "ALERT" shows a plain message,
                // and type "DIALOG" shows a three-choice dialog. Other bill types fetch overdue
                // info from the server.
                if (billDetail != null) {
                    UACountUtil.trackEvent("1020221720000+" + billDetail.getBillType() + "+" + billDetail.getImprotType(), "", "？按钮查看逾期提示(20)");
                    if (billDetail.getBillType().equals("1")) {
                        // The tip item is the second headline item of the trimmed copy, kept
                        // when the header was built, so it matches the item beside the icon.
                        if ("ALERT".equals(tipItem.getOverdueTipBO().getType())) {
                            AlertDialogUtil.getInstance().showMessage(BillDetailActivity.this, tipItem.getOverdueTipBO().getContent(), new AlertDialogInterface() {
                                @Override
                                public void onResult(Object dialogTag) {

                                }
                            });
                        } else if (tipItem.getOverdueTipBO().getType().equals("DIALOG")) {
                            // Choices: importing opens bank selection in API mode, or the
                            // bank/email import otherwise; marking goes through requestRepayLink;
                            // cancel only logs an event.
                            BDMultiChooseDialog moreView = new BDMultiChooseDialog(BillDetailActivity.this, R.style.reportdialog);
                            moreView.show();
                            moreView.setContent("" + tipItem.getOverdueTipBO().getContent());
                            //监听点击按钮框
                            moreView.setClickListener(new BDMultiChooseDialog.ClickListener() {
                                @Override
                                public void onImportClick() {
                                    UACountUtil.trackEvent("1020221720100+" + billDetail.getBillType() + "+" + billDetail.getImprotType(), "", "导入网银账单(10)");
                                    if ("API".equals(app.getMoxieCurrentMode())) {
                                        startActivity(new Intent(BillDetailActivity.this, SelectBankActivity.class));
                                    } else {
                                        importBankEmailBill();
                                    }
                                }

                                @Override
                                public void onSignClick() {
                                    UACountUtil.trackEvent("1020221720110+" + billDetail.getBillType() + "+" + billDetail.getImprotType(), "", "还款或标记已还(11)");
                                    requestRepayLink();

                                }

                                @Override
                                public void onCancelClick() {
                                    UACountUtil.trackEvent("1020221720120+" + billDetail.getBillType() + "+" + billDetail.getImprotType(), "", "取消(12)");
                                }
                            });
                        }
                    } else {
                        loadOverdueInfo();
                    }
                }
            }
        });

        askImage1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                loadOverdueInfo();
            }
        });

        // With native update, a refresh starts only when no bill is currently updating; otherwise
        // a toast asks the user to wait. Without it, the web update page opens and the tip is
        // closed.
        updateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1020221718000+" + billDetail.getBillType() + "+" + billDetail.getImprotType(), "", "新一期账单已出账更新账单(18)");
                if (needsNativeUpdate) {
                    if (TextUtils.isEmpty(app.getUpdateBillId())) {
                        billList.refresh();
                    } else {
                        ToastUtil.showToast(BillDetailActivity.this, "请在所有项目更新完成后再操作...");
                    }
                } else {
                    openCreditUpdateWeb(creditUpdateInfo);
                    closeUpdateTip();
                    updateLayout.setVisibility(View.GONE);
                }

            }
        });
        // The adapter reports a row asking for its consumption records. The row's record id is
        // read from the adapter data and the result is put back at the same position.
        billDetailAdapter.setUpdateRecordListener(new BillDetailAdapter.UpdateRecordListener() {
            @Override
            public void onRecordUpdate(int position) {
                loadConsumeRecord(billId, ((BillDetail.CreditBillDetailMsgListBean) billDetailAdapter.getData().get(position)).getId(), position);
            }
        });
        // With native update, API mode hands off through MoxieAPINeedUpdateBillInfo, and other
        // modes use importBankEmailBill. Otherwise the add-credit page opens for a result, and
        // returning from it reloads the bill.
        billDetailAdapter.setImportBankListener(new BillDetailAdapter.ImportBankListener() {
            @Override
            public void onImportRequested() {
                if (needsNativeUpdate) {
                    if ("API".equals(app.getMoxieCurrentMode())) {
                        EventBus.getDefault().post(new MoxieAPINeedUpdateBillInfo(billId, false));
                        billList.refreshComplete();
                        progressLayout.setVisibility(View.GONE);
                    } else {
                        importBankEmailBill();
                    }
                } else {
                    if (creditUpdateInfo != null) {
                        Intent intent = new Intent(BillDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("url", creditUpdateInfo.getAddCreditUrl());
                        intent.putExtra("rightOpen", false);
                        startActivityForResult(intent, webRequestCode);
                    }
                }


            }
        });
        // Does something only when the bill has card array text. The shared overdueDialog is then
        // filled with that text and shown if it is not already visible.
        titleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (billDetail != null) {
                    boolean isEmpty = TextUtils.isEmpty(billDetail.getCardArrayText());
                    if (!isEmpty) {
                        UACountUtil.trackEvent("1020221715000+" + billDetail.getBillType() + "+" + billDetail.getImprotType(), "", "多卡共享账单解释(15)");
                        if (overdueDialog == null) {
                            overdueDialog = new OverduleNotifyDialog(mActivity);
                        }
                        overdueDialog.setMessage(billDetail.getCardArrayText());
                        if (!overdueDialog.isShowing()) {
                            overdueDialog.show();
                        }
                        overdueDialog.setCallback(new OverduleNotifyDialog.CliclOkCallBack() {
                            @Override
                            public void onOkClick() {
                                UACountUtil.trackEvent("1020221715100+" + billDetail.getBillType() + "+" + billDetail.getImprotType(), "", "知道了(10)");
                            }
                        });
                    }
                }
            }
        });
        // Called after the click listener is set, because setting a listener makes a view
        // clickable. The button stays inert until loadRepayMethods enables it.
        btn_repay.setClickable(false);

        closeUpdateImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeUpdateTip();
                updateLayout.setVisibility(View.GONE);
            }
        });
        // Opens a choice dialog built from tipDialogInfo. Confirming hides the banner, stores
        // "isNotShowBillTip" so later loads keep it hidden, and posts a refresh for the home
        // screen.
        promptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1020221810100", "", "标记还款项异常提示点击");
                // Does nothing until loadKeyConfig has returned a title.
                if (tipDialogInfo != null && !TextUtils.isEmpty(tipDialogInfo.getTitle())) {
                    AlertDialogUtil.getInstance().showChoice(BillDetailActivity.this,
                            tipDialogInfo.getTitle() + "\n\n" + tipDialogInfo.getSubTitle(),
                            tipDialogInfo.getLeftButton(),
                            tipDialogInfo.getRightButton(),
                            new AlertDialogInterface() {
                                @Override
                                public void onResult(Object dialogTag) {
                                    // The result tag is the pressed button's Dialog constant.
                                    switch ((int) dialogTag) {

                                        case Dialog.BUTTON_POSITIVE://点击确定
                                            promptLayout.setVisibility(View.GONE);
                                            Utility.saveBoolean(BillDetailActivity.this, "isNotShowBillTip", true);
                                            //隐藏首页提示
                                            EventBus.getDefault().post(new MoxieBillRefreshMsg(true));
                                            break;
                                        case Dialog.BUTTON_NEGATIVE://点击取消
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });

                }
            }
        });
        // Skips the dialog and directly does what confirming in the banner dialog does.
        cancelPromptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptLayout.setVisibility(promptLayout.GONE);
                Utility.saveBoolean(BillDetailActivity.this, "isNotShowBillTip", true);
                //隐藏首页提示
                EventBus.getDefault().post(new MoxieBillRefreshMsg(true));
            }
        });
    }
    /**
     * 打开还款页面
     */
    public void requestRepayLink() {

        // Asks the server for a repay link for this bill. linkType "URL" opens linkContent in the
        // web view. Any other type, an empty response, or a missing key (getString throws, which
        // is caught) falls back to the native method dialog. A server error only shows its message
        // in a toast.
        HashMap<String, Object> params = new HashMap<>();

        params.put("billId", billDetail.getId());
        RequestUtils.getInstance().requestData("https://api.billservice.example/mdurian/bill/v2/immediateRepayment/getLinkUrl.json", params, new AbRequestResultListener() {

            @Override
            public void success(String code, String response) {
                super.success(code, response);
                Log.i("getRepaymentWay", "还款信息：" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject resultObj = new JSONObject(response);

                        String linkType = resultObj.getString("linkType");
                        String linkContent = resultObj.getString("linkContent");

                        Log.i("getRepaymentWay", "linkType：" + linkType);
                        if ("URL".equals(linkType)) {
                            Intent intent = new Intent(BillDetailActivity.this, WebViewActivity.class);
                            intent.putExtra("url", linkContent);
                            intent.putExtra("rightOpen", false);
                            startActivity(intent);
                        } else {
                            showRepayMethodDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.i("getRepaymentWay", "异常：" + e.getMessage());
                        showRepayMethodDialog();
                    }
                } else {
                    showRepayMethodDialog();
                }
            }

            @Override
            public void errorData(String code, String error, String data) {
                super.errorData(code, error, data);
                ToastUtil.showToast(BillDetailActivity.this, error);
            }
        });


    }

    /**
     * 原生还款
     */
    public void showRepayMethodDialog() {
        // Builds the method dialog on first use and wires its rows. The choice between whLayout
        // and ynLayout is recomputed from statusOk on every show, so it follows the latest
        // repay-method response.
        Log.i("getRepaymentWay","弹出弹窗～～～");
        if (repayMethodDialog == null) {
            View v = getLayoutInflater().inflate(R.layout.dialog_repaymethod, null);
            repayMethodDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
            setDialogWindow(repayMethodDialog, v);
            repayMethodList = (AutoHeightListview) v.findViewById(R.id.list_repaymethod);
            ynLayout = (LinearLayout) v.findViewById(R.id.line_yh);
            whLayout = (LinearLayout) v.findViewById(R.id.line_wh);
            repayMethodList.setAdapter(repayMethodAdapter);
            repayMethodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // "BANG_PAY" opens its Android URL in the web view for a result; with no URL,
                    // the method's remind text is shown in a toast.
                    if (repayMethodAdapter.getItem(position).getCode().equals("BANG_PAY")) {
                        if (!TextUtils.isEmpty(repayMethodAdapter.getItem(position).getAndroidUrl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", repayMethodAdapter.getItem(position).getAndroidUrl());
                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, webRequestCode);
                        } else {
                            ToastUtil.showToast(mActivity, "" + repayMethodAdapter.getItem(position).getRemind());
                        }
                    } else if (repayMethodAdapter.getItem(position).getCode().equals("ALIPAY")) {
                        payType = "ali";
                        payAppUrl = repayMethodAdapter.getItem(position).getAndroidUrl();
                        //启动打开支付宝
                        if (!isPackageInstalled(payAppUrl)) {
                            ToastUtil.showToast(mActivity, repayMethodAdapter.getItem(position).getRemind());
                        } else {
                            repayMethodDialog.dismiss();
                            showRepayDetailDialog();
                        }

                    } else if (repayMethodAdapter.getItem(position).getCode().equals("WEIXIN_PAY")) {
                        payType = "weixin";
                        payAppUrl = repayMethodAdapter.getItem(position).getAndroidUrl();
                        if (!isPackageInstalled(payAppUrl)) {
                            ToastUtil.showToast(mActivity, repayMethodAdapter.getItem(position).getRemind());
                        } else {
                            repayMethodDialog.dismiss();
                            showRepayDetailDialog();
                        }
                    }
                    // Logged for every tapped method, including codes that match none of the
                    // branches above.
                    UACountUtil.trackEvent("1020221717100+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+" + repayMethodAdapter.getItem(position).getCode(), "", "还款方式(10)");
                }

            });
            v.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    repayMethodDialog.dismiss();
                }
            });
            // Marks the whole bill as repaid (status "1", no amount). The event is logged only
            // when both bill type and import type are present.
            v.findViewById(R.id.line_all).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(billDetail.getBillType()) && !TextUtils.isEmpty(billDetail.getImprotType())) {
                        UACountUtil.trackEvent("1020221717110+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+1", "", "标注还款(11)");
                    }
                    repayBill(billId, "1", "");
                    repayMethodDialog.dismiss();
                }
            });
            // The part option collects an amount in its own dialog before sending anything.
            v.findViewById(R.id.line_part).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(billDetail.getBillType()) && !TextUtils.isEmpty(billDetail.getImprotType())) {
                        UACountUtil.trackEvent("1020221717110+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+3", "", "标注还款(11)");
                    }
                    repayMethodDialog.dismiss();
                    showPartRepayDialog();
                }
            });
            // Sends status "2" with no amount; this row is visible only when statusOk is true.
            whLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(billDetail.getBillType()) && !TextUtils.isEmpty(billDetail.getImprotType())) {
                        UACountUtil.trackEvent("1020221717110+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+2", "", "标注还款(11)");
                    }
                    repayBill(billId, "2", "");
                    repayMethodDialog.dismiss();
                }
            });

        }
        if (statusOk) {
            whLayout.setVisibility(View.VISIBLE);
            ynLayout.setVisibility(View.GONE);
        } else {
            whLayout.setVisibility(View.GONE);
            ynLayout.setVisibility(View.VISIBLE);
        }
        if (!repayMethodDialog.isShowing()) {
            repayMethodDialog.show();
        }
    }

    private void importBankEmailBill() {
        UACountUtil.trackEvent("1020221721000+" + billDetail.getBillType() + "+" + billDetail.getImprotType(), "", "未出账单—关联网银(邮箱账单)(21)");
        if (!TextUtils.isEmpty(app.getUpdateBillId())) {
            ToastUtil.showToast(BillDetailActivity.this, "请在所有项目更新完成后再操作...");
        } else {
            if (MoxieSDK.getInstance().isDoing() && app.isSilenceUpdate()) {
                MoxieSDK.getInstance().finish();
                app.setSilenceUpdate(false);
            }
            EventBus.getDefault().post(new MoxieUpdateOrAdd(false,1 ));
        }
    }


    private void startCreditUpdate(CreditUpdateInfoBean updateInfo) {
        if (!TextUtils.isEmpty(app.getUpdateBillId())) {
            ToastUtil.showToast(BillDetailActivity.this, "请在所有项目更新完成后再操作...");
            billList.setFinishText("更新失败");
            billList.refreshComplete();
            billList.setFinishText("刷新成功");
        } else {
            if (MoxieSDK.getInstance().isDoing() && app.isSilenceUpdate()) {
                MoxieSDK.getInstance().finish();
                app.setSilenceUpdate(false);
            }
            if (updateInfo != null) {
                app.setUpdateBillId(billId);
                if (listPosition != -1) {
                    app.setUpdateBillPosition(listPosition);
                }
                if ("1".equals(updateInfo.getIsUpdate())) {
                    EventBus.getDefault().post(new BillGetReadyCountDown(true));
                    BillUserMsgBean msg = new BillUserMsgBean();
                    msg.setAutoList(false);
                    if (updateInfo.getBillUserMsgVO() != null) {
                        List<MoxieUpdataBean> moxieBeanList = new ArrayList<>();
                        moxieBeanList.add(updateInfo.getBillUserMsgVO());
                        msg.setBillUserMsgVOList(moxieBeanList);
                    } else {
                        billList.refreshComplete();
                        msg.setImprotType(billDetail.getImprotType());
                    }
                    EventBus.getDefault().post(msg);
                } else {
                    progressLayout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new BillCheatCountDown(true));
                }
            } else {
                EventBus.getDefault().post(new BillGetReadyCountDown(false));
                EventBus.getDefault().post(new MoxieUpdataPercent(0, "数据获取错误"));
            }
        }
    }


    private void openCreditUpdateWeb(CreditUpdateInfoBean info) {
        if (info != null) {
            Intent intent = new Intent(BillDetailActivity.this, WebViewActivity.class);
            intent.putExtra("url", info.getAddCreditUrl());
            intent.putExtra("rightOpen", false);
            startActivityForResult(intent, webRequestCode);
        }
    }

    /**
     * 支付方式详情
     */
    public void showRepayDetailDialog() {
        // Built once. The bill type "2" check that hides the minimum-amount views runs only at
        // that moment, so it reflects the bill loaded when the dialog was first shown.
        if (repayDetailDialog == null) {
            View v = getLayoutInflater().inflate(R.layout.dialog_repaydetail, null);
            repayDetailDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
            setDialogWindow(repayDetailDialog, v);
            if (billDetail.getBillType().equals("2")) {
                v.findViewById(R.id.text_zd).setVisibility(View.GONE);
                v.findViewById(R.id.text_leastmoney).setVisibility(View.GONE);
                v.findViewById(R.id.text_pastezd).setVisibility(View.GONE);
            }
            shouldMoneyText = (TextView) v.findViewById(R.id.text_shouldmoney);
            leastMoneyText = (TextView) v.findViewById(R.id.text_leastmoney);
            dialogTitleText = (TextView) v.findViewById(R.id.text_title);
            toRepayButton = (Button) v.findViewById(R.id.btn_torepay);
            v.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    repayDetailDialog.dismiss();
                }
            });
            // Copying the full amount sets repayMode "all". After the pay app is launched,
            // delayHandler then marks a status "1" repayment.
            v.findViewById(R.id.text_pasteyh).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    copyToClipboard(payAmount);
                    ToastUtil.showToast(mActivity, "复制金额成功");
                    repayMode = "all";
                    switch (payType) {
                        case "ali":
                            UACountUtil.trackEvent("1020221717101+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+" + "ALIPAY", "", "复制应还金额(1)");
                            break;
                        case "weixin":
                            UACountUtil.trackEvent("1020221717101+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+" + "WEIXIN-PAY", "", "复制应还金额(1)");
                            break;
                    }
                }
            });

            // Copying the minimum sets repayMode "part" with that amount. The delayed mark is then
            // status "3" with the minimum, e.g. "500.00".
            v.findViewById(R.id.text_pastezd).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    copyToClipboard(leastPayAmount);
                    repayMode = "part";
                    partAmountText = leastPayAmount;
                    ToastUtil.showToast(mActivity, "复制金额成功");
                    switch (payType) {
                        case "ali":
                            UACountUtil.trackEvent("1020221717102+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+" + "ALIPAY", "", "复制最低还款金额(2)");
                            break;
                        case "weixin":
                            UACountUtil.trackEvent("1020221717102+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+" + "WEIXIN-PAY", "", "复制最低还款金额(2)");
                            break;
                    }
                }
            });
            // Closes the dialog and launches the chosen pay app. launchApp also schedules the
            // automatic repayment mark two seconds later.
            toRepayButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (repayDetailDialog.isShowing()) {
                        repayDetailDialog.dismiss();
                    }
                    switch (payType) {
                        case "ali":
                            UACountUtil.trackEvent("1020221717103+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+" + "支付宝", "", "立即跳转(3)");
                            break;
                        case "weixin":
                            UACountUtil.trackEvent("1020221717103+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+" + "微信", "", "立即跳转(3)");
                            break;
                    }
                    launchApp(payAppUrl);
                }
            });
        }
        // Titles follow the current payType, because the same dialog serves both app methods.
        if (payType != null) {
            if (payType.equals("ali")) {
                dialogTitleText.setText("支付宝还款");
                toRepayButton.setText("去支付宝还款");
            } else if (payType.equals("weixin")) {
                dialogTitleText.setText("微信还款");
                toRepayButton.setText("去微信还款");
            }
        }
        shouldMoneyText.setText(payAmount);
        leastMoneyText.setText(leastPayAmount);
        if (!repayDetailDialog.isShowing()) {
            repayDetailDialog.show();

        }
    }

    /**
     * 部分还款详情
     */
    public void showPartRepayDialog() {
        // The window is told not to resize for the keyboard and to start with it hidden.
        // KeyboardOnGlobalChangeListener instead grows bottomSpaceView so the input stays above
        // the keyboard.
        if (partRepayDialog == null) {
            View v = getLayoutInflater().inflate(R.layout.dialog_repaypart, null);
            partRepayDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
            partRepayDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            setDialogWindow(partRepayDialog, v);
            moneyEdit = (EditText) v.findViewById(R.id.edit_money);
            bottomSpaceView = v.findViewById(R.id.view_bottom);
            v.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Closing clears the input so the next open starts empty.
                    moneyEdit.setText("");
                    partRepayDialog.dismiss();
                }
            });
            v.findViewById(R.id.text_ensure).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The confirm event is logged before validation, so it also fires for an empty
                    // input.
                    UACountUtil.trackEvent("1020221717111+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+" + "3", "", "确认(1))");
                    if (TextUtils.isEmpty(moneyEdit.getText().toString().trim())) {
                        ToastUtil.showToast(mActivity, "请输入还款金额");
                    } else {
                        repayBill(billId, "3", moneyEdit.getText().toString().trim());
                        moneyEdit.setText("");
                        // The keyboard is hidden right away through the input method manager and
                        // again after a delay through AppKeyBoardMgr, before the dialog closes.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(moneyEdit.getWindowToken(), 0);
                        //隐藏软键盘
                        AppKeyBoardMgr.hideKeyboardDelayed((View) moneyEdit);

                        partRepayDialog.dismiss();
                    }
                }
            });
        }
        // The hint shows the current full amount and is refreshed on each show.
        moneyEdit.setHint("当前应还金额" + payAmount + "元");
        if (!partRepayDialog.isShowing()) {
            partRepayDialog.show();

        }
    }

    /**
     * Shared setup for the three repay dialogs, and it must run before the dialog is shown. The
     * title feature is dropped before setContentView, because Android rejects feature requests
     * once content is set. The content fills the width and wraps its height, the window gets a
     * slide animation, and the attributes are applied through onWindowAttributesChanged.
     */
    public void setDialogWindow(Dialog dialog, View v) {
        // 去掉标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));// 给对话框设置，一个View
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.main_menu_animstyle);// 设置弹出动画
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;
        // The vertical offset is set to the full display height.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        // 设置点击外围是否取消
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 账单详情
     */
    public void loadBillDetail() {
        // Amounts are reset before the request, so items missing from the new response show "0"
        // instead of values from an earlier load.
        payAmount = "0";
        otherAmount = "0";
        leastPayAmount = "0";
        Map<String, String> params = new HashMap<>();
        params.put("id", billId);
        OkHttpClientUtils.getWithCallback(BillDetailActivity.this, "https://api.billservice.example/mapi/cspuser/bill/getByParam.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                // The pull animation ends first, whatever the response holds. The detail is parsed
                // with fastjson, and the update info is reloaded on every detail load so
                // needsNativeUpdate follows the latest bill.
                billList.refreshComplete();
                billDetail = com.alibaba.fastjson.JSONObject.parseObject(response, BillDetail.class);
                loadUpdateUser(billId);
                if (billDetail != null) {
                    if (!TextUtils.isEmpty(billDetail.getCardArrayText())) {
                        arrowRight.setVisibility(View.VISIBLE);
                    } else {
                        arrowRight.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(billDetail.getAdviseMsg())) {
                        adviceText.setText(billDetail.getAdviseMsg());
                    }

                    // Status "OD" shows a paid-off message and then closes the screen. Status "NM"
                    // builds the full screen. Status "DE" shows a deleted message. Any other
                    // status only updates the arrow and advice text.
                    if (billDetail.getStatus() != null && billDetail.getStatus().equals("OD")) {
                        AlertDialogUtil.getInstance().showTitleMessage(mActivity, "", "恭喜您，该账单已经全部还清！该账单将为您删除。若有新的待还账单，请自行添加。", "我知道了", new AlertDialogInterface() {
                            @Override
                            public void onResult(Object dialogTag) {
                                finish();
                                // If this bill was the one updating, the app-wide update id and
                                // position are cleared and a running SDK task is stopped, so other
                                // bills can update.
                                if (!TextUtils.isEmpty(app.getUpdateBillId()) && app.getUpdateBillId().equals(billDetail.getId())) {
                                    app.setUpdateBillId("");
                                    app.setUpdateBillPosition(-1);
                                    if (MoxieSDK.getInstance().isDoing()) {
                                        MoxieSDK.getInstance().finish();
                                    }
                                }

                                //刷新首页提示
                                EventBus.getDefault().post(new MoxieBillRefreshMsg(true));
                            }
                        });
                    } else {
                        if (billDetail.getStatus() != null && billDetail.getStatus().equals("NM")) {
                            // The menu is rebuilt on every load so it follows the current bill and
                            // import types.
                            menuPopWindow = new MenuPopWindow(mActivity, billDetail.getBillType(), billDetail.getImprotType());
                            menuPopWindow.setListener(new MenuPopWindow.PopWindowListener() {
                                @Override
                                public void onUpdateClick() {
                                    if (needsNativeUpdate) {
                                        if (TextUtils.isEmpty(app.getUpdateBillId())) {
                                            billList.refresh();
                                        } else {
                                            ToastUtil.showToast(BillDetailActivity.this, "请在所有项目更新完成后再操作...");
                                        }

                                    } else {
                                        openCreditUpdateWeb(creditUpdateInfo);
                                        closeUpdateTip();
                                        updateLayout.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onDeleteClick() {
                                    deleteBill();
                                }
                            });
                            billTypeCode = billDetail.getBillType();
                            if (firstEnter) {
                                UACountUtil.trackEvent("1020221700000+" + billTypeCode + "+" + billDetail.getImprotType(), "", "进入账单++导入方账单类型式(17)");
                                firstEnter = false;
                            }

                            if (!TextUtils.isEmpty(billDetail.getAdviseMsg())) {
                                updateLayout.setVisibility(View.VISIBLE);
                            } else {
                                updateLayout.setVisibility(View.GONE);
                            }
                            if (TextUtils.isEmpty(billDetail.getCardOwner())) {
                                cardOwnerText.setVisibility(View.GONE);
                                spreadView.setVisibility(View.GONE);
                            } else {
                                cardOwnerText.setVisibility(View.VISIBLE);
                                spreadView.setVisibility(View.VISIBLE);
                                cardOwnerText.setText(billDetail.getCardOwner());
                            }
                            // The preference holds true once the user has dismissed the banner.
                            // Otherwise the banner ends in the state set by the last tip message
                            // in the list: a shown "LOAN_ORDER_UPDATE_MSG" makes it visible, and
                            // any other message hides it.
                            boolean isShowBillTip = Utility.getBoolean(BillDetailActivity.this, "isNotShowBillTip");
                            if (!isShowBillTip) {
                                if (billDetail.getTipMsgList() != null && billDetail.getTipMsgList().size() > 0) {
                                    for (ItemTipMsg msg : billDetail.getTipMsgList()) {
                                        if ("true".equals(msg.getIsShow())) {
                                            if ("LOAN_ORDER_UPDATE_MSG".equals(msg.getType())) {
                                                promptLayout.setVisibility(View.VISIBLE);
                                                if (!TextUtils.isEmpty(msg.getContent())) {
                                                    promptText.setText(msg.getContent());
                                                }
                                                continue;
                                            }
                                        }
                                        promptLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                promptLayout.setVisibility(View.GONE);
                            }
                            bankNameText.setText("" + billDetail.getBillName());


                            // Header views are reused between loads, so they go back to the normal
                            // state before the item scan decides again.
                            finishText.setVisibility(View.GONE);
                            normalLayout.setVisibility(View.VISIBLE);
                            hasNoticeItem = false;

                            // The items are copied so that the removals below leave billDetail's
                            // own list intact. The first status "9" item becomes the notice text
                            // that replaces the headline amounts.
                            List<BillDetail.ItemListBean> itemList = new ArrayList<>();
                            itemList.addAll(billDetail.getItemList());
                            for (int i = 0; i < itemList.size(); i++) {
                                if (itemList.get(i).getItemStatus().equals("9")) {
                                    finishText.setVisibility(View.VISIBLE);
                                    finishText.setText(itemList.get(i).getItemValue());
                                    normalLayout.setVisibility(View.GONE);
                                    hasNoticeItem = true;
                                    break;

                                }
                            }

                            // Drops items whose text and value are both empty, stepping the index
                            // back so the next item is not skipped. It also reads the payment
                            // amounts from the status "1", "7" and "6" items.
                            for (int i = 0; i < itemList.size(); i++) {
                                BillDetail.ItemListBean item = itemList.get(i);
                                if (TextUtils.isEmpty(item.getItemText()) && TextUtils.isEmpty(item.getItemValue())) {
                                    itemList.remove(item);
                                    i--;
                                }

                                // A value with "$" is cut at its first line break, e.g.
                                // "1,200.00\n$35.00" gives "1,200.00". A "$" value with no line
                                // break gives "0", and a value without "$" is used as it is.
                                if (item.getItemStatus().equals("1")) {
                                    if (item.getItemValue().contains("$") && !item.getItemValue().contains("\n")) {
                                        payAmount = "0";
                                    } else if (item.getItemValue().contains("$")) {
                                        payAmount = item.getItemValue().split("\n")[0];
                                    } else {
                                        payAmount = "" + item.getItemValue();
                                    }
                                }
                                if (item.getItemStatus().equals("7")) {
                                    leastPayAmount = "" + item.getItemValue();
                                }
                                if (item.getItemStatus().equals("6")) {
                                    otherAmount = "" + item.getItemValue();
                                }
                            }

                            // With a notice, the first status "9" item is removed so it does not
                            // show again in the grid. The headline views keep their previous
                            // content.
                            if (hasNoticeItem) {
                                for (int i = 0; i < itemList.size(); i++) {
                                    if (itemList.get(i).getItemStatus().equals("9")) {
                                        itemList.remove(itemList.get(i));
                                        break;
                                    }
                                }
                            } else {
                                // With fewer than two items the headline views are left as they
                                // were, and every item goes to the grid.
                                if (itemList.size() >= 2) {
                                    tipItem = itemList.get(1);
                                    firstTitleText.setText("" + itemList.get(0).getItemText());
                                    secondTitleText.setText("" + itemList.get(1).getItemText());
                                    // The color is applied only when getRealItemColor is
                                    // non-empty, and the value parsed is getItemColor. It colors
                                    // the title, value and unit together.
                                    if (!TextUtils.isEmpty(itemList.get(0).getRealItemColor())) {
                                        firstTitleText.setTextColor(Color.parseColor(itemList.get(0).getItemColor()));
                                        firstContentText.setTextColor(Color.parseColor(itemList.get(0).getItemColor()));
                                        firstUnitText.setTextColor(Color.parseColor(itemList.get(0).getItemColor()));
                                    }
                                    if (!TextUtils.isEmpty(itemList.get(1).getRealItemColor())) {
                                        secondTitleText.setTextColor(Color.parseColor(itemList.get(1).getItemColor()));
                                        secondContentText.setTextColor(Color.parseColor(itemList.get(1).getItemColor()));
                                        secondUnitText.setTextColor(Color.parseColor(itemList.get(1).getItemColor()));
                                    }

                                    firstContentText.setText("" + itemList.get(0).getItemValue());
                                    // A value with a line break is shrunk to 12sp so several lines
                                    // fit; a single line uses 28sp.
                                    if (itemList.get(0).getItemValue().contains("\n")) {
                                        firstContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                    } else {
                                        firstContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                                    }
                                    secondContentText.setText("" + itemList.get(1).getItemValue());
                                    if (itemList.get(0).getItemStatus().equals("3")) {
                                        askImage1.setVisibility(View.VISIBLE);
                                    } else {
                                        askImage1.setVisibility(View.GONE);
                                    }

                                    // The second item's question icon appears only for status "2"
                                    // or "3" with non-empty overdue tip content and bill type "1".
                                    // This is what lets the askImage handler read the tip item's
                                    // overdue tip.
                                    if ((itemList.get(1).getItemStatus().equals("2") || itemList.get(1).getItemStatus().equals("3")) && null != itemList.get(1).getOverdueTipBO() && !TextUtils.isEmpty(itemList.get(1).getOverdueTipBO().getContent())) {

                                        if(billDetail.getBillType().equals("1")){
                                            if(null!=itemList.get(1).getOverdueTipBO()){
                                                askImage.setVisibility(View.VISIBLE);
                                            }
                                        }else{
                                            askImage.setVisibility(View.GONE);
                                        }

                                    } else {
                                        askImage.setVisibility(View.GONE);
                                    }

                                    if (TextUtils.isEmpty(itemList.get(0).getItemUnit())) {
                                        firstUnitText.setVisibility(View.GONE);
                                    } else {
                                        firstUnitText.setVisibility(View.VISIBLE);
                                        firstUnitText.setText(itemList.get(0).getItemUnit());
                                    }

                                    if (TextUtils.isEmpty(itemList.get(1).getItemUnit())) {
                                        secondUnitText.setVisibility(View.GONE);
                                    } else {
                                        secondUnitText.setVisibility(View.VISIBLE);
                                        secondUnitText.setText(itemList.get(1).getItemUnit());
                                    }

                                    // Removing index 0 twice drops both headline items, so the
                                    // grid gets only the rest.
                                    itemList.remove(0);
                                    itemList.remove(0);
                                }

                            }

                            // The span count is at least 1, because GridLayoutManager rejects a
                            // span count below one when the list is empty. With 3 remaining items,
                            // the grid has 3 columns in one row.
                            GridLayoutManager manager = new GridLayoutManager(mActivity, Math.max(1, itemList.size()));
                            repayInfoList.setLayoutManager(manager);
                            repayInfoList.setAdapter(repayInfoAdapter);
                            repayInfoAdapter.setData(itemList);
                            // A loan bill update value makes the records read-only and turns pull
                            // refresh on. onRefresh then simply reloads the detail.
                            if (!TextUtils.isEmpty(billDetail.getLoanBillUpdate())) {
                                billDetailAdapter.setEditable(false);
                                billList.setPullRefreshEnabled(true);
                            } else {
                                billDetailAdapter.setEditable(true);
                            }
                            billDetailAdapter.setBillType(billDetail.getBillType());
                            billDetailAdapter.setBillMode(billDetail.getImprotType());
                            billDetailAdapter.setData(billDetail.getCreditBillDetailMsgList());
                            billDetailAdapter.setBillDetailCallBack(new BillDetailAdapter.BillDetailCallBack() {
                                @Override
                                public void onEditClick(int position, String detailId) {
                                    editPosition = position;
                                    editDetailId = detailId;
                                    if (inputDialog == null) {
                                        inputDialog = new InputDialog(mActivity);
                                        inputDialog.setInputInfoListener(new InputDialog.InputInfoListener() {
                                            @Override
                                            public void onInputConfirmed(String input) {
                                                // Reads the detail list at confirm time, so the id
                                                // comes from the latest loaded bill at the last
                                                // tapped position.
                                                updateBillAmount(billDetail.getCreditBillDetailMsgList().get(editPosition).getId(), input, editPosition);
                                            }
                                        });
                                    }
                                    inputDialog.show();
                                    UACountUtil.trackEvent("1020221714000+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+" + detailId, "", "编辑历史账单金额(14)");
                                }
                            });
                        } else {
                            if (billDetail.getStatus() != null && billDetail.getStatus().equals("DE")) {
                                AlertDialogUtil.getInstance().showTitleMessage(mActivity, "", "该账单已被删除", "我知道了", new AlertDialogInterface() {
                                    @Override
                                    public void onResult(Object dialogTag) {
                                        if (!TextUtils.isEmpty(app.getUpdateBillId()) && app.getUpdateBillId().equals(billDetail.getId())) {
                                            app.setUpdateBillId("");
                                            app.setUpdateBillPosition(-1);
                                            if (MoxieSDK.getInstance().isDoing()) {
                                                MoxieSDK.getInstance().finish();
                                            }
                                        }

                                        //刷新首页提示
                                        EventBus.getDefault().post(new MoxieBillRefreshMsg(true));

                                        finish();
                                    }
                                });
                            }
                        }
                    }
                }

            }

            @Override
            public void onNoData() {
                // A response without data is handled like a failure; both only end the pull
                // animation.
                onError(null);
            }

            @Override
            public void onError(String error) {
                billList.refreshComplete();
            }
        });
    }

    /**
     * 逾期信息
     */
    public void loadOverdueInfo() {
        // Fetches the overdue details for this bill and shows them in the shared notify dialog.
        // The dialog is created only if needed, and a failed request is ignored.
        Map<String, String> params = new HashMap<>();
        params.put("id", billId);
        OkHttpClientUtils.getWithCallback(BillDetailActivity.this, "https://api.billservice.example/mapi/cspuser/bill/queryOverdue.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                overdueBill = com.alibaba.fastjson.JSONObject.parseObject(response, OverduleBill.class);
                if (overdueDialog == null) {
                    overdueDialog = new OverduleNotifyDialog(mActivity);
                }
                overdueDialog.showBill(overdueBill);

                if (!overdueDialog.isShowing()) {
                    overdueDialog.show();
                }
                overdueDialog.setCallback(new OverduleNotifyDialog.CliclOkCallBack() {
                    @Override
                    public void onOkClick() {
                        UACountUtil.trackEvent("1020221510000", "", "好的按钮(10)");
                    }
                });
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 还款方式列表，get默认方式
     */
    public void loadRepayMethods() {
        // Fetches the repay methods and the status flag. It runs at start and after every
        // repayBill response, so statusOk and the adapter follow the latest state.
        Map<String, String> params = new HashMap<>();
        params.put("id", billId);
        OkHttpClientUtils.getWithCallback(BillDetailActivity.this, "https://api.billservice.example/mapi/cspuser/repay/queryList.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject resultObj = new JSONObject(response);
                statusOk = resultObj.getBoolean("status");
                List<RepayMethod> repayMethodList = com.alibaba.fastjson.JSONObject.parseArray(resultObj.getString("repayList"), RepayMethod.class);
                repayMethodAdapter = new RepayMethodAdapter(mActivity, repayMethodList, R.layout.listitem_repaymethod);
                btn_repay.setClickable(true);

                // Opens the method dialog once when the screen was launched for repayment; the
                // flag is cleared so later reloads do not open it again.
                if (openRepayOnStart) {
                    showRepayMethodDialog();
                    openRepayOnStart = false;
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 消费记录列表
     *
     * @param position 点击展开当前的position
     */
    public void loadConsumeRecord(String billId, String detailId, final int position) {
        // Loads the consumption records of one period and hands them to the adapter at the row
        // that asked. Failures are ignored, so the row just stays without records.
        Map<String, String> params = new HashMap<>();
        params.put("billId", billId);
        params.put("detailId", detailId);
        OkHttpClientUtils.getWithCallback(BillDetailActivity.this, "https://api.billservice.example/mapi/cspuser/bill/consumRecord.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject resultObj = new JSONObject(response);
                List<ConsumeRecord> list = com.alibaba.fastjson.JSONObject.parseArray(resultObj.getString("consumRecordList"), ConsumeRecord.class);
                billDetailAdapter.putConsumeRecords(position, list);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Posts the deletion. The follow-up runs in the onError callback, while onResponse does
     * nothing. That follow-up shows the toast, clears the app's update state if this bill was
     * updating, posts a home refresh, sets RESULT_OK and closes the screen.
     */
    public void deleteBill() {
        Map<String, String> params = new HashMap<>();
        params.put("billId", billId);
        OkHttpClientUtils.postWithCallback(BillDetailActivity.this, "https://api.billservice.example/mapi/cspuser/bill/deleteById.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {

            }

            @Override
            public void onError(String error) {

                ToastUtil.showToast(mActivity, "删除成功");
                if (!TextUtils.isEmpty(app.getUpdateBillId()) && app.getUpdateBillId().equals(billDetail.getId())) {
                    app.setUpdateBillId("");
                    app.setUpdateBillPosition(-1);
                    if (MoxieSDK.getInstance().isDoing()) {
                        MoxieSDK.getInstance().finish();
                    }
                }

                //刷新首页提示
                EventBus.getDefault().post(new MoxieBillRefreshMsg(true));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 修改账单金额
     */
    public void updateBillAmount(String id, String amount, int position) {
        // Posts a new amount for one period row. As with deleteBill, the follow-up runs in
        // onError: log the save event, reload the detail and post a home refresh.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("billBasicId", billId);
        params.put("amount", amount);
        OkHttpClientUtils.postWithCallback(BillDetailActivity.this, "https://api.billservice.example/mapi/cspuser/bill/updateAmount.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {

            }

            @Override
            public void onError(String error) {

                UACountUtil.trackEvent("1020221714100+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+" + editDetailId, "", "保存成功(10)");
                loadBillDetail();
                //队列刷新首页
                EventBus.getDefault().post(new MoxieBillRefreshMsg(true));
            }
        });
    }

    /**
     * Posts a repayment mark with the given status, adding the amount only when it is non-empty.
     * On response it refreshes the home screen, detail and methods. If the response holds a
     * non-empty "usdAmountText", a two-choice dialog asks about the foreign-currency part, and
     * confirming sends another mark with status "5".
     */
    public void repayBill(String id, String status, String amount) {
        Map<String, String> params = new HashMap<>();
        params.put("billBasicId", id);
        params.put("status", status);
        if (!TextUtils.isEmpty(amount)) {
            params.put("amount", amount);
        }
        OkHttpClientUtils.postWithCallback(BillDetailActivity.this, "https://api.billservice.example/mapi/cspuser/repay/repayBill.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                //刷新首页
                EventBus.getDefault().post(new MoxieBillRefreshMsg(true));
                loadBillDetail();
                loadRepayMethods();

                if (response != null && response.contains("usdAmountText")) {
                    JSONObject object = new JSONObject(response);
                    String showText = object.getString("usdAmountText");
                    if (!TextUtils.isEmpty(showText)) {
                        AlertDialogUtil.getInstance().showDoubleChoice(mActivity, showText, "", "未还", "已还清", new AlertDialogDoubleInterface() {
                            @Override
                            public void onPositive(Object dialogTag) {
                                repayBill(billId, "5", "");
                                UACountUtil.trackEvent("1020221717112+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+5", "", "确认外币部分已还(2)");
                            }

                            @Override
                            public void onNegative(Object dialogTag) {
                                UACountUtil.trackEvent("1020221717113+" + billDetail.getBillType() + "+" + billDetail.getImprotType() + "+1", "", "确认外币部分未还(3)");
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Loads the update info for this bill. A null result leaves needsNativeUpdate and pull refresh
     * as they were. A native link with import type "2" or "3" turns native update and pull refresh
     * on; anything else turns native update off but leaves pull refresh as it is.
     */
    public void loadUpdateUser(final String billId) {
        Map<String, String> params = new HashMap<>();
        params.put("billId", billId);
        OkHttpClientUtils.getWithCallback(BillDetailActivity.this, "https://api.billservice.example/mapi/cspuser/billUser/getUpdateUser.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                creditUpdateInfo = com.alibaba.fastjson.JSONObject.parseObject(response, CreditUpdateInfoBean.class);

                if (creditUpdateInfo != null) {
                    if ("NATIVE".equals(creditUpdateInfo.getCreditLinkType()) && ("2".equals(billDetail.getImprotType()) || "3".equals(billDetail.getImprotType()))) {
                        needsNativeUpdate = true;
                        billList.setPullRefreshEnabled(true);
                    } else {
                        needsNativeUpdate = false;
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    //判断包是否安装
    public boolean isPackageInstalled(String packagename) {
        // Scans every installed package and compares names case-insensitively, so a null or
        // unknown name returns false.
        PackageManager pManager = getPackageManager();
        List<PackageInfo> packageInfo = pManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfo.size(); i++) {
            if (packageInfo.get(i).packageName.equalsIgnoreCase(packagename)) {
                return true;
            }
        }
        return false;
    }

    public void copyToClipboard(String content) {
        // The clip has no label and holds the amount text exactly as shown, with any separators it
        // contains.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = ClipData.newPlainText(null, content);
        cmb.setPrimaryClip(cd);
    }

    //启动支付应用
    public void launchApp(String packageName) {
        // Starts the pay app for a result, then schedules message 0. Two seconds later
        // delayHandler marks the repayment according to repayMode, whether or not the user has
        // come back.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        startActivityForResult(intent, launchRequestCode);
        delayHandler.sendEmptyMessageDelayed(0, 2000);
    }


    /**
     * Returning from a pay app does nothing here, because the mark is already scheduled. Returning
     * from a web page reloads the bill, since a repayment or update may have happened there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == launchRequestCode) {
            return;
        }
        if (requestCode == webRequestCode) {
            loadBillDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering ends event delivery. The Moxie dialogs are dismissed so they do not
        // outlive the screen.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (loginCodeDialog != null) {
            loginCodeDialog.dismiss();
        }
        if (loginImgCodeDialog != null) {
            loginImgCodeDialog.dismiss();
        }
        if (exitConfirmDialog != null) {
            exitConfirmDialog.dismiss();
        }

    }

    /**
     * Draws progress only for this bill. An empty message means a percentage update: width and
     * text follow it, and at 100 the text switches to parsing and the bar hides. A message text
     * means the run stopped: "0%" plus that text, the bar is reset, and three seconds later the
     * tip banner is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgUpdatePercent(MoxieUpdataPercent event) {
        if (!TextUtils.isEmpty(app.getUpdateBillId()) && app.getUpdateBillId().equals(billId)) {
            if (TextUtils.isEmpty(event.updataMsg)) {
                updateLayout.setVisibility(View.GONE);
                int updateProgress = event.updataPercent;
                MyLog.debugDefault("updateProgress=" + updateProgress);

                progressLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressView.getLayoutParams();

                // For example, 25 percent on a 1080-pixel screen gives a 270-pixel bar.
                layoutParams.width = (int) (DensityUtils.getScreenWidth(getApplicationContext()) * (updateProgress / 100.0));
                progressView.setLayoutParams(layoutParams);

                //更新进度
                billList.setUpdateMsg(MapUtil.getInstance().formatNumber((double) updateProgress) + "% 正在更新");

                if (updateProgress == 100) {
                    billList.setUpdateMsg("正在解析...");
                    progressLayout.setVisibility(View.GONE);
                }
                // refresh() only redraws the header here; clearing the flag makes onRefresh skip
                // starting a new update.
                refreshEnabled = false;
                billList.refresh();
                refreshEnabled = true;
            } else {
                billList.setUpdateMsg("0% " + event.updataMsg);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressView.getLayoutParams();
                layoutParams.width = 0;
                progressView.setLayoutParams(layoutParams);
                progressLayout.setVisibility(View.GONE);
                delayHandler.sendEmptyMessageDelayed(3, 3000);
            }

        }

    }

    /**
     * Draws CheatUpdate progress for this bill in the same way. At 100 it ends the pull animation,
     * hides the bar and clears the app-wide update id and position, so other bills may start
     * updating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cheatUpdate(CheatUpdate updateProgress) {
        int progress = updateProgress.getProgress();

        if (!TextUtils.isEmpty(app.getUpdateBillId()) && app.getUpdateBillId().equals(billId)) {
            progressLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressView.getLayoutParams();

            layoutParams.width = (int) (DensityUtils.getScreenWidth(getApplicationContext()) * (progress / 100.0));
            progressView.setLayoutParams(layoutParams);
            billList.setUpdateMsg(progress + "% 正在更新");
            refreshEnabled = false;
            billList.refresh();
            refreshEnabled = true;
            if (progress == 100) {
                billList.refreshComplete();
                progressLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(app.getUpdateBillId())) {
                    app.setUpdateBillId("");
                    app.setUpdateBillPosition(-1);
                }

            }
        }

    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MoxieBillRefreshMsg msg) {

        //添加成功才刷新，走其他链路过来的，只是更新动作，不刷新账单
        if (msg.isAddSuccess && billId != null && billId.equals(msg.getBillId())) {
            // Only a successful add for this same bill ends the animation and reloads the detail
            // and update info; other refresh events pass through untouched.
            billList.refreshComplete();
            progressLayout.setVisibility(View.GONE);
            loadBillDetail();
            loadUpdateUser(billId);
        }

    }

    /**
     * Sizes the part-repay spacer from the keyboard height, taken as screen height minus the
     * bottom of the visible frame. Example: screen 1920, visible bottom 1100 gives 820, which is
     * above 384, so the spacer becomes 820 plus 20dp. When the keyboard is closed it returns to
     * 170dp.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int screenHigh = DensityUtils.getScreenHeight((Context) mActivity);
            int keyboardHigh = screenHigh - rect.bottom;
            if (Math.abs(keyboardHigh) > DensityUtils.getScreenHeight((Context) mActivity) / 5) {
                //当键盘高度大于整个屏幕的1/5时，弹出软键盘，我们重置一下键盘高度。
                if(bottomSpaceView != null && partRepayDialog.isShowing()) {
                    ViewGroup.LayoutParams layoutParams = bottomSpaceView.getLayoutParams();
                    layoutParams.height = keyboardHigh + DensityUtils.dp2px(mActivity, 20.0f);
                    bottomSpaceView.setLayoutParams(layoutParams);
                }
            } else {
                //键盘隐藏
                if(bottomSpaceView != null && partRepayDialog.isShowing()) {
                    ViewGroup.LayoutParams layoutParams = bottomSpaceView.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(mActivity, 170.0f);
                    bottomSpaceView.setLayoutParams(layoutParams);
                }
            }
        }

    }

    /**
     * Tells the server that the update tip of this bill was closed, sending the user id and bill
     * id. The response is only logged and failures are ignored; callers hide the banner
     * themselves.
     */
    private void closeUpdateTip() {
        HashMap data = new HashMap<>();
        data.put("userId", "" + Utility.getUserInfo(BillDetailActivity.this).getUserId());
        data.put("id", "" + billId);
        OkHttpClientUtils.postWithSuccessCallback(BillDetailActivity.this, "https://api.billservice.example/mapi/cspuser/bill/closeDetailTip.json", data, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                // 取消更新提示的回调，只记录返回结果
                MyLog.debugTagged("cancleUpdatenotify", response);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Applies the Moxie API progress list to this bill. If an entry matches, a login waiting for a
     * code opens the SMS or image code dialog, then the bar and text follow the entry's progress
     * and phase status. If no entry matches, or the event says progress has ended, the dialogs
     * close, the bar hides and the pull animation ends with "更新完成".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setProgressList(MoxieAPIProgressListBean progressListBean) {
        if (progressListBean != null && progressListBean.isMoxieUpdateProgress) {
            if (app.getListProgressBean() != null && app.getListProgressBean().size() > 0) {
                for (MoxieUpdateProgressBean progressBean : app.getListProgressBean()) {
                    if (billId.equals(progressBean.getBillId())) {
                        if ("LOGIN".equals(progressBean.getPhase()) && "WAIT_CODE".equals(progressBean.getPhaseStatus())) {
                            if ("sms".equals(progressBean.getInputType())) {
                                if (loginCodeDialog == null) {
                                    // The dialog keeps the task id it was created with and passes
                                    // that id back to each callback; later entries reuse this same
                                    // dialog.
                                    loginCodeDialog = new MoxieLoginCodeDIalog(this, R.style.NoBackGroundDialog, progressBean.getTaskId());
                                    loginCodeDialog.setListener(new MoxieLoginCodeDIalog.BtnCLickListener() {
                                        @Override
                                        public void onGetCodeClick(String taskId) {
                                            refreshCode("SMS", taskId);
                                        }

                                        @Override
                                        public void onCloseClick(String taskId) {
                                            showExitConfirm(taskId);
                                        }

                                        @Override
                                        public void onConfirmClick(String code, String taskId) {
                                            inputCode(code, taskId);
                                        }
                                    });
                                }
                                if (!loginCodeDialog.isShowing()) {
                                    loginCodeDialog.show();
                                    loginCodeDialog.clearCodeInput();
                                }
                                if (!TextUtils.isEmpty(progressBean.getBankName())) {
                                    loginCodeDialog.showTip(progressBean.getBankName());
                                }
                                // A countdown starts only when the entry gives a non-zero wait
                                // time.
                                if (progressBean.getInputWaitSeconds() != 0) {
                                    loginCodeDialog.startCountdown(progressBean.getInputWaitSeconds());
                                }
                            } else {
                                if (loginImgCodeDialog == null) {
                                    loginImgCodeDialog = new MoxieLoginImgCodeDIalog(this, R.style.NoBackGroundDialog, progressBean.getTaskId());
                                    loginImgCodeDialog.setListener(new MoxieLoginImgCodeDIalog.BtnCLickListener() {
                                        @Override
                                        public void onRefreshClick(String taskId) {
                                            refreshCode("IMG", taskId);
                                        }

                                        @Override
                                        public void onCloseClick(String taskId) {
                                            showExitConfirm(taskId);
                                        }

                                        @Override
                                        public void onConfirmClick(String code, String taskId) {
                                            inputCode(code, taskId);
                                        }
                                    });
                                }
                                if (!loginImgCodeDialog.isShowing()) {
                                    loginImgCodeDialog.show();
                                    loginImgCodeDialog.clearCodeInput();
                                }
                                if (!TextUtils.isEmpty(progressBean.getBankName())) {
                                    loginImgCodeDialog.showTip(progressBean.getBankName());
                                }
                                if (!TextUtils.isEmpty(progressBean.getInputValue())) {
                                    // The image code arrives Base64-encoded, and its decoded bytes
                                    // are handed to the dialog to display.
                                    byte[] decoded = Base64.decode(progressBean.getInputValue(), Base64.DEFAULT);
                                    loginImgCodeDialog.showImage(decoded);
                                }
                            }
                        }
                        updateLayout.setVisibility(View.GONE);
                        int updateProgress = progressBean.getMoxieProgress();
                        progressLayout.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressView.getLayoutParams();

                        layoutParams.width = (int) (DensityUtils.getScreenWidth(getApplicationContext()) * (updateProgress / 100.0));
                        progressView.setLayoutParams(layoutParams);

                        //更新进度

                        if ("DONE_FAIL".equals(progressBean.getPhaseStatus())) {
                            billList.setUpdateMsg(MapUtil.getInstance().formatNumber((double) updateProgress) + "% 失败");
                        } else if ("DONE_TIMEOUT".equals(progressBean.getPhaseStatus())) {
                            billList.setUpdateMsg(MapUtil.getInstance().formatNumber((double) updateProgress) + "% 超时");
                        } else if ("DONE".equals(progressBean.getPhase()) && "DONE_SUCC".equals(progressBean.getPhaseStatus()) && updateProgress == 100) {
                            billList.setUpdateMsg("正在解析...");
                            progressLayout.setVisibility(View.GONE);
                        } else {
                            billList.setUpdateMsg(MapUtil.getInstance().formatNumber((double) updateProgress) + "% 正在更新");
                        }

                        refreshEnabled = false;
                        billList.refresh();
                        refreshEnabled = true;
                        return;
                    }
                }
                // No entry for this bill means its run has ended, so any open code or exit dialogs
                // are closed.
                if (loginCodeDialog != null) {
                    loginCodeDialog.dismiss();
                }
                if (loginImgCodeDialog != null) {
                    loginImgCodeDialog.dismiss();
                }
                if (exitConfirmDialog != null) {
                    exitConfirmDialog.dismiss();
                }
                progressLayout.setVisibility(View.GONE);
                billList.setFinishText("更新完成");
                billList.refreshComplete();
            } else {
                if (loginCodeDialog != null) {
                    loginCodeDialog.dismiss();
                }
                if (loginImgCodeDialog != null) {
                    loginImgCodeDialog.dismiss();
                }
                if (exitConfirmDialog != null) {
                    exitConfirmDialog.dismiss();
                }
                progressLayout.setVisibility(View.GONE);
                billList.setFinishText("更新完成");
                billList.refreshComplete();
            }

        }

    }

    /**
     * Asks the server for a new code of the given type ("SMS" or "IMG"). On success both code
     * dialogs are dismissed; otherwise the server's message, if any, is shown in a toast.
     */
    private void refreshCode(String type, String taskId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("type", type);
        OkHttpClientUtils.postWithSuccessCallback(BillDetailActivity.this, "https://api.billservice.example/mdurian/bill/task/refreshCode.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                ResultBean resultBean = GsonUtil.fromJson(response, ResultBean.class);
                if (resultBean != null && resultBean.getResult().isSuccess()) {
                    if (loginCodeDialog != null) {
                        loginCodeDialog.dismiss();
                    }
                    if (loginImgCodeDialog != null) {
                        loginImgCodeDialog.dismiss();
                    }
                } else if (resultBean != null && resultBean.getResult() != null && !TextUtils.isEmpty(resultBean.getResult().getMessage())) {
                    ToastUtil.showToast(BillDetailActivity.this, resultBean.getResult().getMessage());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Shows one exit confirmation at a time. The result tag is a Dialog button constant: -2 is
     * BUTTON_NEGATIVE and cancels the task, and -1 is BUTTON_POSITIVE and does nothing.
     */
    private void showExitConfirm(final String taskId) {
        if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
            return;
        }
        exitConfirmDialog = AlertDialogUtil.getInstance().createChoiceDialog(BillDetailActivity.this, "当前正在更新中，您确定要退出进程？", "继续", "退出", new AlertDialogInterface() {
            @Override
            public void onResult(Object result) {
                switch ((int) result) {
                    case -2:
                        cancelTask(taskId);
                        break;
                    case -1:
                        break;
                    default:
                        break;
                }
            }
        });
        exitConfirmDialog.show();

    }

    /**
     * Submits the entered code for the task. On success both code dialogs are dismissed; otherwise
     * the server's message, if any, is shown in a toast.
     */
    private void inputCode(String code, String taskId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("input", code);
        OkHttpClientUtils.postWithSuccessCallback(BillDetailActivity.this, "https://api.billservice.example/mdurian/bill/task/inputCode.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                ResultBean resultBean = GsonUtil.fromJson(response, ResultBean.class);
                if (resultBean != null && resultBean.getResult().isSuccess()) {
                    if (loginCodeDialog != null) {
                        loginCodeDialog.dismiss();
                    }
                    if (loginImgCodeDialog != null) {
                        loginImgCodeDialog.dismiss();
                    }
                } else if (resultBean != null && resultBean.getResult() != null && !TextUtils.isEmpty(resultBean.getResult().getMessage())) {
                    ToastUtil.showToast(BillDetailActivity.this, resultBean.getResult().getMessage());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Cancels the Moxie task on the server. On success both code dialogs are dismissed; otherwise
     * the server's message, if any, is shown in a toast.
     */
    private void cancelTask(String taskId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        OkHttpClientUtils.postWithSuccessCallback(BillDetailActivity.this, "https://api.billservice.example/mdurian/bill/task/cancel.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                ResultBean resultBean = GsonUtil.fromJson(response, ResultBean.class);
                if (resultBean != null && resultBean.getResult().isSuccess()) {
                    if (loginCodeDialog != null) {
                        loginCodeDialog.dismiss();
                    }
                    if (loginImgCodeDialog != null) {
                        loginImgCodeDialog.dismiss();
                    }
                } else if (resultBean != null && resultBean.getResult() != null && !TextUtils.isEmpty(resultBean.getResult().getMessage())) {
                    ToastUtil.showToast(BillDetailActivity.this, resultBean.getResult().getMessage());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 加载提示弹窗
     */
    public void loadKeyConfig() {
        // Fetches the JSON config entry for the loan-update text and parses it into tipDialogInfo.
        // The prompt banner uses it for its choice dialog, and the banner tap does nothing until
        // it has arrived.
        HashMap<String, String> jsonObject = new HashMap<>();
        jsonObject.put("channelCode", "CREDIT_BUTLER");
        jsonObject.put("instanceCode", "CREDIT_BILL_PAGE");
        jsonObject.put("keyCode", "LOAN_UPDATE_TEXT");
        jsonObject.put("function", "JSON");
        OkHttpClientUtils.getWithCallback(BillDetailActivity.this, "https://api.billservice.example/mapi/bsappconfig/key/getByCode.json", jsonObject, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                tipDialogInfo = com.wangyal.util.GsonUtil.getClass(response, DialogInfoBean.class);
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
