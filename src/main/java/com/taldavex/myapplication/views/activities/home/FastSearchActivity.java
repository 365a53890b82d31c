/*
 * Runs a quick query confirmed by an SMS code. The get-code button starts a 120-second countdown
 * that disables it, then requests a code with a signed call; a successful reply stores new session
 * and page tokens on the application. Submit sends the typed code together with the tokens the
 * application currently holds. On success, once the dialog is dismissed, it marks the report for
 * reset and closes. StrutsTokenPageHandler parses an HTML page for a Struts form token and appends
 * response cookies to this activity's package-visible fields.
 */
package com.taldavex.myapplication.views.activities.home;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.OkHttpDataInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.FastSearchCodeOutput;
import com.taldavex.myapplication.models.bean.output.FastSearchReport;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.GetTimeStemp;
import com.taldavex.myapplication.utils.OkHttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * <p>
 * 快速查询
 */
public class FastSearchActivity extends BaseActivity {
    private int requestModel;
    /**
     * These fields are package-visible because StrutsTokenPageHandler reads context and writes
     * strutsToken and cookies.
     */
    String strutsToken;
    /**
     * Starts as the application's stored question cookies, and the handler appends the cookies of
     * each successful response to it.
     */
    String cookies;
    Context context;
    private ZXApplication app;
    private TextView backView;
    private TextView titleView;
    private EditText codeEdit;
    private TextView getCodeView;
    private Button submitButton;
    private String verifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_search;
    }

    @Override
    protected void onDestroy() {
        // The timer is created with the field, so it is never null here; cancelling it stops ticks
        // from touching views after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        context = this;
        app = (ZXApplication) getApplication();
        requestModel = app.getRenhang_requestmodel();
        cookies = app.getZxQuestionCookies();
        initViews20();
        initTitle();
        bindListeners();
    }

    private void bindListeners() {
        //返回
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeWithAnimation();
            }
        });
        //发送短信验证码
        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled before the request and only onFinish enables it again, so
                // it stays locked for the full countdown even when the request fails.
                countDownTimer.start();
                getCodeView.setEnabled(false);
                fetchValidateCode();
            }
        });
        //提交短信验证码
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace is trimmed, so a code made only of spaces counts as empty and only
                // shows a prompt.
                verifyCode = codeEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(verifyCode)) {
                    submitCode();
                } else {
                    ToastUtil.show2(context, "请输入短信验证码");
                }
            }
        });
    }

    /**
     * 倒计时120秒
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 120, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeView.setText(millisUntilFinished / 1000 + "秒后重发");
            // The grey disabled style is applied again on every tick, and onFinish puts back blue
            // text on white.
            getCodeView.setTextColor(getResources().getColor(R.color.white));
            getCodeView.setBackgroundResource(R.color.dark_grey);
        }

        @Override
        public void onFinish() {
            getCodeView.setEnabled(true);
            getCodeView.setText("获取验证码");
            getCodeView.setTextColor(getResources().getColor(R.color.text_blue));
            getCodeView.setBackgroundResource(R.color.white);
        }
    };

    /**
     * 设置标题
     */
    private void initTitle() {
        titleView.setText("快捷查询");
    }

    /**
     * init views
     **/
    private void initViews20() {
        backView = (TextView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.center);
        codeEdit = (EditText) findViewById(R.id.et_phone_code);
        getCodeView = (TextView) findViewById(R.id.tv_get_code_fast_search);
        submitButton = (Button) findViewById(R.id.btn_sub_fast_search);
    }

    @Override
    public void closeWithAnimation() {
        // finish comes first, then overridePendingTransition replaces the exit animation with the
        // slide-to-right pair.
        finish();
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }

    //提交验证码
    private void submitCode() {
        StringBuffer sb = new StringBuffer();
        String tStamp = GetTimeStemp.getTimeStamp();
        String autoID = app.getAutoID(context);
        String userID = app.getUserID(context);
        // Both tokens come from the application's stored validate code, which fetchValidateCode
        // replaces on success; a submit before any code request uses whatever tokens were held
        // earlier.
        String sessionToken = app.getValidateCode().getSessionToken();
        String pageToken = app.getValidateCode().getPageToken();
        // The pieces are joined with no separators in this fixed order (autoID, userID, pageToken,
        // stamp, app.NiuniuPbSystemKey), so any change of order gives a different hash.
        sb.append(autoID).append(userID).append(pageToken).append(tStamp).append(app.NiuniuPbSystemKey);
        String preStr = sb.toString();
        // The MD5 hex digest is upper-cased before it is sent as the sign parameter.
        String sign = getMD5.encode(preStr).toUpperCase();
        HashMap<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        map.put("stamp", tStamp);
        map.put("autoId", autoID);
        map.put("sessionToken", sessionToken);
        map.put("pageToken", pageToken);
        map.put("userId", userID);
        map.put("verifyCode", verifyCode);

        HttpUtil.getPlain(context, "https://www.reportservice.example/V16/ReportSubmitQs.ashx", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                // A code of 0 means success; any other code only shows the reply message, and the
                // screen stays open.
                FastSearchReport report = new Gson().fromJson(object.toString(), FastSearchReport.class);
                if (report.getCode() == 0) {
                    AlertDialogUtil.getInstance().showDialogWithListener(context, "提示", report.getMsg(), new AlertDialogInterface() {
                        @Override
                        public void onResult(Object object) {
                            // The reset flag is set only after the user answers the success
                            // dialog, and the screen closes right after.
                            app.setIsResetReport(true);
                            closeWithAnimation();
                        }
                    });
                } else {
                    AlertDialogUtil.getInstance().showDialog(context, "提示", report.getMsg());
                }
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void fetchValidateCode() {
        StringBuffer sb = new StringBuffer();
        String tStamp = GetTimeStemp.getTimeStamp();
        String autoID = app.getAutoID(context);
        String userID = app.getUserID(context);
        String sessionToken = app.getValidateCode().getSessionToken();
        // Unlike submitCode, this signature leaves out the page token, and a new page token comes
        // back in this call's reply.
        sb.append(autoID).append(userID).append(tStamp).append(app.NiuniuPbSystemKey);
        String preStr = sb.toString();
        String sign = getMD5.encode(preStr).toUpperCase();
        HashMap<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        map.put("stamp", tStamp);
        map.put("autoId", autoID);
        map.put("sessionToken", sessionToken);
        map.put("userId", userID);
        HttpUtil.getPlain(context, "https://www.reportservice.example/V16/SetSafetyAccountSelect.ashx", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object object) {
                FastSearchCodeOutput output = new Gson().fromJson(object.toString(), FastSearchCodeOutput.class);
                if (output.getCode() == 0) {
                    // Stores the new session and page tokens that submitCode reads next, with null
                    // as the third value.
                    app.setValidateCode(output.getSessionToken(), output.getPageToken(), null);
                    AlertDialogUtil.getInstance().showDialog(context, getString(R.string.alert_dialog_title), output.getMsg());
                } else {
                    // A failure only shows a toast, and the countdown keeps running.
                    ToastUtil.show2(context, output.getMsg());
                }
            }
        });
    }

    /**
     * Being static, it holds no hidden reference to an activity, so the activity field must be set
     * before a successful response arrives, because that path uses it.
     */
    static class StrutsTokenPageHandler extends OkHttpDataInterface {
        FastSearchActivity activity;

        @Override
        public void onResponse(Response res) {
            if (res.isSuccessful()) {
                try {
                    // The body is read once as bytes and decoded as GBK; an OkHttp response body
                    // can be consumed only once.
                    byte[] bytes = res.body().bytes();
                    String str = new String(bytes, "gbk");
                    Document doc = Jsoup.parse(str);
                    // Cookies accumulate: the string form of each successful response's extracted
                    // cookies is appended, and earlier ones are never replaced.
                    activity.cookies = activity.cookies + OkHttpUtil.extractCookies(res).toString();
                    // the page holds the form token, so only its size is logged
                    Log.d("-------------goToFastReport-------------->>>>>", "length=" + str.length());
                    // Selects elements whose name attribute is the Struts form token field, and
                    // only the first match's value is kept.
                    Elements elements = doc.select("[name=\"org.apache.struts.taglib.html.TOKEN\"]");
                    if (elements.isEmpty()) {
                        Log.d("-------------goToFastReportError-------------->>>>>", "taglib.TOKEN  ------>>>> NULL");
                        // A missing token is reported to the user as a login failure, and
                        // strutsToken keeps its earlier value.
                        ToastUtil.show2(activity.context, "登录失败,请重试!");
                    } else {
                        activity.strutsToken = elements.get(0).val();
                    }
                } catch (IOException e) {
                    // A read failure follows the same toast path as a missing token.
                    e.printStackTrace();
                    ToastUtil.show2(activity.context, "登录失败,请重试!");
                }
            }
        }
    }
}
