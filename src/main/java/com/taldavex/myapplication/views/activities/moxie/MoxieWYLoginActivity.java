/*
 * Bank login screen. It loads the selected bank's login modes, shows one tab per mode, checks the
 * typed account and password against the chosen mode's regular expressions, and posts the entered
 * credentials as a MoxieCreateWyTaskInfo event. When a MoxieApiTaskId event supplies a task id,
 * the activity polls that task's progress once per second through its Handler. It opens an
 * SMS-code or image-code dialog when the login phase waits for a code, resets when the phase
 * fails, and moves to BillProgressActivity when the phase leaves LOGIN. taskId and polling are the
 * shared state: a non-empty taskId makes back presses ask for confirmation, and polling decides
 * whether each queued tick sends a request. initData uses the activity reference set in
 * initIntentData, and initListener uses the progressDialog created in initData.
 */
package com.taldavex.myapplication.views.activities.moxie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.broadcastreceiver.SMSBroadcastReceiver;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.MoxieApiTaskId;
import com.taldavex.myapplication.models.MoxieCreateWyTaskInfo;
import com.taldavex.myapplication.models.MoxieLoginModesBean;
import com.taldavex.myapplication.models.MoxieProgressBean;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CustomDialog;
import com.taldavex.myapplication.utils.DESedeUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.UIUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.BillProgressActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.MarqueTextView;
import com.taldavex.myapplication.views.view.MoxieLoginCodeDIalog;
import com.taldavex.myapplication.views.view.MoxieLoginImgCodeDIalog;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网银登录
 */

public class MoxieWYLoginActivity extends BaseFragmentActivity {
    /**
     * Each annotated id must exist in the layout returned by getLayoutId, because the injector
     * fetches all of them as required views.
     */
    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * Declared as a TextView although its name suggests an image, so the layout view with this id
     * must be a TextView or a subclass.
     */
    @InjectView(R.id.iv_back)
    TextView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds one child TextView per login-mode tab. Child index i, loginModes index i and the
     * argument of switchLoginWay all refer to the same mode.
     */
    @InjectView(R.id.ly_choose_login_way)
    LinearLayout lyChooseLoginWay;
    @InjectView(R.id.tv_login_way_one)
    TextView tvLoginWayOne;
    @InjectView(R.id.tv_login_way_two)
    TextView tvLoginWayTwo;
    @InjectView(R.id.tv_login_way_three)
    TextView tvLoginWayThree;
    @InjectView(R.id.tv_login_way_four)
    TextView tvLoginWayFour;
    @InjectView(R.id.tv_login_way_five)
    TextView tvLoginWayFive;
    /**
     * lyEditAccount1 further below is shown only for modes that describe a second account, while
     * this row stays visible.
     */
    @InjectView(R.id.ly_edit_account)
    LinearLayout lyEditAccount;
    @InjectView(R.id.et_account)
    EditText etAccount;
    @InjectView(R.id.tv_account_remind)
    TextView tvAccountRemind;
    @InjectView(R.id.ly_edit_account1)
    LinearLayout lyEditAccount1;
    @InjectView(R.id.et_account1)
    EditText etAccount1;
    @InjectView(R.id.tv_account1_remind)
    TextView tvAccount1Remind;
    @InjectView(R.id.ly_edit_password)
    LinearLayout getLyEditPassword;
    @InjectView(R.id.rl_eyes)
    RelativeLayout rlEyes;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.iv_eyes)
    ImageView ivEyes;
    @InjectView(R.id.tv_password_remind)
    TextView tvPasswordRemind;
    @InjectView(R.id.btn_login)
    Button btnLogin;
    @InjectView(R.id.tv_agreement)
    TextView tvAgreement;
    @InjectView(R.id.tv_register)
    TextView tvRegister;
    @InjectView(R.id.tv_forget_name)
    TextView tvForgetName;
    @InjectView(R.id.tv_find_pwd)
    TextView tvFindPwd;
    /**
     * Shows the current mode's notice as scrolling text. Tapping it opens the full notice in a
     * dialog.
     */
    @InjectView(R.id.tv_notice)
    MarqueTextView tvNotice;

    private Activity activity;
    /**
     * Filled from the login-modes response. applyLoginMode indexes it directly, so it must be
     * non-null before any tab or mode index is used.
     */
    private List<MoxieLoginModesBean> loginModes;
    private MoxieLoginModesBean currentLoginMode;//当前使用的登录项
    /**
     * bankName, bankId, abbr and loginType are read from the launching intent only when it carries
     * bankName. Otherwise they stay null.
     */
    private String bankName;//银行名称
    private String bankId;//银行id
    private String abbr;//银行简称
    private String loginType;//登录类型
    /**
     * Both saved values are decrypted with DESedeUtil before display. They default to empty so
     * that TextUtils.isEmpty skips prefilling when the intent carried none.
     */
    private String savedAccount = "";//本地存储的账号
    private String savedPassword = "";//本地存储的密码
    private boolean passwordVisible = false;//密码显隐 默认false
    /**
     * Tracks the selected tab. switchLoginWay compares against currentWay and restyles the lastWay
     * tab; both start at 0 because mode 0 is applied first.
     */
    private int currentWay = 0;//当前使用的登录项序号
    private int lastWay = 0;//上一个使用的登录项序号
    /**
     * When true, the login button also needs account1Valid; applyLoginMode sets it from whether
     * the mode has username1Desc.
     */
    private boolean account1Required = false;//是否需要账号2
    /**
     * The three validity flags start false. They change only inside the text watchers, and only
     * when the current mode supplies the matching regex.
     */
    private boolean accountValid = false;//账号0是否有效
    private boolean account1Valid = false;//账号1是否有效
    private boolean passwordValid = false;//密码是否有效
    private String decryptedAccount;//解密后的账号
    private String decryptedPassword;//解密后的密码
    /**
     * A non-empty taskId means a task is running, so back presses ask for confirmation.
     * getMoxieWyTask sets it, and the failure branch of pollProgress and a successful cancelTask
     * clear it.
     */
    private String taskId;//taskid
    private String agreementUrl;//授权协议url
    /**
     * Gates the polling loop. Clearing it makes the next queued tick do nothing, which stops the
     * loop.
     */
    private boolean polling = false;//是否轮询
    private MoxieLoginCodeDIalog codeDialog;//登录验证码dialog
    private MoxieLoginImgCodeDIalog imgCodeDialog;//登录图形验证码dialog
    private Dialog progressDialog;//进度dialog
    private CustomDialog alertDialog;//提示dialog
    /**
     * False when the current mode's status is "0". The login click then returns early and the text
     * watchers keep the button grey.
     */
    private boolean loginEnabled = true;
    /**
     * Records that smsReceiver was registered, so onDestroy unregisters it only once.
     */
    private boolean receiverRegistered; //广播接收器注册标识
    SMSBroadcastReceiver smsReceiver;//短信广播接收器

    /**
     * Built during field initialisation on the thread creating the activity, so its messages and
     * the poll requests they start run on the main looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only message handled; it is sent by getMoxieWyTask, refreshCode,
            // submitCode, the confirm dialog and pollProgress itself.
            switch (msg.what) {
                case 1: // 轮询更新进度
                    // A tick arriving after polling was cleared is dropped, for example once a
                    // code dialog opens or after a cancel.
                    if (polling) {
                        // pollProgress either queues the next tick one second later or clears
                        // polling, so each tick produces at most one follow-up.
                        pollProgress(taskId);
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_moxie_wy_login;
    }


    @Override
    public void initIntentData() {
        // Set first because initData builds the loading dialog with it and every later dialog and
        // Intent uses it as the context.
        activity = this;
        if (getIntent().hasExtra("bankName")) {
            bankName = getIntent().getStringExtra("bankName");
            bankId = getIntent().getStringExtra("bankId");
            abbr = getIntent().getStringExtra("abbr");
            loginType = getIntent().getStringExtra("loginType");
            // The password extra is read only when an account extra exists; a password without an
            // account is ignored.
            if (getIntent().hasExtra("account")) {
                savedAccount = getIntent().getStringExtra("account");
                savedPassword = getIntent().getStringExtra("password");
            }
            // Requires the views to be injected already, otherwise tvTitle would still be null
            // here.
            tvTitle.setText(bankName);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // Subscribes this activity to MoxieApiTaskId events, which getMoxieWyTask receives.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // progressDialog must exist before initListener, which attaches keyListener to it.
        progressDialog = UIUtils.createLoadingDialog(-1, activity, false);
        // Both requests are asynchronous. Only the login-modes response changes the UI, by calling
        // applyLoginModes; until it arrives, currentLoginMode stays null.
        fetchAgreementUrl();
        fetchLoginModes();
        //注册短信监听
        registerSmsReceiver();
    }

    /**
     * 注册短信监听广播接收器
     */
    private void registerSmsReceiver() {
        // The receiver listens for incoming SMS broadcasts with the highest filter priority and
        // only forwards message text to the listener set below.
        smsReceiver = new SMSBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, intentFilter);
        smsReceiver.setMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onMessageReceived(String messageText) {
                MyLog.debugDefault("SMSBroadcastReceiver: message received");
                // Takes the longest run of digits in the message. For example, "验证码 482913，5分钟内有效"
                // gives "482913", because that run is longer than "5".
                String code = extractDigits(messageText);
                // Runs shorter than 4 digits are ignored. A code is filled in only after an
                // SMS-type WAIT_CODE response has created codeDialog.
                if (!TextUtils.isEmpty(code) && code.length() >= 4) {
                    if (codeDialog != null) {
                        codeDialog.fillCode(code);
                    }
                }
            }
        });
        receiverRegistered = true;
    }

    @Override
    public void initListener() {
        // The shared keyListener is attached to every dialog this screen shows, so back presses
        // inside them follow the same task-aware rule.
        progressDialog.setOnKeyListener(keyListener);
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前账单处于生成账单状态  弹出提示框
                if (!TextUtils.isEmpty(taskId)) {
                    showExitConfirm("");
                } else {
                    finish();
                }
            }
        });
        //密码显隐
        rlEyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordVisible) {
                    //密码不可见
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                    ivEyes.setImageResource(R.drawable.ic_funflat_eyeclose);
                } else {
                    //密码可见
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                    ivEyes.setImageResource(R.drawable.ic_funflat_eyeopen);
                }
                //将光标放置于文字最后
                etPassword.setSelection(etPassword.getText().length());
            }
        });
        //登录
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Returns before any tracking or event when no mode has loaded yet or the mode's
                // status is "0".
                if (currentLoginMode == null || !loginEnabled) {
                    return;
                }
                UACountUtil.trackEvent("1020222310120", "", "登录");
                String account = etAccount.getText().toString();
                String account1 = etAccount1.getText().toString();
                String password = etPassword.getText().toString();
                MoxieCreateWyTaskInfo info = new MoxieCreateWyTaskInfo();
                info.setBankId(bankId);
                // Two accounts are joined with a comma, for example "6222" and "1234" become
                // "6222,1234". applyLoginMode splits the saved account on the same comma.
                if (!TextUtils.isEmpty(account1)) {
                    info.setAccount(account + "," + account1);
                } else {
                    info.setAccount(account);
                }
                info.setPassword(password);
                info.setLoginType(currentLoginMode.getLoginType());
                // This activity does not start the task itself. Polling begins only when a
                // MoxieApiTaskId event reaches getMoxieWyTask.
                EventBus.getDefault().post(info);
            }
        });
        //登录类型切换
        tvLoginWayOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index passed to switchLoginWay is the tab's position, 0 to 4, matching the
                // child order in lyChooseLoginWay.
                switchLoginWay(0);
            }
        });
        tvLoginWayTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLoginWay(1);
            }
        });
        tvLoginWayThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLoginWay(2);
            }
        });
        tvLoginWayFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLoginWay(3);
            }
        });
        tvLoginWayFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLoginWay(4);
            }
        });
        //找回用户名
        tvForgetName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link comes from the current mode; applyLoginMode hides this view when that
                // URL is empty, and the check here skips the click anyway.
                if (!TextUtils.isEmpty(currentLoginMode.getForgetUsernameUrl())) {
                    UACountUtil.trackEvent("1020222310140", "", "找回密码 / 用户名");
                    openWebPage(currentLoginMode.getForgetUsernameUrl());
                }
            }
        });
        //找回密码
        tvFindPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(currentLoginMode.getForgetPasswordUrl())) {
                    UACountUtil.trackEvent("1020222310140", "", "找回密码 / 用户名");
                    openWebPage(currentLoginMode.getForgetPasswordUrl());
                }
            }
        });
        //查看授权协议
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // agreementUrl stays null until fetchAgreementUrl succeeds, so taps made before
                // that do nothing.
                if (!TextUtils.isEmpty(agreementUrl)) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", agreementUrl);
                    startActivity(intent);
                }
            }
        });
        //注册网银url
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(currentLoginMode.getRegisterUrl())) {
                    UACountUtil.trackEvent("1020222310140", "", "注册网银");
                    openWebPage(currentLoginMode.getRegisterUrl());
                }
            }
        });
        //提示跑马灯
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(currentLoginMode.getNotice())) {
                    AlertDialogUtil.getInstance().showConfirmDialog(activity, "", currentLoginMode.getNotice(), "知道了", new AlertDialogInterface() {
                        @Override
                        public void onResult(Object object) {
                        }
                    });
                }
            }
        });
        //常见问题
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(currentLoginMode.getHelpUrl())) {
                    UACountUtil.trackEvent("1020222310130", "", "常见问题");
                    openWebPage(currentLoginMode.getHelpUrl());
                }
            }
        });
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without a username regex, accountValid keeps its previous value, which is false
                // from the start or whatever an earlier mode left.
                if (currentLoginMode != null && !TextUtils.isEmpty(currentLoginMode.getUsernameRegex())) {
                    //当前正则有效
                    accountValid = matchesRegex(s.toString(), currentLoginMode.getUsernameRegex()) && !TextUtils.isEmpty(s.toString());
                    if (!matchesRegex(s.toString(), currentLoginMode.getUsernameRegex()) && !TextUtils.isEmpty(s.toString())) {
                        tvAccountRemind.setVisibility(View.VISIBLE);
                    } else {
                        tvAccountRemind.setVisibility(View.GONE);
                    }
                    // Same enabling rule as in the other two watchers: every required field must
                    // be valid and the mode must be enabled. With account1Required false,
                    // account1Valid is not consulted.
                    if (account1Required ? (loginEnabled && accountValid && account1Valid && passwordValid) : (loginEnabled && accountValid && passwordValid)) {
                        btnLogin.setBackgroundResource(R.drawable.border_blue_3884ff_radius4);
                        btnLogin.setClickable(true);
                    } else {
                        btnLogin.setBackgroundResource(R.drawable.border_grey_cecece_radius4);
                        btnLogin.setClickable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etAccount1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The second-account watcher checks only against username1Regex, and only when the
                // mode provides one.
                if (currentLoginMode != null && !TextUtils.isEmpty(currentLoginMode.getUsername1Regex())) {
                    //当前正则有效
                    account1Valid = matchesRegex(s.toString(), currentLoginMode.getUsername1Regex()) && !TextUtils.isEmpty(s.toString());
                    if (!matchesRegex(s.toString(), currentLoginMode.getUsername1Regex()) && !TextUtils.isEmpty(s.toString())) {
                        tvAccount1Remind.setVisibility(View.VISIBLE);
                    } else {
                        tvAccount1Remind.setVisibility(View.GONE);
                    }
                    if (account1Required ? (loginEnabled && accountValid && account1Valid && passwordValid) : (loginEnabled && accountValid && passwordValid)) {
                        btnLogin.setBackgroundResource(R.drawable.border_blue_3884ff_radius4);
                        btnLogin.setClickable(true);
                    } else {
                        btnLogin.setBackgroundResource(R.drawable.border_grey_cecece_radius4);
                        btnLogin.setClickable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Password validity follows the same pattern, so a mode without passwordRegex
                // leaves passwordValid unchanged.
                if (currentLoginMode != null && !TextUtils.isEmpty(currentLoginMode.getPasswordRegex())) {
                    //正则有效
                    passwordValid = matchesRegex(s.toString(), currentLoginMode.getPasswordRegex()) && !TextUtils.isEmpty(s.toString());
                    if (!matchesRegex(s.toString(), currentLoginMode.getPasswordRegex()) && !TextUtils.isEmpty(s.toString())) {
                        tvPasswordRemind.setVisibility(View.VISIBLE);
                    } else {
                        tvPasswordRemind.setVisibility(View.GONE);
                    }
                    if (account1Required ? (loginEnabled && accountValid && account1Valid && passwordValid) : (loginEnabled && accountValid && passwordValid)) {
                        btnLogin.setBackgroundResource(R.drawable.border_blue_3884ff_radius4);
                        btnLogin.setClickable(true);
                    } else {
                        btnLogin.setBackgroundResource(R.drawable.border_grey_cecece_radius4);
                        btnLogin.setClickable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 打开webview
     */
    private void openWebPage(String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 正则校验
     */
    private boolean matchesRegex(String s, String regex) {
        // Compiles the pattern on every keystroke. A malformed regex from the server throws
        // PatternSyntaxException out of the watcher.
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(s).matches();
    }

    /**
     * 获取授权协议url信息
     */
    public void fetchAgreementUrl() {
        // Keys for a server-side configuration lookup; the response is read only for a "url"
        // field.
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("instanceCode", "CREDIT_BILL_PAGE");
        params.put("keyCode", "MOXIE_LOGIN_AUTH_PROTOCOL_URL");
        params.put("function", "JSON");
        OkHttpClientUtils.getWithCallback(this, "https://api.service.example/mapi/bsappconfig/key/getByCode.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                // A response without "url" leaves agreementUrl unchanged, and request errors are
                // ignored.
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("url")) {
                    agreementUrl = jsonObject.getString("url");
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * 获取银行登录项
     */
    private void fetchLoginModes() {
        HashMap<String, String> params = new HashMap<>();
        params.put("abbr", abbr);
        params.put("bankId", bankId);
        OkHttpClientUtils.getWithCallback(this, "https://api.service.example/mdurian/bill/login/queryLoginModes.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                // Parsed with fastjson as a JSON array of modes, whose order defines the tab
                // order.
                loginModes = JSON.parseArray(response, MoxieLoginModesBean.class);
                // Runs inside the request callback, which calls UI methods directly.
                applyLoginModes();
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * 对登录项处理
     */
    private void applyLoginModes() {
        // A null or empty list changes nothing, so currentLoginMode stays null and login clicks
        // keep returning early.
        if (loginModes != null && !loginModes.isEmpty()) {
            // The tab bar is shown only for two or more modes. At most as many tabs as the layout
            // has children are filled. For example, with 3 modes and 5 children, tabs 0 to 2 are
            // set and tabs 3 and 4 keep their layout visibility.
            if (loginModes.size() > 1) {
                lyChooseLoginWay.setVisibility(View.VISIBLE);
                for (int i = 0; i < loginModes.size() && i < lyChooseLoginWay.getChildCount(); i++) {
                    MoxieLoginModesBean item = loginModes.get(i);
                    TextView textView = (TextView) lyChooseLoginWay.getChildAt(i);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(item.getUsernameDesc());
                    // Tab 0 starts selected with no background, the last tab gets the right-edge
                    // drawable, and middle tabs get plain white.
                    if (i == 0) {
                        textView.setBackground(null);
                    } else if (i == loginModes.size() - 1) {
                        textView.setBackgroundResource(R.drawable.bg_moxie_login_choose_right_white);
                    } else {
                        textView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            } else {
                lyChooseLoginWay.setVisibility(View.GONE);
            }
            // Mode 0 is applied to match the initial currentWay and lastWay of 0.
            applyLoginMode(0);
        }
    }

    /**
     * 切换登录项
     */
    private void switchLoginWay(int way) {
        // Tapping the tab that is already selected does nothing.
        if (currentWay != way) {
            currentWay = way;
            TextView currentTextView = (TextView) lyChooseLoginWay.getChildAt(currentWay);
            TextView lastTextView = (TextView) lyChooseLoginWay.getChildAt(lastWay);
            currentTextView.setBackground(null);
            // The previous tab's background depends on its position: the left drawable for the
            // first, the right drawable for the last, and white otherwise.
            if (lastWay == 0) {
                lastTextView.setBackgroundResource(R.drawable.bg_moxie_login_choose_left_white);
            } else if (lastWay == loginModes.size() - 1) {
                lastTextView.setBackgroundResource(R.drawable.bg_moxie_login_choose_right_white);
            } else {
                lastTextView.setBackgroundColor(getResources().getColor(R.color.white));
            }
            // The selected tab gets white text and the previous tab returns to #454E5C.
            currentTextView.setTextColor(Color.parseColor("#ffffff"));
            lastTextView.setTextColor(Color.parseColor("#454E5C"));
            applyLoginMode(currentWay);
            // Updated after applying the mode, so the next switch restyles this tab as the
            // previous one.
            lastWay = currentWay;
        }
    }

    /**
     * 对某一登录项改变ui
     *
     * @param index 登录项序号
     */
    private void applyLoginMode(int index) {
        currentLoginMode = loginModes.get(index);
        // A status of "0" disables login. The end of this method assigns the same value again.
        loginEnabled = !"0".equals(currentLoginMode.getStatus());
        // Saved credentials are prefilled only when the intent's loginType equals this mode's
        // loginType and an account was saved. Every other mode starts with empty fields.
        if (!TextUtils.isEmpty(loginType) && !TextUtils.isEmpty(savedAccount) && loginType.equals(currentLoginMode.getLoginType())) {
            try {
                // Both values are decrypted with the key from Utility.getBillKey. Any exception is
                // only logged, so fields filled before the failure keep their text.
                decryptedAccount = DESedeUtil.decrypt(savedAccount, Utility.getBillKey(activity));
                // A comma means two accounts. The part before it goes to etAccount and the part
                // after it goes to etAccount1.
                if (decryptedAccount.contains(",")) {
                    String[] accounts = decryptedAccount.split(",");
                    etAccount.setText(accounts[0]);
                    etAccount1.setText(accounts[1]);
                } else {
                    etAccount.setText(decryptedAccount);
                }
                if (!TextUtils.isEmpty(savedPassword)) {
                    decryptedPassword = DESedeUtil.decrypt(savedPassword, Utility.getBillKey(activity));
                    // Each setText fires the matching text watcher, which recomputes validity and
                    // the button state against the mode assigned above.
                    etPassword.setText(decryptedPassword);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Clearing the fields also runs the watchers. With a regex present, each flag becomes
            // false and its hint hides.
            etAccount.setText("");
            etAccount1.setText("");
            etPassword.setText("");
        }
        //改变具体ui
        if (!TextUtils.isEmpty(currentLoginMode.getUsernameDesc())) {
            etAccount.setHint(currentLoginMode.getUsernameDesc());
        }
        if (!TextUtils.isEmpty(currentLoginMode.getUsernameTips())) {
            tvAccountRemind.setText(currentLoginMode.getUsernameTips());
        }
        // The second account row and account1Required both depend on username1Desc. A mode without
        // it hides the row, so account1Valid no longer counts.
        if (!TextUtils.isEmpty(currentLoginMode.getUsername1Desc())) {
            lyEditAccount1.setVisibility(View.VISIBLE);
            account1Required = true;
            etAccount1.setHint(currentLoginMode.getUsername1Desc());
            if (!TextUtils.isEmpty(currentLoginMode.getUsername1Tips())) {
                tvAccount1Remind.setText(currentLoginMode.getUsername1Tips());
            }
        } else {
            account1Required = false;
            lyEditAccount1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(currentLoginMode.getPasswordDesc())) {
            etPassword.setHint(currentLoginMode.getPasswordDesc());
        }
        if (!TextUtils.isEmpty(currentLoginMode.getPasswordTips())) {
            tvPasswordRemind.setText(currentLoginMode.getPasswordTips());
        }
        // The right-hand title action is shown only for modes with a help URL, and tapping it
        // opens that URL.
        if (!TextUtils.isEmpty(currentLoginMode.getHelpUrl())) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("常见问题");
        } else {
            tvTitleRight.setVisibility(View.GONE);
            tvTitleRight.setText("");
        }
        if (!TextUtils.isEmpty(currentLoginMode.getForgetPasswordUrl())) {
            tvFindPwd.setVisibility(View.VISIBLE);
        } else {
            tvFindPwd.setVisibility(View.GONE);
        }
        // The link texts chain with slashes. A visible find-password link prefixes "找回用户名" with "/
        // ", and "注册网银" gets the same prefix when either earlier link is visible.
        if (!TextUtils.isEmpty(currentLoginMode.getForgetUsernameUrl())) {
            tvForgetName.setVisibility(View.VISIBLE);
            if (tvFindPwd.getVisibility() == View.VISIBLE) {
                tvForgetName.setText("/ 找回用户名");
            } else {
                tvForgetName.setText("找回用户名");
            }
        } else {
            tvForgetName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(currentLoginMode.getRegisterUrl())) {
            if (tvForgetName.getVisibility() == View.VISIBLE || tvFindPwd.getVisibility() == View.VISIBLE) {
                tvRegister.setText("/ 注册网银");
            } else {
                tvRegister.setText("注册网银");
            }
            tvRegister.setVisibility(View.VISIBLE);
        } else {
            tvRegister.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(currentLoginMode.getNotice())) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(currentLoginMode.getNotice());
        } else {
            tvNotice.setVisibility(View.GONE);
        }
        //判断该登录项是否支持， 0 不支持，  1支持
        if ("0".equals(currentLoginMode.getStatus())) {//不支持的登录类型，后续点击提交将不做处理
            loginEnabled = false;
        } else {
            loginEnabled = true;
        }

    }

    /**
     * 轮询查询进度
     *
     * @param taskId taskid
     */
    private void pollProgress(String taskId) {
        // Sends one progress request per tick; the response decides whether another tick is
        // queued.
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        OkHttpClientUtils.getWithCallback(MoxieWYLoginActivity.this, "https://api.service.example/mdurian/bill/task/getProgressByTaskId.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                MoxieProgressBean progressBean = GsonUtil.fromJson(response, MoxieProgressBean.class);
                // The branches are checked in order. LOGIN with WAIT_CODE shows a code dialog,
                // LOGIN with DONE_FAIL or DONE_TIMEOUT resets, any other LOGIN status polls again,
                // and any other phase counts as success.
                if ("LOGIN".equals(progressBean.getPhase()) && "WAIT_CODE".equals(progressBean.getPhaseStatus())) {
                    //输入验证码
                    polling = false;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Only inputType "sms" uses the SMS dialog. Every other input type is treated
                    // as an image code.
                    if ("sms".equals(progressBean.getInputType())) {
                        //短信验证码输入
                        if (codeDialog == null) {
                            codeDialog = new MoxieLoginCodeDIalog(activity, R.style.NoBackGroundDialog, progressBean.getTaskId());
                            codeDialog.setOnKeyListener(keyListener);
                            codeDialog.setListener(new MoxieLoginCodeDIalog.BtnCLickListener() {
                                @Override
                                public void onGetCodeClick(String code) {
                                    //重新获取验证码
                                    refreshCode("SMS");
                                }

                                @Override
                                public void onCloseClick(String code) {
                                    //关闭当前dialog添加提示层
                                    showExitConfirm("SMS");
                                }

                                @Override
                                public void onConfirmClick(String inputCode, String confirmCode) {
                                    //提交验证码
                                    submitCode(inputCode);
                                }
                            });
                        }
                        // The input is cleared only when the dialog opens, so a repeated WAIT_CODE
                        // response while it is open keeps what the user typed.
                        if (!codeDialog.isShowing()) {
                            codeDialog.show();
                            codeDialog.clearCodeInput();
                        }
                        if (!TextUtils.isEmpty(progressBean.getBankName())) {
                            codeDialog.showTip(progressBean.getBankName());
                        }
                        // A wait of 0 starts no countdown.
                        if (progressBean.getInputWaitSeconds() != 0) {
                            codeDialog.startCountdown(progressBean.getInputWaitSeconds());
                        }

                    } else {
                        //图形验证码输入
                        if (imgCodeDialog == null) {
                            imgCodeDialog = new MoxieLoginImgCodeDIalog(activity, R.style.NoBackGroundDialog, progressBean.getTaskId());
                            imgCodeDialog.setOnKeyListener(keyListener);
                            imgCodeDialog.setListener(new MoxieLoginImgCodeDIalog.BtnCLickListener() {
                                @Override
                                public void onRefreshClick(String inputCode) {
                                    //重新获取
                                    refreshCode("IMG");
                                }

                                @Override
                                public void onCloseClick(String inputCode) {
                                    showExitConfirm("IMG");
                                }

                                @Override
                                public void onConfirmClick(String inputCode, String confirmCode) {
                                    submitCode(inputCode);
                                }
                            });
                        }
                        if (!imgCodeDialog.isShowing()) {
                            imgCodeDialog.show();
                            imgCodeDialog.clearCodeInput();
                        }
                        if (!TextUtils.isEmpty(progressBean.getBankName())) {
                            imgCodeDialog.showTip(progressBean.getBankName());
                        }
                        // The image arrives Base64-encoded in inputValue and is decoded to raw
                        // bytes for the dialog.
                        if (!TextUtils.isEmpty(progressBean.getInputValue())) {
                            byte[] bytes = Base64.decode(progressBean.getInputValue(), Base64.DEFAULT);
                            imgCodeDialog.showImage(bytes);
                        }
                    }
                } else if ("LOGIN".equals(progressBean.getPhase()) && ("DONE_FAIL".equals(progressBean.getPhaseStatus()) || "DONE_TIMEOUT".equals(progressBean.getPhaseStatus()))) {
                    //当前登录阶段失败了，因此直接提示用户重新登录
                    if (codeDialog != null && codeDialog.isShowing()) {
                        codeDialog.resetCountdown();
                        codeDialog.dismiss();
                    }
                    if (imgCodeDialog != null && imgCodeDialog.isShowing()) {
                        imgCodeDialog.resetImage();
                        imgCodeDialog.dismiss();
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    polling = false;
                    // Clearing taskId makes the next back press finish immediately. The server
                    // description is shown with "请重新登录" appended.
                    MoxieWYLoginActivity.this.taskId = "";
                    AlertDialogUtil.getInstance().showConfirmDialog(activity, "", progressBean.getDescription() + "请重新登录", "知道了", new AlertDialogInterface() {
                        @Override
                        public void onResult(Object object) {

                        }
                    });
                } else if ("LOGIN".equals(progressBean.getPhase())) {
                    polling = true;
                    // Non-terminal login statuses are rechecked after 1000 ms.
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    //登录过程正常 跳转至账单生成进度页面 让账单页面进行轮询
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    polling = false;
                    // getMoxieWyTask acts only on events whose isNeedXnMainRefershByTaskid is
                    // false, so that method does not restart polling in response to this event.
                    EventBus.getDefault().post(new MoxieApiTaskId(MoxieWYLoginActivity.this.taskId, true, true));
                    Intent it = new Intent(activity, BillProgressActivity.class);
                    startActivity(it);
                    // Reports RESULT_OK to the caller before closing, after BillProgressActivity
                    // has been started.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * 重新获取验证码
     *
     * @param type 验证码类型 包括IMG SMS
     */
    private void refreshCode(String type) {
        // type is "SMS" or "IMG", depending on which dialog asked for a new code.
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("type", type);
        OkHttpClientUtils.postWithSuccessCallback(this, "https://api.service.example/mdurian/bill/task/refreshCode.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String obj) throws JSONException {
                ResultBean bean = GsonUtil.fromJson(obj, ResultBean.class);
                // On success polling restarts at once, so the next WAIT_CODE response refreshes
                // the open dialog's image or countdown. Failures and errors leave the dialog as it
                // was.
                if (bean != null && bean.getResult() != null && bean.getResult().isSuccess()) {
                    polling = true;
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * 提交验证码
     */
    private void submitCode(String code) {
        // code is the user's input from whichever code dialog is showing.
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("input", code);
        OkHttpClientUtils.postWithSuccessCallback(this, "https://api.service.example/mdurian/bill/task/inputCode.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String obj) throws JSONException {
                ResultBean bean = GsonUtil.fromJson(obj, ResultBean.class);
                // On success both code dialogs close and the loading dialog returns while polling
                // resumes. Otherwise the server message is shown and the dialog stays open for
                // another try.
                if (bean != null && bean.getResult() != null && bean.getResult().isSuccess()) {
                    if (codeDialog != null && codeDialog.isShowing()) {
                        codeDialog.resetCountdown();
                        codeDialog.clearCodeInput();
                        codeDialog.dismiss();
                    }
                    if (imgCodeDialog != null && imgCodeDialog.isShowing()) {
                        imgCodeDialog.resetImage();
                        imgCodeDialog.clearCodeInput();
                        imgCodeDialog.dismiss();
                    }
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    polling = true;
                    handler.sendEmptyMessage(1);
                } else if (bean != null && bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getMessage())) {
                    ToastUtil.show2(activity, bean.getResult().getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * 显示取消更新confirm
     */
    private void showExitConfirm(final String type) {
        // Only one confirmation can be shown at a time; repeated back presses while it is open do
        // nothing.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog = AlertDialogUtil.getInstance().createConfirmDialog(activity, "当前正在更新中，您确定要退出进程？", "继续", "退出", new AlertDialogInterface() {
            @Override
            public void onResult(Object object) {
                // -1 restarts polling if it had stopped, for example while a code dialog was open.
                // -2 stops polling and asks the server to cancel.
                switch ((Integer) object) {
                    case -1:
                        if (!polling) {
                            polling = true;
                            handler.sendEmptyMessage(1);
                        }
                        break;
                    case -2:
                        // Cleared before the cancel request, so no further poll runs even if the
                        // cancel fails. A failed cancel, however, leaves taskId set.
                        polling = false;
                        cancelTask(type);
                        break;
                }
            }
        });
        alertDialog.setOnKeyListener(keyListener);
        alertDialog.show();
    }

    /**
     * 当前账单处于生成账单状态，用户点击返回
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the initial press, with repeat count 0, is handled here. Repeated key events
            // fall through to the dialog's default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (!TextUtils.isEmpty(taskId)) {
                    showExitConfirm("");
                }
                return true;
            }
            return false;
        }
    };

    /**
     * 取消更新
     */
    private void cancelTask(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        // The type argument is not sent; only taskId goes to the server.
        OkHttpClientUtils.postWithSuccessCallback(this, "https://api.service.example/mdurian/bill/task/cancel.json", params, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String obj) throws JSONException {
                ResultBean bean = GsonUtil.fromJson(obj, ResultBean.class);
                if (bean != null && bean.getResult() != null && bean.getResult().isSuccess()) {
                    if (codeDialog != null && codeDialog.isShowing()) {
                        codeDialog.resetCountdown();
                        codeDialog.clearCodeInput();
                        codeDialog.dismiss();
                    }
                    if (imgCodeDialog != null && imgCodeDialog.isShowing()) {
                        imgCodeDialog.resetImage();
                        imgCodeDialog.clearCodeInput();
                        imgCodeDialog.dismiss();
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // After a successful cancel, taskId is cleared so that back finishes the
                    // screen directly and the exit confirmation no longer appears.
                    taskId = "";
                    polling = false;
                    ToastUtil.show2(activity, "当前更新已结束");
                } else if (bean != null && bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getMessage())) {
                    ToastUtil.show2(activity, bean.getResult().getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * 接收到通知，获取taskid 开启后台轮询
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMoxieWyTask(MoxieApiTaskId moxieWyTaskId) {
        // Ignores events flagged isNeedXnMainRefershByTaskid, including the one pollProgress posts
        // on success.
        if (!moxieWyTaskId.isNeedXnMainRefershByTaskid) {
            this.taskId = moxieWyTaskId.mxTaskId;
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // Starts polling immediately rather than after the 1 s delay used between later ticks.
            polling = true;
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every dialog is closed here so that none outlives the activity window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (imgCodeDialog != null) {
            imgCodeDialog.closeDialog();
        }
        if (codeDialog != null) {
            codeDialog.closeDialog();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        // The flag prevents a second unregister, which would throw for a receiver that is no
        // longer registered.
        if (receiverRegistered) {
            unregisterReceiver(smsReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager systemService = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus or the input method is not active.
        if (activity.getCurrentFocus() != null && systemService.isActive()) {
            systemService.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(taskId)) {
                showExitConfirm("");
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 取短信中最长的一段连续数字
     */
    private String extractDigits(String messageText) {
        // Scans each position. At the start of a digit run, it extends the run as far as possible
        // and keeps it if it is longer than the best so far. Ties keep the earlier run because the
        // test is strict. For example, "12 ab 34" gives "12". A message without digits gives "".
        char[] chars = messageText.toCharArray();
        String result = "";
        for (int i = 0; i < chars.length; i++) {
            int count = 1;
            int target = i;
            if (chars[i] >= '0' && chars[i] <= '9') {
                for (int j = i + 1; j < chars.length; j++) {
                    if (chars[j] >= '0' && chars[j] <= '9') {
                        count++;
                        target = j;
                    } else {
                        break;
                    }
                }
                // A scan that starts in the middle of a run finds a shorter run, so it never
                // replaces the run already kept.
                if (count > result.length()) {
                    result = messageText.substring(i, target + 1);
                }
            }
        }
        return result;
    }
}
