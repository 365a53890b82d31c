/*
 * Acts as the launch screen. It sets up the status bar and hands a deep-link URI to an already
 * running main screen. It then walks the user through privacy consent and runtime permissions, and
 * once those are settled it sends a batch of configuration, advertising, database and account
 * requests before choosing the next screen. onResume calls checkPermissionFlow on every resume;
 * the path runs through handlePermissionState to initAfterPermissions, and the isInitialized flag
 * keeps that initialization to one run per instance. initAfterPermissions binds the location
 * service and, three seconds later, calls checkRealName, whose request chain ends in
 * requestCheatSwitch; its endRequest schedules LoadMainActivity one second later. The request
 * callbacks write their results into the shared ZXApplication object, and LoadMainActivity reads
 * isAuthExist from it when it picks the login, real-name, guide or main screen.
 */
package com.taldavex.myapplication.views.activities;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.evrorio.analysis.TestinApi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestSetData;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.zenlenix.module_base.utils.SPUtils;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.Commit;
import com.taldavex.myapplication.common.Constant;
import com.taldavex.myapplication.common.LocationAddress;
import com.taldavex.myapplication.constant.DownloadUtils;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.NewCheatSwitchBean;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.models.bean.AdveMsgSingleBean;
import com.taldavex.myapplication.models.bean.JFdbVersionBean;
import com.taldavex.myapplication.models.bean.UserApplyLoanInfo;
import com.taldavex.myapplication.models.bean.output.SwitchOpenOutput;
import com.taldavex.myapplication.models.bean.output.UserInfoOutput;
import com.taldavex.myapplication.services.BaiduLocationService;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.services.HttpUtilForProductModel;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.AppOpsUtils;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.DeviceInfo;
import com.taldavex.myapplication.utils.HttpBaseUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.PermissionsChecker;
import com.lanmevel.library.gjj.utils.RSAUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.updateapp.SystemParams;
import com.taldavex.myapplication.views.PermissionDialogFragment;
import com.taldavex.myapplication.views.PrivateNotifyDialog;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.city.DBHelper;
import com.taldavex.myapplication.views.activities.city.ProductDBHelper;
import com.taldavex.myapplication.views.activities.guide.WelcomeGuideActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.ishumei.smantifraud.SmAntiFraud;
import com.meituan.android.walle.WalleChannelReader;
import com.taobao.sophix.SophixManager;
import com.umeng.update.UmengUpdateAgent;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.library.gjj.utils.DeviceUtils;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.library.gjj.utils.VersionUtils;
import com.lanmevel.littleboylibrary.LBManager;
import com.lanmevel.uamodule.UaManager;
import com.lanmevel.uamodule.util.UACountUtil;
import com.lanmevel.util.RSACodecUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * The activity is itself the ServiceConnection for BaiduLocationService, so onServiceConnected and
 * onServiceDisconnected below are its binding callbacks, and unbindService(this) in
 * unbindLocationService releases that same binding.
 */
public class WelcomActivity extends BaseActivity implements ServiceConnection {
    /**
     * Read once in onCreate from app2.getIsFirst; LoadMainActivity sends the user to
     * WelcomeGuideActivity when it is false.
     */
    private boolean isFirstLaunch;
    private Context context;
    /**
     * Shared application object. The request callbacks below write flags and beans into it, and
     * LoadMainActivity reads it when choosing the next screen.
     */
    private ZXApplication app2;

    /**
     * Supplies the permissions array and permissionOpNames used by the rationale, request and
     * app-ops checks. It is created in onCreate, so every permission method assumes onCreate has
     * already run.
     */
    PermissionsChecker permissionsChecker = null;
    /**
     * Five permissions filled in onCreate. They are used only with the AndPermission checks in
     * checkPermissionFlow; the request paths use permissionsChecker.permissions instead.
     */
    private List<String> permissionList;
    /**
     * True only between a successful bindService in initAfterPermissions and the first
     * unbindLocationService call, so the timed unbind and onDestroy cannot both unbind.
     */
    private boolean isServiceBound = false;
    /**
     * Set by the first initAfterPermissions call; later calls coming from onResume, the permission
     * callbacks or onRequestPermissionsResult return at once.
     */
    private boolean isInitialized = false;
    /**
     * Created in initAfterPermissions before updateProductDb runs, because getProductDbVersion
     * dereferences it from that request's callback.
     */
    private ProductDBHelper productDbHelper;
    private DBHelper dbHelper;

    /**
     * Created lazily on first use and then reused, so a later showPermissionDialog call changes
     * the state of the same dialog instead of stacking a new one.
     */
    private PermissionDialogFragment permissionDialog;
    private PrivateNotifyDialog privateNotifyDialog;

    /**
     * Static reference set in onCreate, for other code that needs the current launch screen;
     * nothing here clears it.
     */
    public static WelcomActivity instance = null;
    private ImmersionBar immersionBar;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 110 belongs to the app-details settings screen opened from
        // permissionListener.onFailed. When the user comes back, the permission state is evaluated
        // again through handlePermissionState.
        switch (requestCode) {
            case 110:
                handlePermissionState();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.debugDefault("是否是debug模式：" + VersionUtils.isDebuggable());
        MyLog.debugTagged("WelcomActivity", "scheme_create:" + getIntent().getScheme());
        setContentView(R.layout.welcom_activity);
        context = this;
        instance = this;
        app2 = (ZXApplication) getApplication();
        permissionsChecker = new PermissionsChecker(context);
        privateNotifyDialog = new PrivateNotifyDialog(this);
        //透明状态栏
        immersionBar =  ImmersionBar.with(this);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar.statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true);
        } else {
            //如果手机不支持状态栏亮色的模式 加入一个alpha为0.3透明度的黑色背景和状态栏颜色区分
            immersionBar.statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.3f);

        }
        immersionBar.init();

        // When the app has already started and the main screen exposes a URI handler, an intent
        // that carries data is handed over as a Message whose obj is the Uri. This screen then
        // finishes without doing any startup work; with no data, startup continues normally.
        if(ZXApplication.isStarted){
            if(XnMainActivity.instance != null && XnMainActivity.instance.getUriHandler() != null){
                Uri url = getIntent().getData();
                if(url != null){
                    Message msg = new Message();
                    msg.obj = url;
                    XnMainActivity.instance.getUriHandler().sendMessage(msg);
                    finish();
                    return;
                }
            }
        }

        isFirstLaunch = app2.getIsFirst(context);

        // The update agent is configured and started here on every cold launch; automatic popups
        // are switched off right after the check is started.
        UmengUpdateAgent.setUpdateCheckConfig(false);
        UmengUpdateAgent.update(context);
        UmengUpdateAgent.setUpdateAutoPopup(false);

        // The list is rebuilt on every onCreate; checkPermissionFlow needs it to be non-null,
        // which holds because onResume always follows onCreate.
        permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // These two configuration requests and the anti-fraud setup run before any permission
        // decision; all other startup work waits for initAfterPermissions.
        requestDefaultLoginWay();
        requestHotUpdateConfig();

        checkAntiFraud();
    }

    /**
     * Chooses the prompt in a fixed order: privacy consent, then the all-granted check, then a
     * request dialog or a settings dialog. Example: consent stored as 1, READ_PHONE_STATE denied
     * once without blocking, so its rationale flag is true, and hasAlwaysDeniedPermission is
     * false; this gives state 1, a fresh system request. When no permission reports a rationale,
     * state 2 sends the user to app settings.
     */
    private void checkPermissionFlow() {
        // A stored value of 0, which is also the default, means consent has not been given;
        // onAgree writes 1 so later launches skip the privacy dialog.
        int policyStatus = (int) Utility.getPreferenceValue(this, "welcome_private_notify", 0);
        //用户同意隐私政策之后，再次打开app不在弹出隐私政策
        if (policyStatus == 0) {
            showPrivateNotifyDialog();
            return;
        }
        //检测所有权限是都已授权
        if (AndPermission.hasPermission((Context) this, permissionList)) {
            onPermissionsGranted();
            return;
        }
        //检查用户是否已经拒绝过一次
        if (shouldShowRationale(permissionsChecker.permissions)) {
            if (AndPermission.hasAlwaysDeniedPermission(this, permissionList)) {
                showPermissionDialog(2);
            } else {
                showPermissionDialog(1);
            }
        } else {
            showPermissionDialog(2);
        }
    }

    /**
     * Returns true at the first permission for which the platform would show a rationale. An empty
     * array returns false.
     */
    public boolean shouldShowRationale(String[] permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both buttons dismiss the dialog. Disagreeing closes the launch screen. Agreeing stores
     * consent and goes straight to the state-1 permission dialog without running
     * checkPermissionFlow again.
     */
    private void showPrivateNotifyDialog() {
        if (privateNotifyDialog != null) {
            privateNotifyDialog.setNotifyClickListener(new PrivateNotifyDialog.NotifyClickListener() {
                @Override
                public void onDisagree() {
                    privateNotifyDialog.dismiss();
                    finish();
                }

                @Override
                public void onAgree() {
                    privateNotifyDialog.dismiss();
                    //同意之后再也不弹出
                    Utility.savePreferenceValue(WelcomActivity.this, "welcome_private_notify", 1);
                    //引导用户手动开启权限
                    showPermissionDialog(1);
                }
            });
            privateNotifyDialog.show();
        }
    }

    /**
     * 弹出要权限的提示框，分两类，第一场弹出基本权限框
     * 第二类弹出，被用户拒绝了之后，需要转到APP设置页面手动将危险权限开启的提示框
     */
    private void showPermissionDialog(final int state) {
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialogFragment(context);
        }
        // The listener is replaced on every call so that it captures the latest state. Its agree
        // button then either requests the permissions (state 1) or opens this app's details page
        // in system settings (state 2), where the user has to switch them on by hand.
        permissionDialog.setState(state);
        permissionDialog.setOnAgreeListener(new PermissionDialogFragment.OnAgreeDialgoListener() {
            @Override
            public void onAgree() {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                if (1 == state) {
                    // requestPermissions drops entries that are already granted, so the whole
                    // array can be passed here.
                    requestPermissions(permissionsChecker.permissions);
                } else if (2 == state) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI points at this app's own settings page; when the user
                    // returns, onResume runs checkPermissionFlow again.
                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                }
            }
        });
        // The dialog is shown only when it is not already visible, so repeated onResume calls do
        // not raise it twice; updateTipView refreshes its text for the new state either way.
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
        permissionDialog.updateTipView(state);
    }


    /*
     * 动态请求权限，针对android6
     * @param permissions:需要请求的权限数组
     */
    public void requestPermissions(String[] permissions) {
        //过滤出所有需要请求的权限
        List<String> requestPermissions = new ArrayList<>();
        // Example: if READ_PHONE_STATE and ACCESS_FINE_LOCATION are granted and the other entries
        // are not, only the remaining ones go to XXPermissions. If none remain,
        // onPermissionsGranted runs directly.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(permission);
            }
        }
        if (requestPermissions.isEmpty()) {
            onPermissionsGranted();
            return;
        }
        // Only the denial callback acts here. It re-enters checkPermissionFlow, so the next dialog
        // state is chosen from the current grant and rationale status.
        XXPermissions.with(this)
                .permission(requestPermissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        checkPermissionFlow();
                    }
                });
    }

    /**
     * Single entry point for the all-granted path, used by both checkPermissionFlow and
     * requestPermissions.
     */
    private void onPermissionsGranted() {
        handlePermissionState();
    }

    /**
     * On API 23 and above, missing permissions lead to a second request round through
     * AndPermission. When nothing is missing, and on older versions, an app-ops check decides
     * between AndPermission's settings dialog with request code 300 and initAfterPermissions.
     */
    private void handlePermissionState() {
        //6.0动态权限处理
        if (Build.VERSION.SDK_INT >= 23) {
            if (permissionsChecker.lacksAnyPermission(permissionsChecker.permissions)) {
                //未取得权限,请求
                if (Utility.getPreferenceBoolean(context, "isShowAllow")) {
                    requestPermissionsWithRationale(permissionsChecker);
                } else {
                    AlertDialogUtil.getInstance().showConfirmDialog(context, "",
                            "我们即将获取您的电话、设备和位置信息，以便更好地为您提供信用服务。", "知道了", new AlertDialogInterface() {
                                @Override
                                public void onResult(Object result) {
                                    Utility.savePreferenceBoolean(context, "isShowAllow", true);
                                    requestPermissionsWithRationale(permissionsChecker);
                                }
                            });

                    return;
                }
            } else {
                // A true result from AppOpsUtils.isOpAllowed for permissionOpNames opens the
                // settings dialog instead of initializing; only a false result continues to
                // initAfterPermissions.
                if (AppOpsUtils.isOpAllowed(context, permissionsChecker.permissionOpNames)) {
                    AndPermission.defaultSettingDialog(this, 300).show();
                } else {
                    initAfterPermissions();
                }
            }

        } else {
            //不需要动态处理权限,因为安卓版本小于6.0,必须在AndroidManifest文件中设置
            if (AppOpsUtils.isOpAllowed(context, permissionsChecker.permissionOpNames)) {
                AndPermission.defaultSettingDialog(this, 300).show();
            } else {
                initAfterPermissions();
            }

        }

    }


    /**
     * Request code 101 links this request to the case 101 branches in permissionListener.
     */
    private void requestPermissionsWithRationale(PermissionsChecker permissionsChecker) {
        AndPermission.with(this)
                .requestCode(101)
                .permission(permissionsChecker.permissions)
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AlertDialogUtil.getInstance().showTwoButtonDialog(context, "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！", "取消", "继续", new AlertDialogInterface() {
                            @Override
                            public void onResult(Object result) {
                                // The rationale dialog decides whether the paused request
                                // continues: BUTTON_NEGATIVE calls rationale.resume() to go on
                                // with it, while BUTTON_POSITIVE leaves it unresumed.
                                switch ((int) result) {
                                    case AlertDialog.BUTTON_NEGATIVE:
                                        rationale.resume();
                                        break;
                                    case AlertDialog.BUTTON_POSITIVE:
                                        break;
                                }
                            }
                        });

                    }
                })
                .start();
    }

    /**
     * Result listener for request 101. Success starts initialization. On failure, a denial that is
     * not permanent triggers another request round, and a permanent one reports an event and
     * offers the settings page.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            switch (requestCode) {
                case 101:
                    initAfterPermissions();
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case 101:
                    // Both checks in onFailed run. After a denial that is not permanent the
                    // request is repeated; the block below adds the settings prompt only when at
                    // least one denied permission is permanently blocked.
                    if (!AndPermission.hasAlwaysDeniedPermission(WelcomActivity.this, deniedPermissions)) {
                        requestPermissionsWithRationale(permissionsChecker);
                    }
                    break;
                default:
                    break;
            }
            //用户拒绝了权限
            if (AndPermission.hasAlwaysDeniedPermission(WelcomActivity.this, deniedPermissions)) {
                //如果用户点击了弹出框的拒绝授权，告诉用户去设置界面打开
                //引导用户跳转手机设置界面开启
                UACountUtil.reportEvent("1023000000000", "", "当用户拒绝了必要系统权限时，弹出引导打开权限的弹框", context);
                AlertDialogUtil.getInstance().showConfirmDialog(context,"",
                        "我们即将获取您的设备和位置信息，以便更好地为您提供信用服务。", "前往开启", new AlertDialogInterface() {
                            @Override
                            public void onResult(Object result) {
                                // "package:" followed by the package name addresses this app's
                                // details page; request code 110 makes onActivityResult check the
                                // state again when the user comes back.
                                Uri packageURI = Uri.parse("package:" + getPackageName());//申请的包名
                                Intent intentCode = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivityForResult(intentCode, 110);//进入到需要让用户开启权限的界面
                            }
                        });
            }
        }
    };

    /**
     * 权限确定之后，执行之前的操作
     */
    public void initAfterPermissions() {
        // Several permission paths can reach this method; the flag limits the startup work below
        // to one run per activity instance.
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        requestAuditSwitch();
        requestStartAds();
        reportChannel();
        checkAntiFraud();
        Commit.reportAppCallback(this, "active");
        //初始化全国范围的城市列表数据库
        productDbHelper = new ProductDBHelper(this);
        //初始化本地数据库
        dbHelper = new DBHelper(this);
        // The local DBHelper database is rebuilt and its city database deleted on each
        // initialization, and then ProductDBHelper creates the product city database. An
        // IOException from that step is only logged, and startup continues.
        dbHelper.recreateDatabase();
        dbHelper.deleteCityDatabase();
        try {
            productDbHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //更新产品城市数据库：先判断数据库的版本
        updateProductDb();

        // The area and product database checks both run asynchronously; neither delays the
        // three-second timer below.
        requestAreaVersion();

        //统一添加对于RequestUtils请求的的参数
        initRequestParams();

        // A token refresh is tried only when an account is stored and the saved token is
        // non-empty. It comes after initRequestParams, so the shared request parameters are
        // already set when it is sent.
        if (Utility.getAccount(context) != null && !TextUtils.isEmpty(SPUtils.getPreference(getApplicationContext(), "token", "").toString())) {
            //有过登录记录，调用刷新token的接口
            refreshToken();
        }

        //开启定位服务
        Intent intent = new Intent(context, BaiduLocationService.class);
        // The return value of bindService records whether a binding exists; unbindLocationService
        // checks it before unbinding.
        isServiceBound = bindService(intent, this, Context.BIND_AUTO_CREATE);

        //三秒之后请求实名信息并断开定位服务
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkRealName();
                unbindLocationService();
            }
        }, 3 * 1000);
    }

    /**
     * Receives the location outcome from onServiceConnected's callback as an empty message: what
     * is 1 on success and 0 on failure.
     */
    private Handler handler = new Handler();


    /**
     * 获取当前进程名
     *
     * @param context
     * @return
     */
    String getCurrentProcessName(Context context) {
        // Matches this process's pid against the running app processes and returns that entry's
        // name, or null when no entry matches; checkAntiFraud compares the name with the package
        // name.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast expects BaiduLocationService to return its MyBinder. The callback registered
        // here forwards each location outcome to handler.
        BaiduLocationService.MyBinder binder = ((BaiduLocationService.MyBinder) service);
        binder.getService().setCallback(new BaiduLocationService.Callback() {
            @Override
            public void onLocationResult(boolean success) {
                if (success) {
                    //定位成功
                    handler.sendEmptyMessage(1);
                } else {
                    //定位失败
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }


    /**
     * 解绑定位服务
     */
    public void unbindLocationService() {
        // After the first unbind, isServiceBound is false, so a second call, for example from
        // onDestroy after the three-second timer, does nothing.
        if (context != null) {
            if (isServiceBound) {
                //解绑定位服务
                unbindService(this);
                isServiceBound = false;
            }
        }
    }

    private void checkAntiFraud() {
        //初始化

        if (this.getPackageName().equals(getCurrentProcessName(WelcomActivity.this))) {
            //App开屏等相关主页面时调用
            SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
            option.setOrganization(SystemParams.appKey);
            option.setChannel(DeviceUtils.getChannel(WelcomActivity.this));
            SmAntiFraud.create(WelcomActivity.this, option);
        }
    }

    private void initRequestParams() {

        // keyVersion from LBManager, the platform code "2", the anonymous referrer id and the
        // device number are set as extra parameters. The IMEI is used both as deviceNo and as the
        // device id.
        HashMap hashMap = new HashMap();
        String rsa_version = LBManager.getInstance(context).getRsaVersion();
        hashMap.put("keyVersion", rsa_version);
        hashMap.put("plt", "2");
        hashMap.put("anonymousId", UaManager.getInstance().getReferrer());
        hashMap.put("deviceNo", DeviceInfo.getImei(context));
        RequestSetData.getInstance(context).setExtMap(hashMap);
        RequestSetData.getInstance(context).setDeviceId(DeviceInfo.getImei(context));

    }

    private void requestCheatSwitch() {

        HashMap hashMap = new HashMap();
        // An absent district is sent as an empty location. When WalleChannelReader yields null or
        // an empty channel, "channelvalue" is sent instead. The phone number is added only when an
        // account is stored.
        String district = LocationAddress.district != null ? LocationAddress.district : "";
        hashMap.put("location", district);
        String channel = WalleChannelReader.getChannel(context);
        hashMap.put("appChannel", TextUtils.isEmpty(channel) ? "channelvalue" : channel);
        if (Utility.getAccount(context) != null) {
            hashMap.put("mobile", Utility.getAccount(context).getPhone());
        }

        RequestUtils.getInstance().requestData("https://api.app.example/mapi/bsappconfig/appCheat/applyLoanCheat.json", hashMap, null, true, 2, "form", new AbRequestResultListener() {

            @Override
            public void transferSuccess(String url, String s) {
                super.transferSuccess(url, s);

                try {
                    // The switch becomes true only when the result is successful and the cheat
                    // field of data is exactly the string "true". A failed result, any other
                    // value, or a parse or null error caught below sets it to false.
                    NewCheatSwitchBean bean = JSONObject.parseObject(s, NewCheatSwitchBean.class);
                    if (bean.getResult() != null && bean.getResult().isSuccess()) {
                        if ("true".equals(bean.getData().getCheat())) {
                            app2.setCheatSwitchState(true);
                        } else {
                            app2.setCheatSwitchState(false);
                        }
                    } else {
                        app2.setCheatSwitchState(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    app2.setCheatSwitchState(false);
                }

            }

            // Navigation is scheduled from endRequest instead of transferSuccess, one second
            // later, so reaching the next screen does not depend on the content of this response.
            @Override
            public void endRequest(String url) {
                super.endRequest(url);
                delayToMain(1000);
            }
        });
    }


    /**
     * Sets two application flags from the audit-switch configuration. A null parse result leaves
     * both unchanged, and request errors are ignored.
     */
    private void requestAuditSwitch() {

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channelCode", "CREDIT_BUTLER");
        paramsMap.put("instanceCode", "APP_AUDIT_SWITCH");
        paramsMap.put("function", "APP_AUDIT_SWITCH");
        //查询云中心的配置
        OkHttpClientUtils.getWithCallback(this, "https://api.app.example/mapi/bsappconfig/parameter/getByCode.json", paramsMap, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                SwitchOpenOutput switchOpenOutput = GsonUtil.fromJson(response, SwitchOpenOutput.class);
                if (switchOpenOutput != null) {
                    //审核开关
                    app2.setSwitchOpenState(switchOpenOutput.isHasOpen());
                    app2.setNeedHideCredit(switchOpenOutput.isPersonInfoAudit());
                }

            }

            @Override
            public void onError(String error) {
            }
        });
    }


    private void requestStartAds() {

        //广告列表
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channelCode", "CREDIT_BUTLER");
        paramsMap.put("sceneCode", "NEW_START_PAGE_ADS");
        paramsMap.put("location", "");
        paramsMap.put("random", "YES");

        // Screen width and height are sent as decimal strings. The ad bean is stored only when
        // both the outer bean and its adveMsgSingleBO are non-null.
        paramsMap.put("width", DensityUtils.getScreenWidth(context) + "");
        paramsMap.put("height", DensityUtils.getScreenHeight(context) + "");

        OkHttpClientUtils.getWithCallback(this, "https://api.app.example/mfabric/cspadve/adve/single.json", paramsMap, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                AdveMsgSingleBean adBean = GsonUtil.fromJson(response, AdveMsgSingleBean.class);
                if (adBean != null && adBean.adveMsgSingleBO != null) {
                    app2.setAdBean(adBean.adveMsgSingleBO);
                }

            }

            @Override
            public void onError(String error) {
            }
        });
    }


    private void requestAreaVersion() {

        HashMap<String, String> paramsMap = new HashMap<>();

        OkHttpClientUtils.getWithSuccessCallback(this, "https://api.app.example/xnpublicservice/area/getAreaVersion.do", paramsMap, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                String jfDbVersion = (String) com.taldavex.myapplication.utils.SPUtils.getPreference(Constant.jfDbVersionKey, "");
                final JFdbVersionBean bean = GsonUtil.fromJson(response, JFdbVersionBean.class);
                if (bean != null && bean.isCode()) {
                    // Equal versions stop here. Otherwise a new thread downloads area.db into the
                    // app's databases folder and saves the server version only if the file exists
                    // afterwards. Example: stored "3" and server "4" lead to a download and then
                    // "4" being stored.
                    if (jfDbVersion.equals(bean.getData().getAreaVersion())) {
                        //数据库版本相同,不需要更新数据库
                        return;
                    } else {
                        //数据库版本不同，需要更新数据库,下载完成后保存最新的数据库版本号
                        //新建子线程下载数据库
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String db_url = bean.getData().getUrl();
                                downloadAreaDb(db_url);
                                if (new File("/data/data/com.taldavex.myapplication/databases/", "area.db").exists()) {
                                    com.taldavex.myapplication.utils.SPUtils.putPreference(Constant.jfDbVersionKey, bean.getData().getAreaVersion());
                                }
                            }
                        }).start();
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Called only from the background thread in requestAreaVersion; the version is saved after
     * this call returns.
     */
    private void downloadAreaDb(String db_url) {
        Log.i("WelcomActivity", "downloadDB: " + db_url);
        DownloadUtils.downloadFile(db_url, "/data/data/com.taldavex.myapplication/databases/", "area.db");
    }

    //更新产品城市数据库
    public void updateProductDb() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // The response flag must be the string "true". The server's db_version is compared with
        // the version read from the local product database, and a mismatch starts a thread that
        // downloads product_city.db. No version is kept in preferences; getProductDbVersion reads
        // it back from the database file itself.
        HttpUtilForProductModel.sendGet(context, "https://api.app.example/creditloan/mobile/app/areaDB", hashMap, false, new UpdateDataInterface() {

            @Override
            public void onDataUpdated(Object data) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(data.toString());
                    if (jsonObject.getString("flag").equals("true")) {
                        final org.json.JSONObject dataJsonObject = new org.json.JSONObject(jsonObject.getString("data"));
                        if (!TextUtils.equals(dataJsonObject.getString("db_version"), getProductDbVersion())) {//数据库版本不一致
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        downloadProductDb(dataJsonObject.getString("db_url"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * 请求实名信息
     */
    private void checkRealName() {

        // Both branches end in requestCheatSwitch: directly when no account is stored, otherwise
        // from endRequest after the real-name lookup. The navigation chain therefore continues
        // either way. authExist is changed only when the response contains an "exist" key.
        if (null == Utility.getAccount(context)) {
            requestCheatSwitch();
        } else {

            final HashMap<String, Object> paramsMap = new HashMap<String, Object>();

            RequestUtils.getInstance().requestData("https://api.app.example/mdurian/user/v2/realName/exist.json", paramsMap, new AbRequestResultListener() {

                @Override
                public void success(String url, String s) {
                    super.success(url, s);
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                        if (jsonObject.has("exist")) {
                            app2.setAuthExist(jsonObject.getBoolean("exist"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void endRequest(String url) {
                    super.endRequest(url);
                    requestCheatSwitch();
                }
            });

        }


    }

    /**
     * Writes product_city.db into the same databases folder that ProductDBHelper reads from.
     */
    public void downloadProductDb(String db_url) {
        Log.i("WelcomActivity", "downloadDB: " + db_url);
        DownloadUtils.downloadFile(db_url, "/data/data/com.taldavex.myapplication/databases/", "product_city.db");
    }

    /**
     * Returns "1.0.0" when the version table has no rows or createDatabase throws IOException.
     * With several rows the last one read wins; for example, rows "1.0.2" and "1.0.4" give
     * "1.0.4". productDbHelper must already be set.
     */
    public String getProductDbVersion() {
        String DB_VERSION = "1.0.0";//默认数据库版本
        try {
            productDbHelper.createDatabase();
            SQLiteDatabase sqLiteDatabase = productDbHelper.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("select version from version", null);
            while (cursor.moveToNext()) {
                DB_VERSION = cursor.getString(0);
            }
            cursor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return DB_VERSION;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the settings screens, so the permission
        // state is evaluated again each time; isInitialized prevents a second initialization.
        checkPermissionFlow();
    }

    /**
     * 延迟跳转
     */
    private void delayToMain(int mDelay) {
        // Posts LoadMainActivity after mDelay milliseconds; requestCheatSwitch passes 1000.
        new Handler().postDelayed(new LoadMainActivity(), mDelay);
    }

    /**
     * Picks the next screen and then finishes this one, so Back does not return here. Without a
     * network, a two-button dialog offers the wireless settings, and either button finishes the
     * activity.
     */
    private class LoadMainActivity implements Runnable {
        public void run() {
            if (DeviceInfo.isNetworkConnected(context)) {
                // When getIsFirst returned false, the guide screen opens. Otherwise, with the
                // remote "hasPreLogin" flag on: no stored account leads to login, an account
                // without a confirmed real name leads to AuthPreActivity, and anything else leads
                // to the main screen. With the flag off, the main screen always opens.
                if (!isFirstLaunch) {
                    Intent toNewUserGuideActivity = new Intent(context, WelcomeGuideActivity.class);
                    startActivity(toNewUserGuideActivity);// 进入导航页
                    finish();
                } else {
                    Intent intent;
                    if (TestinApi.getBooleanFlag("hasPreLogin", false)) {
                        if(Utility.getAccount(context) == null){//未登录 跳到登录页
                            intent = new Intent(context, LoginActivity.class);
                        } else if(!app2.isAuthExist()) {//未实名 跳转到实名认证页
                            intent = new Intent(context, AuthPreActivity.class);
                        }else{//已登录 跳到主页
                            intent = new Intent(context, XnMainActivity.class);
                        }
                    } else {
                        intent = new Intent(context, XnMainActivity.class);
                    }
                    // The URI that started this screen is copied onto the next screen's intent, so
                    // a deep link is passed along on this branch.
                    intent.setData(getIntent().getData());
                    startActivity(intent);
                    finish();
                }
            } else {
                AlertDialogUtil.getInstance().showConfirmDoubleButtonDialog(context, "网络不可用", "网络连接不可用，请到系统设置中打开网络连接并重新打开应用!", "设置", "取消", new AlertDialogDoubleInterface() {

                    @Override
                    public void onPositive(Object result) {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onNegative(Object result) {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles request code 1 only. Just the first entry is examined: initialization runs when
        // that entry is READ_PHONE_STATE and it was granted, and any exception from
        // initAfterPermissions is swallowed. Any other first result shows a toast that points to
        // settings.
        switch (requestCode) {
            case 1: {
                if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        initAfterPermissions();
                    } catch (Exception e) {
                    }
                } else {// Permission Denied
                    ToastUtil.show2(context, "请去设置中打开权限");
                }
            }
        }
    }

    /**
     * Builds the activation parameters, serializes them to JSON, RSA-encrypts the string and sends
     * it as the single "xnadc" field.
     */
    private void reportChannel() {
        String channel = CommonUtil.getChannel(context);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appType", "android");
        params.put("transformType", "ACTIVITE");
        params.put("appId", Constant.thirdPartyAppId);
        params.put("imei", DeviceInfo.getUniqueId(context));
        params.put("version", CommonUtil.getVersionName(context));
        params.put("channel", channel);

        String jsonString = HttpUtil.toJsonString(params);
        String rsaCodeStr = RSAUtil.encrypt(jsonString);
        // Newlines are removed and every "+" becomes "-"; for example "Ab+C\nd" becomes "Ab-Cd".
        final String xnadc = rsaCodeStr.replace("\n", "").replace("+", "-");
        final HashMap<String, Object> xnadcParam = new HashMap<>();
        xnadcParam.put("xnadc", xnadc);

        // The POST runs on a new thread because HttpBaseUtil.sendPost returns the response string
        // directly to its caller.
        new Thread(new Runnable() {

            @Override
            public void run() {
                String result = HttpBaseUtil.sendPost("https://api.app.example/xnadchannel/inform", xnadcParam, context);
                Log.v("info----", result.toString());
            }
        }).start();

    }


    public void requestDefaultLoginWay() {

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channelCode", "CREDIT_BUTLER");
        paramsMap.put("instanceCode", "LOGIN_SET");
        paramsMap.put("keyCode", "DEFAULT_SET");
        paramsMap.put("function", "LOGIN");
        //查询云中心的配置
        OkHttpClientUtils.getWithSuccessCallback(this, "https://api.app.example/mapi/bsappconfig/key/getByCode.json", paramsMap, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                MyLog.debugTagged("getDefaultLoginWay", response);
                org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                if (jsonObject.has("result")) {
                    boolean isSuccess = jsonObject.getJSONObject("result").getBoolean("success");
                    if (isSuccess) {
                        //默认登录方式
                        app2.setDefaultLoginMethod(jsonObject.getJSONObject("keyOnlineBO").getString("defaultLogin"));
                    }
                }

            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void requestHotUpdateConfig() {
        HashMap<String, String> param = new HashMap<>();
        param.put("channelCode", "CREDIT_BUTLER");
        // Only the exact string "1" in isOpen triggers SophixManager's patch query; a missing
        // isOpen throws JSONException out of onResponse.
        OkHttpClientUtils.getWithCallback(this, "https://api.app.example/mapi/bsappconfig/parameter/getHotUpdateConfig.json", param, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                String isOpen = jsonObject.getString("isOpen");
                MyLog.debugTagged("是否开启热修复开关", "isOpen=" + isOpen);
                if (isOpen.equals("1")) {
                    //如果开关打开的，在查询最新的补丁信息
                    SophixManager.getInstance().queryAndLoadNewPatch();
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void requestUserInfo() {

        HashMap<String, Object> hashMap = new HashMap<String, Object>();

        // Needs a stored account, since getUserId is called on it; this method runs only from
        // refreshToken, which initAfterPermissions calls only when an account exists.
        hashMap.put("userId", Utility.getAccount(context).getUserId());
        HttpUtil.getBaseLong(context, "https://api.app.example/mapi/cspuser/phone_user/myInfo.json", hashMap, false, new UpdateDataInterface() {

            @Override
            public void onDataUpdated(Object data) {
                UserInfoOutput userInfoOutput = GsonUtil.fromJson(data.toString(), UserInfoOutput.class);
                // On failure the server message is shown as a toast. Member info is stored when
                // present and cleared to null otherwise, regardless of the success check above.
                if (userInfoOutput.getResult().getSuccess() && userInfoOutput.getUserMsgAssistBO().getPhoneUserMsgBO() != null) {
                    //更新个人信息
                    app2.setUserInfo(userInfoOutput.getUserMsgAssistBO().getPhoneUserMsgBO());
                } else {
                    ToastUtil.show2(context, userInfoOutput.getResult().getMessage());
                }

                if (userInfoOutput.getMemberInfoBO() != null) {
                    app2.setUserMemberMsgBO(userInfoOutput.getMemberInfoBO());
                } else {
                    app2.setUserMemberMsgBO(null);
                }
            }

        });

    }


    private void refreshToken() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        RequestUtils.getInstance().requestData("https://api.app.example/base-user-gateway/refresh", hashMap, null, true, 1, "form", new AbRequestResultListener() {
            @Override
            public void transferSuccess(String url, String content) {
                super.transferSuccess(url, content);
                ResultBean resultBean = JSONArray.parseObject(content, ResultBean.class);

                // On success with non-empty data, the token from the nested JSON is stored before
                // requestUserInfo and requestCardInfo are sent, so both follow-up requests run
                // after the new token is in RequestSetData. An empty token shows a login-expired
                // toast, a failed result shows the server message, and errorData shows the raw
                // content.
                if (resultBean.getResult().isSuccess() && !TextUtils.isEmpty(resultBean.getData())) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(resultBean.getData());
                        if (!TextUtils.isEmpty(jsonObject.getString("token"))) {//刷新tokent成功
                            String token = jsonObject.getString("token");
                            RequestSetData.getInstance(context).setToken(token);

                            requestUserInfo();
                            requestCardInfo();

                        } else {//刷新token失败
                            if (null != context) {
                                ToastUtil.show2(context, "登录失效！");
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show2(context, resultBean.getResult().getMessage() + "");
                }

            }

            @Override
            public void errorData(String url, String content, String errorTip) {
                super.errorData(url, content, errorTip);
                ToastUtil.show2(context, content);
            }

        });
    }


    private void requestCardInfo() {

        final HashMap<String, Object> hashMap = new HashMap<String, Object>();

        RequestUtils.getInstance().requestData("https://api.app.example/mapi/cspuser/v2/phone_user/getCardInfo.json", hashMap, 2, new AbRequestResultListener() {

            @Override
            public void success(String url, String s) {
                super.success(url, s);
                // An empty response is ignored. A non-empty cardId is decrypted with the client
                // private key from LBManager and written back before the whole object is saved; an
                // empty cardId is saved as received.
                if (!TextUtils.isEmpty(s)) {
                    UserApplyLoanInfo userApplyLoanInfo = GsonUtil.fromJson(s, UserApplyLoanInfo.class);

                    if (!TextUtils.isEmpty(userApplyLoanInfo.getCardId())) {
                        //解密身份证号
                        String rsaCardId = RSACodecUtil.decryptByPrivateKey(userApplyLoanInfo.getCardId(), LBManager.getInstance(context).getClientPrivateKey());
                        userApplyLoanInfo.setCardId(rsaCardId);
                    }

                    Utility.saveUserApplyLoanInfo(context, userApplyLoanInfo);// 保存用户信息

                }

            }

            @Override
            public void errorData(String url, String content, String errorTip) {
                super.errorData(url, content, errorTip);
                ToastUtil.show2(context, content);

            }

            @Override
            public void noNetwork(String url) {
                super.noNetwork(url);
            }


        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs the new scheme. getIntent still returns the original intent, so
        // LoadMainActivity forwards the original data.
        MyLog.debugTagged("WelcomActivity", "scheme_:" + intent.getScheme());
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyLog.debugTagged("WelcomActivity", "scheme_start:" + getIntent().getScheme());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyLog.debugTagged("WelcomActivity", "scheme_destroy:" + getIntent().getScheme());
        // Releases the location binding if the three-second timer has not already done so, then
        // destroys the ImmersionBar set up in onCreate.
        unbindLocationService();
        immersionBar.destroy();
    }
}
