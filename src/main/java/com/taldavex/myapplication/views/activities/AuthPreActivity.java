/*
 * Collects a real name and ID card number before the main screen and verifies them through a chain
 * of network calls. The Next button stays disabled until both fields hold non-blank text. A click
 * first checks the name; it then either hands off to AuthPreNextActivity when the response carries
 * an old phone number suffix, or submits the authentication and fetches and stores card info. One
 * progress indicator on the application object spans the whole chain and is dismissed wherever the
 * chain stops. A flag named hasAuthPass decides whether the user may skip to the main screen, or
 * whether leaving also closes the main screen's resumed instance.
 */
package com.taldavex.myapplication.views.activities;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import cn.evrorio.analysis.TestinApi;

import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.UserApplyLoanInfo;
import com.taldavex.myapplication.utils.ClickUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.wangyal.util.GsonUtil;
import com.lanmevel.littleboylibrary.LBManager;
import com.lanmevel.uamodule.util.UACountUtil;
import com.lanmevel.util.RSACodecUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class AuthPreActivity extends BaseFragmentActivity {

    @InjectView(R.id.et_true_name) EditText etTrueName;
    @InjectView(R.id.et_id_card) EditText etIdCard;
    @InjectView(R.id.tv_skip) TextView tvSkip;
    @InjectView(R.id.tv_next) TextView tvNext;
    /**
     * Set in initData and used for showProgess and dismissProgess across the request chain, so it
     * has to be assigned before any click can reach checkRealName.
     */
    private ZXApplication application;

    @Override
    public void initExtras()
    {

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_auth_pre;
    }

    @Override
    public void initViews3()
    {

    }

    @Override
    public void bindListeners()
    {
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    UACountUtil.onEvent("1060402040000","","跳过按钮",context);
                    goToMain();
                }
            }
        });

        etIdCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is logged; losing focus is ignored.
                if (hasFocus){
                    UACountUtil.onEvent("1060402020000", "", "身份证号输入框", context);
                }
            }
        });

        etTrueName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    UACountUtil.onEvent("1060402010000", "", "姓名输入框", context);
                }
            }
        });

        // Both watchers recompute the Next button on every edit, because its state depends on the
        // two fields together.
        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etTrueName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded like the skip button. The analytics event is logged before
                // checkRealName, so each accepted tap is counted even if the request later fails.
                if (!ClickUtil.isFastClick()){
                    UACountUtil.onEvent("1060402030000","","激活额度按钮",context);
                    checkRealName();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: when hasAuthPass reads true this acts like Skip and opens the main screen.
        // Otherwise the user leaves the flow entirely, so the main screen's resumed instance is
        // finished too, and its static reference is cleared so it is not finished again. In both
        // cases the key event still goes on to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (TestinApi.getBooleanFlag("hasAuthPass", true)) {
                goToMain();
            } else {
                finish();
                if(XnMainActivity.resumedInstance != null && !XnMainActivity.resumedInstance.isFinishing()) {
                    XnMainActivity.resumedInstance.finish();
                    XnMainActivity.resumedInstance = null;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * CLEAR_TOP brings an existing XnMainActivity to the front and removes the activities above
     * it. This screen also finishes itself, so Back from the main screen does not return here.
     */
    private void goToMain() {
        Intent intent = new Intent(context, XnMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Page-load setup: caches the application and applies the hasAuthPass flag to the Skip button,
     * logging a different event id for the with-skip and no-skip variants.
     */
    @Override
    public void initData()
    {
        application = (ZXApplication) getApplication();

        String countId;
        if (!TestinApi.getBooleanFlag("hasAuthPass", true)) {
            tvSkip.setVisibility(View.GONE);
            countId = "1060402000000+无跳过";
        } else {
            tvSkip.setVisibility(View.VISIBLE);
            countId = "1060402000000+跳过";
        }
        UACountUtil.onEvent(countId,"出现实名前置页","页面加载",this);
    }

    /**
     * Enables Next only when both fields contain non-whitespace text; for example, a name of "  "
     * trims to empty and keeps the button disabled. The clickable background is applied only on
     * the enabling branch.
     */
    private void updateNextButton() {
        if (TextUtils.isEmpty(etIdCard.getText().toString().trim()) ||
                TextUtils.isEmpty(etTrueName.getText().toString().trim())) {
            tvNext.setEnabled(false);
        } else {
            tvNext.setEnabled(true);
            tvNext.setBackground(ContextCompat.getDrawable(context, R.drawable.sel_btn_click));
        }
    }

    /**
     * Request code 101 is the AuthPreNextActivity hand-off started in checkRealName. When that
     * screen reports RESULT_OK, this screen closes; any other result keeps it open so the user can
     * retry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == 101){
            finish();
        }
    }

    /**
     * First step of the chain. The values are trimmed once and captured as finals, so the later
     * steps pass exactly what was checked. The progress shown here stays up through submitAuth and
     * fetchCardInfo when no hand-off occurs.
     */
    private void checkRealName() {
        HashMap<String, Object> param = new HashMap<>();
        final String name = etTrueName.getText().toString().trim();
        final String idCard = etIdCard.getText().toString().trim();
        param.put("name", name);
        param.put("idCard", idCard);
        application.showProgess(-1, true, AuthPreActivity.this);
        RequestUtils.getInstance().requestData("https://api.lending.example/mdurian/user/v2/realName/check.json", param,
                new AbRequestResultListener() {
                    @Override
                    public void success(String url, String response) {
                        super.success(url, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // When oldPhoneNumberSuff is present, the name, ID number and suffix
                            // go to AuthPreNextActivity and this chain stops, so progress is
                            // dismissed here. Without it, authentication continues directly with
                            // progress still showing.
                            if (jsonObject.has("oldPhoneNumberSuff")) {
                                application.dismissProgess();
                                String phoneSuff = jsonObject.getString("oldPhoneNumberSuff");
                                Intent pIntent = new Intent(context, AuthPreNextActivity.class);
                                pIntent.putExtra("NAME_KEY", name);
                                pIntent.putExtra("IDCARD_KEY", idCard);
                                pIntent.putExtra("OLD_PHONE_NUMBER_KEY", phoneSuff);
                                startActivityForResult(pIntent, 101);
                            } else {
                                submitAuth(name, idCard);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Each failure path dismisses the progress indicator, because no later step
                    // runs to do it.
                    @Override
                    public void errorData(String url, String errCode, String errMsg) {
                        super.errorData(url, errCode, errMsg);
                        application.dismissProgess();
                    }

                    @Override
                    public void error(String url, int statusCode) {
                        super.error(url, statusCode);
                        application.dismissProgess();
                    }

                    @Override
                    public void noNetwork(String url) {
                        super.noNetwork(url);
                        application.dismissProgess();
                    }
                });
    }

    /**
     * Second step: sends the checked name and ID number with empty validToken and livenessId
     * values. Success uses the one-argument callback, so any body is ignored, and the chain moves
     * on to fetchCardInfo without dismissing progress.
     */
    private void submitAuth(String name, String idCard) {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("name", name);
        mapParams.put("idCard", idCard);
        mapParams.put("validToken", "");
        mapParams.put("livenessId", "");

        RequestUtils.getInstance().requestData(
                "https://api.lending.example/mdurian/user/v2/realName/auth.json", mapParams, new AbRequestResultListener() {
                    @Override
                    public void success(String url) {
                        super.success(url);
                        fetchCardInfo();
                    }

                    @Override
                    public void errorData(String url, String errCode, String errMsg) {
                        super.errorData(url, errCode, errMsg);
                        application.dismissProgess();
                    }

                    @Override
                    public void error(String url, int statusCode) {
                        super.error(url, statusCode);
                        application.dismissProgess();
                    }

                    @Override
                    public void noNetwork(String url) {
                        super.noNetwork(url);
                        application.dismissProgess();
                    }
                });
    }

    /**
     * Final step: requests card info with no parameters and the extra argument 2. A non-empty body
     * is parsed into UserApplyLoanInfo. A non-empty card id is decrypted with the client private
     * key from LBManager before the whole object is saved.
     */
    private void fetchCardInfo() {
        HashMap<String, Object> params = new HashMap<>();
        RequestUtils.getInstance().requestData(
                "https://api.lending.example/mapi/cspuser/v2/phone_user/getCardInfo.json", params, 2,
                new AbRequestResultListener() {
                    @Override
                    public void success(String url, String body) {
                        super.success(url, body);
                        if (!TextUtils.isEmpty(body)) {
                            UserApplyLoanInfo loanInfo = GsonUtil.fromJson(body, UserApplyLoanInfo.class);
                            if (!TextUtils.isEmpty(loanInfo.getCardId())) {
                                loanInfo.setCardId(RSACodecUtil.decryptByPrivateKey(loanInfo.getCardId(),LBManager.getInstance(AuthPreActivity.this).getClientPrivateKey()));
                            }
                            Utility.saveUserApplyLoanInfo(AuthPreActivity.this ,loanInfo);
                        }
                    }

                    // Dismissing progress, the success event, the toast and navigation are placed
                    // in endRequest rather than success, so none of them depends on the body being
                    // non-empty.
                    @Override
                    public void endRequest(String url) {
                        super.endRequest(url);
                        application.dismissProgess();

                        UACountUtil.onEvent("1060402030100", "激活额度按钮", "激活成功", context);

                        ToastUtil.show2(context, "保存成功");
                        // This screen is finished first and XnMainActivity is then started with
                        // CLEAR_TOP, which is the same navigation as goToMain in reverse order.
                        finish();

                        Intent i = new Intent(context, XnMainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                });
    }

}
