/*
 * Lets the user link existing account data in one of two ways, then submits a real-name request
 * and saves the returned card info. The first way proves control of an 11-digit phone whose tail
 * matches digits passed in; the second uses a face liveness check. On the SMS path, tvGetSms runs
 * requestSlideCaptcha, the slide dialog, sendSmsCode and a 60-second countdown, and tvOk then runs
 * validateSmsCode, realNameAuth and fetchCardInfo. On the liveness path, request code 200 leads
 * through handleLivenessResult into realNameAuth with saved image files. picToken,
 * slideWidthPercent and validToken are written by one step and read by the next, so that order
 * matters.
 */
package com.taldavex.myapplication.views.activities;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import cn.evrorio.analysis.TestinApi;

import com.alibaba.fastjson.JSONObject;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestData;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.zenlenix.xnnetworklibrary.model.RequestParams;
import com.sybetro.pubmodle.Model.ocrmodule.LivenessCallModule;
import com.sybetro.pubmodle.ProductModel.OcrInformation.util.IDCardUtils;
import com.sybetro.pubmodle.ProductModel.OcrInformation.util.livenessFileCallBack;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.ImageCode;
import com.taldavex.myapplication.models.bean.UserApplyLoanInfo;
import com.taldavex.myapplication.utils.ClickUtil;
import com.taldavex.myapplication.utils.FileUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.FQDSlideImageCodeDialog;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.welvarex.liveness.LFLivenessSDK;
import com.welvarex.liveness.util.LFProtoBufUtil;
import com.welvarex.liveness.util.LFReturnResult;
import com.welvarex.liveness.util.LivenessUtils;
import com.wangyal.util.GsonUtil;
import com.lanmevel.littleboylibrary.LBManager;
import com.lanmevel.uamodule.util.UACountUtil;
import com.lanmevel.util.RSACodecUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 实名认证-重新关联用户资料
 */

public class AuthPreNextActivity extends BaseFragmentActivity {

    /**
     * Filled in by the view injector from the layout given by getLayoutId. They stay
     * package-private because the injector in the same package assigns them directly, and they are
     * null again after its reset.
     */
    @InjectView(R.id.text_title)
    TextView textTitle;
    @InjectView(R.id.text_menu)
    TextView textMenu;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_sms_code)
    EditText etSmsCode;
    @InjectView(R.id.tv_get_sms)
    TextView tvGetSms;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    @InjectView(R.id.tv_phone_not_use)
    TextView tvPhoneNotUse;

    /**
     * 要绑定的手机号
     */
    private String phoneNumber = "";
    /**
     * 短信验证码
     */
    private String smsCode = "";
    /**
     * 原手机号尾号
     */
    private String oldPhoneNumber = "";
    /**
     * 图片验证码相关信息
     */
    private ImageCode imageCode;
    /**
     * 滑动图片形式验证码dialog
     */
    private FQDSlideImageCodeDialog slideImageDialog;
    // 倒计时
    private CountDownTimer countDownTimer;
    /**
     * Used to show and dismiss the shared progress indicator around each request.
     */
    private ZXApplication zxApplication;
    /**
     * userName and idCardNumber come from the launching intent and are sent unchanged as name and
     * idCard in realNameAuth.
     */
    private String userName;
    private String idCardNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_pre_next;
    }

    @Override
    public void initData() {
        this.zxApplication = (ZXApplication) getApplication();
        Intent intent = getIntent();
        if (intent != null) {
            // OLD_PHONE_NUMBER_KEY supplies the tail digits that the tip displays and that the
            // entered number must end with before a captcha is requested.
            oldPhoneNumber = intent.getStringExtra("OLD_PHONE_NUMBER_KEY");
            userName = intent.getStringExtra("NAME_KEY");
            idCardNumber = intent.getStringExtra("IDCARD_KEY");
        }
        showMaskedPhoneTip(oldPhoneNumber);

        // Runs 60000 ms with a tick each 1000 ms. Each tick shows the whole seconds left (for
        // example, 45300 ms left shows 45s) and keeps the button disabled and grey until onFinish
        // restores it. The timer is only created here and is started by sendSmsCode.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetSms.setText(millisUntilFinished / 1000 + "s重发");
                tvGetSms.setEnabled(false);
                tvGetSms.setTextColor(ContextCompat.getColor(mActivity, R.color.text_bbs_light_gray));
            }

            @Override
            public void onFinish() {
                tvGetSms.setText("获取验证码");
                tvGetSms.setEnabled(true);
                tvGetSms.setTextColor(ContextCompat.getColor(mActivity, R.color.main_blue));
            }
        };
    }

    @Override
    public void initListener() {
        // Both focus listeners only log an analytics event when their field gains focus; they do
        // no validation.
        etSmsCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UACountUtil.trackEvent("1060402052000", "", "短信验证码输入框", mActivity);
                }
            }
        });
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UACountUtil.trackEvent("1060402050000", "", "手机号输入框", mActivity);
                }
            }
        });
        // 手机号不再使用
        tvPhoneNotUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEvent("1060402054000", "", "手机号不再使用", mActivity);
                // IDCardUtils.getLiveness builds the liveness capture intent. Request code 200 is
                // what onActivityResult matches to route the result into handleLivenessResult; a
                // null intent starts nothing.
                Intent intent = IDCardUtils.getLiveness(mActivity, IDCardUtils.SDCARD_STORAGE_PATH);
                if (intent != null) {
                    startActivityForResult(intent, 200);
                }
            }
        });
        tvGetSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field because requestSlideCaptcha and sendSmsCode read phoneNumber
                // rather than the EditText.
                phoneNumber = etPhone.getText().toString();
                UACountUtil.trackEvent("1060402050100", "", "获取验证码", mActivity);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // Only an 11-character number whose last digits equal oldPhoneNumber passes.
                    // With tail 1234 and input 13800001234, startIndex is 11 - 4 = 7 and
                    // substring(7, 11) is 1234, so the captcha is requested. Input of another
                    // length returns without any message.
                    if (phoneNumber.length() < oldPhoneNumber.length()) return;
                    if (phoneNumber.length() != 11) return;
                    int startIndex = phoneNumber.length() - oldPhoneNumber.length();
                    int endIndex = phoneNumber.length();
                    if (phoneNumber.substring(startIndex, endIndex).equals(oldPhoneNumber)) {
                        requestSlideCaptcha();
                    } else {
                        ToastUtil.show2(mActivity, "请输入指定手机号");
                    }
                } else {
                    ToastUtil.show2(mActivity, "请输入您的手机号");
                }
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFastClick guard keeps a double tap from opening the main screen twice.
                // RESULT_OK tells the starting activity this step was passed, and CLEAR_TOP
                // returns to an existing XnMainActivity by closing the activities above it.
                if (!ClickUtil.isFastClick()) {
                    setResult(RESULT_OK);
                    Intent intent = new Intent(mActivity, XnMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers re-check the confirm button on every edit, so its state follows
                // the current text of both fields.
                updateSubmitButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are re-read at confirm time and only checked for emptiness here; the
                // code itself is checked by the server in validateSmsCode.
                phoneNumber = etPhone.getText().toString();
                smsCode = etSmsCode.getText().toString();
                UACountUtil.trackEvent("1060402053000", "", "确认按钮", mActivity);
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.show2(mActivity, "请输入您的手机号");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.show2(mActivity, "请输入短信验证码");
                    return;
                }
                validateSmsCode();
            }
        });
    }

    @Override
    public void initView() {
        textTitle.setText("关联用户资料");
        mToolbar.setTitle("");
        textMenu.setVisibility(View.VISIBLE);
        textMenu.setText("跳过");
        textMenu.setTextColor(ContextCompat.getColor(mActivity, R.color.cl_FFDDE0E4));
        mToolbar.setNavigationIcon(R.drawable.ic_nav_arrow_left);
        setSupportActionBar(mToolbar);
        UACountUtil.trackEvent("1060402056000", "", "关联用户资料页面加载", this);
        String key = "hasAuthPass";
        if (!TestinApi.getBooleanFlag(key, true)) {
            //对该值进行校验，预期是true，实际上是false，则隐藏跳过按钮
            textMenu.setVisibility(View.GONE);
        } else {
            //对该值进行校验，预期是true，实际上是true，则显示跳过按钮
            textMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying request code 200 is handled; a cancelled liveness
        // capture is ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == 200) {//活体认证返回结果
                handleLivenessResult(data);
            }
        }
    }

    /**
     * 确认按钮是否可用的状态
     */
    private void updateSubmitButtonState() {
        // Trimming means whitespace-only input keeps the button disabled. The selectable
        // background is applied each time the button is enabled.
        if (!TextUtils.isEmpty(etSmsCode.getText().toString().trim()) && !TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            tvOk.setEnabled(true);
            tvOk.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.sel_btn_click));
        } else {
            tvOk.setEnabled(false);
        }
    }

    /**
     * 显示脱敏手机号的提示
     *
     * @param maskedPhoneNumber 手机号尾号
     */
    private void showMaskedPhoneTip(String maskedPhoneNumber) {
        // The colour is resolved once and captured as final so that the span's updateDrawState can
        // use it.
        final int mainBlueColor = ContextCompat.getColor(mActivity, R.color.main_blue);
        // 根据关联资料的检测结果 返回脱敏后的手机号信息
        String tipContent = "检测到该身份证下已存在相关资料，验证手机号（尾号:" + maskedPhoneNumber + "）后将为您自动同步";
        SpannableStringBuilder spanContent = new SpannableStringBuilder(tipContent);
        // The span runs from the full-width opening parenthesis up to, but not including, the
        // closing one. The opening parenthesis, the label and the tail digits are therefore drawn
        // in main blue, and the span still covers the label when the tail is empty.
        int maskPhoneStartTextIndex = tipContent.indexOf("（");
        int maskPhoneEndTextIndex = tipContent.indexOf("）");
        spanContent.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // super is called first, then the colour is overridden and the underline removed.
                // onClick is empty, so the span only changes how the text looks.
                super.updateDrawState(ds);
                ds.setColor(mainBlueColor);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(View view) {

            }
        }, maskPhoneStartTextIndex, maskPhoneEndTextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(spanContent);
    }

    /**
     * 活体认证返回
     *
     * @param data 数据
     */
    private void handleLivenessResult(Intent data) {
        if (data == null) {
            return;
        }
        String result = "";
        List<byte[]> livenessImages = new ArrayList<>();
        // The liveness screen returns a serialized LFReturnResult under key_detect_result. Only
        // the first four image results are read, and any with a null image is skipped.
        LFReturnResult returnResult = (LFReturnResult) data.getSerializableExtra("key_detect_result");
        LFLivenessSDK.LFLivenessImageResult[] imageResults = returnResult.getImageResults();
        for (int i = 0; i < 4; i++) {
            LFLivenessSDK.LFLivenessImageResult imageResult = imageResults[i];
            if (imageResult.image != null) {
                livenessImages.add(imageResult.image);
            }
        }
        try {
            // Positions 0 to 3 of the collected list are taken as the blink, mouth, nod and yaw
            // images. Each is Base64 encoded and written to a .jpg file in the app's private files
            // directory.
            String blinkImg = Base64.encodeToString(livenessImages.get(0), Base64.DEFAULT);
            String mouthImg = Base64.encodeToString(livenessImages.get(1), Base64.DEFAULT);
            String nodImg = Base64.encodeToString(livenessImages.get(2), Base64.DEFAULT);
            String yawImg = Base64.encodeToString(livenessImages.get(3), Base64.DEFAULT);
            String storageDir = getFilesDir().getAbsolutePath();
            //解码
            final File blinkFile = FileUtil.saveBase64ToFile(blinkImg, storageDir, "blinkImg.jpg");
            final File mouthFile = FileUtil.saveBase64ToFile(mouthImg, storageDir, "mouthImg.jpg");
            final File nodFile = FileUtil.saveBase64ToFile(nodImg, storageDir, "nodImg.jpg");
            final File yawFile = FileUtil.saveBase64ToFile(yawImg, storageDir, "yawImg.jpg");

            // This order fixes the upload keys in realNameAuth: livenessImage1 is the blink image
            // through livenessImage4, the yaw image.
            final ArrayList<File> imageFiles = new ArrayList<>();
            imageFiles.add(blinkFile);
            imageFiles.add(mouthFile);
            imageFiles.add(nodFile);
            imageFiles.add(yawFile);

            // The SDK's protobuf payload is saved to livenessEncryFile only when it has bytes, and
            // result takes the value LivenessUtils.saveFile returns. If result is still empty, no
            // liveness id is requested and nothing is submitted.
            if (LFProtoBufUtil.getProtoBuf() != null && LFProtoBufUtil.getProtoBuf().length > 0) {
                result = LivenessUtils.saveFile(LFProtoBufUtil.getProtoBuf(), storageDir, "livenessEncryFile");
            }
            if (!TextUtils.isEmpty(result)) {
                // getLivessId exchanges that file for a liveness id through the callback.
                // realNameAuth then receives the id and the four files, plus whatever validToken
                // holds at that moment.
                IDCardUtils.getLivessId(mActivity, result, new livenessFileCallBack() {
                    @Override
                    public void hasLivenessData(LivenessCallModule livenessId) {
                        if (livenessId != null) {
                            String id = livenessId.getLiveness_data_id();
                            realNameAuth(id, imageFiles);
                        } else {
                            ToastUtil.show2(mActivity, "活体认证上传失败");
                        }
                    }
                });
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 获取图片验证码
     */
    private void requestSlideCaptcha() {
        // Progress is shown before the request, and every callback below dismisses it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("checkUserExist", "false");
        zxApplication.showProgess(-1, true, this);
        RequestUtils.getInstance().requestData("https://api.service.example/mdurian/captcha/v2/getPic.json", map, 2, new AbRequestResultListener() {

            @Override
            public void success(String successCode, String object) {
                super.success(successCode, object);
                zxApplication.dismissProgess();
                // picToken from this response ties the later sendSms and validateSms calls to this
                // captcha.
                imageCode = JSONObject.parseObject(object, ImageCode.class);
                picToken = imageCode.getPicToken();
                // The dialog is created once and then reused. Later responses, including refreshes
                // from onRefresh, only replace its image and show it again if it is hidden.
                if (slideImageDialog == null) {
                    slideImageDialog = new FQDSlideImageCodeDialog(AuthPreNextActivity.this, imageCode);
                    slideImageDialog.setSlideImageListener(new FQDSlideImageCodeDialog.SlideImageListener() {
                        @Override
                        public void onSlideFinished(double slideWidthPercent) {
                            UACountUtil.trackEvent("1060402051000", "", "滑动验证码", mActivity);
                            // The percentage is stored in the field first because sendSmsCode
                            // reads the field, not a parameter.
                            AuthPreNextActivity.this.slideWidthPercent = slideWidthPercent;
                            sendSmsCode();
                        }

                        @Override
                        public void onRefresh() {
                            // 重新刷一遍接口
                            requestSlideCaptcha();
                        }
                    });
                    slideImageDialog.show();
                } else {
                    slideImageDialog.setImageCode(imageCode);
                    if (slideImageDialog.isShowing()) return;
                    slideImageDialog.show();
                }
            }

            @Override
            public void errorData(String errorCode, String object, String exception) {
                super.errorData(errorCode, object, exception);
                zxApplication.dismissProgess();
            }

            @Override
            public void error(String tag, int statusCode) {
                super.error(tag, statusCode);
                zxApplication.dismissProgess();
            }

            @Override
            public void noNetwork(String errorCode) {
                super.noNetwork(errorCode);
                zxApplication.dismissProgess();
            }
        });
    }

    /**
     * 滑动图片形式验证码的百分比
     */
    private double slideWidthPercent;
    /**
     * Set from each captcha response and sent with both the SMS send and SMS validate requests; it
     * stays empty if no captcha was fetched.
     */
    private String picToken = "";

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("picToken", picToken);
        // Sent as the double's decimal string; for example, 0.42 becomes "0.42".
        map.put("slideWidthPercent", slideWidthPercent + "");
        zxApplication.showProgess(-1, true, this);
        RequestUtils.getInstance().requestData("https://api.service.example/mdurian/captcha/v2/sendSms.json", map, true, new AbRequestResultListener() {
            @Override
            public void transferSuccess(String json, String des) {
                super.transferSuccess(json, des);
                // des is parsed into RequestData to decide the outcome. The slider is reset and
                // the dialog closed whatever the outcome, so any retry starts from a fresh slide.
                RequestData data = JSONObject.parseObject(des, RequestData.class);
                zxApplication.dismissProgess();
                if (slideImageDialog != null && slideImageDialog.isShowing()) {
                    slideImageDialog.resetSeekBar();
                    slideImageDialog.dismiss();
                }
                if (data.isSuccess()) {
                    ToastUtil.show2(mActivity, "短信发送成功");
                    // Starting the countdown keeps the button disabled for 60 s. On failure the
                    // button is re-enabled so the user can request again.
                    countDownTimer.start();
                    tvGetSms.setEnabled(false);
                } else {
                    tvGetSms.setEnabled(true);
                }
            }

            @Override
            public void errorData(String errorCode, String object, String exception) {
                super.errorData(errorCode, object, exception);
                zxApplication.dismissProgess();
            }

            @Override
            public void error(String tag, int statusCode) {
                super.error(tag, statusCode);
                zxApplication.dismissProgess();
            }

            @Override
            public void noNetwork(String errorCode) {
                super.noNetwork(errorCode);
                zxApplication.dismissProgess();
            }
        });
    }

    /**
     * Empty until validateSmsCode succeeds. realNameAuth sends whatever it holds, so on the
     * liveness path it can be sent empty.
     */
    private String validToken = "";

    /**
     * 验证短信验证码
     */
    private void validateSmsCode() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("picToken", picToken);
        map.put("randomCode", smsCode);
        // Here progress is tied to startRequest and endRequest, so endRequest dismisses it
        // whatever the outcome.
        RequestUtils.getInstance().requestData("https://api.service.example/mdurian/captcha/v2/validateSms.json", map, new AbRequestResultListener() {
            @Override
            public void startRequest(String tag) {
                super.startRequest(tag);
                zxApplication.showProgess(-1, true, AuthPreNextActivity.this);

            }

            @Override
            public void success(String successCode, String object) {
                super.success(successCode, object);
                // 服务端返回过来的信息
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(object);
                    // A validToken key in the response marks success. It is stored before
                    // realNameAuth reads the field, and the SMS path passes an empty liveness id
                    // and no images.
                    if (jsonObject.has("validToken")) {
                        validToken = jsonObject.getString("validToken");
                        UACountUtil.trackEvent("1060402055000", "", "确认-成功状态", mActivity);
                        //进行实名认证操作
                        realNameAuth("", null);
                    } else {
                        // 验证短信码失败
                        zxApplication.dismissProgess();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void endRequest(String tag) {
                super.endRequest(tag);
                zxApplication.dismissProgess();

            }
        });
    }

    /**
     * 实名认证请求
     *
     * @param livenessId 活体认证id
     * @param images     活体认证图片
     */
    private void realNameAuth(String livenessId, ArrayList<File> images) {
        // map carries the text fields and params carries the files; the call sends both as a form.
        HashMap<String, Object> map = new HashMap<>();
        RequestParams params = new RequestParams();
        map.put("name", userName);
        map.put("idCard", idCardNumber);
        map.put("validToken", validToken);
        map.put("livenessId", livenessId);
        if (images != null && images.size() != 0) {
            // Files are added as livenessImage1 to livenessImageN with the index shifted by one,
            // so four files give keys 1 to 4 for list indexes 0 to 3. No file part is added when
            // images is null or empty, as on the SMS path.
            for (int i = 1; i < images.size() + 1; i++) {
                params.put("livenessImage" + i, images.get(i - 1));
            }
        }
        RequestUtils.getInstance().requestData("https://api.service.example/mdurian/user/v2/realName/auth.json", map, params, false,
                1, "form", new AbRequestResultListener() {
                    @Override
                    public void startRequest(String tag) {
                        super.startRequest(tag);
                        zxApplication.showProgess(-1, true, AuthPreNextActivity.this);
                    }

                    @Override
                    public void success(String successCode) {
                        // Only success moves on to fetchCardInfo, whose endRequest dismisses the
                        // progress shown in startRequest. The error callbacks dismiss it here
                        // instead.
                        super.success(successCode);
                        // 获取并保存客户姓名和身份证号
                        fetchCardInfo();
                    }

                    @Override
                    public void errorData(String errorCode, String object, String exception) {
                        super.errorData(errorCode, object, exception);
                        zxApplication.dismissProgess();
                    }

                    @Override
                    public void error(String tag, int statusCode) {
                        super.error(tag, statusCode);
                        zxApplication.dismissProgess();
                    }

                    @Override
                    public void noNetwork(String errorCode) {
                        super.noNetwork(errorCode);
                        zxApplication.dismissProgess();
                    }
                });
    }

    /**
     * 获取客户姓名和身份证号
     */
    private void fetchCardInfo() {
        HashMap<String, Object> map = new HashMap<>();
        RequestUtils.getInstance().requestData("https://api.service.example/mapi/cspuser/v2/phone_user/getCardInfo.json", map, 2, new AbRequestResultListener() {
            @Override
            public void success(String successCode, String object) {
                super.success(successCode, object);
                // An empty body leaves the saved info untouched. Otherwise the card id, which
                // arrives encrypted, is decrypted with the client private key before the record is
                // stored through Utility.saveUserApplyLoanInfo.
                if (!TextUtils.isEmpty(object)) {
                    UserApplyLoanInfo userLoanInfo = GsonUtil.fromJson(object, UserApplyLoanInfo.class);
                    if (!TextUtils.isEmpty(userLoanInfo.getCardId())) {
                        String decrypOldCardId = RSACodecUtil.decryptByPrivateKey(userLoanInfo.getCardId(), LBManager.getInstance(AuthPreNextActivity.this).getClientPrivateKey());
                        userLoanInfo.setCardId(decrypOldCardId);
                    }
                    Utility.saveUserApplyLoanInfo(AuthPreNextActivity.this, userLoanInfo);
                }
            }

            @Override
            public void endRequest(String tag) {
                // endRequest runs once this request finishes, so the toast and the move to
                // XnMainActivity happen whatever its outcome.
                super.endRequest(tag);
                zxApplication.dismissProgess();
                ToastUtil.show2(mActivity, "保存成功");
                Intent intent = new Intent(mActivity, XnMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating tvGetSms after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void loadData() {

    }
}
