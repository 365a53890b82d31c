/*
 * Runs a phone-carrier verification screen: the user enters a mobile number and service password,
 * and the activity makes a chain of server requests until a report comes back. Each response
 * carries a numeric state, which is written into the shared states field. stateGo maps that number
 * to the next request, so the server's replies, not a fixed client order, pick each step. Image
 * and SMS codes are gathered in dialogs and passed back through stateGo, and "false" is sent
 * wherever no code was entered. The token, states and stateImgCode fields are shared by all
 * callbacks, and a Handler schedules a delayed report retry.
 */
package com.sybetro.pubmodle.ProductModel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.taldavex.myapplication.views.view.LoadingView;
import com.sybetro.pubmodle.Model.BasicPhoneBusiness;
import com.sybetro.pubmodle.Model.ImgCode;
import com.sybetro.pubmodle.Model.Output.ProductOperatorOutput;
import com.sybetro.pubmodle.Model.PhoneToken;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.HttpUtil;
import com.taldavex.myapplication.utils.ClearEditTextUtil.ClearEditText;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

public class ProductPhoneActivity extends BaseActivity {
    private static final String TAG = "ProductPhoneActivity";
    private Context context;
    /**
     * Set in initData and cleared in onDestroy only when it still points at this object, so
     * destroying an older screen does not wipe the reference held by a newer one.
     */
    public static ProductPhoneActivity instance;
    private SSDManager ssdManager;
    /**
     * Last step code returned by the server. It stays 0 until a token request succeeds, so the
     * first tap on next calls getPhoneTaken; later taps resume from whatever step the server last
     * named.
     */
    private int states = 0;
    /**
     * Holds the value states had when getImgCode last got a reply, so refreshing the captcha can
     * repeat the request with that state even though the reply has since overwritten states.
     */
    private int stateImgCode = 0;
    ImageView back;
    TextView tvTitle;
    ClearEditText etPhone;
    EditText etPassword;
    CheckBox checked;
    TextView tvPhoneNext,tvPhoneXieYi,tvPhoneForgetPaw;
    private String imgCodeUrl;
    private String token;
    /**
     * "false" is the value sent in place of a code until the user types one; msgCodeStr starts the
     * same way.
     */
    private String imgCodeStr = "false";
    private String msgCodeStr = "false";
    private ProductOperatorOutput.Operator operator;
    /**
     * Runs the delayed report retry on the main thread; onDestroy removes its pending callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Keeps the most recent report-wait spinner so onDestroy can dismiss it.
     */
    private LoadingView loadingView;


    @Override
    protected int layoutId() {
        return R.layout.ssd_product_phone_activity;
    }

    @Override
    protected void initData() {
        // Order matters: the views must be found before initDatas sets the title, before
        // getOperator's callback fills the fields, and before the listeners are attached.
        context=this;
        instance=this;
        ssdManager=SSDManager.getInstance();
        setfindview();
        initDatas();
        getOperator();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending one-minute report retry so it cannot call stateGo after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
        if (loadingView != null) {
            loadingView.dismiss();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    private void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPhoneForgetPaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics tags are built as "91-mob-" plus the product id plus a suffix for each
                // button: pwd here, sub for next, xy for the agreement.
                Commit.AgentControl(context,"91-mob-"+ssdManager.getProductId()+"-pwd");
                Intent intent=new Intent(context, SSDWebViewForProductActivity.class);
                intent.putExtra("url",ConstantURL.FORGET_PHONE_PASSWORD_HELP);
                intent.putExtra("title","服务密码找回");
                startActivity(intent);
            }
        });
        tvPhoneNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commit.AgentControl(context,"91-mob-"+ssdManager.getProductId()+"-sub");
                uaCount("1020191010000",tvTitle.getText().toString()+"-下一步");

                //判断
                if (TextUtils.isEmpty(etPhone.getText().toString()) || etPhone.getText().length()!=11){
                    ToastUtil.show(context,"请输入正确的手机号码!");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())){
                    ToastUtil.show(context,"请输入服务密码!");
                    return;
                }
                if (!checked.isChecked()){
                    ToastUtil.show(context,"请阅读并同意用户数据解析服务协议!");
                    return;
                }
                // Passes the current states field. The first tap (states 0) asks for a token,
                // while a tap after an interrupted flow resumes at the step the server last
                // returned.
                stateGo(states,"false","false");
            }
        });
        tvPhoneXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commit.AgentControl(context,"91-mob-"+ssdManager.getProductId()+"-xy");
                Intent intent=new Intent(context, SSDWebViewForProductActivity.class);
                intent.putExtra("url",ConstantURL.PRODUCT_PHONE_XIEYI);
                intent.putExtra("title","用户数据解析服务协议");
                startActivity(intent);
            }
        });
    }

    private void setfindview() {
        tvTitle=(TextView)findViewById(R.id.center);

        etPhone=(ClearEditText) findViewById(R.id.et_product_phone);
        etPassword=(EditText) findViewById(R.id.et_product_phone_password);
        checked=(CheckBox) findViewById(R.id.cb_product_phone);
        back=(ImageView)findViewById(R.id.back);
        tvPhoneNext=(TextView)findViewById(R.id.tv_product_next);
        tvPhoneXieYi=(TextView)findViewById(R.id.tv_product_phone_xieyi);
        tvPhoneForgetPaw=(TextView)findViewById(R.id.tv_product_phone_forget_password);
    }
    private void initDatas() {
        tvTitle.setText("手机运营商");
    }
    /**
     * Prefills the number and password from the server record for this user and product. When the
     * flag is false, only the server message is shown and the fields keep their contents.
     */
    private void getOperator(){
        HashMap<String,Object> params=new HashMap<>();
        params.put("appId",ssdManager.getUserId());
        params.put("productID",ssdManager.getProductId());
        HttpUtil.baseGet(context, ConstantURL.PRODUCT_PHONE_GET, params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object datas) {
                ProductOperatorOutput result= GsonUtil.getClass(datas.toString(),ProductOperatorOutput.class);
                if (result.getFlag()){
                    operator=result.getData();
                    etPhone.setText(operator.getMobile());
                    etPassword.setText(operator.getPassword());
                }else {
                    ToastUtil.show(context,result.getMsg());
                }
            }
        });
    }


    /**
     * Asks for a session token for the entered number. Code "1" shows the message and stops.
     * Otherwise the token and state are stored; state 0 shows the message, and any other state is
     * dispatched. Every later request sends this token.
     */
    private void getPhoneTaken() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString());
        HttpUtil.baseGet(context, "http://phone.service.example/getPhoneToken3.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object datas) {
                PhoneToken result = GsonUtil.getClass(datas.toString(), PhoneToken.class);
                if ("1".equals(result.getCode())){
                    ToastUtil.show(context, result.getMessage());
                    return;
                }
                //手机验证
                states = result.getState();
                token = result.getToken();
                if (states == 0) {
                    ToastUtil.show(context, result.getMessage());
                    return;
                }
                stateGo(states,"false","false");
            }
        });
    }


    /**
     * Submits the service password together with the image code, or "false" if there is none.
     */
    private void check(String imgCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("password", etPassword.getText().toString());
        params.put("captcha", imgCode);
        HttpUtil.baseGet(context, "http://phone.service.example/submitAuthentication3.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object datas){
                BasicPhoneBusiness result = GsonUtil.getClass(datas.toString(), BasicPhoneBusiness.class);
                // Any code other than "1" carries a next step. State 0 shows the reason and stops,
                // and state 4 opens the SMS dialog with no image code. States 7 and 2 show the
                // message and then still fall through to stateGo, which fetches an image code. All
                // other states go straight to stateGo.
                if (!"1".equals(result.getCode())) {
                    states = result.getState();
                    if (states == 0) {
                        AlertDialogUtil.getInstance().customDialogSingle(context, "", result.getReason(), null);
                        return;
                    }
                    if (states == 4) {
                        openDialogMsgCode("");
                        return;
                    }
                    if (states == 7 || states == 2) {
                        AlertDialogUtil.getInstance().customDialogSingle(context, "", result.getMessage(), null);
                    }
                    stateGo(states,"false","false");
                } else {
                    AlertDialogUtil.getInstance().customDialogSingle(context, "", result.getMessage(), null);
                }
            }
        });
    }


    /**
     * Requests the final report, sending "false" for name and idcard. Code "200" stores the source
     * id in SSDManager and closes the screen.
     */
    private void readReport() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("mobile", etPhone.getText().toString());
        params.put("name", "false");
        params.put("idcard", "false");
        params.put("userId", ssdManager.getUserId());
        params.put("password", etPassword.getText().toString());
        HttpUtil.baseGet(context, "http://phone.service.example/getBaseDataReport3.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object datas) {
                BasicPhoneBusiness result = GsonUtil.getClass(datas.toString(), BasicPhoneBusiness.class);
                if ("200".equals(result.getCode())) {
                    ssdManager.setPhoneSuccessId(result.getSource_id()+"");
                    finish();
                    return;
                }
                // For code "40399", a spinner shows the server message for 60000 ms (one minute),
                // then readReport runs again through stateGo(3). This repeats for as long as the
                // server keeps returning 40399.
                if ("40399".equals(result.getCode())) {
                    final LoadingView view = new LoadingView(context, result.getMessage() + "...");
                    loadingView = view;
                    view.show();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.dismiss();
                            // The literal 3 goes only to the stateGo parameter, so the states
                            // field keeps its previous value.
                            stateGo(3,"false","false");
                        }
                    }, 60000);
                } else {
                    ToastUtil.show(context, result.getMessage());
                    // Any other code shows the message and restarts the whole sequence with a new
                    // token request.
                    stateGo(0,"false","false");
                }
            }
        });
    }


    /**
     * Sends the SMS code, the image code and the current state. Code "1" shows a toast and stops,
     * and state 0 stops without a message.
     */
    private void checkMsgCode(String msgCode, final String imgCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("captcha", imgCode);
        params.put("sms_code", msgCode);
        params.put("state", states);
        HttpUtil.baseGet(context, "http://phone.service.example/checkSmsNoteCode3.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object datas) {
                BasicPhoneBusiness result = GsonUtil.getClass(datas.toString(), BasicPhoneBusiness.class);
                if ("1".equals(result.getCode())) {
                    ToastUtil.show(context, result.getMessage());
                    return;
                }
                states = result.getState();
                if (states == 0) {
                    return;
                }
                // Code 40316 is tested before state 4, so with this code the flow moves on through
                // stateGo even when the state is 4.
                if ("40316".equals(result.getCode())) {
                    ToastUtil.show(context, result.getMessage());
                    stateGo(states,"false","false");
                    return;
                }
                // State 4 asks for the SMS code again, with no image code this time.
                if (states == 4) {
                    ToastUtil.show(context, result.getMessage());
                    openDialogMsgCode("");
                    return;
                }
                stateGo(states,"false","false");
            }
        });

    }


    /**
     * Requests an SMS code to be sent. State 11 goes back to fetching an image code. Any other
     * non-zero state opens the SMS dialog with an empty image code, so its confirm sends "false"
     * as the captcha.
     */
    private void getMsgCode(String imgCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("captcha",imgCode);
        HttpUtil.baseGet(context, "http://phone.service.example/getPhoneNoteCode3.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object datas) {
                BasicPhoneBusiness result = GsonUtil.getClass(datas.toString(), BasicPhoneBusiness.class);
                if ("1".equals(result.getCode())) {
                    ToastUtil.show(context, result.getMessage());
                    return;
                }
                states = result.getState();
                if (states == 0) {
                    return;
                }
                if (states == 11) {
                    stateGo(states,"false","false");
                    return;
                }
                openDialogMsgCode("");
            }
        });
    }

    /**
     * Fetches a captcha image URL for the current state, then shows it in the image dialog.
     */
    private void getImgCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("state",states);
        HttpUtil.baseGet(context, "http://phone.service.example/getCaptchaCode3.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object datas) {
                ImgCode result = GsonUtil.getClass(datas.toString(), ImgCode.class);
                if ("1".equals(result.getCode())) {
                    ToastUtil.show(context, result.getMessage());
                    return;
                }
                // Saved before the reply's state replaces states, so the refresh tap can restore
                // the state this request was made with.
                stateImgCode = states;
                states = result.getState();
                if (states == 0) {
                    return;
                }
                // State 7 shows the server message but still opens the image dialog.
                if (states == 7) {
                    ToastUtil.show(context, result.getMessage());
                }
                imgCodeUrl = result.getCaptchaImg();
                openDialogImgCode();
            }
        });
    }


    /**
     * Maps a step code to its request. The parameter shadows the field, so this method never
     * changes the stored states. Codes 2, 5, 6, 7 and 11 fetch an image code; 1 and 8 submit the
     * password; 4, 9, 12 and 13 check an SMS code; 10 requests one; 3 reads the report; 0 gets a
     * token. Any other value does nothing.
     */
    private void stateGo(int states, String imgCode, String msgCode) {
        switch (states) {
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
                checkMsgCode(msgCode, imgCode);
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
                checkMsgCode(msgCode, imgCode);
                break;
            case 10:
                getMsgCode(imgCode);
                break;
            case 11:
                getImgCode();
                break;
            case 12:
                checkMsgCode(msgCode, imgCode);
                break;
            case 13:
                checkMsgCode(msgCode, imgCode);
                break;
        }
    }


    /**
     * Shows the captcha from imgCodeUrl and waits for the user's input. Confirm, refresh and
     * cancel each dismiss this dialog.
     */
    private void openDialogImgCode() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ssd_loan_business_img_code);
        TextView tvCancel = dialog.findViewById(R.id.tv_loan_img_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.tv_loan_img_confirm);
        ImageView imgCode = dialog.findViewById(R.id.img_loan_img_code);
        final EditText code = dialog.findViewById(R.id.et_loan_img_code);
        ImageLoader.getInstance().displayImage(imgCodeUrl, imgCode);//加载图片
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(code.getText().toString())) {
                    ToastUtil.show(context, "请输入图片验证码!");
                    return;
                }
                imgCodeStr = code.getText().toString();
                // In states 9, 12 and 13 the image code is not sent yet. It is carried into the
                // SMS dialog, so both codes go out in one checkMsgCode call.
                if (states == 9 || states == 12 || states == 13) {
                    openDialogMsgCode(imgCodeStr);
                } else {
                    stateGo(states,imgCodeStr,"false");
                }
                dialog.dismiss();
            }
        });
        imgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新下验证码
                states = stateImgCode;
                getImgCode();
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Cancel or a tap outside closes the dialog without a request; the flow then waits until
        // next is tapped, which resumes from the current states.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }


    /**
     * The parameter shadows the imgCodeStr field. For example, in state 9 with "ab12" typed in the
     * image dialog and "123456" typed here, stateGo(9, "ab12", "123456") calls
     * checkMsgCode("123456", "ab12").
     */
    private void openDialogMsgCode(final String imgCodeStr) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ssd_loan_business_msg_code);
        TextView tvCancel = dialog.findViewById(R.id.tv_loan_msg_cancel);
        TextView tvConfirm = dialog.findViewById(R.id.tv_loan_msg_confirm);
        final EditText code = dialog.findViewById(R.id.et_loan_msg_code);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 判断逻辑
                 */
                if (TextUtils.isEmpty(code.getText().toString())) {
                    ToastUtil.show(context, "请输入短信验证码!");
                    return;
                }
                msgCodeStr = code.getText().toString();
                // An empty string, as passed by the SMS-only paths, is replaced by "false" for the
                // captcha.
                if (!TextUtils.isEmpty(imgCodeStr)) {
                    stateGo(states,imgCodeStr,msgCodeStr);
                } else {
                    stateGo(states,"false",msgCodeStr);
                }
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }
    /**
     * Builds an event id from the given id, the product id, the title and "+next". For example,
     * with product id 5 the id becomes "1020191010000+5+手机运营商+next", and it is reported with the
     * title and event name.
     */
    public void uaCount(String uaEventId, String uaEventName) {
        String eventId = uaEventId + "+" +
                SSDManager.getInstance().getProductId()
                + "+" + tvTitle.getText().toString() + "+next";
        UACountUtil.countEvent(eventId, tvTitle.getText().toString(), uaEventName, context);
    }
}
