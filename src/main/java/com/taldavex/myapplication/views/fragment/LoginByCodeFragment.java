/*
 * Runs an SMS-code login: a valid-length mobile number triggers a slide-captcha fetch, solving the
 * captcha requests an SMS code, and the smsSerialNo it returns is sent with the typed code to
 * obtain a token, after which user info is fetched and handed to the hosting LoginActivity. The
 * asynchronous callbacks share state through fields: the captcha bean and dialog, the serial
 * number, a send counter and a 60-second resend lock. A granted READ_SMS permission starts
 * SmsInfoService and registers a receiver that fills in a five-digit code. initData must run
 * before an SMS send succeeds, because it creates the timer that the send starts.
 */
package com.taldavex.myapplication.views.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.provider.Telephony;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestSetData;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.broadcastreceiver.SMSBroadcastReceiver;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.models.NewResultBean;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.models.SlideCodeBean;
import com.taldavex.myapplication.services.SmsInfoService;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.ImageCodeDialog;
import com.taldavex.myapplication.views.SlideImageCodeDialog;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.littleboylibrary.LBManager;
import com.lanmevel.uamodule.util.UACountUtil;
import com.lanmevel.util.RSACodecUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same instance is the mobile field's TextWatcher, so that afterTextChanged can forward the
 * number to the activity. Several callbacks cast the host to LoginActivity, so the fragment only
 * works inside that activity.
 */
public class LoginByCodeFragment extends BaseFragment implements TextWatcher {
    @InjectView(R.id.img_code)
    ImageView imageCode;

    @InjectView(R.id.text_getsmscode)
    TextView getSmsCodeText;
    @InjectView(R.id.edit_mobile)
    EditText mobileEdit;
    @InjectView(R.id.edit_imgcode)
    EditText imgCodeEdit;
    @InjectView(R.id.edit_smscode)
    EditText smsCodeEdit;
    @InjectView(R.id.line_piccode)
    LinearLayout picCodeLayout;

    String logTag = "LoginByCodeFragment";
    String defaultValue = "";
    String slideCaptchaType = "SLIDE_CAPTCHA";
    ImageCodeDialog imageCodeDialog; //图形验证码弹窗
    private CountDownTimer countDownTimer;
    /**
     * Set only when an SMS send succeeds and its data holds the field, and login refuses to run
     * while it is empty. A later send that returns no serial leaves the previous value in place.
     */
    private String smsSerialNo;
    private ZXApplication app;
    /**
     * Mirrors the focus state of smsCodeEdit, as reported by the focus listener, for
     * isSmsCodeFocused.
     */
    private boolean smsCodeFocused;
    /**
     * Guards the receiver so that it is registered at most once and unregistered only when
     * registered.
     */
    private boolean receiverRegistered;
    SlideCodeBean slideCodeBean;
    SlideImageCodeDialog slideImageDialog;
    SMSBroadcastReceiver smsReceiver;
    /**
     * Counts successful SMS sends in this fragment's lifetime, and only selects which analytics
     * event is tracked.
     */
    private int smsSendCount = 0;
    private String placeholderText = "abc";


    @Override
    public void setupViews() {

    }

    @Override
    public void initData() {
        app = (ZXApplication) getActivity().getApplication();
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Locks resending for 60000 ms and ticks every 1000 ms. The seconds shown are
        // millisUntilFinished / 1000 in integer division, so 42500 ms left shows 42. onFinish
        // restores the colour and text and makes the label clickable again, undoing the
        // setClickable(false) in the SMS success path.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getSmsCodeText.setText(millisUntilFinished / 1000 + "s重发");
                getSmsCodeText.setTextColor(Color.parseColor("#B8B8B8"));
            }

            @Override
            public void onFinish() {
                getSmsCodeText.setTextColor(Color.parseColor("#3884FF"));
                getSmsCodeText.setText("获取验证码");
                getSmsCodeText.setClickable(true);

            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_loginbycode;
    }

    @Override
    public void initListeners() {
        // Tapping the captcha image fetches a fresh slide captcha, which replaces the bean on the
        // existing dialog.
        imageCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSlideCode();
            }
        });
        getSmsCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness and a minimum length are checked: "1381234567" (10 characters) is
                // rejected, while 11 or more characters pass.
                if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
                    ToastUtil.show2(mActivity, "请输入手机号");
                    return;
                } else if (mobileEdit.getText().toString().length() >= 11) {
                } else {
                    ToastUtil.show2(mActivity, "请输入正确的手机号");
                    return;
                }
                // Both calls start asynchronous work. The permission result arrives later through
                // permissionListener and does not gate the captcha fetch.
                requestSmsPermission();
                requestSlideCode();
            }
        });

        // Every edit of the mobile number is forwarded through afterTextChanged to
        // LoginActivity.onFragmentResult.
        mobileEdit.addTextChangedListener(this);
        smsCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.i("焦点监听", "" + hasFocus);
                smsCodeFocused = hasFocus;
            }
        });
    }

    @Override
    public void initExtras() {

    }

    /**
     * Sets the number and moves the cursor to its end, so a null mobile fails at length(). The
     * watcher is added only after setText, so when removeMobileWatcher has detached it beforehand,
     * this programmatic change is not forwarded to the activity.
     */
    public void setMobileText(String mobile) {
        if (mobileEdit != null) {
            mobileEdit.setText(mobile);
            mobileEdit.setSelection(mobile.length());
            mobileEdit.addTextChangedListener(this);
        }
    }

    public void removeMobileWatcher() {
        if (mobileEdit != null) {
            mobileEdit.removeTextChangedListener(this);
        }
    }

    /**
     * Fetches a slide captcha with no parameters and shows it in a single dialog that is reused.
     * Its slide result feeds requestSmsCode, and its refresh calls back into this method.
     */
    private void requestSlideCode() {
        HashMap<String, Object> param = new HashMap<>();
        RequestUtils.getInstance().requestData("https://api.sample.example/base-user-gateway/auth/getSlideCode.do",
                param, null, true, 1, "form",
                new AbRequestResultListener() {
                    @Override
                    public void transferSuccess(String responseTag, String object) {
                        super.transferSuccess(responseTag, object);
                        // A failed result or a null data payload ends quietly, with no toast and
                        // no dialog change.
                        ResultBean resultBean = JSONArray.parseObject(object, ResultBean.class);
                        if (!resultBean.getResult().isSuccess()) { // 请求失败
                            return;
                        }
                        if (resultBean.getData() == null) {
                            return;
                        } else { // 需要用户输入验证信息
                            // Stored in a field rather than a local because the slide listener
                            // reads slideCodeBean when the slide stops. After a refresh replaces
                            // the bean, the one listener created earlier therefore sends the
                            // current imgId.
                            slideCodeBean = JSON.parseObject(resultBean.getData(), SlideCodeBean.class);
                            // An open image-code dialog is closed first, so that only the slide
                            // dialog is on screen.
                            if (imageCodeDialog != null && imageCodeDialog.isShowing()) { // 图形验证码弹窗显示中则关闭
                                imageCodeDialog.dismiss();
                            }
                            // The dialog is built once. Later responses only swap its bean, and
                            // the early return when it is already showing avoids calling show() a
                            // second time.
                            if (slideImageDialog == null) { // 弹框未创建
                                // After the fragment detaches, getActivity() is null and the
                                // dialog cannot be constructed, so the response is dropped.
                                if (getActivity() == null) { // 页面已销毁
                                    return;
                                }
                                slideImageDialog = new SlideImageCodeDialog(getActivity(), slideCodeBean);
                                slideImageDialog.setListener(new SlideImageCodeDialog.SlideImageListener() {
                                    @Override
                                    public void onSlideStopped(double slidePosition) {
                                        // The slide position is sent as its string form: 123.5
                                        // becomes "123.5" as imgCode, paired with the bean's
                                        // imgId.
                                        requestSmsCode(slidePosition + "", slideCodeBean.getImgId());
                                    }

                                    @Override
                                    public void onRefreshRequested() {
                                        requestSlideCode();
                                    }
                                });
                            } else { // 弹框已创建
                                slideImageDialog.setCodeBean(slideCodeBean);
                                if (slideImageDialog.isShowing()) {
                                    return;
                                }
                            }
                            slideImageDialog.show();
                        }
                    }

                    @Override
                    public void errorData(String responseTag, String errorMsg, String code) {
                        super.errorData(responseTag, errorMsg, code);
                        ToastUtil.show2(getActivity(), errorMsg);
                    }

                    @Override
                    public void noNetwork(String responseTag) {
                        super.noNetwork(responseTag);
                    }

                    @Override
                    public void error(String responseTag, int errorCode) {
                        super.error(responseTag, errorCode);
                        // A transport error is shown on an open dialog; its refresh requests again.
                        if (slideImageDialog != null && slideImageDialog.isShowing()) {
                            slideImageDialog.showError();
                        }
                    }
                });
    }

    /**
     * Sends the captcha answer together with the mobile number. The trimmed number is passed
     * through RSACodecUtil.encryptByPublicKey with LBManager's server public key, and imgType is
     * fixed at 1.
     */
    private void requestSmsCode(String offset, String imgId) {
        String phone = RSACodecUtil.encryptByPublicKey(mobileEdit.getText().toString().trim(),
                LBManager.getInstance(getActivity()).getServerPublicKey());
        HashMap<String, Object> param = new HashMap<>();
        param.put("imgCode", offset);
        param.put("imgId", imgId);
        param.put("imgType", 1);
        param.put("mobile", phone);
        RequestUtils.getInstance().requestData("https://api.sample.example/base-user-gateway/v2/login/sms",
                param, null, true, 1, "form",
                new AbRequestResultListener() {
                    @Override
                    public void transferSuccess(String responseTag, String object) {
                        super.transferSuccess(responseTag, object);
                        Log.i("登录短信：", object);
                        NewResultBean resultBean = JSONArray.parseObject(object, NewResultBean.class);
                        // On success the serial is captured, the dialog is reset and closed, the
                        // resend lock starts and the send is counted. A parse failure is only
                        // logged, which leaves smsSerialNo at its earlier value.
                        if (resultBean.isSuccess()) { // 短信发送成功
                            ToastUtil.show2(getActivity(), "短信发送成功！");
                            if (!TextUtils.isEmpty(resultBean.getData())) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resultBean.getData());
                                    smsSerialNo = jsonObject.getString("smsSerialNo");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // resetSeekBar runs before dismiss so that the slider starts from its
                            // initial position the next time the reused dialog is shown.
                            if (slideImageDialog != null && slideImageDialog.isShowing()) { // 弹框显示中
                                slideImageDialog.resetSeekBar();
                                slideImageDialog.dismiss();
                            }
                            // The countdown starts and the label becomes unclickable together, and
                            // onFinish reverses both after 60 seconds.
                            countDownTimer.start();
                            smsSendCount ++;
                            getSmsCodeText.setClickable(false);
                            String txtValue = "", eventId = "";
                            // The count is incremented before this check: the first successful
                            // send gives 1 and takes the else branch, while the second and later
                            // sends take the resend event.
                            if (smsSendCount >= 2) {// 短信发送次数大于一次
                                eventId = "1020231200000";
                                txtValue = "使用短信验证码登陆(23)重发短信(12)";
                            } else {
                                eventId = "1020231100000";
                                txtValue = "使用短信验证码登陆(23)发送短信(11)";
                            }
                            UACountUtil.trackEventWithContext(eventId, "", txtValue, getContext());
                        } else {
                            ToastUtil.show2(getActivity(), "" + resultBean.getMessage());
                            slideImageDialog.resetSeekBar();
                            if ("415".equals(resultBean.getCode())) {
                                slideImageDialog.dismiss();
                            } else {
                                requestSlideCode();
                            }
                        }
                    }

                    @Override
                    public void errorData(String responseTag, String errorMsg, String code) {
                        super.errorData(responseTag, errorMsg, code);
                        // A data error makes the resend label clickable again, so the user can
                        // retry without waiting for a countdown.
                        getSmsCodeText.setClickable(true);
                        ToastUtil.show2(getActivity(), "" + errorMsg);
                    }
                });
    }

    /**
     * The checks run in order: mobile number, typed SMS code, then smsSerialNo. The last one means
     * an SMS send must have succeeded earlier in this fragment's lifetime.
     */
    public void login() {
        if (TextUtils.isEmpty(mobileEdit.getText())) {
            ToastUtil.show2(mActivity, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(smsCodeEdit.getText())) {
            ToastUtil.show2(mActivity, "请输入短信验证码");
            return;
        }
        if (TextUtils.isEmpty(smsSerialNo)) {
            ToastUtil.show2(mActivity, "请获取短信验证码");
            return;
        }
        String phone = RSACodecUtil.encryptByPublicKey(mobileEdit.getText().toString().trim(),
                LBManager.getInstance(getActivity()).getServerPublicKey());
        HashMap<String, Object> param = new HashMap<>();
        param.put("loginType", "MOBILE");
        param.put("mobile", phone);
        param.put("smsCode", smsCodeEdit.getText().toString().trim());
        param.put("smsSerialNo", smsSerialNo);
        // startRequest disables the login button and shows progress. Each failure path below
        // dismisses the progress and re-enables the button, while the success path leaves both to
        // requestLoginInfo's callbacks.
        RequestUtils.getInstance().requestData("https://api.sample.example/base-user-gateway/v2/login",
                param, null, true, 1, "form",
                new AbRequestResultListener() {
                    @Override
                    public void startRequest(String responseTag) {
                        super.startRequest(responseTag);
                        if (getActivity() != null) {
                            ((LoginActivity) getActivity()).disableLoginButton();
                        }
                        app.showProgess(-1, true, getActivity());
                    }

                    @Override
                    public void transferSuccess(String responseTag, String object) {
                        super.transferSuccess(responseTag, object);
                        NewResultBean resultBean = JSONArray.parseObject(object, NewResultBean.class);
                        if (resultBean.isSuccess()) {
                            try {
                                // getString throws JSONException when "token" is absent, which is
                                // handled in the catch below. A present but empty token is treated
                                // as a failed login.
                                JSONObject jsonObject = new JSONObject(resultBean.getData());
                                if (TextUtils.isEmpty(jsonObject.getString("token"))) {
                                    app.dismissProgess();
                                    if (getActivity() != null) {
                                        ((LoginActivity) getActivity()).enableLoginButton();
                                        ToastUtil.show2(getActivity(), "登录失败！");
                                    }
                                    return;
                                }
                                UACountUtil.trackEventWithContext("1020231300000", "", "使用短信验证码登陆(23)登陆成功(10)", getContext());
                                String token = jsonObject.getString("token");
                                // The token is stored before requestLoginInfo is issued, and that
                                // request passes no token parameter of its own.
                                RequestSetData.getInstance(getActivity()).setToken(token);
                                requestLoginInfo();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                app.dismissProgess();
                                if (getActivity() != null) {
                                    ((LoginActivity) getActivity()).enableLoginButton();
                                }
                            }
                        } else {
                            app.dismissProgess();
                            if (getActivity() != null) {
                                ((LoginActivity) getActivity()).enableLoginButton();
                                ToastUtil.show2(getActivity(), "" + resultBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void errorData(String responseTag, String errorMsg, String code) {
                        super.errorData(responseTag, errorMsg, code);
                        ToastUtil.show2(getActivity(), "" + errorMsg);
                        app.dismissProgess();
                        if (getActivity() != null) {
                            ((LoginActivity) getActivity()).enableLoginButton();
                        }
                    }

                    @Override
                    public void error(String responseTag, int errorCode) {
                        super.error(responseTag, errorCode);
                        app.dismissProgess();
                        if (getActivity() != null) {
                            ((LoginActivity) getActivity()).enableLoginButton();
                        }
                    }

                    @Override
                    public void noNetwork(String responseTag) {
                        super.noNetwork(responseTag);
                        app.dismissProgess();
                        if (getActivity() != null) {
                            ((LoginActivity) getActivity()).enableLoginButton();
                        }
                    }
                });
    }

    /**
     * The receiver is unregistered only if it was registered, and the flag is cleared. The
     * countdown is cancelled so that it stops ticking after destruction; it is null when initData
     * never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            getActivity().unregisterReceiver(smsReceiver);
            receiverRegistered = false;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Registers at runtime on the hosting activity with the highest priority, Integer.MAX_VALUE.
     * A call while a receiver is already registered does nothing.
     */
    private void registerSmsReceiver() {
        // This guard keeps repeated permission grants from registering a second receiver that
        // onDestroy would never unregister.
        if (receiverRegistered) {
            return;
        }
        smsReceiver = new SMSBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intentFilter.setPriority(Integer.MAX_VALUE);
        MyLog.debugDefault("SMSBroadcastReceiver:注册短信广播");
        // The receiver is registered before its listener is set, so a message arriving in between
        // reaches a receiver with no listener.
        getActivity().registerReceiver(smsReceiver, intentFilter);
        smsReceiver.setMessageListener(new SMSBroadcastReceiver.MessageListener() {

            @Override
            public void onMessageReceived(String message) {
                // 短信内容含验证码，不写入日志
                MyLog.debugDefault("SMSBroadcastReceiver:收到短信");
                // Only messages containing the fixed marker text are used. For those, the
                // extracted code replaces the SMS field's text, and is empty when the message
                // holds no five digits in a row.
                if (message.contains("示例应用")) {
                    String smsCode = extractSmsCode(message);
                    smsCodeEdit.setText(smsCode);
                }
            }
        });
        receiverRegistered = true;
    }

    /**
     * Returns the first run of five consecutive digits: "code 123456" gives "12345" because the
     * pattern stops after five digits, while "code 1234" gives "". The pattern is compiled again
     * on every call.
     */
    public String extractSmsCode(String input) {
        Pattern pattern = Pattern.compile("\\d{5}");
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    /**
     * Request code 102 ties this request to the switch in permissionListener. The rationale dialog
     * resumes the request only when its result is -2, and any other value leaves the request
     * unresumed.
     */
    private void requestSmsPermission() {
        AndPermission.with(getActivity())
                .requestCode(102)
                .permission(new String[]{"android.permission.READ_SMS"})
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int i, final Rationale rationale) {
                        AlertDialogUtil.getInstance().showTwoButtonDialog(getActivity(), "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！", "取消", "继续",
                                new AlertDialogInterface() {
                                    @Override
                                    public void onResult(Object event) {
                                        switch ((Integer) event) {
                                            case -1:
                                                break;
                                            case -2:
                                                rationale.resume();
                                                break;
                                        }
                                    }
                                });
                    }
                }).start();
    }

    /**
     * Held in a field so that each request, including the retries from onFailed, reports to the
     * same listener.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case 102: {
                    // The service is started before the receiver is registered, and both happen
                    // only for request code 102; other codes are ignored.
                    Intent smsService = new Intent(getActivity(), SmsInfoService.class);
                    getActivity().startService(smsService);
                    registerSmsReceiver();
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // A denial of 102 immediately asks again, unless it is a lasting one.
            if (requestCode == 102 && !AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                requestSmsPermission();
            }
            // 用户勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                AlertDialogUtil.getInstance().showConfirmDialog(getActivity(), "", "为了让示例应用更好地为您服务，请开启程序相关权限。", "前往开启", new AlertDialogInterface() {
                    @Override
                    public void onResult(Object event) {
                        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    }
                });
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Forwards the full current text after every edit. getActivity() is cast without a null check,
     * unlike the network callbacks.
     */
    @Override
    public void afterTextChanged(Editable s) {
        ((LoginActivity) getActivity()).onFragmentResult(s.toString());
    }

    public boolean isSmsCodeFocused() {
        return smsCodeFocused;
    }

    /**
     * The null checks cover calls made before the views are injected or after they are reset.
     */
    public void clearMobileFocus() {
        if (mobileEdit != null) {
            mobileEdit.clearFocus();
        }
    }

    public void requestMobileFocus() {
        if (mobileEdit != null) {
            mobileEdit.requestFocus();
        }
    }

    /**
     * 请求登录用户信息
     */
    private void requestLoginInfo() {
        // Fetches user info once the token is stored, passing loginType 1 through a different
        // requestData overload. Success hands the raw response to LoginActivity.onLoginResponse
        // without dismissing the progress here, and each failure path dismisses it and re-enables
        // the login button, as in login.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("loginType", 1);
        RequestUtils.getInstance().requestData("https://api.sample.example/mapi/cspuser/phone_user/login_info.json",
                param, 2, new AbRequestResultListener() {

                    @Override
                    public void success(String responseTag, String object) {
                        super.success(responseTag, object);
                        ((LoginActivity) mActivity).onLoginResponse(object);
                    }

                    @Override
                    public void errorData(String responseTag, String errorMsg, String code) {
                        super.errorData(responseTag, errorMsg, code);
                        ToastUtil.show2(getActivity(), "" + errorMsg);
                        app.dismissProgess();
                        if (getActivity() != null) {
                            ((LoginActivity) getActivity()).enableLoginButton();
                        }
                    }

                    @Override
                    public void error(String responseTag, int errorCode) {
                        super.error(responseTag, errorCode);
                        app.dismissProgess();
                        if (getActivity() != null) {
                            ((LoginActivity) getActivity()).enableLoginButton();
                        }
                    }

                    @Override
                    public void noNetwork(String responseTag) {
                        super.noNetwork(responseTag);
                        app.dismissProgess();
                        if (getActivity() != null) {
                            ((LoginActivity) getActivity()).enableLoginButton();
                        }
                    }
                });
    }
}
