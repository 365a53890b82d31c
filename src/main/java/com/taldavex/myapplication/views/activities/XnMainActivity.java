/*
 * Runs the five-tab main screen and the startup work that depends on it. initData sets up push,
 * binds MoxieUpdataService, shows tab 0, fetches the remote tab menu and starts the
 * login-dependent requests. It then either plays a splash advert or goes to checkAppUpgrade, whose
 * end path afterUpgradeCheck handles deep links and the pop-up advert. Tab taps, deep links and
 * login results all end in showTabFragment plus switchTab; login-gated targets wait in fields
 * until onActivityResult. Bill-import progress moves through EventBus subscribers, the service
 * callback and tabHandler messages that re-post themselves to poll the server, sharing state
 * through ZXApplication.
 */
package com.taldavex.myapplication.views.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestSetData;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.downloadUtil.impl.DownLoadResultImpl;
import com.taldavex.myapplication.downloadUtil.utils.DownLoadUtils;
import com.taldavex.myapplication.downloadUtil.utils.EquipmentInfUtils;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.models.BankTaskInfo;
import com.taldavex.myapplication.models.EmailTaskInfo;
import com.taldavex.myapplication.models.MainTabMenu;
import com.taldavex.myapplication.models.MoxieAPINeedUpdateBillInfo;
import com.taldavex.myapplication.models.MoxieAPIProgressListBean;
import com.taldavex.myapplication.models.MoxieApiTaskId;
import com.taldavex.myapplication.models.MoxieApiUpdateBean;
import com.taldavex.myapplication.models.MoxieBillRefreshMsg;
import com.taldavex.myapplication.models.MoxieCreateWyTaskInfo;
import com.taldavex.myapplication.models.MoxieProgressBean;
import com.taldavex.myapplication.models.MoxieUpdateOrAdd;
import com.taldavex.myapplication.models.MoxieUpdateProgressBean;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.models.SaveGeTuiClientIdMsg;
import com.taldavex.myapplication.models.SignDataRp;
import com.taldavex.myapplication.models.UserBuyMemberState;
import com.taldavex.myapplication.models.UserMemberInfo;
import com.taldavex.myapplication.models.bean.AdveMsgSingleBean;
import com.taldavex.myapplication.models.bean.BillCheatCountDown;
import com.taldavex.myapplication.models.bean.BillGetReadyCountDown;
import com.taldavex.myapplication.models.bean.BillUserMsgBean;
import com.taldavex.myapplication.models.bean.CheatUpdate;
import com.taldavex.myapplication.models.bean.LoginOutEvent;
import com.taldavex.myapplication.models.bean.LoginState;
import com.taldavex.myapplication.models.bean.MoxieUpdataBean;
import com.taldavex.myapplication.models.bean.MoxieUpdataPercent;
import com.taldavex.myapplication.models.bean.UserApplyLoanInfo;
import com.taldavex.myapplication.models.bean.UserRateDataBo;
import com.taldavex.myapplication.models.bean.UserValuationInfo;
import com.taldavex.myapplication.models.bean.output.GetByCodeOutput;
import com.taldavex.myapplication.models.bean.output.NoticeOutPut;
import com.taldavex.myapplication.models.bean.output.UpdateAppOutput;
import com.taldavex.myapplication.models.bean.output.UserInfoOutput;
import com.taldavex.myapplication.models.bean.wealthBean.NewLoanDetailBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.services.GetuiIntentService;
import com.taldavex.myapplication.services.GetuiPushService;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.services.MoxieUpdataService;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DESedeUtil;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.DeviceInfo;
import com.taldavex.myapplication.utils.KepleUtils;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.SignAlgorithm;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.PrivateNotifyDialog;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.city.DatabaseHelper;
import com.taldavex.myapplication.views.activities.creditbills.BillsManageActivity;
import com.taldavex.myapplication.views.activities.creditquery.creditAnalyzeActivity;
import com.taldavex.myapplication.views.activities.moxie.MoxieWYLoginActivity;
import com.taldavex.myapplication.views.activities.newcommunity.NewCommunityDetailActivity;
import com.taldavex.myapplication.views.activities.newhomesecond.CreditValuationActivity;
import com.taldavex.myapplication.views.activities.newhomesecond.PerfectUserInfoActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivityForZx;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJWebManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk.MobileRiskManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoManager;
import com.taldavex.myapplication.views.fragment.FragmentControl;
import com.taldavex.myapplication.views.fragment.MyFragment_V2;
import com.taldavex.myapplication.views.fragment.NewLoanFragment;
import com.taldavex.myapplication.views.fragment.NewQueryFragment;
import com.taldavex.myapplication.views.fragment.ServiceFragment;
import com.taldavex.myapplication.views.fragment.WebCardFragment;
import com.taldavex.myapplication.views.view.HomeAdvertDialog;
import com.taldavex.myapplication.views.view.UpdateAppDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.ishumei.smantifraud.SmAntiFraud;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieSDK;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.littleboylibrary.LBManager;
import com.lanmevel.uamodule.UaManager;
import com.lanmevel.uamodule.util.UACountUtil;
import com.lanmevel.util.RSACodecUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.utils.HttpCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * As the ServiceConnection for MoxieUpdataService, the activity itself receives the binder in
 * onServiceConnected. Until that happens moxieUpdataService is null, and the bill subscribers
 * below that call it need the connection to be up first.
 */
public class XnMainActivity extends BaseFragmentActivity implements ServiceConnection {
    /**
     * Set in initData and cleared in onDestroy, so it points at the live main screen while one
     * exists.
     */
    public static XnMainActivity instance;
    /**
     * Set once startup reaches the fragment setup and cleared on the double-back exit.
     * onActivityResult case 30002 uses it as the context for opening a product.
     */
    public static XnMainActivity resumedInstance;
    /**
     * Holds the FragmentControl key of the visible fragment ("check", "loan", "ask", "helploan" or
     * "my"), written by onSelectedChanged. loadBombScreenAd only loads its image while this is
     * "check".
     */
    public static String currentTab = "";
    /**
     * Matches case 30003 in onActivityResult, which opens whatever ProductMsgDetail was last given
     * to setProductDetail.
     */
    public final int productRequestCode = 30003;
    @InjectView(R.id.img_advert)
    ImageView adverImage;
    @InjectView(R.id.rl_advert)
    LinearLayout adverLayout;
    @InjectView(R.id.tv_speed)
    TextView adverText;
    @InjectView(R.id.line_ask)
    LinearLayout askLayout;
    @InjectView(R.id.line_base)
    LinearLayout baseLayout;
    @InjectView(R.id.line_check)
    LinearLayout checkLayout;
    @InjectView(R.id.line_loan)
    LinearLayout loanLayout;
    @InjectView(R.id.line_helploan)
    LinearLayout helpLoanLayout;
    @InjectView(R.id.img_remind_wen)
    ImageView imgRemindWen;
    /**
     * Holds the five tab cells in display order. Child i is a LinearLayout whose child 0 is the
     * icon (cast to GifImageView in switchTab) and whose child 1 is the label TextView.
     * updateTabStyles and switchTab find the views by these positions, so the layout order must
     * match tab indices 0 to 4.
     */
    @InjectView(R.id.line_main)
    LinearLayout mainLayout;
    @InjectView(R.id.line_my)
    LinearLayout myLayout;
    public List<String> menuNames = new ArrayList<>();
    public int tabIndex = 0;
    public Context context;
    public Activity activity;
    /**
     * Created in setupViews. showTabFragment turns a tab index into one of the five fragment keys
     * registered there.
     */
    FragmentControl fragmentControl;
    ZXApplication app;
    TextView selectedTabText;
    GifImageView selectedTabIcon;
    TextView previousTabText;
    GifImageView previousTabIcon;
    PrivateNotifyDialog privateNotifyDialog;
    private DatabaseHelper databaseHelper;
    private LoginBroadcast loginBroadcast;
    private MainTabMenu mainTabMenu;
    /**
     * Time of the last unconsumed back press in milliseconds. Zero means no press yet, so the
     * first press only shows the exit prompt.
     */
    private long lastBackPressTime = 0;
    private NewQueryFragment queryFragment;
    private WebCardFragment webCardFragment;
    /**
     * The "op" extra of the launch intent. When it is null the splash advert gets its 3-second
     * auto-hide timer and its close button; any op value skips both and jumps straight to a tab.
     */
    String intentOp = null;
    private ProductMsgDetail productDetail = null;
    private HomeAdvertDialog homeAdvertDialog;
    /**
     * True while the splash advert is on screen; read by other code through isAdvertShowing.
     */
    private boolean advertShowing;
    /**
     * The advert product last shown or tapped, either the splash ad from app or the pop-up ad from
     * loadBombScreenAd. Result 30001 reopens it after login.
     */
    private ProductMsgDetail pendingAd = null;
    /**
     * The account list being refreshed one entry at a time. messageUpdate or loadAutoUpdateBills
     * replace it, and onMoxieUpdateDone walks it with billUpdateIndex.
     */
    private BillUserMsgBean billUserMsg;
    /**
     * Position in billUserMsg's list of the account now being updated. It is reset to 0 when a new
     * list starts and advanced in onMoxieUpdateDone.
     */
    private int billUpdateIndex = 0;
    /**
     * Index of the highlighted tab. switchTab reads it as the tab being left before overwriting
     * it, so it must start at 0 to match the first showTabFragment(0).
     */
    private int selectedTabIndex = 0;
    private MoxieUpdataService moxieUpdataService;
    /**
     * Number of not-done answers seen by pollTaskStatus. It starts at 0, is reset to 1 after each
     * outcome, and polling gives up when it reaches 30.
     */
    private int pollCount = 0;
    /**
     * Main-thread handler whose message codes drive the bill countdown, the simulated progress,
     * delayed refreshes and the three polling loops. Each looping case re-posts itself only while
     * its gate field allows.
     */
    @SuppressLint("HandlerLeak")
    private Handler tabHandler;
    private UserValuationInfo userValuationInfo;
    private NewLoanDetailBean newLoanDetail;
    /**
     * Set on the first checkAppUpgrade call and not cleared anywhere in this class, so the upgrade
     * request is sent at most once per activity instance even though several paths call it.
     */
    private boolean updateCheckRunning;
    /**
     * Gate for handler message 1. While true, each tick posts an empty MoxieUpdataPercent and
     * schedules the next one 500 ms later.
     */
    private boolean billCountDown;
    /**
     * Gate for handler message 5. loadTaskProgress keeps it true while a task is still running and
     * clears it on DONE_FAIL or DONE_TIMEOUT.
     */
    private boolean needRefreshPolling;
    /**
     * Set when the user closes the splash advert with its button, so hideAdvertWithAnimation does
     * not start the upgrade check a second time.
     */
    public boolean adDismissed = false;
    /**
     * Value carried by each CheatUpdate event. It climbs from 2 to 100 in 10 ms steps and is then
     * reset to 1.
     */
    private int cheatCounter = 1;
    /**
     * Copied from the remote menu's gif switch. When true, switchTab and updateTabStyles use the
     * menu's image URLs and colours; when false they use the built-in icon arrays and fixed
     * colours.
     */
    private boolean gifTabsEnabled = false;
    /**
     * Gate for handler message 6. loadProgressList sets it while the server still reports progress
     * entries, which keeps the 5-second list polling alive.
     */
    private boolean hasMoxieProgress;
    /**
     * Task whose progress message 5 polls. It is cleared when the task ends in failure or timeout.
     */
    private String moxieTaskId;
    /**
     * These three hold deep-link parameters so that, after a login started from handleSchemeUri,
     * onActivityResult cases 8, 10 and 9 can finish the jump.
     */
    private String communityBbsId;
    private String articleId;
    private String tabNo;
    /**
     * Menu entries for the tab being left and the tab being entered. switchTab only refreshes them
     * when the remote menu has exactly five entries, so they can lag behind if it does not.
     */
    MainTabMenu.MenuListBean previousMenu = null;
    MainTabMenu.MenuListBean selectedMenu = null;
    /**
     * Each icon array is indexed by tab position and has exactly five entries. A tab index outside
     * 0 to 4 would run past them.
     */
    private int[] defaultTabIcons = {R.drawable.sy_on, R.drawable.dk_off, R.drawable.ww_off, R.drawable.gj_off, R.drawable.wd_off};
    private int[] gifTabIcons = {R.drawable.gif_home, R.drawable.gif_loan, R.drawable.gif_service, R.drawable.gif_gj, R.drawable.gif_mine};
    private int[] gifTabIconsOff = {R.drawable.gif_home_off, R.drawable.gif_loan_off, R.drawable.gif_service_off, R.drawable.gif_gj_off, R.drawable.gif_mine_off};
    private int[] newTabIcons = {R.drawable.sy_on_new, R.drawable.dk_off_new, R.drawable.ww_off_new, R.drawable.gj_off_new, R.drawable.wd_off_new};
    private int[] newGifTabIcons = {R.drawable.gif_home_new, R.drawable.gif_loan_new, R.drawable.gif_service_new, R.drawable.gif_gj_new, R.drawable.gif_mine_new};
    private int[] newTabIconsOff = {R.drawable.sy_off_new, R.drawable.dk_off_new, R.drawable.ww_off_new, R.drawable.gj_off_new, R.drawable.wd_off_new};

    /**
     * Lets other code hand a Uri to handleSchemeUri on the main thread by posting a Message whose
     * obj is that Uri. A null obj is ignored by handleSchemeUri, while any non-Uri obj fails the
     * cast.
     */
    @SuppressLint("HandlerLeak")
    public Handler uriHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Uri uri = (Uri) msg.obj;
            handleSchemeUri(uri);

        }
    };

    public boolean isAdvertShowing() {
        return this.advertShowing;
    }

    public Handler getUriHandler() {
        return uriHandler;
    }

    public FragmentControl getTabManager() {
        return fragmentControl;
    }

    /**
     * Stores the product that case 30003 of onActivityResult shows once the request started with
     * productRequestCode returns RESULT_OK.
     */
    public void setProductDetail(ProductMsgDetail productDetail) {
        this.productDetail = productDetail;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xn_main;
    }

    /**
     * Startup sequence. It needs fragmentControl and queryFragment from setupViews and the
     * injected views to exist already. Its order matters: the handler must exist before any
     * subscriber posts to it, and the early return after a forced logout skips everything from the
     * push jump onward, including receiver registration and initDeviceProfile.
     */
    @Override
    public void initData() {

        privateNotifyDialog = new PrivateNotifyDialog(this);
        // Registration has to come before any request whose callback posts events this activity
        // subscribes to; onDestroy undoes it.
        EventBus.getDefault().register(this);
        //个推初始化
        PushManager.getInstance().initialize(this.getApplicationContext(),
                GetuiPushService.class);
        //个推
        PushManager.getInstance().registerPushIntentService(getApplicationContext(),
                GetuiIntentService.class);
        // BIND_AUTO_CREATE starts the service if needed. The binding completes asynchronously in
        // onServiceConnected, which also attaches the task callback.
        Intent moxieService = new Intent(getApplicationContext(), MoxieUpdataService.class);
        bindService(moxieService, this, Context.BIND_AUTO_CREATE);

        databaseHelper = new DatabaseHelper(this);
        activity = this;
        context = this;
        // Publishing the static reference here lets other screens reach this activity as soon as
        // startup begins.
        instance = this;
        app = (ZXApplication) getApplication();
        ZXApplication.isStarted = true;
        // With the switch state on, the loan and service tabs are hidden, and further down the
        // splash advert and the advert after the upgrade check are skipped too.
        if (app.isSwitchOpenState()) {
            loanLayout.setVisibility(View.GONE);
            askLayout.setVisibility(View.GONE);
        }

        // 1: bill countdown, 2: simulated progress, 3: bill refresh, 4: task status polling,
        // 5: task progress polling, 6: progress list polling, 7/8: tab icons
        tabHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes 7 and 8 load the remote selected image into the current or previous tab
                // icon with a cross-fade, and only when both the view and the menu entry exist.
                switch (msg.what) {
                    case 1: {
                        // Re-posting happens before the event is sent, and only while the flag
                        // holds. needCountDown setting it false stops the loop at the next tick.
                        if (billCountDown) {
                            tabHandler.sendEmptyMessageDelayed(1, 500);
                            EventBus.getDefault().post(new MoxieUpdataPercent(0, ""));
                        }
                        break;
                    }
                    case 2: {
                        // Starting from 1, the counter reaches 100 after 99 messages about 10 ms
                        // apart, so the simulated progress takes roughly one second before the
                        // refresh event below is sent.
                        cheatCounter++;
                        CheatUpdate cUp = new CheatUpdate(cheatCounter);
                        EventBus.getDefault().post(cUp);
                        if (cheatCounter < 100) {
                            tabHandler.sendEmptyMessageDelayed(2, 10);
                        } else {
                            cheatCounter = 1;
                            MoxieBillRefreshMsg msg2 = new MoxieBillRefreshMsg(true);
                            msg2.setBillId(app.getUpdateBillId());
                            EventBus.getDefault().post(msg2);
                            // After a refresh event carries the pending bill id, the id and its
                            // list position are cleared so the next refresh is not tied to the
                            // same bill. Case 3, pollTaskStatus and checkLoginInfo use the same
                            // pattern.
                            if (!TextUtils.isEmpty(app.getUpdateBillId())) {
                                app.setUpdateBillId("");
                                app.setUpdateBillPosition(-1);
                            }
                        }
                        break;
                    }
                    case 3: {
                        MoxieBillRefreshMsg msg2 = new MoxieBillRefreshMsg(true);
                        msg2.setBillId(app.getUpdateBillId());
                        EventBus.getDefault().post(msg2);
                        if (!TextUtils.isEmpty(app.getUpdateBillId())) {
                            app.setUpdateBillId("");
                            app.setUpdateBillPosition(-1);
                        }
                        break;
                    }
                    case 4: {
                        // pollTaskStatus schedules the next code 4 itself while the server says
                        // the task is not done.
                        pollTaskStatus();
                        break;
                    }
                    case 5: {
                        if (needRefreshPolling) {
                            loadTaskProgress(moxieTaskId);
                        }
                        break;
                    }
                    case 6: {
                        if (hasMoxieProgress) {
                            loadProgressList();
                        }
                        break;
                    }
                    case 7: {
                        if (selectedTabIcon != null && selectedMenu != null && !TextUtils.isEmpty(selectedMenu.getPic_selected())) {
                            Glide.with(activity)
                                    .load(selectedMenu.getPic_selected())
                                    .crossFade()
                                    .into(selectedTabIcon);
                        }
                        break;
                    }
                    case 8: {
                        if (previousTabIcon != null && previousMenu != null && !TextUtils.isEmpty(previousMenu.getPic())) {
                            Glide.with(activity)
                                    .load(previousMenu.getPic_selected())
                                    .crossFade()
                                    .into(previousTabIcon);
                        }
                        break;
                    }
                }
            }
        };

        // Shows the first tab at once; loadMainTabMenu restyles the bar later when the remote menu
        // arrives.
        showTabFragment(0);
        loadMainTabMenu();

        // Set here as well as in the static field above so resumedInstance is valid before any
        // login or product flow below needs it.
        resumedInstance = this;

        // Downloads the splash logo into Glide's cache on a worker thread, because get() blocks
        // until the file is ready. The cached path is saved under "adver_url" for the splash check
        // further down. On a launch where this download has not finished yet, that check finds no
        // file and skips the splash.
        if (app.getAdBean() != null && app.getAdBean().getLogo() != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Passing Integer.MIN_VALUE for both sizes asks Glide for the image at its
                        // original size.
                        File cacheFile = Glide.with(XnMainActivity.this).load(app.getAdBean().getLogo())
                                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                        Utility.putPreference(getApplicationContext(), "adver_url", cacheFile.getPath());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Restores the interrupt flag that catching InterruptedException cleared.
                        Thread.currentThread().interrupt();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        if (this.hasLoggedInUser()) {
            // A stored user without a unionUserId is treated as invalid. logoutUser clears it, and
            // the return stops the rest of startup.
            if (!TextUtils.isEmpty(Utility.getUser(context).getUnionUserId())) {
                loadSystemNotice();
                checkLoginInfo();

                requestDailySign();

                updateSecrets();
                CommonUtil.initPpdLoanSdk(this);
                uploadGetuiClientId();
            } else {
                // Because of this return, loginBroadcast stays null and onDestroy skips
                // unregistering it.
                logoutUser();
                return;
            }
        } else {
            // Anonymous users still get member info so member-related screens have data.
            loadMemberInfo();
        }

        // A pending push jump URL is consumed once: the target screen is started, and both app
        // fields are cleared so the jump does not repeat on the next start.
        if (!TextUtils.isEmpty(app.getGetuiJumpUrl())) {
            Intent intent = new Intent();
            // The push can mark its target as open to guests with "false"; otherwise guests go to
            // LoginActivity carrying the URL as jumpUrl.
            if (this.hasLoggedInUser() || "false".equals(app.getGetuiJumNeedLogin())) {
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("url", app.getGetuiJumpUrl());
            } else {
                intent.setClass(activity, LoginActivity.class);
                intent.putExtra("jumpUrl", app.getGetuiJumpUrl());
            }
            startActivity(intent);
            app.setGetuiJumpUrl("");
            app.setGetuiJumNeedLogin("");
        }


        // LoginActivity or others broadcast "com.login.do" after a login. The receiver reruns the
        // logged-in setup that initData could not do for a guest.
        IntentFilter intentFilter = new IntentFilter("com.login.do");
        loginBroadcast = new LoginBroadcast();
        registerReceiver(loginBroadcast, intentFilter);

        // Opens the product queued in app with request code 30002; after a login, onActivityResult
        // reopens it if the id is still set.
        if (!TextUtils.isEmpty(app.getSendProductID())) {
            WealthUtil.openProductById(activity, app.getSendProductID(), 30002);
        }
        // The three xykd values are handed off once and then blanked so a later start does not
        // process them again.
        if (!"".equals(app.getXykdIdenty())) {
            CommonUtil.handleXykdUser(this, app.getXykdUserName(), app.getXykdPhone(), app.getXykdIdenty());
            app.setXykdIdenty("");
            app.setXykdUserName("");
            app.setXykdPhone("");
        }

        // showTabFragment swaps the fragment and switchTab restyles the bar; both are needed to
        // keep the two in step. The "helploan" op opens HelpLoanActivity on top instead.
        if (getIntent() != null) {
            intentOp = getIntent().getStringExtra("op");
            if ("helploan".equals(intentOp)) {
                openActivity(HelpLoanActivity.class);
            } else if ("mainApplyCard".equals(intentOp)) {
                showTabFragment(3);
                switchTab(3);
            } else if ("mainLoan".equals(intentOp)) {
                showTabFragment(1);
                switchTab(1);
            } else if ("service".equals(intentOp)) {
                showTabFragment(2);
                switchTab(2);
            } else if ("my".equals(intentOp)) {
                showTabFragment(4);
                switchTab(4);
            }
        }


        // The splash path runs only with the switch state off. Either it shows the advert and
        // defers checkAppUpgrade until the advert ends, or it calls checkAppUpgrade right away.
        if (!app.isSwitchOpenState()) {

            // Reads the logo file path saved by an earlier background download; the empty default
            // means no download has finished yet.
            String adverPath = (String) Utility.getPreference(this, "adver_url", "");
            File file = new File(adverPath);
            // Any missing piece skips the splash. For example, a fresh install with an ad bean but
            // no "adver_url" preference shows the base layout and checks for upgrades at once.
            if (app.getAdBean() == null || app.getAdBean().getLogo() == null || TextUtils.isEmpty(adverPath) || !file.exists()) {
                adverLayout.setVisibility(View.GONE);
                adverImage.setVisibility(View.GONE);
                baseLayout.setVisibility(View.VISIBLE);
                advertShowing = false;
                checkAppUpgrade();
            } else {
                if (app.getAdBean() != null) {
                    // Exposure tracking uses an id made of the fixed prefix, the ad's marking and
                    // its id joined with "+".
                    UACountUtil.trackEvent("1021010000000" + "+" + app.getAdBean().getMarking() + "+" + app.getAdBean().getId(), "", "启动页曝光");
                }

                // Loads from the local cached file, not the remote URL, so the splash can show
                // without network.
                GlideUtils.loadImage(getApplicationContext(), adverPath, adverImage);

                adverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // While the cheat switch is on, taps on the splash image do nothing.
                        // Otherwise the ad is kept in pendingAd so result 30001 can reopen it
                        // after a login.
                        if (!app.isCheatSwitchState()) {
                            pendingAd = app.getAdBean();
                            UACountUtil.trackPageEvent("1021000000000"
                                    + "+" + pendingAd.getMarking()
                                    + "+" + pendingAd.getId(), ConstantUA.EVENT_NAME_DEFAULT, "打开app之前的广告页", XnMainActivity.this);
                            WealthUtil.openProduct(context, app.getAdBean(), 30001);
                        }
                    }
                });
                // With an op extra the code above has already switched tabs, so the timer and
                // close button are not set up and the layout keeps the visibility it has.
                if (null == intentOp) {
                    if (adverLayout.getVisibility() == View.GONE) {
                        adverLayout.setVisibility(View.VISIBLE);
                        advertShowing = true;
                        Log.e("advertisement ", "go");
                    }
                    // After 3 seconds the advert fades out unless the close button already hid it;
                    // the visibility check stops a second hide.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            if (adverLayout.getVisibility() == View.VISIBLE) {

                                hideAdvertWithAnimation();
                            }
                        }
                    }, 3000);

                    adverText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closing by hand hides the layout without the fade. It does the same
                            // bookkeeping as hideAdvertWithAnimation and runs the upgrade check
                            // directly.
                            adverLayout.setVisibility(View.GONE);
                            adDismissed = true;
                            advertShowing = false;
                            queryFragment.onAdvertClosed();
                            checkAppUpgrade();
                        }
                    });
                }
            }
        }
        // Runs for logged-in users and guests alike, but not after the forced-logout return above.
        initDeviceProfile();
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Builds the fragment container and tab listeners. initData depends on everything created
     * here.
     */
    @Override
    public void setupViews() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The query and card fragments are kept in fields because other methods call them
        // directly: onAdvertClosed, onLogin, onLogout and clearLastToken.
        queryFragment = new NewQueryFragment();
        webCardFragment = new WebCardFragment();
        // The key given to each fragment is what showTabFragment passes to showFragment and what
        // onSelectedChanged writes into currentTab.
        fragmentControl = new FragmentControl(R.id.content) {
            @Override
            public void addFragments() {
                fragmentControl.addFragment(queryFragment, "check");
                fragmentControl.addFragment(new NewLoanFragment(), "loan");
                fragmentControl.addFragment(new ServiceFragment(), "ask");
                fragmentControl.addFragment(webCardFragment, "helploan");
                fragmentControl.addFragment(new MyFragment_V2(), "my");
            }

            @Override
            public void onSelectedChanged(String key) {
                MyLog.debug("selectedChange,key=" + key);
                currentTab = key;
            }
        };
        fragmentControl.init();

        // Each tab cell routes to onClick, where the view id picks the tab.
        checkLayout.setOnClickListener(this);
        loanLayout.setOnClickListener(this);
        askLayout.setOnClickListener(this);
        helpLoanLayout.setOnClickListener(this);
        myLayout.setOnClickListener(this);
    }

    /**
     * Uses a transparent bar with dark icons where the device supports dark status-bar fonts, and
     * otherwise falls back to a white bar at 0.3 alpha with light icons.
     */
    @Override
    public void initImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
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

    /**
     * performClick runs the normal check-tab path in onClick, including its tracking event.
     * Clearing the card fragment's token on top of that is why logoutUser comes here.
     */
    public void selectCheckTab() {
        checkLayout.performClick();
        MyLog.debugWithTag("loginOut-dev", "perform");
        if (webCardFragment != null) {
            webCardFragment.clearLastToken();
        }
    }

    public void clickLoanTab() {
        loanLayout.performClick();
    }

    public void selectHelpLoanTab() {
        helpLoanLayout.performClick();
    }

    /**
     * Turns a tab index into a fragment key; indices outside 0 to 4 leave the visible fragment as
     * it is.
     */
    public void showTabFragment(int num) {
        switch (num) {
            case 0:
                fragmentControl.showFragment(getSupportFragmentManager(), "check");
                break;
            case 1:
                fragmentControl.showFragment(getSupportFragmentManager(), "loan");
                break;
            case 2:
                fragmentControl.showFragment(getSupportFragmentManager(), "ask");
                break;
            case 3:
                fragmentControl.showFragment(getSupportFragmentManager(), "helploan");
                break;
            case 4:
                fragmentControl.showFragment(getSupportFragmentManager(), "my");
                break;
        }
    }

    /**
     * Tracking runs after the tab switch for most tabs. For the login-gated card and "my" tabs a
     * guest is sent to LoginActivity instead and nothing is tracked here; onActivityResult cases
     * 30300 and 30200 switch and track once the login succeeds.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        String
                event_id = null, event_name = null, event_key = null;

        Intent intent = null;
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.line_check:
                event_id = "1020000000000";
                event_name = "查询";
                event_key = ConstantUA.EVENT_NAME_DEFAULT;
                showTabFragment(0);
                switchTab(0);
                break;
            case R.id.line_loan:
                event_id = "1030000000000";
                event_name = "贷款页面(30)";
                event_key = "30";
                showTabFragment(1);
                switchTab(1);
                break;
            // The service tab tracks its event before switching and returns early, so it never
            // reaches the shared code at the end.
            case R.id.line_ask:
                event_id = "1080000000000";
                event_name = "服务";
                event_key = "";
                UACountUtil.trackPageEvent(event_id, event_key, event_name, this);
                showTabFragment(2);
                switchTab(2);
                return;
            case R.id.line_helploan:
                event_id = "1070000000000";
                event_name = "办卡";
                event_key = ConstantUA.EVENT_NAME_DEFAULT;

                if (hasLoggedInUser()) {
                    showTabFragment(3);
                    switchTab(3);
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                    requestCode = 30300;
                }
                break;
            case R.id.line_my:
                event_id = "1060000000000";
                event_name = "我的";
                event_key = "60";

                if (hasLoggedInUser()) {
                    showTabFragment(4);
                    switchTab(4);
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                    requestCode = 30200;
                }
                break;
            // Clicks on views other than the five tabs stop here after the base class has seen
            // them.
            default:
                return;
        }
        if (null != intent) {
            startActivityForResult(intent, requestCode);
        } else {
            UACountUtil.trackPageEvent(event_id, event_key, event_name, this);
        }
    }

    /**
     * Both callbacks restyle with tab 0 focused. After a failed request mainTabMenu stays null, so
     * updateTabStyles does nothing and the bar keeps its layout defaults.
     */
    private void loadMainTabMenu() {
        OkHttpClientUtils.request(this, "https://api.app-service.example/mapi/bsappconfig/menu/menuMsg.json", new HashMap<String, String>(), false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                // The gif switch must be read before updateTabStyles, because that flag decides
                // between remote and built-in styling.
                mainTabMenu = GsonUtil.parseJson(response, MainTabMenu.class);
                gifTabsEnabled = mainTabMenu.isGifSwitch();
                updateTabStyles(0);
            }

            @Override
            public void onError(String error) {
                updateTabStyles(0);
            }
        });
    }

    /**
     * Restyles every tab from the remote menu, with focusTabIndex shown as selected. It does
     * nothing without a menu or with fewer than five entries. Each menu index needs a matching
     * cell in mainLayout and an entry in the five-element icon arrays.
     */
    public void updateTabStyles(int focusTabIndex) {
        if (mainTabMenu != null) {
            if (mainTabMenu != null && mainTabMenu.getMenuList() != null && mainTabMenu.getMenuList().size() < 5) {
                return;
            }

            ArrayList<String> labels = new ArrayList<>();
            // For each entry i, cell i of mainLayout gets the name, an icon and a colour.
            for (int i = 0; i < mainTabMenu.getMenuList().size(); i++) {
                MainTabMenu.MenuListBean tabMenu = mainTabMenu.getMenuList().get(i);
                // Icon and label are found by child position inside cell i, as described on
                // mainLayout.
                ImageView tabIcon = (ImageView) (((LinearLayout) mainLayout.getChildAt(i))).getChildAt(0);
                TextView tabLabel = (TextView) (((LinearLayout) mainLayout.getChildAt(i))).getChildAt(1);

                int tabColor;
                if (!TextUtils.isEmpty(tabMenu.getName())) {
                    tabLabel.setText(tabMenu.getName());
                    labels.add(tabMenu.getName());
                }
                // In gif mode, missing remote images fall back to the newTabIcons entry for that
                // index, and missing colours fall back to fixed resources. Outside gif mode only
                // the default icons and the two fixed colours are used.
                if (i == focusTabIndex) {
                    if (gifTabsEnabled) {
                        if (!TextUtils.isEmpty(tabMenu.getPic_selected())) {
                            GlideUtils.loadImage(activity, "" + tabMenu.getPic_selected(), tabIcon);
                        } else {
                            tabIcon.setImageResource(newTabIcons[i]);
                        }
                        if (!TextUtils.isEmpty(tabMenu.getColor_selected())) {
                            // Server colours may come with or without '#'; for example "D62400"
                            // becomes "#D62400" before Color.parseColor.
                            tabColor = Color.parseColor(tabMenu.getColor_selected().contains("#") ? tabMenu.getColor_selected() : "#" + tabMenu.getColor_selected());
                        } else {
                            tabColor = getResources().getColor(R.color.cl_D62400);
                        }
                    } else {
                        tabIcon.setImageResource(defaultTabIcons[i]);
                        tabColor = getResources().getColor(R.color.main_blue);
                    }
                } else {
                    if (gifTabsEnabled) {
                        if (!TextUtils.isEmpty(tabMenu.getPic())) {
                            GlideUtils.loadImage(activity, "" + tabMenu.getPic(), tabIcon);
                        } else {
                            tabIcon.setImageResource(newTabIcons[i]);
                        }
                        if (!TextUtils.isEmpty(tabMenu.getColor())) {
                            tabColor = Color.parseColor(tabMenu.getColor().contains("#") ? tabMenu.getColor() : "#" + tabMenu.getColor());
                        } else {
                            tabColor = getResources().getColor(R.color.text_bbs);
                        }
                    } else {
                        tabIcon.setImageResource(defaultTabIcons[i]);
                        tabColor = getResources().getColor(R.color.text_bbs);
                    }
                }
                tabLabel.setTextColor(tabColor);
            }
            // The tab titles are appended to app's list only when all five entries had a name, so
            // a partial menu adds nothing.
            if (labels.size() == 5) {
                app.getMainTabTitle().addAll(labels);
            }
        }
    }

    /**
     * Moves the highlight from selectedTabIndex to targetIndex. The new tab's animation plays once
     * and the old tab goes back to its off state. Choosing the tab that is already current does
     * nothing.
     */
    public void switchTab(int targetIndex) {
        if (selectedTabIndex != targetIndex) {
            // The menu entries are only refreshed for an exactly five-entry menu. Gif mode reads
            // selectedMenu and previousMenu below, so it relies on that menu having loaded.
            if (mainTabMenu != null && mainTabMenu.getMenuList() != null && mainTabMenu.getMenuList().size() == 5) {
                previousMenu = mainTabMenu.getMenuList().get(selectedTabIndex);
                selectedMenu = mainTabMenu.getMenuList().get(targetIndex);
            }
            int tabColor;
            selectedTabText = (TextView) (((LinearLayout) mainLayout.getChildAt(targetIndex))).getChildAt(1);
            selectedTabIcon = (GifImageView) (((LinearLayout) mainLayout.getChildAt(targetIndex))).getChildAt(0);
            // The selected colour follows the same rules as updateTabStyles: server colour with an
            // optional '#', otherwise a fixed resource.
            if (gifTabsEnabled) {
                if (!TextUtils.isEmpty(selectedMenu.getColor_selected())) {
                    tabColor = Color.parseColor(selectedMenu.getColor_selected().contains("#") ? selectedMenu.getColor_selected() : "#" + selectedMenu.getColor_selected());
                } else {
                    tabColor = getResources().getColor(R.color.cl_D62400);
                }
            } else {
                tabColor = getResources().getColor(R.color.main_blue);
            }
            selectedTabText.setTextColor(tabColor);

            int titleTabIcon;
            if (gifTabsEnabled) {
                // A remote click animation wins over built-in gifs. A ".png" value is treated as a
                // still image and loaded through GlideUtils; anything else is played by Glide as
                // an animation.
                if (selectedMenu != null && !TextUtils.isEmpty(selectedMenu.getGif_click())) {
                    if (selectedMenu.getGif_click().contains(".png")) {
                        GlideUtils.loadImage(activity, selectedMenu.getGif(), selectedTabIcon);
                    } else {
                        // GlideDrawableImageViewTarget with a loop count of 1 plays the remote
                        // animation once. The SOURCE disk cache keeps the original bytes so the
                        // next play needs no download.
                        Glide.with(activity)
                                .load(selectedMenu.getGif_click())
                                .crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(new GlideDrawableImageViewTarget(selectedTabIcon, 1));
                    }
                } else {
                    // Without a remote click animation, the bundled gif for this index is decoded
                    // and played once.
                    titleTabIcon = newGifTabIcons[targetIndex];

                    try {
                        GifDrawable gifDrawable = new GifDrawable(getResources(), titleTabIcon);
                        selectedTabIcon.setImageDrawable(gifDrawable);
                        gifDrawable.start();
                        gifDrawable.setLoopCount(1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                titleTabIcon = gifTabIcons[targetIndex];
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), titleTabIcon);
                    selectedTabIcon.setImageDrawable(gifDrawable);
                    gifDrawable.start();
                    gifDrawable.setLoopCount(1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The views for the tab being left are looked up before selectedTabIndex changes. For
            // example, switching from 0 to 3 restyles cell 3 as selected and cell 0 as off.
            previousTabText = (TextView) (((LinearLayout) mainLayout.getChildAt(selectedTabIndex))).getChildAt(1);
            previousTabIcon = (GifImageView) (((LinearLayout) mainLayout.getChildAt(selectedTabIndex))).getChildAt(0);
            if (gifTabsEnabled) {
                if (!TextUtils.isEmpty(previousMenu.getColor())) {
                    tabColor = Color.parseColor(previousMenu.getColor().contains("#") ? previousMenu.getColor() : "#" + previousMenu.getColor());
                } else {
                    tabColor = getResources().getColor(R.color.text_bbs);
                }
            } else {
                tabColor = getResources().getColor(R.color.text_bbs);
            }
            previousTabText.setTextColor(tabColor);
            if (gifTabsEnabled) {

                // In gif mode the old tab gets its remote idle image, or the newTabIconsOff icon
                // when there is none. Outside gif mode its bundled off-state gif plays once.
                if (previousMenu != null && !TextUtils.isEmpty(previousMenu.getGif())) {
                    if (previousMenu.getGif().contains(".png")) {
                        GlideUtils.loadImage(activity, previousMenu.getGif(), previousTabIcon);
                    } else {
                        Glide.with(activity)
                                .load(previousMenu.getGif())
                                .crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(new GlideDrawableImageViewTarget(previousTabIcon, 1));
                    }
                } else {
                    titleTabIcon = newTabIconsOff[selectedTabIndex];
                    previousTabIcon.setImageResource(titleTabIcon);
                }
            } else {
                titleTabIcon = gifTabIconsOff[selectedTabIndex];
                try {
                    GifDrawable gifDrawable = new GifDrawable(getResources(), titleTabIcon);
                    previousTabIcon.setImageDrawable(gifDrawable);
                    gifDrawable.start();
                    gifDrawable.setLoopCount(1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Updating the index last keeps the "previous tab" reads above pointing at the tab
            // being left.
            selectedTabIndex = targetIndex;
        }
    }

    /**
     * Checks the stored session with the server. On success it keeps any new dKey and starts the
     * bill refresh chain through loadMoxieMode; either failure callback logs the user out.
     */
    public void checkLoginInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("loginType", 3);
        RequestUtils.getInstance().requestData("https://api.app-service.example/mapi/cspuser/phone_user/login_info.json", hashMap, 2, new AbRequestResultListener() {
            @Override
            public void success(String url, String result) {
                super.success(url, result);
                // A pending bill id from an earlier run is cleared so the bill refresh started
                // below begins without one.
                Account account = JSON.parseObject(result, Account.class);
                if (!TextUtils.isEmpty(app.getUpdateBillId())) {
                    app.setUpdateBillId("");
                    app.setUpdateBillPosition(-1);
                }
                // An empty dKey in the answer leaves the stored key as it is.
                if (!TextUtils.isEmpty(account.getdKey())) {
                    Utility.saveDKey(context, account.getdKey());
                }
                // Bill refresh only starts once the session has been confirmed.
                loadMoxieMode();
            }

            @Override
            public void error(String url, int code) {
                super.error(url, code);
                // A network error and a business error both count as an invalid session.
                logoutUser();
            }

            @Override
            public void errorData(String url, String msg, String code) {
                super.errorData(url, msg, code);
                logoutUser();
            }
        });
    }

    /**
     * Wipes the signed-in state locally and returns the user to the first tab. The push alias is
     * unbound first because unbindPushAlias still needs the user id that clearUser removes.
     */
    private void logoutUser() {
        unbindPushAlias();
        Utility.clearUser(context);
        adverLayout.setVisibility(View.GONE);
        // Subscribers receive a LoginState with an empty value as the signal that no user is
        // logged in.
        EventBus.getDefault().post(new LoginState(""));
        app.storeLastLoginUserName(context, "");
        app.storeLastLoginPassword(context, "");
        app.setHtmlIdCard("");
        app.setHtmlRealName("");
        Utility.clearAccountData(context);
        app.setCloseLoginUserApplyInfo(false);
        app.setCloseProductUserApplyInfo(false);
        Utility.saveLoginToken(context, "");
        // The token is blanked in both local storage and the request layer so no further request
        // carries the old session.
        RequestSetData.getInstance(context).setToken("");
        KepleUtils.saveUserId("", context);
        UACountUtil.trackPageEvent("1060221600000", "16", "退出登录", context);
        UACountUtil.clearSession();
        // selectCheckTab also clears the card fragment's token, so the "my" and card tabs are not
        // left visible for a guest.
        selectCheckTab();
        // The sidInvalidToLogin flag lets only the first of several logouts open LoginActivity, so
        // repeated session failures do not stack login screens.
        if (!app.isSidInvalidToLogin()) {
            openActivity(LoginActivity.class);
            app.setSidInvalidToLogin(true);
        }
    }

    /**
     * Records today's sign-in and stores the result for other screens. A failed request stores
     * signStatus -1 so readers can tell that the sign-in did not go through.
     */
    private void requestDailySign() {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The signature source is the user id followed by the millisecond timestamp. For user "42"
        // and timestamp "1000" the source is "421000", its MD5 is upper-cased, and the same
        // timestamp is sent so the server can redo the check.
        String signSource = Utility.getUser(context).getUserId() + timeStamp;
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("timeStamp", timeStamp);
        paramMap.put("secret", SignAlgorithm.md5(signSource.replaceAll(" ", "")).toUpperCase());
        // The app's shared fields are added to the parameters, and the headers are built from the
        // same map, so the two match.
        app.AddCommonInfo(paramMap, app);
        OkHttpUtils.post().headers(app.AddHeaderInfo(paramMap))
                .url("https://sign.app-service.example/mobile/activity/sign/appDoSign").params(paramMap).build()
                .execute(new HttpCallBack() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleSignResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        app.dismissProgess();
                        SignDataRp signData = new SignDataRp();
                        signData.setSignStatus(-1);
                        Utility.saveSignData(context, signData);
                        Log.d("signDay", "error");
                    }

                    public void handleSignResponse(String response, int id) {
                        app.dismissProgess();
                        ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                        // A response whose result is not a success leaves the stored sign data
                        // unchanged.
                        if (resultBean.getResult().isSuccess()) {
                            SignDataRp signData = JSON.parseObject(resultBean.getData(), SignDataRp.class);
                            Utility.saveSignData(context, signData);
                            Log.d("signDay", "success+1");
                        }
                    }
                });
    }

    /**
     * Fades the splash out over 1 second and then fades the base layout in over 800 ms.
     * advertShowing and the query fragment are updated right away, not when the animation ends.
     */
    private void hideAdvertWithAnimation() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1000);
        advertShowing = false;
        queryFragment.onAdvertClosed();
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The layout is only set to GONE once the fade finishes, so the advert stays
                // visible while it fades.
                adverLayout.setVisibility(View.GONE);
                AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(800);
                // setFillAfter keeps the base layout at full alpha after the fade-in instead of
                // snapping back.
                fadeIn.setFillAfter(true);
                baseLayout.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        adverLayout.startAnimation(fadeOut);
        // Skipped when the user already closed the advert, because the close button ran the
        // upgrade check itself.
        if (!adDismissed) {
            checkAppUpgrade();
        }
    }

    /**
     * Refreshes the profile and member data after a purchase. The member info in app is always
     * overwritten, and set to null when the answer has none.
     */
    private void loadUserInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", Utility.getUser(context).getUserId());
        HttpUtil.request(this, "https://api.app-service.example/mapi/cspuser/phone_user/myInfo.json", hashMap, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                UserInfoOutput userInfoOutput = GsonUtil.parseJson(data.toString(), UserInfoOutput.class);

                // A failed result or a missing profile object shows the server message instead of
                // updating the profile.
                if (userInfoOutput.getResult().getSuccess() && userInfoOutput.getUserMsgAssistBO().getPhoneUserMsgBO() != null) {
                    app.setUserInfo(userInfoOutput.getUserMsgAssistBO().getPhoneUserMsgBO());
                } else {
                    ToastUtil.show(XnMainActivity.this, userInfoOutput.getResult().getMessage());
                }
                if (userInfoOutput.getMemberInfoBO() != null) {
                    app.setUserMemberMsgBO(userInfoOutput.getMemberInfoBO());

                } else {
                    app.setUserMemberMsgBO(null);
                }

            }
        });
    }

    /**
     * Fetches the card info after a purchase. Before saving, the card id is decrypted with the
     * private key held by LBManager, so the stored copy is plain text; an empty result saves
     * nothing.
     */
    private void loadUserCardInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        RequestUtils.getInstance().requestData("https://api.app-service.example/mapi/cspuser/v2/phone_user/getCardInfo.json", hashMap, 2, new AbRequestResultListener() {
            @Override
            public void success(String url, String result) {
                super.success(url, result);

                if (!TextUtils.isEmpty(result)) {
                    UserApplyLoanInfo applyLoanInfo = GsonUtil.parseJson(result, UserApplyLoanInfo.class);
                    if (!TextUtils.isEmpty(applyLoanInfo.getCardId())) {
                        // Only a non-empty card id is decrypted; an empty one is saved as it came.
                        applyLoanInfo.setCardId(RSACodecUtil.decrypt(applyLoanInfo.getCardId(), LBManager.getInstance(context).getPrivateKey()));
                    }
                    Utility.saveUserApplyLoanInfo(activity, applyLoanInfo);
                }
            }

            @Override
            public void errorData(String url, String msg, String code) {
                super.errorData(url, msg, code);
                ToastUtil.show(activity, msg);
            }

            @Override
            public void noNetwork(String msg) {
                super.noNetwork(msg);

            }
        });
    }

    /**
     * Requests the first page of system messages only to learn the total count, then compares it
     * with the count app remembers.
     */
    private void loadSystemNotice() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("pageIndex", "1");
        OkHttpClientUtils.requestPage(activity, "https://api.app-service.example/mdurian/message/v2/getSystemMsg.json", paramMap, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                NoticeOutPut noticeOutPut = GsonUtil.parseJson(response, NoticeOutPut.class);
                if (noticeOutPut.isSuccess() && noticeOutPut.getData() != null) {
                    int noDataListSize = noticeOutPut.getData().getTotalCount();
                    // Any change in the total marks notices unread. For example, a stored 5 and a
                    // new 6 store 6 and clear the read flag; 6 against 6 leaves the flag alone.
                    if (noDataListSize != app.getNoticeCount()) {
                        app.setNoticeCount(noDataListSize);
                        app.setReadNotice(false);
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Releases what initData set up. Each release is guarded because initData may have returned
     * before registering the receiver, and the service may never have connected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // loginBroadcast is null when startup stopped at the forced logout, and unregistering a
        // receiver that was never registered would throw.
        if (loginBroadcast != null) {
            unregisterReceiver(loginBroadcast);
        }
        // The field is cleared before unbinding, so no later callback uses a service this activity
        // has let go.
        if (null != moxieUpdataService) {
            moxieUpdataService = null;
            this.unbindService(this);
        }
        // Ends any MoxieSDK work started from this screen.
        MoxieSDK.getInstance().finish();

        EventBus.getDefault().unregister(this);

    }

    /**
     * Reruns the logged-in part of startup when a login broadcast arrives. The session check, push
     * client-id upload and member loading stay with initData and other paths.
     */
    public class LoginBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.login.do".equals(intent.getAction())) {
                loadSystemNotice();
                requestDailySign();
                updateSecrets();
                CommonUtil.initPpdLoanSdk(XnMainActivity.this);
                // The fragment may not exist yet if the broadcast arrives very early, hence the
                // null check.
                if (queryFragment != null) {
                    queryFragment.onLogin();
                }
            }
        }
    }

    /**
     * Unbinds the push alias for the stored user id and only logs whether the push SDK accepted
     * it.
     */
    private void unbindPushAlias() {
        boolean unBind = PushManager.getInstance().unBindAlias(context, Utility.getUser(context).getUserId(), false);
        if (unBind) {
            MyLog.debug("个推解绑定成功");
        } else {
            MyLog.debug("个推解绑定失败");
        }
    }

    /**
     * Derives two per-user values: the MD5 of "userId,key,secret" for the SB and GJJ constant
     * pairs. For user "42" the SB input is "42," + SB_KEY + "," + SB_SECRET. Since they depend on
     * the user id, they are recomputed after each login.
     */
    public void updateSecrets() {
        StringBuilder sb = new StringBuilder();
        sb.append(Utility.getUser(context).getUserId());
        sb.append(",");
        sb.append(Constant.SB_KEY);
        sb.append(",");
        sb.append(Constant.SB_SECRET);
        app.setSbSecret(getMD5.md5(sb.toString()));

        StringBuilder gjj = new StringBuilder();
        gjj.append(Utility.getUser(context).getUserId());
        gjj.append(",");
        gjj.append(Constant.GJJ_KEY);
        gjj.append(",");
        gjj.append(Constant.GJJ_SECRET);
        app.setGjjSecret(getMD5.md5(gjj.toString()));
    }

    /**
     * Requires two back presses within 2 seconds to leave. For example, presses at 0 ms and 1500
     * ms finish the activity, while a press at 2500 ms only restarts the 2-second window.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = true;
        // Every back event is consumed here, including key-up and auto-repeat events, so the base
        // class never handles back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event of a press counts; holding the key does not count as a
            // second press.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                if (lastBackPressTime <= 0) {
                    Toast.makeText(this, "再按一次退出信用管家", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                    ret = true;
                } else {
                    long currentTime = System.currentTimeMillis();
                    // The limit is inclusive, so a second press exactly 2000 ms later still exits.
                    if (currentTime - lastBackPressTime <= 2000) {
                        // Session-scoped values in app are reset before finishing, so the next
                        // launch starts with a fresh auto id and no compensation dialogs marked as
                        // shown.
                        app.setIsResetReport(true);

                        app.storeAutoID(context, "0");
                        app.setAutoId("0");
                        app.getShowedCompensateDialog().clear();
                        finish();
                        resumedInstance = null;
                    } else {
                        Toast.makeText(this, "再按一次退出信用管家", Toast.LENGTH_SHORT).show();
                        lastBackPressTime = currentTime;
                        ret = true;
                    }
                }
            }
        } else {
            // Non-back keys take the normal dispatch path.
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    /**
     * Applies the deep link from the launch intent. It runs from afterUpgradeCheck and from the
     * "later" choice of the install prompt, so links wait until the upgrade step ends.
     */
    public void handleDeepJump() {
        Intent intent = getIntent();
        MyLog.infoWithTag("handleDeepJump", "scheme:" + intent.getScheme());
        // A normal launch has no data Uri and does nothing here.
        Uri uri = intent.getData();
        if (uri != null) {
            MyLog.infoWithTag("handleDeepJump", "uri:" + uri.toString());
            MyLog.infoWithTag("handleDeepJump", "scheme: " + uri.getScheme());
            MyLog.infoWithTag("handleDeepJump", "host: " + uri.getHost());
            MyLog.infoWithTag("handleDeepJump", "port: " + uri.getPort());
            MyLog.infoWithTag("handleDeepJump", "path: " + uri.getPath());
            MyLog.infoWithTag("handleDeepJump", "queryString: " + uri.getQuery());
            MyLog.infoWithTag("handleDeepJump", "queryParameter: " + uri.getQueryParameter("key"));
            handleSchemeUri(uri);
        }
    }

    /**
     * Routes a deep link by host. Most routes also require the path "/open". Routes that need a
     * user send guests to LoginActivity with request codes 1 to 10; onActivityResult turns those
     * codes back into the same target.
     */
    public void handleSchemeUri(Uri uri) {
        if (uri == null) {
            return;
        }
        // One login intent is prepared up front and reused by every gated route with its own
        // request code.
        Intent intent = new Intent(this, LoginActivity.class);

        // The scheme comparison ignores case, so "LANMEVEL" matches as well; other schemes are
        // ignored.
        if (uri.getScheme().toLowerCase().equals("lanmevel")) {

            // Adding "" turns a null host into the text "null", which falls through to default
            // instead of throwing in the switch.
            switch (uri.getHost() + "") {

                // Needs no login. The product detail is fetched by id, kept in newLoanDetail and
                // then shown; a missing productID does nothing.
                case "loanMarket": {//借款频道
                    if (uri.getPath() != null && uri.getPath().equals("/open")) {
                        String productId = uri.getQueryParameter("productID");

                        if (productId != null) {
                            HashMap<String, String> paramMap = new HashMap<>();
                            paramMap.put("productId", productId);
                            paramMap.put("template", "CREDIT_INDEX_CORNER");

                            // The product detail request asks for the "CREDIT_INDEX_CORNER"
                            // template. Its result is kept in newLoanDetail, which
                            // onActivityResult case 7 also reads.
                            OkHttpClientUtils.request(this, "https://api.app-service.example/mfabric/cspadve/product/detail.json", paramMap, true, new DataResponseIsHaveInterface() {
                                @Override
                                public void onResponse(String response) throws JSONException {

                                    newLoanDetail = new Gson().fromJson(response, NewLoanDetailBean.class);
                                    ProductMsgDetail product = newLoanDetail.getProductMsgDetailBO();
                                    WealthUtil.showProductDetail(context, product);
                                }

                                @Override
                                public void onError(String error) {

                                }
                            });


                        }
                    }
                    break;
                }
                // articleId is stored before the login check so that case 10 of onActivityResult
                // can open the same article after a login.
                case "fuwu": { // 服务频道

                    if (uri.getPath() != null && uri.getPath().equals("/open")) {
                        articleId = uri.getQueryParameter("articleId");

                        if (hasLoggedInUser()) {
                            Intent intent1 = new Intent();
                            intent1.setClass(this, ServiceDetailActivity.class);
                            intent1.putExtra("articleId", "" + articleId);
                            startActivity(intent1);
                        } else {
                            startActivityForResult(intent, 10);
                        }
                    }
                    break;
                }

                // The bbs id is kept in a field for case 8. A logged-in user with no bbsID gets
                // nothing, while a guest is still sent to log in.
                case "wenwen": {//问问频道
                    if (uri.getPath() != null && uri.getPath().equals("/open")) {
                        communityBbsId = uri.getQueryParameter("bbsID");

                        if (hasLoggedInUser()) {
                            if (communityBbsId != null) {
                                Intent intent1 = new Intent();
                                intent1.setClass(this, NewCommunityDetailActivity.class);
                                intent1.putExtra("bbsid", "" + communityBbsId);
                                intent1.putExtra("isMsgGet", 0);
                                intent1.putExtra("hasread", 1);
                                intent1.putExtra("isBack", CommonUtil.getBackState(this));
                                startActivity(intent1);
                            }
                        } else {
                            startActivityForResult(intent, 8);
                        }
                    }
                    break;
                }

                // tabNo is expected to be a decimal number from 0 to 4. Here tabs 2 and 4 require
                // a login; the rest switch at once. Case 9 of onActivityResult does the switch
                // after a login.
                case "TabSelected": {
                    if (uri.getPath() != null && uri.getPath().equals("/tabSelected")) {
                        tabNo = uri.getQueryParameter("tabNo");

                        if (tabNo != null) {
                            int tabNum = Integer.parseInt(tabNo);
                            if (tabNum != 2 && tabNum != 4) {
                                showTabFragment(tabNum);
                                switchTab(tabNum);
                            } else if (hasLoggedInUser()) {
                                showTabFragment(tabNum);
                                switchTab(tabNum);
                            } else {
                                startActivityForResult(intent, 9);
                            }
                        }
                    }
                    break;
                }
                // The four data-source routes and the credit level and card-bill routes all follow
                // one pattern: open the matching screen for a user, or log in with codes 1 to 6,
                // which onActivityResult maps to the same open methods.
                case "pbFuntion": {
                    if (uri.getPath() != null && uri.getPath().equals("/open")) {
                        if (hasLoggedInUser()) {
                            openPrivateFund();
                        } else {
                            startActivityForResult(intent, 1);
                        }
                    }
                    break;
                }
                case "fundFuntion": {
                    if (uri.getPath() != null && uri.getPath().equals("/open")) {
                        if (hasLoggedInUser()) {
                            openAccumulationFund();
                        } else {
                            startActivityForResult(intent, 2);
                        }
                    }
                    break;
                }
                case "socialFuntion": {
                    if (uri.getPath() != null && uri.getPath().equals("/open")) {
                        if (hasLoggedInUser()) {
                            openSocialSecurity();
                        } else {
                            startActivityForResult(intent, 3);
                        }
                    }
                    break;
                }
                case "mobileFuntion": {
                    if (uri.getPath() != null && uri.getPath().equals("/open")) {
                        if (hasLoggedInUser()) {
                            openMobileRisk();
                        } else {
                            startActivityForResult(intent, 4);
                        }
                    }
                    break;
                }
                case "creditLevelFuntion": {
                    if (uri.getPath() != null && uri.getPath().equals("/open")) {
                        if (hasLoggedInUser()) {
                            openCreditLevel();
                        } else {
                            startActivityForResult(intent, 5);
                        }
                    }
                    break;
                }
                case "creditCardBillFuntion": {
                    if (uri.getPath() != null && uri.getPath().equals("/open")) {
                        if (hasLoggedInUser()) {
                            openCreditCardBills();
                        } else {
                            startActivityForResult(intent, 6);
                        }
                    }
                    break;
                }
                // Opens the creditCardUrl parameter in WebViewActivity without a login check; an
                // empty or missing parameter does nothing.
                case "normalWebUrl": {
                    if (uri.getPath() != null && uri.getPath().equals("/open")) {
                        String creditCardUrl = uri.getQueryParameter("creditCardUrl");

                        if (!TextUtils.isEmpty(creditCardUrl)) {
                            Intent intent1 = new Intent(activity, WebViewActivity.class);
                            intent1.putExtra("url", creditCardUrl);
                            startActivity(intent1);
                        }
                    }
                    break;
                }
                // Looks up the card by id and opens the url inside cardMsgAssembleBO. If that
                // object or field is missing, getJSONObject or getString throws JSONException,
                // which onResponse is declared to pass on.
                case "creditCard": {
                    if (uri.getPath() != null && uri.getPath().equals("/open")) {
                        String creditCardId = uri.getQueryParameter("creditCardId");

                        if (!TextUtils.isEmpty(creditCardId)) {
                            HashMap<String, String> paramMap = new HashMap<>();
                            paramMap.put("id", creditCardId);
                            OkHttpClientUtils.request(this, "https://api.app-service.example/mfabric/cspadve/card/h5/detail.json", paramMap, false, new DataResponseIsHaveInterface() {
                                @Override
                                public void onResponse(String response) throws JSONException {
                                    JSONObject cardMsgAssembleBO = new JSONObject(response);

                                    String url = cardMsgAssembleBO.getJSONObject("cardMsgAssembleBO").getString("url");
                                    if (!TextUtils.isEmpty(url)) {
                                        Intent intent1 = new Intent(activity, WebViewActivity.class);
                                        intent1.putExtra("url", url);
                                        startActivity(intent1);
                                    }
                                }

                                @Override
                                public void onError(String error) {

                                }
                            });


                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Finishes flows that waited for a login or a product screen. -1 is Activity.RESULT_OK, so a
     * cancelled login does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            switch (requestCode) {
                case 1: {
                    openPrivateFund();
                    break;
                }
                case 2: {
                    openAccumulationFund();
                    break;
                }
                case 3: {
                    openSocialSecurity();
                    break;
                }
                case 4: {
                    openMobileRisk();
                    break;
                }
                case 5: {
                    openCreditLevel();
                    break;
                }
                case 6: {
                    openCreditCardBills();
                    break;
                }
                case 7: {
                    if (newLoanDetail != null) {
                        ProductMsgDetail product = newLoanDetail.getProductMsgDetailBO();
                        WealthUtil.showProductDetail(context, product);
                    }
                    break;
                }
                case 8: {
                    if (communityBbsId != null) {
                        Intent intent1 = new Intent();
                        intent1.setClass(this, NewCommunityDetailActivity.class);
                        intent1.putExtra("bbsid", "" + communityBbsId);
                        intent1.putExtra("isMsgGet", 0);
                        intent1.putExtra("hasread", 1);
                        intent1.putExtra("isBack", CommonUtil.getBackState(this));
                        startActivity(intent1);
                    }
                    break;
                }
                // Reuses the tabNo saved by the TabSelected deep link. A missing or non-numeric
                // value returns before initViews.
                case 9: {
                    try {
                        int tabNum = Integer.parseInt(tabNo);
                        showTabFragment(tabNum);
                        switchTab(tabNum);
                    } catch (Exception e) {
                        return;
                    }
                    initViews();
                    break;
                }
                case 10: {
                    if (null != articleId) {
                        Intent intent1 = new Intent();
                        intent1.setClass(this, ServiceDetailActivity.class);
                        intent1.putExtra("articleId", "" + articleId);
                        startActivity(intent1);
                    }
                    break;
                }
                // 30001 reopens the advert product, 30002 the queued product id and 30003 the
                // product from setProductDetail, each only if it is still set.
                case 30001: {
                    if (pendingAd != null) {
                        WealthUtil.openProduct(context, pendingAd, 30001);
                    }
                    break;
                }
                case 30002: {
                    if (!TextUtils.isEmpty(app.getSendProductID())) {
                        WealthUtil.openProductById(resumedInstance, app.getSendProductID(), 0);
                    }
                    break;
                }
                case 30003: {
                    if (productDetail != null) {
                        WealthUtil.showProductDetail(context, productDetail);
                    }
                    break;
                }
                // 30200 and 30300 finish the "my" and card tab taps that needed a login, and send
                // the tracking event that onClick skipped for guests.
                case 30200: {
                    showTabFragment(4);
                    switchTab(4);
                    UACountUtil.trackPageEvent("1060000000000",
                            "60",
                            "我的", this);
                    initViews();
                    break;
                }
                case 30300: {
                    showTabFragment(3);
                    switchTab(3);
                    UACountUtil.trackPageEvent("1070000000000",
                            ConstantUA.EVENT_NAME_DEFAULT,
                            "办卡", this);
                    initViews();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * True only when app holds a key-online config with control enabled; any missing level counts
     * as false.
     */
    private boolean isKeyOnlineControlled() {
        GetByCodeOutput getByCodeOutput = app.getGetByCodeOutput();

        return getByCodeOutput != null && getByCodeOutput.getKeyOnlineBO() != null && getByCodeOutput.getKeyOnlineBO().isControl();
    }

    /**
     * False when no valuation data has been loaded yet.
     */
    private boolean isBasicInfoComplete() {
        return userValuationInfo != null
                && userValuationInfo.getCreditValuationBO() != null
                && userValuationInfo.getCreditValuationBO().isBasicStatus();
    }

    /**
     * A lord count above zero is what counts as an existing valuation record here.
     */
    private boolean hasCreditValuationRecord() {
        return userValuationInfo != null
                && userValuationInfo.getCreditValuationBO() != null
                && userValuationInfo.getCreditValuationBO().getLordCount() > 0;
    }

    /**
     * Sends the valuation request without waiting for its answer and opens CreditValuationActivity
     * straight away.
     */
    private void openCreditValuation() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("userId", Utility.getUser(context).getUserId());
        paramMap.put("type", "INDEX");

        HttpUtil.send(this, ConstantURL.CREDIT_VALUATION_URL, paramMap, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {

            }
        });
        Intent intent = new Intent(this, CreditValuationActivity.class);
        startActivity(intent);
    }

    /**
     * Loads the user's rate overview and opens the credit report. The analysis screen is used when
     * the CREDIT entry is linked or has records; otherwise a login page with a timestamp query
     * opens in the web view.
     */
    public void openPrivateFund() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "INDEX");
        OkHttpClientUtils.request(this, "https://api.app-service.example/mapi/cspuser/user_rate/indexNew.json", paramMap, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                Log.i("跳转征信请求：", response);
                userValuationInfo = JSON.parseObject(response, UserValuationInfo.class);
                if (null != userValuationInfo) {
                    //下标
                    int pos = 0;
                    // Finds the first entry whose type is "CREDIT". With no match pos stays 0 and
                    // the first entry is used; for example, types [PHONE, CREDIT] give pos 1. The
                    // list must not be empty, since get(pos) is called below.
                    for (int i = 0; i < userValuationInfo.getUserRateDataBOList().size(); i++) {

                        if (userValuationInfo.getUserRateDataBOList().get(i).getUserRateRenderBO().getType().equals("CREDIT")) {
                            pos = i;
                            break;
                        }

                    }
                    // Either condition is enough. For example, relation false with count 2 still
                    // opens the analysis screen at position pos.
                    boolean relation = userValuationInfo.getUserRateDataBOList().get(pos).getUserRateRenderBO().isRelation();


                    int count = userValuationInfo.getUserRateDataBOList().get(pos).getRateData().getLordCount();
                    if (relation || count > 0) {
                        Intent intent = new Intent(XnMainActivity.this, creditAnalyzeActivity.class);
                        intent.putExtra("position", pos);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WebViewActivityForZx.class);
                        // The timestamp query parameter makes each page load a distinct URL.
                        intent.putExtra("url", "https://res.app-service.example/project/credit/login.html" + "?v=" + DateUtil.getTimestamp());
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Loads the rate overview, picks the "ACCUMULATION" entry and opens the GJJ web flow. status,
     * the two texts and statusType tell that flow whether to show a notice and which mode to start
     * in.
     */
    public void openAccumulationFund() {

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "INDEX");
        OkHttpClientUtils.request(this, "https://api.app-service.example/mapi/cspuser/user_rate/indexNew.json", paramMap, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                userValuationInfo = JSON.parseObject(response, UserValuationInfo.class);
                if (null != userValuationInfo) {
                    //下标
                    int pos = 0;

                    for (int i = 0; i < userValuationInfo.getUserRateDataBOList().size(); i++) {

                        if (userValuationInfo.getUserRateDataBOList().get(i).getUserRateRenderBO().getType().equals("ACCUMULATION")) {
                            pos = i;
                            break;
                        }

                    }

                    // Any entry without rate data or render data stops here without opening
                    // anything.
                    UserRateDataBo.RateData rateData = userValuationInfo.getUserRateDataBOList().get(pos).getRateData();
                    UserRateDataBo.UserRateRenderBo rateRenderBo = userValuationInfo.getUserRateDataBOList().get(pos).getUserRateRenderBO();

                    if (null == rateData || null == rateRenderBo) {
                        return;
                    }

                    // The defaults mean no notice; only the branches below switch status to
                    // "show".
                    String status = "hide";

                    String gjjCateText = "";
                    String gjjRenameText = "";
                    String statusType = "";

                    // When an update is suggested, the mode is "refresh", and a notice with the
                    // render timeout text is shown only when key-online control is on and that
                    // text exists.
                    if (rateData.isSuggestedUpdate()) {
                        if (isKeyOnlineControlled() && !TextUtils.isEmpty(rateRenderBo.getTimeout())) {
                            status = "show";
                            gjjCateText = rateRenderBo.getTimeout();
                        }
                        statusType = "refresh";
                    } else {
                        // Otherwise the mode is "isMainAccount". A notice appears only with
                        // control on, at least one record, no GJJ account id in app, and both the
                        // config text and the tips non-empty.
                        if (isKeyOnlineControlled()) {

                            if (rateData.getLordCount() > 0 && TextUtils.isEmpty(app.getGJJaccountID())) {
                                GetByCodeOutput getByCodeOutput = app.getGetByCodeOutput();
                                if (getByCodeOutput != null) {
                                    if (!TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getAccumulationText())
                                            && !TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getAccumulationTips())) {
                                        status = "show";
                                        gjjCateText = getByCodeOutput.getKeyOnlineBO().getAccumulationText();
                                        gjjRenameText = getByCodeOutput.getKeyOnlineBO().getAccumulationTips();
                                    }

                                }
                            }
                        }
                        statusType = "isMainAccount";
                    }
                    // The user id is passed to the manager before open so the web flow runs for
                    // the current user.
                    GJJWebManager.getInstance().setUserId(Utility.getUser(context).getUserId());
                    GJJWebManager.getInstance().open(XnMainActivity.this.activity, status, gjjCateText, gjjRenameText, statusType);
                }

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Same decision as openAccumulationFund, applied to the "SOCIAL" entry, app's SB account id
     * and the social text and tips, then handed to SheBaoManager.
     */
    public void openSocialSecurity() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "INDEX");
        OkHttpClientUtils.request(this, "https://api.app-service.example/mapi/cspuser/user_rate/indexNew.json", paramMap, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                userValuationInfo = JSON.parseObject(response, UserValuationInfo.class);
                if (null != userValuationInfo) {
                    //下标
                    int pos = 0;
                    for (int i = 0; i < userValuationInfo.getUserRateDataBOList().size(); i++) {

                        if (userValuationInfo.getUserRateDataBOList().get(i).getUserRateRenderBO().getType().equals("SOCIAL")) {
                            pos = i;
                            break;
                        }
                    }
                    UserRateDataBo.RateData rateData = userValuationInfo.getUserRateDataBOList().get(pos).getRateData();
                    UserRateDataBo.UserRateRenderBo rateRenderBo = userValuationInfo.getUserRateDataBOList().get(pos).getUserRateRenderBO();

                    if (null == rateData || null == rateRenderBo) {
                        return;
                    }

                    String status = "hide";

                    String sbCateText = "";
                    String sbRenameText = "";
                    String statusType = "";

                    if (rateData.isSuggestedUpdate()) {
                        if (isKeyOnlineControlled() && !TextUtils.isEmpty(rateRenderBo.getTimeout())) {
                            status = "show";
                            sbCateText = rateRenderBo.getTimeout();
                        }
                        statusType = "refresh";
                    } else {
                        if (isKeyOnlineControlled()) {

                            if (rateData.getLordCount() > 0 && TextUtils.isEmpty(app.getAccountIdSB())) {
                                GetByCodeOutput getByCodeOutput = app.getGetByCodeOutput();
                                if (getByCodeOutput != null) {
                                    if (!TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getSocialText())
                                            && !TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getSocialTips())) {
                                        status = "show";
                                        sbCateText = getByCodeOutput.getKeyOnlineBO().getSocialText();
                                        sbRenameText = getByCodeOutput.getKeyOnlineBO().getSocialTips();
                                    }

                                }
                            }
                        }
                        statusType = "isMainAccount";
                    }


                    // setUserId is static here, unlike the instance call on the other managers.
                    SheBaoManager.setUserId(Utility.getUser(context).getUserId());
                    SheBaoManager.getInstance().open(XnMainActivity.this.activity, status, sbCateText, sbRenameText, statusType);
                }

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Same decision as openAccumulationFund, applied to the "PHONE" entry and the phone text and
     * tips. The manager also receives the mobile number to check.
     */
    public void openMobileRisk() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "INDEX");
        OkHttpClientUtils.request(this, "https://api.app-service.example/mapi/cspuser/user_rate/indexNew.json", paramMap, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                userValuationInfo = JSON.parseObject(response, UserValuationInfo.class);
                if (null != userValuationInfo) {
                    //下标
                    int pos = 0;

                    for (int i = 0; i < userValuationInfo.getUserRateDataBOList().size(); i++) {
                        if (userValuationInfo.getUserRateDataBOList().get(i).getUserRateRenderBO().getType().equals("PHONE")) {
                            pos = i;
                            break;
                        }
                    }

                    UserRateDataBo.RateData rateData = userValuationInfo.getUserRateDataBOList().get(pos).getRateData();
                    UserRateDataBo.UserRateRenderBo rateRenderBo = userValuationInfo.getUserRateDataBOList().get(pos).getUserRateRenderBO();
                    if (null == rateData || null == rateRenderBo) {
                        return;
                    }

                    String status = "hide";
                    String phoneCateText = "";
                    String phoneRenameText = "";
                    String statusType = "";

                    if (rateData.isSuggestedUpdate()) {

                        if (isKeyOnlineControlled() && !TextUtils.isEmpty(rateRenderBo.getTimeout())) {
                            status = "show";
                            phoneCateText = rateRenderBo.getTimeout();
                        }
                        statusType = "refresh";
                    } else {
                        if (isKeyOnlineControlled()) {
                            if (rateData.getLordCount() > 0 && TextUtils.isEmpty(app.getAccountIdPhoneRisk())) {
                                GetByCodeOutput getByCodeOutput = app.getGetByCodeOutput();
                                if (getByCodeOutput != null) {
                                    if (!TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getPhoneText())
                                            && !TextUtils.isEmpty(getByCodeOutput.getKeyOnlineBO().getPhoneTips())) {
                                        status = "show";
                                        phoneCateText = getByCodeOutput.getKeyOnlineBO().getPhoneText();
                                        phoneRenameText = getByCodeOutput.getKeyOnlineBO().getPhoneTips();
                                    }

                                }
                            }
                        }
                        statusType = "isMainAccount";
                    }
                    // The phone-risk account id doubles as the mobile number. When it is empty,
                    // the logged-in user's phone is used.
                    String mobile = app.getAccountIdPhoneRisk();

                    if (TextUtils.isEmpty(mobile)) {
                        //分发用户手机号如果没有，取登录手机号
                        mobile = Utility.getUser(context).getPhone();
                    }
                    MobileRiskManager.getInstance().setUserId(Utility.getUser(context).getUserId());
                    MobileRiskManager.getInstance().setMobile(mobile);
                    MobileRiskManager.getInstance().open(XnMainActivity.this.activity, status, phoneCateText, phoneRenameText, statusType);
                }

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Picks the credit-level screen from fresh valuation data. It goes to valuation when basic
     * info is complete or there are no records, and to PerfectUserInfoActivity only when records
     * exist but basic info is incomplete.
     */
    public void openCreditLevel() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("type", "INDEX");
        OkHttpClientUtils.request(this, "https://api.app-service.example/mapi/cspuser/user_rate/indexNew.json", paramMap, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                userValuationInfo = JSON.parseObject(response, UserValuationInfo.class);
                // For example, basic status false with a lord count of 3 goes to
                // PerfectUserInfoActivity, while basic false with a count of 0 goes to valuation.
                if (isBasicInfoComplete() || !hasCreditValuationRecord()) {

                    openCreditValuation();
                } else {
                    Intent intent = new Intent(context, PerfectUserInfoActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void openCreditCardBills() {
        openActivity(BillsManageActivity.class);
    }


    /**
     * Asks the server how to handle upgrades, then either shows an update dialog, starts a
     * background download, offers to install a file already downloaded, or moves on to
     * afterUpgradeCheck.
     */
    private void checkAppUpgrade() {
        // Several paths call this; the flag keeps it to one request.
        if (updateCheckRunning) {
            return;
        }
        updateCheckRunning = true;
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("channelCode", "CREDIT_BUTLER");
        paramMap.put("instanceCode", "APP_UPGRADE");
        paramMap.put("function", "APP_WIFI_UPGRADE");
        paramMap.put("identify", Constant.APP_IDENTIFY);
        OkHttpClientUtils.request(this, "https://api.app-service.example/mapi/bsappconfig/parameter/getByCode.json", paramMap, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                final UpdateAppOutput updateAppOutput = GsonUtil.parseJson(response, UpdateAppOutput.class);
                final String url = updateAppOutput.getUrl();
                // The server status selects the mode; values other than 1, 2 and 3 go straight on
                // to the deep-link and advert steps.
                switch (updateAppOutput.getStatus()) {
                    // Status 1 shows a dialog whose close listener continues with
                    // afterUpgradeCheck.
                    case 1:
                        UpdateAppDialog updateAppDialog = new UpdateAppDialog(XnMainActivity.this, R.style.NoBackGroundDialog);
                        updateAppDialog.showUpdateDialog(updateAppOutput.getNewVersion(), updateAppOutput.getContext(), "", url);
                        updateAppDialog.show();
                        updateAppDialog.setCloseListener(new UpdateAppDialog.CloseListener() {
                            @Override
                            public void onClose() {
                                afterUpgradeCheck();
                            }
                        });
                        break;
                    // Status 2 clears any stored package path and shows the updating dialog. No
                    // follow-up is set here, so deep links and adverts do not run on this path.
                    case 2:
                        app.setWifiNewApkFile("");
                        AlertDialogUtil.getInstance().showUpdateDialog(
                                context, updateAppOutput.getNewVersion(),
                                updateAppOutput.getContext(), "正在更新...", url);
                        break;
                    // Status 3 is the background mode. If the app is already current it moves on;
                    // with no downloaded file on record it starts a download; with a file on
                    // record it offers to install it.
                    case 3:
                        if (updateAppOutput.isNew()) {
                            afterUpgradeCheck();
                        } else if (TextUtils.isEmpty(app.getWifiNewApkFile())) {
                            // Any older downloaded package is removed before the new download
                            // starts.
                            if (EquipmentInfUtils.hasDownloadedApk(context)) {
                                EquipmentInfUtils.clearDownloadedApk(context);
                            }
                            // The download resumes from a breakpoint when possible and shows its
                            // progress. Its result callback either continues with
                            // afterUpgradeCheck or records the file path for a later install
                            // prompt.
                            new DownLoadUtils.Builder(activity)
                                    .setApkName("zxgj.apk")
                                    .setDownloadUrl(url)
                                    .setVisibilityVisible(true)
                                    .setBreakpointEnabled(true)
                                    .setResultCallback(new DownLoadResultImpl() {
                                        @Override
                                        public void onSuccess(String apkPath) {
                                            MyLog.error("APK--下载失败");
                                            afterUpgradeCheck();
                                        }

                                        @Override
                                        public void onError(String apkPath) {
                                            MyLog.debug("APK--下载成功");
                                            app.setWifiNewApkFile(apkPath);
                                        }

                                        @Override
                                        public void onProgress(float progress) {

                                        }
                                    }).build();
                        } else {
                            showInstallDialog(context, updateAppOutput.getContext(), app.getWifiNewApkFile());
                        }
                        break;
                    default:
                        afterUpgradeCheck();
                        break;
                }
            }

            // A failed request does nothing, so afterUpgradeCheck is not reached and deep links
            // and the pop-up advert wait until another path runs.
            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Offers to install the downloaded package. Choosing install starts the installer; choosing
     * later goes on with the deep link and advert steps but keeps the file, while
     * afterUpgradeCheck would delete it.
     */
    private void showInstallDialog(Context context, String updateContext, final String apkPath) {
        UACountUtil.trackEvent("1020270000000", "", "弹框提示安装下好更新包");
        AlertDialogUtil.getInstance().showTwoButtonDialog(context, updateContext,
                "下次再说", "立即安装", new AlertDialogInterface() {
                    @Override
                    public void onResult(Object itResult) {
                        // The dialog reports the pressed button as an Integer, -2 or -1; other
                        // values are ignored.
                        switch ((Integer) itResult) {
                            case -2:   // 立即安装
                                UACountUtil.trackEvent("1020271000000", "", "立即安装(10)");
                                MyLog.infoWithTag("", "开始执行安装: " + apkPath);
                                EquipmentInfUtils.installApk(activity, apkPath);
                                break;
                            case -1:   // 下次再说
                                UACountUtil.trackEvent("1020271100000", "", "下次再说(11)");
                                handleDeepJump();
                                if (!app.isSwitchOpenState()) {
                                    showPrivateNotifyIfNeeded();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }

    /**
     * Final step after the upgrade check. Any downloaded package on record is deleted and
     * forgotten, then the launch deep link is handled, and with the switch state off the advert
     * step runs.
     */
    public void afterUpgradeCheck() {
        // An empty path means no downloaded package is on record, so there is nothing to delete.
        if (!TextUtils.isEmpty(app.getWifiNewApkFile())) {
            EquipmentInfUtils.removeApkFile(context, app.getWifiNewApkFile());
            app.setWifiNewApkFile("");
        }
        handleDeepJump();
        if (!app.isSwitchOpenState()) {
            showPrivateNotifyIfNeeded();
        }
    }

    /**
     * The first call only stores 1 under "private_notify" and shows no advert; every later call
     * loads the pop-up advert. For example, on a fresh install the first launch skips the advert
     * and the second one requests it.
     */
    private void showPrivateNotifyIfNeeded() {
        int isFirst = (int) Utility.getPreference(this, "private_notify", 0);
        if (isFirst == 0) {
            Utility.putPreference(this, "private_notify", 1);
        } else {
            loadBombScreenAd();
        }
    }

    /**
     * Requests one random pop-up advert for the current city and screen size, and prepares the
     * dialog with the advert's image and a tap action.
     */
    private void loadBombScreenAd() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("channelCode", "CREDIT_BUTLER");
        paramMap.put("sceneCode", "BOMB_SCREEN_ADS");
        paramMap.put("location", app.getCityNow());
        paramMap.put("random", "YES");
        paramMap.put("width", "" + DensityUtils.getScreenWidth(context));
        paramMap.put("height", "" + DensityUtils.getScreenHeight(context));
        // The time of the last shown advert is sent so the server can decide whether to return
        // one; "0" stands in when none is stored.
        String timestamp = app.getAvdertTime(context);
        if (!TextUtils.isEmpty(timestamp)) {
            paramMap.put("timestamp", timestamp);
        } else {
            paramMap.put("timestamp", "0");
        }

        OkHttpClientUtils.request(this,
                "https://api.app-service.example/mfabric/cspadve/adve/single.json",
                paramMap, false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String response) throws JSONException {
                        // The advert replaces pendingAd, so result 30001 after a login reopens
                        // this advert rather than the splash ad.
                        AdveMsgSingleBean bean = GsonUtil.parseJson(response, AdveMsgSingleBean.class);
                        pendingAd = bean.adveMsgSingleBO;
                        if (bean != null && pendingAd != null && !TextUtils.isEmpty(pendingAd.getLogo())) {
                            // The current time in milliseconds is stored as the last advert time
                            // once a usable advert with a logo arrives.
                            String strDate = "" + new Date(System.currentTimeMillis()).getTime();
                            app.storegetAvdertTime(context, strDate);
                            UACountUtil.trackEvent("1022010000000" + "+" + pendingAd.getMarking() + "+" + pendingAd.getId(), "", "弹屏曝光");

                            // The dialog is created once and reused by later advert loads.
                            if (null == homeAdvertDialog) {
                                homeAdvertDialog = new HomeAdvertDialog(XnMainActivity.this, R.style.NoBackGroundDialog);
                            }

                            // The image is only loaded while the first tab is visible; on other
                            // tabs the dialog is prepared without it.
                            if (null != currentTab && currentTab.equals("check")) {
                                homeAdvertDialog.loadAdvertImage(pendingAd.getLogo());
                            }

                            // A tap tracks the click and opens the product with code 30001, except
                            // while the cheat switch is on.
                            homeAdvertDialog.mainLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (XnMainActivity.this != null) {
                                        if (!app.isCheatSwitchState()) {
                                            UACountUtil.trackPageEvent("1022000000000"
                                                    + "+" + pendingAd.getMarking()
                                                    + "+" + pendingAd.getId(), ConstantUA.EVENT_NAME_DEFAULT, "弹框广告", context);
                                            WealthUtil.openProduct(context, pendingAd, 30001);
                                            homeAdvertDialog.dismiss();
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * Sets up device identity for tracking and requests, then reports the device id to the server.
     */
    private void initDeviceProfile() {
        // A null device id from SmAntiFraud becomes "", so the fields below never hold null.
        String smDeviceId = SmAntiFraud.getDeviceId() == null ? "" : SmAntiFraud.getDeviceId();
        UaManager.getInstance().setReferrer(smDeviceId);

        HashMap<String, Object> extMap = new HashMap<>();
        // These extra fields are handed to RequestSetData for the request layer to use.
        extMap.put("keyVersion", LBManager.getInstance(activity).getKeyVersion());
        extMap.put("plt", "2");
        extMap.put("anonymousId", smDeviceId);
        extMap.put("deviceNo", DeviceInfo.getDeviceId(activity));
        RequestSetData.getInstance(activity).setExtMap(extMap);
        MyLog.info("数美设备id:" + smDeviceId);
        // The session is started after the referrer and extra map are in place.
        UACountUtil.initSession();
        uploadShumeiDeviceId(smDeviceId);
    }

    /**
     * Reports the SmAntiFraud device id. The user id is added only when someone is logged in, and
     * the reply is ignored.
     */
    private void uploadShumeiDeviceId(String shumeiDeviceId) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("cid", "5");
        paramMap.put("shumeiDeviceId", shumeiDeviceId + "");
        if (hasLoggedInUser()) {
            paramMap.put("appUserId", Utility.getUser(this).getUserId());
        }
        paramMap.put("appId", "YOUR_APP_ID");
        OkHttpClientUtils.submit(this,
                "https://api.app-service.example/xnadchannel/shumei/addDeviceId.json",
                paramMap, false, new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String response) throws JSONException {

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * The binder must be MoxieUpdataService.MoxieSDKBinder. Once the service is stored, the
     * callback is attached right away so task results reach this activity.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        moxieUpdataService = ((MoxieUpdataService.MoxieSDKBinder) service).getService();
        registerMoxieCallback();
    }

    /**
     * Clears the service reference and stops MoxieSDK work if the service goes away unexpectedly.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        moxieUpdataService = null;
        MoxieSDK.getInstance().finish();
    }

    /**
     * All subscribers run on the main thread, so they can touch views and tabHandler directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buyVipSuccessGetMemberInfo(UserBuyMemberState memberInfo) {
        loadUserInfo();
        loadUserCardInfo();
    }

    /**
     * An update request reloads the refresh mode and restarts the refresh chain; anything else
     * starts a new import of the given task type. That branch needs the service to be connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageUpdateOrAdd(MoxieUpdateOrAdd messageUpdateOrAdd) {
        if (messageUpdateOrAdd.isUpdate) {
            loadMoxieMode();
        } else {
            moxieUpdataService.startTaskByType(activity, messageUpdateOrAdd.paramTaskType);
        }
    }

    /**
     * Starts refreshing a new list from its first entry. onMoxieUpdateDone moves on through the
     * rest as each task finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageUpdate(BillUserMsgBean billUserMsgBean) {
        billUserMsg = billUserMsgBean;
        billUpdateIndex = 0;
        moxieUpdataService.startTaskFromBill(activity, billUserMsg, billUpdateIndex);
    }

    /**
     * Sets the gate and posts the first tick; when the event carries false, that tick does nothing
     * and the countdown stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needCountDown(BillGetReadyCountDown billGetReadyCountDown) {
        billCountDown = billGetReadyCountDown.isCountDown;
        tabHandler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Starts the 1-second simulated progress of handler code 2; an event with the flag off is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cheatCountDown(BillCheatCountDown billCheatCountDown) {
        if (billCheatCountDown.isCheatCountDown) {
            tabHandler.sendEmptyMessageDelayed(2, 10);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createMoxieWyTask(MoxieCreateWyTaskInfo createWyTaskInfo) {
        createWyTask(createWyTaskInfo);
    }

    /**
     * Events for other screens are ignored. For a task that needs polling, progress is checked now
     * and then every 5 seconds through message 5; otherwise polling stops and the progress list is
     * loaded once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMoxieWyTask(MoxieApiTaskId moxieApiTaskId) {
        if (moxieApiTaskId.isNeedXnMainRefershByTaskid) {
            if (moxieApiTaskId.isNeedrefreshBy5CSecond) {
                //刷新5s
                moxieTaskId = moxieApiTaskId.mxTaskId;
                needRefreshPolling = true;
                tabHandler.sendEmptyMessage(5);
            } else {
                needRefreshPolling = false;
                loadProgressList();
            }
        }
    }

    /**
     * A bill id that does not need a forced refresh goes through handleApiUpdate; every other case
     * reloads the progress list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moxieAPIUpdate(MoxieAPINeedUpdateBillInfo moxieAPINeedUpdateBillInfo) {
        if (!TextUtils.isEmpty(moxieAPINeedUpdateBillInfo.billId) && !moxieAPINeedUpdateBillInfo.isNeedRefresh) {
            handleApiUpdate(moxieAPINeedUpdateBillInfo.billId);
        } else {
            loadProgressList();
        }
    }

    /**
     * Attaches the handler for finished or failed import tasks. Each result is reported through
     * saveBillUser, and code 2 moves the bill list on to its next entry through onMoxieUpdateDone.
     */
    public void registerMoxieCallback() {
        moxieUpdataService.setCallback(new MoxieUpdataService.MoxieCallback() {

            @Override
            public void onTaskResult(MoxieCallBackData moxieCallBackData, int code) {
                // Only "email" and "bank" tasks are saved; other task types skip straight to the
                // code check below.
                switch (moxieCallBackData.getTaskType()) {
                    case "email":

                        MyLog.debug("邮箱导入成功");
                        // In API mode, a successful email task (code 1) is also recorded as a
                        // server-side progress entry.
                        if (code == 1 && "API".equals(app.getMoxieCurrentMode())) {
                            insertEmailTaskProgress(moxieCallBackData.getTaskId());
                        }
                        saveBillUser(moxieCallBackData.getAppendResult(), moxieCallBackData.getTaskId(), "2", moxieCallBackData.getCode());
                        break;
                    case "bank":

                        MyLog.debug("网银导入成功");
                        saveBillUser(moxieCallBackData.getAppendResult(), moxieCallBackData.getTaskId(), "1", moxieCallBackData.getCode());
                        break;
                }
                // Code 2 starts status polling and moves to the next bill; other codes mark bills
                // as updated and ask screens to refresh right away.
                if (code == 2) {
                    tabHandler.sendEmptyMessage(4);
                    onMoxieUpdateDone();
                } else {
                    Utility.setBillUpdated(context, true);
                    EventBus.getDefault().post(new MoxieBillRefreshMsg(true));
                }
            }

            // Failure path: the task is still reported when data exists. With code 2 a refresh is
            // scheduled 3 seconds later, the error text is posted, and the next bill starts.
            @Override
            public void onTaskResultWithMessage(MoxieCallBackData moxieCallBackData, int code, String errorMessage) {
                if (moxieCallBackData != null) {
                    switch (moxieCallBackData.getTaskType()) {
                        case "email":
                            MyLog.debug("邮箱导入失败");
                            saveBillUser(moxieCallBackData.getAppendResult(), moxieCallBackData.getTaskId(), "2", moxieCallBackData.getCode());
                            break;
                        case "bank":
                            MyLog.debug("网银导入失败");
                            saveBillUser(moxieCallBackData.getAppendResult(), moxieCallBackData.getTaskId(), "1", moxieCallBackData.getCode());
                            break;
                    }
                }
                if (code == 2) {
                    tabHandler.sendEmptyMessageDelayed(3, 3000);
                    EventBus.getDefault().post(new MoxieUpdataPercent(0, errorMessage));
                    onMoxieUpdateDone();
                }
            }

        });
    }

    /**
     * Moves to the next bill after a task ends, and billUserMsg must already be set. For a 3-entry
     * list the index goes 1 and 2, starting those entries, then 3, which ends the chain and clears
     * silent-update mode. A 1-entry list ends at once.
     */
    public void onMoxieUpdateDone() {
        if (billUserMsg.getBillUserMsgVOList() != null) {
            billUpdateIndex++;
            int updateNum = billUserMsg.getBillUserMsgVOList().size();
            if (updateNum > 1 && billUpdateIndex < updateNum) {
                // The next entry is not started while MoxieSDK is still busy. The method still
                // returns, so silent-update mode stays on.
                if (!MoxieSDK.getInstance().isDoing()) {
                    moxieUpdataService.startTaskFromBill(activity, billUserMsg, billUpdateIndex);
                }
                return;
            } else {
                if (app.isSilenceUpdate()) {
                    app.setSilenceUpdate(false);
                }
            }
        } else if (app.isSilenceUpdate()) {
            app.setSilenceUpdate(false);
        }
        MyLog.debug("更新完成");
    }

    /**
     * Uploads the account details of a finished import. Credentials, phone and id card are
     * encrypted with DESedeUtil before sending, and nothing is sent unless both account and
     * password were found.
     */
    private void saveBillUser(String result, String taskId, String importType, int code) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("userId", Utility.getUser(activity).getUserId());
        paramMap.put("taskId", taskId);
        paramMap.put("importType", importType);
        paramMap.put("source", "1");
        paramMap.put("thirdStatus", "" + code);
        if (!TextUtils.isEmpty(result)) {
            // Backslashes are stripped so the escaped JSON inside the result can be parsed.
            String receive = result.replaceAll("\\\\", "");
            // The payload is taken from index 13 up to two characters before the end. A result
            // shorter than 15 characters makes substring throw, which the catch below logs.
            String info = receive.substring(13, (receive.length() - 2));
            try {
                // Import type "2" is parsed as an email task and any other type as a bank task;
                // fields are only added when non-empty.
                if ("2".equals(importType)) {
                    EmailTaskInfo emailTaskInfo = GsonUtil.parseJson(info, EmailTaskInfo.class);
                    if (emailTaskInfo != null) {
                        if (!TextUtils.isEmpty(emailTaskInfo.getParam().getArguments().getUsername())) {
                            paramMap.put("account", DESedeUtil.encrypt(emailTaskInfo.getParam().getArguments().getUsername(), ""));
                        }
                        if (!TextUtils.isEmpty(emailTaskInfo.getParam().getArguments().getPassword())) {
                            paramMap.put("password", DESedeUtil.encrypt(emailTaskInfo.getParam().getArguments().getPassword(), ""));
                        }
                        if (!TextUtils.isEmpty(emailTaskInfo.getContext().getName())) {
                            paramMap.put("realName", emailTaskInfo.getContext().getName());
                        }
                        if (!TextUtils.isEmpty(emailTaskInfo.getContext().getPhone())) {
                            paramMap.put("mobile", DESedeUtil.encrypt(emailTaskInfo.getContext().getPhone(), ""));
                        }
                        if (!TextUtils.isEmpty(emailTaskInfo.getContext().getIdcard())) {
                            paramMap.put("idCard", DESedeUtil.encrypt(emailTaskInfo.getContext().getIdcard(), ""));
                        }
                    }
                } else {
                    BankTaskInfo bankTaskInfo = GsonUtil.parseJson(info, BankTaskInfo.class);
                    if (bankTaskInfo != null) {
                        if (!TextUtils.isEmpty(bankTaskInfo.getBank())) {
                            paramMap.put("bank", bankTaskInfo.getBank());
                        }
                        if (!TextUtils.isEmpty(bankTaskInfo.getAccount())) {
                            paramMap.put("account", DESedeUtil.encrypt(bankTaskInfo.getAccount(), ""));
                        }
                        if (!TextUtils.isEmpty(bankTaskInfo.getPassword())) {
                            paramMap.put("password", DESedeUtil.encrypt(bankTaskInfo.getPassword(), ""));
                        }
                        if (!TextUtils.isEmpty(bankTaskInfo.getLogin_target())) {
                            paramMap.put("loginTarget", bankTaskInfo.getLogin_target());
                        }
                        if (!TextUtils.isEmpty(bankTaskInfo.getLogin_type())) {
                            paramMap.put("loginType", bankTaskInfo.getLogin_type());
                        }
                        if (!TextUtils.isEmpty(bankTaskInfo.getReal_name())) {
                            paramMap.put("realName", bankTaskInfo.getReal_name());
                        }
                        if (!TextUtils.isEmpty(bankTaskInfo.getMobile())) {
                            paramMap.put("mobile", DESedeUtil.encrypt(bankTaskInfo.getMobile(), ""));
                        }
                        if (!TextUtils.isEmpty(bankTaskInfo.getId_card())) {
                            paramMap.put("idCard", DESedeUtil.encrypt(bankTaskInfo.getId_card(), ""));
                        }
                    }
                }
                // Without both credentials there is nothing to save, so no request is made.
                if (paramMap.containsKey("account") && paramMap.containsKey("password")) {
                    OkHttpClientUtils.submit(activity, "https://api.app-service.example/mapi/cspuser/billUser/saveBillUser.json", paramMap, true, new DataResponseIsHaveInterface() {
                        @Override
                        public void onResponse(String response) throws JSONException {

                        }

                        @Override
                        public void onError(String error) {
                            MyLog.debug("信息上传成功！");
                        }

                        // An empty reply is handled like a failed transfer: a refresh is scheduled
                        // 3 seconds later and an error text is posted for the progress UI.
                        @Override
                        public void onNoData() {
                            super.onNoData();
                            tabHandler.sendEmptyMessageDelayed(3, 3000);
                            EventBus.getDefault().post(new MoxieUpdataPercent(0, "数据传输错误"));
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server which accounts should be refreshed on the device and starts a silent refresh
     * of that list from its first entry.
     */
    private void loadAutoUpdateBills() {
        if (Utility.getUser(activity) != null) {
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("userId", Utility.getUser(activity).getUserId());
            OkHttpClientUtils.request(activity, "https://api.app-service.example/mapi/cspuser/billUser/getAutoUpdateUserList.json", paramMap, false, new DataResponseIsHaveInterface() {
                @Override
                public void onResponse(String response) throws JSONException {
                    // The answer replaces billUserMsg, which onMoxieUpdateDone then walks.
                    billUserMsg = GsonUtil.parseJson(response, BillUserMsgBean.class);
                    // An empty list leaves silent-update mode off and starts nothing.
                    if (billUserMsg != null && billUserMsg.getBillUserMsgVOList() != null && billUserMsg.getBillUserMsgVOList().size() > 0) {
                        app.setSilenceUpdate(true);
                        billUserMsg.setAutoList(true);
                        billUpdateIndex = 0;
                        moxieUpdataService.startTaskFromBill(activity, billUserMsg, billUpdateIndex);
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Polls whether the server finished parsing the imported data, every 4 seconds through message
     * 4. Starting from pollCount 1, 29 not-done answers raise it to 30, and the 30th gives up with
     * a failure event after about two minutes.
     */
    public void pollTaskStatus() {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        OkHttpClientUtils.request(activity, "https://api.app-service.example/mapi/cspuser/billUser/getTaskStatus.json", paramMap, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jo = new JSONObject(response);
                boolean taskIsDone = jo.getBoolean("taskIsDone");
                // On completion screens refresh for the pending bill, which is then cleared as in
                // handler case 3.
                if (taskIsDone) {
                    MoxieBillRefreshMsg msg = new MoxieBillRefreshMsg(true);
                    msg.setBillId(app.getUpdateBillId());
                    EventBus.getDefault().post(msg);
                    // The counter restarts at 1 after a success, a timeout or an error.
                    pollCount = 1;
                    if (!TextUtils.isEmpty(app.getUpdateBillId())) {
                        app.setUpdateBillId("");
                        app.setUpdateBillPosition(-1);
                    }
                } else {
                    // The first run starts from 0, so it allows one more poll than later runs.
                    if (pollCount == 30) {
                        EventBus.getDefault().post(new MoxieUpdataPercent(0, "解析失败"));
                        pollCount = 1;
                    } else {
                        pollCount++;
                        tabHandler.sendEmptyMessageDelayed(4, 4000);
                    }

                }
            }

            // A failed request posts the failure text and stops polling.
            @Override
            public void onError(String error) {
                EventBus.getDefault().post(new MoxieUpdataPercent(0, "解析失败"));
                pollCount = 1;
            }
        });
    }

    /**
     * In API mode the device asks the server to run the silent update; the answer is only logged.
     */
    private void requestSilentUpdate() {
        if (Utility.getUser(activity) != null) {
            HashMap<String, String> paramMap = new HashMap<String, String>();
            OkHttpClientUtils.report(activity, "https://api.app-service.example/mdurian/bill/task/silent.json", paramMap, false, new DataResponseIsHaveInterface() {
                @Override
                public void onResponse(String response) throws JSONException {
                    ResultBean resultBean = GsonUtil.parseJson(response, ResultBean.class);
                    if (resultBean != null && resultBean.getResult().isSuccess()) {
                        MyLog.debug("请求API执行静默更新成功");
                    } else {
                        MyLog.debug("请求API执行静默更新失败");
                    }

                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Records a server-side progress entry for an email import and, when that works, reloads the
     * progress list so the new entry shows up.
     */
    private void insertEmailTaskProgress(String taskId) {
        if (Utility.getUser(activity) != null) {
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("taskId", "" + taskId);
            paramMap.put("importType", "2");
            OkHttpClientUtils.report(activity, "https://api.app-service.example/mdurian/bill/task/insertProgress.json", paramMap, false, new DataResponseIsHaveInterface() {
                @Override
                public void onResponse(String response) throws JSONException {
                    ResultBean resultBean = GsonUtil.parseJson(response, ResultBean.class);
                    if (resultBean != null && resultBean.getResult().isSuccess()) {
                        MyLog.debug("插入邮箱任务状态成功");
                        loadProgressList();
                    } else {
                        MyLog.debug("插入邮箱任务状态失败");
                    }

                }

                @Override
                public void onError(String error) {
                }
            });
        }
    }

    /**
     * Reads which refresh mode the server wants. "API" asks the server to refresh and polls its
     * progress list; any other mode, or a failed request, refreshes on the device through
     * MoxieSDK. An answer without currentMode does nothing.
     */
    public void loadMoxieMode() {
        if (Utility.getUser(context) != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("channelCode", "CREDIT_BUTLER");
            param.put("instanceCode", "CREDIT_BILL_PAGE");
            param.put("keyCode", "MOXIE_BILL_MODE");
            param.put("function", "JSON");
            OkHttpClientUtils.request(this, "https://api.app-service.example/mapi/bsappconfig/key/getByCode.json", param, false, new DataResponseIsHaveInterface() {
                @Override
                public void onResponse(String response) throws JSONException {
                    JSONObject jo = new JSONObject(response);
                    if (jo.has("currentMode")) {
                        app.setMoxieCurrentMode(jo.getString("currentMode"));
                        // The mode is stored in app before branching, because the task callback
                        // reads it later to decide whether to record email progress.
                        if ("API".equals(app.getMoxieCurrentMode())) {
                            //调用API方式请求静默更新
                            requestSilentUpdate();
                            loadProgressList();
                        } else {
                            loadAutoUpdateBills();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // A failed config request falls back to the on-device refresh.
                    loadAutoUpdateBills();
                }
            });
        }
    }

    /**
     * Creates a bank-login import task on the server with the account and password encrypted. A
     * returned task id is posted as a MoxieApiTaskId event; an exception during encryption is
     * logged and no request is sent.
     */
    private void createWyTask(MoxieCreateWyTaskInfo createWyTaskInfo) {
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("bankId", "" + createWyTaskInfo.getBankId());
            param.put("account", DESedeUtil.encrypt(createWyTaskInfo.getAccount(), ""));
            param.put("password", DESedeUtil.encrypt(createWyTaskInfo.getPassword(), ""));
            param.put("loginType", "" + createWyTaskInfo.getLoginType());
            OkHttpClientUtils.submit(activity, "https://api.app-service.example/mdurian/bill/task/create.json", param, false, new DataResponseIsHaveInterface() {
                @Override
                public void onResponse(String response) throws JSONException {
                    JSONObject jo = new JSONObject(response);
                    // An answer without a usable taskId posts nothing.
                    if (jo.has("taskId")) {
                        String taskId = jo.getString("taskId");
                        if (!TextUtils.isEmpty(taskId)) {
                            EventBus.getDefault().post(new MoxieApiTaskId(taskId, true, false));
                        }
                    }
                }

                @Override
                public void onError(String error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one progress reading and plans the next. Polling continues every 5 seconds for any
     * status other than DONE_FAIL and DONE_TIMEOUT. A network error schedules nothing, so polling
     * stops there too.
     */
    private void loadTaskProgress(final String taskid) {
        HashMap<String, String> param = new HashMap<>();
        param.put("taskId", taskid);
        OkHttpClientUtils.request(this, "https://api.app-service.example/mdurian/bill/task/getProgressByTaskId.json", param, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                MoxieProgressBean mpb = GsonUtil.parseJson(response, MoxieProgressBean.class);
                // An unparseable answer keeps polling but posts nothing, since there is no bean.
                if (mpb == null) {
                    moxieTaskId = taskid;
                    needRefreshPolling = true;
                    tabHandler.sendEmptyMessageDelayed(5, 5000);
                    return;
                } else if ("DONE_FAIL".equals(mpb.getPhaseStatus()) || "DONE_TIMEOUT".equals(mpb.getPhaseStatus())) {
                    moxieTaskId = "";
                    needRefreshPolling = false;
                } else {
                    moxieTaskId = taskid;
                    needRefreshPolling = true;
                    tabHandler.sendEmptyMessageDelayed(5, 5000);
                }
                // Every non-null reading, including the final one, goes to subscribers.
                EventBus.getDefault().post(mpb);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Decides how to refresh one bill. An H5 link with a URL opens the web page; isUpdate 0 only
     * refreshes that bill; createTask 0 reloads the progress list; otherwise a bank login is
     * needed.
     */
    private void handleApiUpdate(final String billId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("billId", billId);
        OkHttpClientUtils.request(this, "https://api.app-service.example/mdurian/bill/task/apiUpdate.json", param, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                MoxieApiUpdateBean apiUpdateBean = GsonUtil.parseJson(response, MoxieApiUpdateBean.class);
                // The H5 route needs both the link type and a non-empty URL; otherwise the
                // isUpdate branch is used.
                if ("H5".equals(apiUpdateBean.getCreditLinkType()) && !TextUtils.isEmpty(apiUpdateBean.getAddCreditUrl())) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", apiUpdateBean.getAddCreditUrl());
                    intent.putExtra("rightOpen", false);
                    startActivity(intent);
                } else {
                    if (apiUpdateBean.getIsUpdate() == 0) {//暂不需要更新
                        MoxieBillRefreshMsg msg = new MoxieBillRefreshMsg(true);
                        msg.setBillId(billId);
                        EventBus.getDefault().post(msg);
                    } else {
                        if (apiUpdateBean.getCreateTask() == 0) {
                            loadProgressList();
                        } else {
                            // Without a saved account, bank name or bank id the user picks a bank
                            // first; with all of them the bank login page opens with those details
                            // filled in.
                            if (apiUpdateBean.getBillUserMsgVO() == null || TextUtils.isEmpty(apiUpdateBean.getBillUserMsgVO().getAccount()) || TextUtils.isEmpty(apiUpdateBean.getBankName()) || TextUtils.isEmpty(apiUpdateBean.getBankId())) {
                                Intent intent = new Intent(context, SelectBankActivity.class);
                                startActivity(intent);
                                return;
                            } else {
                                UACountUtil.trackEvent("1020222640000", "", "进入对应网银登录页");
                                MoxieUpdataBean bean = apiUpdateBean.getBillUserMsgVO();
                                Intent intent = new Intent(context, MoxieWYLoginActivity.class);
                                intent.putExtra("bankName", apiUpdateBean.getBankName());
                                intent.putExtra("bankId", apiUpdateBean.getBankId());
                                intent.putExtra("abbr", bean.getBank());
                                intent.putExtra("account", bean.getAccount());
                                intent.putExtra("password", bean.getPassword());
                                intent.putExtra("loginType", bean.getLoginType());
                                startActivity(intent);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Loads the user's server-side progress entries into app. While any exist, the list is
     * reloaded every 5 seconds through message 6; an empty list clears the stored entries and ends
     * the polling.
     */
    private void loadProgressList() {
        OkHttpClientUtils.request(this,
                "https://api.app-service.example/mdurian/bill/task/queryProgressByUserId.json",
                new HashMap<String, String>(),
                false,
                new DataResponseIsHaveInterface() {
                    @Override
                    public void onResponse(String response) throws JSONException {
                        // An empty response changes nothing and posts no event, and polling stops
                        // because nothing re-posts message 6.
                        if (!TextUtils.isEmpty(response)) {
                            List<MoxieUpdateProgressBean> progressBeanList = JSON.parseArray(response, MoxieUpdateProgressBean.class);
                            if (progressBeanList.size() > 0) {
                                app.setListProgressBean(progressBeanList);
                                hasMoxieProgress = true;
                                tabHandler.sendEmptyMessageDelayed(6, 5000);
                            } else {
                                // Clearing hasMoxieProgress also makes any message 6 already
                                // queued do nothing.
                                app.setListProgressBean(null);
                                hasMoxieProgress = false;
                            }
                            // Listeners are told the list changed, whether it now has entries or
                            // is empty.
                            EventBus.getDefault().post(new MoxieAPIProgressListBean(true));
                        }

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * Lets other code ask for the push client id to be uploaded again, for example once one
     * becomes available.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveGeTuiClientid(SaveGeTuiClientIdMsg msg) {
        if (msg.isNeedSave) {
            uploadGetuiClientId();
        }
    }

    /**
     * Nothing is sent until a push client id has been stored locally; the answer is only logged.
     */
    private void uploadGetuiClientId() {
        if (!TextUtils.isEmpty(Utility.getClientId(context))) {
            HashMap<String, String> param = new HashMap<>();
            param.put("clientId", Utility.getClientId(context));
            OkHttpClientUtils.report(this, "https://api.app-service.example/mapi/cspuser/phone_user/setupGetinfo.json", param, false, new DataResponseIsHaveInterface() {
                @Override
                public void onResponse(String response) throws JSONException {
                    ResultBean resultBean = GsonUtil.parseJson(response, ResultBean.class);
                    if (resultBean != null && resultBean.getResult().isSuccess()) {
                        MyLog.debug("上传clientId成功！");
                    } else {
                        MyLog.debug("上传clientId失败！");
                    }

                }

                @Override
                public void onError(String error) {
                }
            });
        }
    }

    //用户未登录获取会员信息
    public void loadMemberInfo() {
        // For guests the member status is still fetched, and it is stored only when the status is
        // non-empty so an empty answer does not overwrite existing member data.
        HashMap<String, String> param = new HashMap<>();
        OkHttpClientUtils.request(activity, "https://api.app-service.example/mapi/cspuser/phone_user/memberInfo.json", param, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                UserMemberInfo memberInfo = GsonUtil.parseJson(response, UserMemberInfo.class);
                if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getMemberInfoBO().getStatus())) {
                    app.setUserMemberMsgBO(memberInfo.getMemberInfoBO());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Passes a logout event on to the query fragment so it can reset its logged-in content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LoginOutEvent event) {
        Log.i("LoginOutEvent", "收到退出登录的消息");
        queryFragment.onLogout();
    }

}
