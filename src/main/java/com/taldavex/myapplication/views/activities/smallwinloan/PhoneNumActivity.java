/*
 * Drives a phone verification screen: the number is shown from the stored account and then,
 * together with the service password, prefilled from the server. On submit, a chain of requests
 * queries, logs in to and collects call details for that number. Each response's next-input code
 * is added to step (10 after the query, 20 after login) to choose between moving on and asking for
 * an image or SMS code in a dialog, whose confirm reads step to pick the next request. step, the
 * verifyData strings, stamp and the codes carry state between calls, and success opens
 * CardActivity with the same flowId.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.TimerInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.SWPhoneVerifyDataOutput;
import com.taldavex.myapplication.models.bean.output.SWUserPhoneOutPut;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.AnimCheckBox;
import com.taldavex.myapplication.views.view.LoadingView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.sql.Timestamp;
import java.util.HashMap;

public class PhoneNumActivity extends BaseFActivity {

    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.tv_small_win_phone_num)
    TextView tvPhoneNum;
    @InjectView(R.id.et_small_win_phone_password)
    EditText etPassword;
    @InjectView(R.id.ab_small_win_phone)
    AnimCheckBox abCheck;
    @InjectView(R.id.img_sw4)
    ImageView imgSw4;
    @InjectView(R.id.tv_small_win_phone_xieyi)
    TextView tvXieYi;
    @InjectView(R.id.tv_small_win_phone_sub)
    TextView tvSub;
    /**
     * Read from the launching intent and sent with the query. It is passed on to CardActivity so
     * the next screen keeps the same flow.
     */
    private String flowId;
    //查询成功时的时间戳
    private String stamp;
    private ZXApplication app;
    /**
     * Set from the mobile-info response and used only to prefill the fields. It stays null if that
     * response is not a flagged success.
     */
    private SWUserPhoneOutPut.Phone phone;
    /**
     * Holds the stage plus the server's code: 10 to 19 after the query, 20 to 29 after login. The
     * dialogs read it to choose the next request, and login sends step minus 10 as next, so step
     * 12 sends 2.
     */
    private int step = 0;
    /**
     * JSON of the query's verifyData, sent back on login. collectVerifyData is the login's own,
     * sent on collect.
     */
    private String verifyData;
    private String collectVerifyData;
    /**
     * Start empty so login and collect always carry both keys, even when no code was asked for.
     * Once set, a code stays until a dialog replaces it.
     */
    private String picCode = "";
    private String smsCode = "";
    private String picUrl;
    /**
     * Pieces of a wait message split on colons; index 1 holds the count handed to LoadingView.
     */
    private String[] waitParts;
    private LoadingView loadingView;
    private Context context;

    /**
     * Static handle to the live screen, set in initViews and cleared in onDestroy.
     */
    public static PhoneNumActivity instance = null;

    @Override
    protected void initViews() {
        // context is used by every request, toast and dialog, so it must be set before setupViews
        // starts the first request.
        context = this;
        instance = this;
        flowId = getIntent().getStringExtra("flowId");
        app = (ZXApplication) getApplication();
        setupViews();
    }

    private void setupViews() {
        tvTitle.setText("手机实名");
        imgSw4.setImageDrawable(getResources().getDrawable(R.drawable.card));
        tvXieYi.setText(Html.fromHtml("<font color=\"#BEBEBE\">我已同意</font><font color=\"#00aaee\">《个人信息查询及使用授权书》。</font>"));
        // Shows the locally stored account phone at once; loadMobileInfo may replace it when the
        // server answers.
        tvPhoneNum.setText(Utility.getAccount(context).getPhone());
        loadMobileInfo();
    }

    /**
     * 加载用户手机运营信息
     */
    private void loadMobileInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", app.getSwUserId());

        // Only a flagged success with non-empty values overwrites the number or fills the
        // password, so an empty server field keeps what is already shown.
        HttpUtil.getBaseLong(context, "https://loan.example/mobile/xykd/mobileQuery.do", map, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                SWUserPhoneOutPut userPhoneOutPut = new Gson().fromJson(object.toString(), SWUserPhoneOutPut.class);
                if (userPhoneOutPut != null) {
                    if (userPhoneOutPut.getFlag()) {
                        phone = userPhoneOutPut.getData();
                        if (phone != null) {
                            if (!TextUtils.isEmpty(phone.getMobile())) {
                                tvPhoneNum.setText(phone.getMobile());
                            }
                            if (!TextUtils.isEmpty(phone.getServicePwd())) {
                                etPassword.setText(phone.getServicePwd());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 查询通话详单
     */
    private void queryCallDetail() {
        HashMap<String, Object> map = new HashMap<>();
        // The number and password are read from the views at send time, so any prefilled or edited
        // value is what goes out.
        map.put("mobile", tvPhoneNum.getText().toString());
        map.put("flowId", flowId);
        map.put("servicePassword", etPassword.getText().toString());
        map.put("userId", app.getSwUserId());

        HttpUtil.getBaseLong(context, "https://loan.example/mobile/xykd/callDetailQuery.do", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                SWPhoneVerifyDataOutput out = new Gson().fromJson(object.toString(), SWPhoneVerifyDataOutput.class);
                if (out != null) {
                    if (out.getFlag()) {
                        // The filter writes each null value in verifyData as an empty string
                        // instead of null.
                        verifyData = JSONObject.toJSONString(out.getData().getVerifyData(), new ValueFilter() {
                            @Override
                            public Object process(Object object, String s, Object o) {
                                return o == null ? "" : o;
                            }
                        }, new SerializerFeature[0]);
                        // ts.getTime() equals the current millisecond time. It is taken only on a
                        // successful query, so later logins, including timer retries, reuse it.
                        Timestamp ts = new Timestamp(System.currentTimeMillis());
                        stamp = String.valueOf(ts.getTime());
                        // For example, nextInput 1 gives step 11: the image dialog opens, and its
                        // confirm logs in with next 1. A code such as 3 falls to default and also
                        // shows the image dialog. With step 13, that confirm opens the SMS dialog,
                        // whose confirm logs in because 13 is not above 21.
                        step = 10 + out.getData().getNextInput();
                        switch (step) {
                            case 10:
                                //通话详单登录
                                loginCallDetail();
                                break;
                            case 11:
                                //展示图片验证码
                                picUrl = out.getData().getPic();
                                showImgCodeDialog();
                                break;
                            case 12:
                                //展示短信验证码
                                showMsgCodeDialog();
                                break;
                            default:
                                //展示图片验证码
                                picUrl = out.getData().getPic();
                                showImgCodeDialog();
                                break;
                        }
                    } else {
                        // A failure message containing this phrase is taken as call details
                        // already existing, so the flow jumps to CardActivity; any other failure
                        // is toasted. Both paths re-enable submit.
                        if (out.getMsg().contains("存在通话")) {
                            Intent intent = new Intent(context, CardActivity.class);
                            intent.putExtra("flowId", flowId);
                            startActivity(intent);

                        } else {
                            ToastUtil.show2(context, out.getMsg());
                        }
                        tvSub.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * 通话详单登录
     */
    private void loginCallDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("verifyData", verifyData);
        map.put("mobile", tvPhoneNum.getText().toString());
        map.put("servicePassword", etPassword.getText().toString());
        map.put("picCode", picCode);
        map.put("smsCode", smsCode);
        // Subtracting 10 recovers the code the server gave. After a default re-login, step is 10
        // lower, so a login code of 5 (step 25) resends next 5.
        map.put("next", step - 10);
        map.put("stamp", stamp);
        map.put("userId", app.getSwUserId());

        HttpUtil.getBaseLong(context, "https://loan.example/mobile/xykd/callDetailLogin.do", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                SWPhoneVerifyDataOutput out = new Gson().fromJson(object.toString(), SWPhoneVerifyDataOutput.class);
                if (out != null) {
                    if (out.getFlag()) {
                        if (out.getData() != null) {
                            collectVerifyData = JSONObject.toJSONString(out.getData().getVerifyData(), new ValueFilter() {
                                @Override
                                public Object process(Object object, String s, Object o) {
                                    return o == null ? "" : o;
                                }
                            }, new SerializerFeature[0]);
                            // Cases: 20 collects now, 21, 23 and 24 show the image dialog, and 22
                            // shows the SMS dialog. From 23 or 24 the image confirm opens the SMS
                            // dialog, because step is neither 21 nor 11, and that confirm then
                            // collects because step exceeds 21.
                            step = 20 + out.getData().getNextInput();
                            switch (step) {
                                case 20:
                                    //直接收集通话详单
                                    collectCallDetail();
                                    break;
                                case 21:
                                    //输入图片验证码
                                    picUrl = out.getData().getPic();
                                    showImgCodeDialog();
                                    break;
                                case 22:
                                    //输入短信验证码
                                    showMsgCodeDialog();
                                    break;
                                case 23:
                                    picUrl = out.getData().getPic();
                                    showImgCodeDialog();
                                    break;
                                case 24:
                                    picUrl = out.getData().getPic();
                                    showImgCodeDialog();
                                    break;
                                default:
                                    //重新登录
                                    step = step - 10;
                                    loginCallDetail();
                                    break;
                            }
                        }

                        // Checked after the switch and also when data is null, so this message
                        // opens CardActivity whichever branch ran above.
                        if (out.getMsg().contains("获取通话详单成功")) {
                            Intent intent = new Intent(context, CardActivity.class);
                            intent.putExtra("flowId", flowId);
                            startActivity(intent);
                        }
                    } else {
                        if (out.getMsg().contains("剩余时间")) {
                            // 等待结束后重新登录
                            waitParts = out.getMsg().split(":");
                            loadingView = new LoadingView(context, Integer.valueOf(waitParts[1]), new TimerInterface() {
                                @Override
                                public void onTick() {
                                    // Each tick re-sends the login with the same step, codes and
                                    // stamp.
                                    loginCallDetail();
                                }
                            });
                        } else {
                            ToastUtil.show2(context, out.getMsg());
                            // A wrong-code failure restarts from the query, which re-derives step
                            // and may show a fresh dialog; submit is re-enabled in either case.
                            if (out.getMsg().contains("验证码错误")) {
                                //重新去获取验证码
                                queryCallDetail();
                            }
                            tvSub.setEnabled(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * 收集通话详单
     */
    private void collectCallDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("verifyData", collectVerifyData);
        map.put("mobile", tvPhoneNum.getText().toString());
        map.put("servicePassword", etPassword.getText().toString());
        map.put("picCode", picCode);
        map.put("smsCode", smsCode);
        map.put("userId", app.getSwUserId());

        HttpUtil.getBaseLong(context, "https://loan.example/mobile/xykd/callDetailCollect.do", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                SWPhoneVerifyDataOutput out = new Gson().fromJson(object.toString(), SWPhoneVerifyDataOutput.class);
                if (out != null) {
                    if (out.getFlag()) {
                        Intent intent = new Intent(context, CardActivity.class);
                        intent.putExtra("flowId", flowId);
                        startActivity(intent);
                    } else {
                        ToastUtil.show2(context, out.getMsg());
                    }
                }
                // Submit is re-enabled after any collect response, whether it succeeded, failed or
                // parsed to null.
                tvSub.setEnabled(true);
            }
        });
    }

    /**
     * 展示图片验证码
     */
    private void showImgCodeDialog() {
        // A new dialog is built on each call; the translucent, title-less theme leaves the custom
        // layout to fill it.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loan_business_img_code);

        final TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_loan_img_cancel);
        final TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_loan_img_confirm);
        final ImageView imgCode = (ImageView) dialog.findViewById(R.id.img_loan_img_code);
        final EditText etCode = (EditText) dialog.findViewById(R.id.et_loan_img_code);
        // picUrl holds the image from the latest response that asked for one.
        ImageLoader.getInstance().displayImage(picUrl, imgCode);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.show2(context, "请输入图片验证码!");
                } else {
                    picCode = etCode.getText().toString();
                    // Routing by step: 21 collects and 11 logs in. Any other step, such as 13, 23
                    // or 24, asks next for an SMS code, keeping the picCode just stored.
                    if (step == 21) {
                        //收集通话详单
                        collectCallDetail();
                    } else if (step == 11) {
                        //通话详单登录
                        loginCallDetail();
                    } else {
                        showMsgCodeDialog();
                    }
                    // Dismiss rather than cancel, so the cancel listener does not re-enable submit
                    // while the next request runs.
                    dialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Runs on the cancel button, the back key or an outside touch; the chain stops here with
        // submit usable again.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                tvSub.setEnabled(true);
            }
        });

        dialog.show();
        // Dismissing by outside touch or cancel sends nothing and re-enables the submit
        // button.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 展示短信验证码
     */
    private void showMsgCodeDialog() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loan_business_msg_code);

        final TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_loan_msg_cancel);
        final TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_loan_msg_confirm);
        final EditText etCode = (EditText) dialog.findViewById(R.id.et_loan_msg_code);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.show2(context, "请输入短信验证码!");
                } else {
                    smsCode = etCode.getText().toString();
                    // Steps 22 to 24 collect. Step 12 and other query-stage steps log in, since
                    // step stays below 20 after the query.
                    if (step > 21) {
                        //收集通话详单
                        collectCallDetail();
                    } else {
                        //通话详单登录
                        loginCallDetail();
                    }
                    dialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                tvSub.setEnabled(true);
            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.tv_small_win_phone_xieyi)
    public void clickXieYi() {
        // Logs the tap to both analytics libraries, then opens the authorization page in
        // WebViewActivity with its URL and title.
        UACountUtil.trackButtonClick("XYGJ-dkliucheng-shouji-xieyi", context);
        MobclickAgent.onEvent(context, "XYGJ-dkliucheng-shouji-xieyi");
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://loan.example/h5/xykd/person_agreement.html");
        intent.putExtra("title", "个人信息查询及使用授权书");
        startActivity(intent);
    }

    @OnClick(R.id.img_small_win_phone_help)
    public void forgetServicePasswordClick() {
        // Same track-then-open pattern, here for the service-password recovery page.
        UACountUtil.trackButtonClick("XYGJ-dkliucheng-shouji-tips", context);
        MobclickAgent.onEvent(context, "XYGJ-dkliucheng-shouji-tips");
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://loan.example/h5/xykd/help.html");
        intent.putExtra("title", "服务密码找回");
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still points here, so an older screen destroyed
        // after a newer one started leaves the newer reference in place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 手机实名下一步
     */
    @OnClick(R.id.tv_small_win_phone_sub)
    public void clickNext() {
        // Checks run in order, the agreement box first and then a non-empty password. Only when
        // both pass is submit disabled and the query started, so a second tap cannot start a
        // parallel chain.
        if (!abCheck.isChecked()) {
            AlertDialogUtil.getInstance().showOkDialog(context, "提示", "请同意相关借款协议", (AlertDialogInterface) null);
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            ToastUtil.show2(context, "请输入服务密码!");
        } else {
            UACountUtil.trackButtonClick("XYGJ-dkliucheng-shouji-next", context);
            MobclickAgent.onEvent(context, "XYGJ-dkliucheng-shouji-next");
            tvSub.setEnabled(false);
            //验证手机号，获取手机动态参数
            queryCallDetail();
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen, handed to the base activity through this override.
        return R.layout.activity_small_win_phone;
    }
}
