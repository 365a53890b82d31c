/*
 * Runs a carrier-account verification screen: the user enters a phone number and service password,
 * and each tap of the next button calls stateGo with the state code held in states. Each network
 * step (token fetch, password submit, image captcha, SMS send and check, report read) is a GET
 * through HttpUtil.baseGet. Its callback stores the state the server returns and usually calls
 * stateGo again, so the server's responses decide the order of steps. The token saved by the first
 * step (state 0) is sent by the later requests. Two dialogs collect the image and SMS codes and
 * pass them back into stateGo, and a finished report returns its id to the caller.
 */
package com.sybetro.pubmodle.information;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.taldavex.myapplication.views.view.LoadingView;
import com.sybetro.pubmodle.Model.BasicPhoneBusiness;
import com.sybetro.pubmodle.Model.ImgCode;
import com.sybetro.pubmodle.Model.Operator;
import com.sybetro.pubmodle.Model.PhoneToken;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;
import com.sybetro.pubmodle.web.SSDWebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class LoanPhoneBusinessActivity extends BaseActivity {

    /**
     * Holds this activity so the anonymous listeners and callbacks can build dialogs, toasts and
     * intents.
     */
    private Context context;

    private EditText etPhoneNum;
    private EditText etServicePassword;
    private TextView etBusiness;
    private TextView tvTitle;
    private ImageView imgBack;
    private TextView tvServicePwd;
    private SSDManager ssdManager;
    /**
     * Optional "operator" extra; when present it prefills the phone and password fields.
     */
    private Operator operator;
    /**
     * Chooses which control id Commit.AgentControl receives when the next button passes
     * validation.
     */
    private boolean isShowNext;

    /**
     * Last state code returned by the server; it starts at 0, so the first valid tap fetches a
     * token. stateGo dispatches on it and both dialogs read it.
     */
    private int states = 0;

    /**
     * token comes from getPhoneTaken and is sent by later requests; imgCodeUrl is the captcha
     * image address that getImgCode stores for the image dialog.
     */
    private String token,imgCodeUrl;

    /**
     * The value states had when the last captcha was requested, so tapping the captcha image can
     * request a new one under the same state.
     */
    private int stateImgCode = 0;

    /**
     * The last typed image and SMS codes; "false" is what stateGo receives whenever no code
     * applies.
     */
    private String imgCodeStr = "false",msgCodeStr = "false";

    RelativeLayout rlPhoneBussiness;

    /**
     * Kept in fields so onDestroy can cancel the delayed report retry and close its spinner.
     */
    private Handler handler;
    private LoadingView pendingLoadingView;

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_phone_bussiness;
    }

    @Override
    protected void initData() {
        // Set before any listener or request is created, because all of them use context.
        context = this;
        ssdManager = SSDManager.getInstance();
        operator = (Operator) getIntent().getSerializableExtra("operator");
        isShowNext = getIntent().getBooleanExtra("isShowNext", false);
        init();
        initDatas();

        // When SSDManager.isCanChange() returns false, the layout root is passed to
        // Commit.disableSubControls; listeners are still attached afterwards.
        if(!ssdManager.isCanChange()){
            Commit.disableSubControls(rlPhoneBussiness);
        }
        // Runs after init(), because the listeners are attached to views that init() looks up.
        setListener();
    }


    private void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvServicePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SSDWebViewActivity.class);
                intent.putExtra("url", ConstantURL.FORGET_PHONE_PASSWORD_HELP);
                intent.putExtra("title", "服务密码找回");
                startActivity(intent);
            }
        });

        etBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number must be exactly 11 characters; for example a 10-digit entry
                // only shows a toast and sends nothing.
                if (TextUtils.isEmpty(etPhoneNum.getText().toString()) || etPhoneNum.getText().length() != 11) {
                    ToastUtil.show(context, "请输入正确的手机号码!");
                } else if (TextUtils.isEmpty(etServicePassword.getText().toString())) {
                    ToastUtil.show(context, "请输入服务密码!");
                } else {


                    String controlId = !isShowNext ? "GRZX-ckziliao-shoujirenzheng" : "DPLIUCHENG-shoujirenzheng";
                    Commit.AgentControl(context, controlId);

                    // Continues from the current states value rather than always restarting. After
                    // an earlier response set states to 2, a tap requests a new image captcha
                    // instead of a token.
                    stateGo(states, "false", "false");

                }
            }
        });
    }

    /**
     * Must run before initDatas and setListener, which use these view fields.
     */
    private void init() {
        tvTitle = (TextView) findViewById(R.id.center);
        etPhoneNum = (EditText) findViewById(R.id.et_loan_business_phone);
        etServicePassword = (EditText) findViewById(R.id.et_loan_business_password);
        rlPhoneBussiness= (RelativeLayout) findViewById(R.id.rl_phone_bussiness);
        imgBack = (ImageView) findViewById(R.id.back);
        tvServicePwd = (TextView) findViewById(R.id.tv_loan_business_forget_service_password);
        etBusiness = (TextView) findViewById(R.id.et_loan_business_next);
    }

    private void initDatas() {
        tvTitle.setText("运营商认证");
        // Without the operator extra both fields stay empty.
        if (operator != null) {
            etPhoneNum.setText(operator.getPhone());
            etServicePassword.setText(operator.getPassword());
        }
    }

    /**
     * Requests a token for the typed number. Code "1" shows the server message. Otherwise the
     * returned state and token are stored, and a nonzero state moves on through stateGo. A zero
     * state only shows the message, so the next tap asks for a token again.
     */
    private void getPhoneTaken() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", etPhoneNum.getText().toString());
        HttpUtil.baseGet(context, "http://phone.carrier-auth.example/getPhoneToken3.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object response) {
                PhoneToken phoneToken = GsonUtil.getClass(response.toString(), PhoneToken.class);
                if (!"1".equals(phoneToken.getCode())) {
                    states = phoneToken.getState();
                    token = phoneToken.getToken();
                    if (states != 0) {
                        stateGo(states, "false", "false");
                    } else {
                        ToastUtil.show(context, phoneToken.getMessage());
                    }
                } else {
                    ToastUtil.show(context, phoneToken.getMessage());
                }
            }
        });
    }

    /**
     * Submits the service password with the token and the image code, or "false". Code "1" or a
     * zero state shows a message dialog; any other state decides the next step below.
     */
    private void check(String imgCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("password", etServicePassword.getText().toString());
        params.put("captcha", imgCode);
        HttpUtil.baseGet(context, "http://phone.carrier-auth.example/submitAuthentication3.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object response) {
                BasicPhoneBusiness basic = GsonUtil.getClass(response.toString(), BasicPhoneBusiness.class);
                if (!"1".equals(basic.getCode())) {
                    states = basic.getState();
                    if (states != 0) {
                        // State 4 opens the SMS dialog with an empty image code. States 7 and 2
                        // show the message and then request a captcha through stateGo. Other
                        // states go straight to stateGo.
                        if(states == 4){
                            openDialogMsgCode("");
                        }else if(states == 7 || states == 2){
                            AlertDialogUtil.getInstance().customDialogSingle(context,"",basic.getMessage(),null);
                            stateGo(states, "false", "false");
                        }else {
                            stateGo(states, "false", "false");
                        }
                    } else {
                        AlertDialogUtil.getInstance().customDialogSingle(context,"",basic.getReason(),null);
                    }
                } else {
                    AlertDialogUtil.getInstance().customDialogSingle(context,"",basic.getMessage(),null);
                }
            }
        });
    }

    /**
     * Reads the report using the token, mobile, user id and password; name and idcard are sent as
     * "false". Code "200" ends the screen, "40399" waits and retries, and any other code shows the
     * message and restarts at the token step.
     */
    private void readReport() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("mobile", etPhoneNum.getText().toString());
        params.put("name", "false");
        params.put("idcard", "false");
        params.put("userId", ssdManager.getUserId());
        params.put("password", etServicePassword.getText().toString());
        HttpUtil.baseGet(context, "http://phone.carrier-auth.example/getBaseDataReport3.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object response) {
                BasicPhoneBusiness basic = GsonUtil.getClass(response.toString(), BasicPhoneBusiness.class);
                if ("200".equals(basic.getCode())) {
                    Intent intent = new Intent();
                    intent.putExtra("id", basic.getId());
                    // The caller receives result code 5 with the report id in the "id" extra.
                    setResult(5, intent);
                    finish();
                }else if("40399".equals(basic.getCode())){
                    final LoadingView loadingView = new LoadingView(context,basic.getMessage()+"...");
                    loadingView.show();
                    // Each "40399" reply replaces both stored references, so onDestroy only tracks
                    // the most recent spinner and handler.
                    pendingLoadingView = loadingView;

                    // Report not ready yet: wait a minute, then ask again
                    handler = new Handler();
                    // After 60000 ms (one minute) the spinner closes and stateGo(3) calls
                    // readReport again. This repeats until the server answers with a code other
                    // than "40399".
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.dismiss();
                            stateGo(3,"false","false");
                        }
                    }, 60000);

                } else {
                    ToastUtil.show(context, basic.getMessage());
                    // Passing 0 starts the whole flow again from the token request, which also
                    // resets states.
                    stateGo(0, "false", "false");
                }

            }
        });
    }


    /**
     * Sends the token, image code, SMS code and current state. A nonzero state with code "40316"
     * shows a toast and moves to the returned state. State 4 shows a toast and reopens the SMS
     * dialog so the user can enter the code again. Other nonzero states go to stateGo.
     */
    private void checkMsgCode(String msgCode,String imgCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("captcha", imgCode);
        params.put("sms_code", msgCode);
        params.put("state", states);
        HttpUtil.baseGet(context, "http://phone.carrier-auth.example/checkSmsNoteCode3.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object response) {
                BasicPhoneBusiness basic = GsonUtil.getClass(response.toString(), BasicPhoneBusiness.class);
                if (!"1".equals(basic.getCode())) {
                    states = basic.getState();
                    if (states != 0) {
                        if("40316".equals(basic.getCode())){
                            ToastUtil.show(context, basic.getMessage());
                            stateGo(states, "false", "false");
                        }else if(states == 4){
                            ToastUtil.show(context, basic.getMessage());
                            openDialogMsgCode("");
                        }else {
                            stateGo(states, "false", "false");
                        }


                    }
                } else {
                    ToastUtil.show(context, basic.getMessage());
                }
            }
        });
    }


    /**
     * Asks the server to send an SMS code. A returned state 11 leads to a new image captcha
     * through stateGo, and any other nonzero state opens the SMS dialog with no image code.
     */
    private void getMsgCode(String imgCode) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("captcha", imgCode);
        HttpUtil.baseGet(context, "http://phone.carrier-auth.example/getPhoneNoteCode3.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object response) {
                BasicPhoneBusiness basic = GsonUtil.getClass(response.toString(), BasicPhoneBusiness.class);
                if (!"1".equals(basic.getCode())) {
                    states = basic.getState();
                    if (states != 0) {
                        if(states == 11){
                            stateGo(states, "false", "false");
                        }else {
                            openDialogMsgCode("");
                        }
                    }
                } else {
                    ToastUtil.show(context, basic.getMessage());
                }
            }
        });
    }

    /**
     * Requests a captcha image and sends the current state. Any nonzero returned state opens the
     * image dialog with the new URL; state 7 also shows the server message first.
     */
    private void getImgCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("state", states);
        HttpUtil.baseGet(context, "http://phone.carrier-auth.example/getCaptchaCode3.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object response) {
                ImgCode imgCode = GsonUtil.getClass(response.toString(), ImgCode.class);
                if (!"1".equals(imgCode.getCode())) {
                    // Must be saved before states is overwritten, because it is the state this
                    // captcha was requested under and the image-tap refresh restores it.
                    stateImgCode = states;
                    states = imgCode.getState();
                    if (states != 0) {
                        if(states==7){
                            ToastUtil.show(context, imgCode.getMessage());
                        }
                        imgCodeUrl = imgCode.getCaptchaImg();
                        openDialogImgCode();
                    }
                } else {
                    ToastUtil.show(context, imgCode.getMessage());
                }
            }
        });


    }

    /**
     * Maps a state code to the next request: 0 fetches a token; 1 and 8 submit the password; 2, 5,
     * 6, 7 and 11 fetch a captcha; 3 reads the report; 4, 9, 12 and 13 check the SMS code; 10
     * sends an SMS. Any other code does nothing.
     */
    private void stateGo(int state,String imgCode,String msgCode){
        switch (state) {
            case 0:
                getPhoneTaken();
                break;
            case 1:
                check(imgCode);
                break;
            case 2:
                getImgCode();
                break;
            case 3:
                readReport();
                break;
            case 4:
                checkMsgCode(msgCode,imgCode);
                break;
            case 5:
                getImgCode();
                break;
            case 6:
                getImgCode();
                break;
            case 7:
                getImgCode();
                break;
            case 8:
                check(imgCode);
                break;
            case 9:
                checkMsgCode(msgCode,imgCode);
                break;
            case 10:
                getMsgCode(imgCode);
                break;
            case 11:
                getImgCode();
                break;
            case 12:
                checkMsgCode(msgCode,imgCode);
                break;
            case 13:
                checkMsgCode(msgCode,imgCode);
                break;
        }
    }

    /*
    输入图片验证码
     */
    private void openDialogImgCode() {
        // A new dialog is built on every call; tapping the captcha image dismisses this one after
        // requesting the next captcha, whose response opens another dialog.
        final Dialog lDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.ssd_loan_business_img_code);
        final TextView tvCancel = (TextView) lDialog.findViewById(R.id.tv_loan_img_cancel);
        final TextView tvConfirm = (TextView) lDialog.findViewById(R.id.tv_loan_img_confirm);
        final ImageView imgCode = (ImageView) lDialog.findViewById(R.id.img_loan_img_code);

        final EditText etCode = (EditText)lDialog.findViewById(R.id.et_loan_img_code);


        // Shows the captcha from imgCodeUrl, which getImgCode sets just before opening this
        // dialog.
        ImageLoader.getInstance().displayImage(imgCodeUrl,imgCode);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(etCode.getText().toString())){
                    ToastUtil.show(context,"请输入图片验证码!");
                }else {
                    imgCodeStr = etCode.getText().toString();

                    // States 9, 12 and 13 check an SMS code, so the image code is held and passed
                    // to the SMS dialog, and both are sent together. Other states, such as 8, are
                    // dispatched right away with the image code.
                    if(states == 9 || states == 12 || states == 13){
                        openDialogMsgCode(imgCodeStr);
                    }else{
                        stateGo(states,imgCodeStr,"false");
                    }
                    lDialog.dismiss();
                }
            }
        });

        imgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the state the shown captcha was requested under, so the new request
                // matches it.
                states = stateImgCode;
                getImgCode();
                lDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves states unchanged, so the next button resumes at the same step.
                lDialog.dismiss();
            }
        });

        lDialog.show();
        lDialog.setCanceledOnTouchOutside(true);
    }

    /*
    输入短信验证码
     */
    private void openDialogMsgCode(final String imgCodeStr) {
        // The parameter hides the field of the same name; an empty value means no image code goes
        // with this SMS code.
        final Dialog lDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lDialog.setContentView(R.layout.ssd_loan_business_msg_code);
        final TextView tvCancel = (TextView) lDialog.findViewById(R.id.tv_loan_msg_cancel);
        final TextView tvConfirm = (TextView) lDialog.findViewById(R.id.tv_loan_msg_confirm);
        final EditText etCode = (EditText) lDialog.findViewById(R.id.et_loan_msg_code);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(etCode.getText().toString())){
                    ToastUtil.show(context,"请输入短信验证码!");
                }else {
                    msgCodeStr = etCode.getText().toString();

                    // An empty image code is sent as "false". For example, check() opens this
                    // dialog with "" for state 4, so checkMsgCode receives captcha "false".
                    if(!TextUtils.isEmpty(imgCodeStr)){
                        stateGo(states,imgCodeStr,msgCodeStr);
                    }else{
                        stateGo(states,"false",msgCodeStr);
                    }
                    lDialog.dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lDialog.dismiss();
            }
        });

        lDialog.show();
        lDialog.setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onDestroy() {
        // Drops the pending one-minute retry so readReport does not run after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Closes a spinner that is still showing, since its window belongs to this activity.
        if (pendingLoadingView != null) {
            pendingLoadingView.dismiss();
        }
        super.onDestroy();
    }
}
