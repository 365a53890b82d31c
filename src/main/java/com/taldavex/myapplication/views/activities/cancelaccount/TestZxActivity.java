/*
 * Test screen that walks a four-step account-closing request chain, with each step started by a
 * button. Step one fetches an image code and keeps the reply in cancelUser. Step two sends that
 * reply's session and date tokens with the typed image code and keeps questionOutput. Step three
 * answers using questionOutput's tokens and keeps answer, and step four sends the typed phone code
 * with answer's tokens. Each step returns early while the previous reply field is still null, so
 * the buttons must be pressed in order. initViews sets context, timestamp and userId, which every
 * request reads.
 */
package com.taldavex.myapplication.views.activities.cancelaccount;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.ZxGetAnswer;
import com.taldavex.myapplication.models.bean.ZxGetCodeCancelUser;
import com.taldavex.myapplication.models.bean.ZxGetQuestion;
import com.taldavex.myapplication.models.bean.output.ZxGetQuestionOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wangyal.util.GsonUtil;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

/**
 * 征信测试页面
 */

public class TestZxActivity extends BaseMainFActivity {
    private List<ZxGetQuestion> questions;
    /**
     * Epoch milliseconds as a decimal string, taken once in initViews, so every request from one
     * visit sends and signs with the same stamp.
     */
    private String timestamp;
    private String userId;

    private Context context;
    private ZXApplication app;
    private ZxGetCodeCancelUser cancelUser;
    private ZxGetQuestionOutput questionOutput;
    private ZxGetAnswer answer;


    @InjectView(R.id.btn_get_code_test)
    Button btnCode;
    @InjectView(R.id.img_code_test)
    ImageView imgCode;
    @InjectView(R.id.btn_get_question_test)
    Button btnGetQuestion;
    @InjectView(R.id.btn_set_answer_test)
    Button btnSetAnswer;
    @InjectView(R.id.btn_set_code_by_phone_test)
    Button btnSetPhoneCode;
    @InjectView(R.id.et_code_test)
    EditText etImgCode;
    @InjectView(R.id.et_phone_code_test)
    EditText etPhoneCode;

    @OnClick(R.id.btn_get_code_test)
    public void requestImageCode(){
        // Sends no parameters; the reply alone carries the image URL and the tokens that the later
        // steps send.
        HashMap<String, Object> parameters = new HashMap<>();
       HttpUtil.getBaseLong(context, "https://api.example//V16/GetCloseAccountValidCode.ashx", parameters, true,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object object) {

                        // The reply is stored even when its code is non-zero, so the null check in
                        // requestQuestions passes after any parsed reply, not only a successful
                        // one.
                        cancelUser = GsonUtil.fromJson(object.toString(), ZxGetCodeCancelUser.class);
                        if(cancelUser.getCode() == 0){
                            ImageLoader.getInstance().displayImage(cancelUser.getUrl(), imgCode);
                        }else{
                            ToastUtil.show2(context, cancelUser.getMsg());
                        }

                    }
                });
    }

    @OnClick(R.id.btn_get_question_test)
    public void requestQuestions(){
        // Without a step-one reply there are no session and date tokens to send, so the click does
        // nothing.
        if (cancelUser == null) return;
        final HashMap<String, Object> parameters = new HashMap<>();
        // The sign is getMD5.hash of userId, the idCard value, timestamp and a fixed key
        // concatenated in that order, then upper-cased. The idCard value and timestamp appended
        // here must match the idCard and stamp parameters put below.
        parameters.put("sign", getMD5.hash(new StringBuffer()
                .append(userId)
                .append("110101199001010000")
                .append(timestamp)
                .append("SIGN_SECRET_PLACEHOLDER")
                .toString()).toUpperCase());
        parameters.put("stamp", timestamp);
        parameters.put("sessionToken", cancelUser.getSessionToken());
        parameters.put("datetoken", cancelUser.getDateToken());
        parameters.put("userId", userId);
        parameters.put("idCard","110101199001010000");
        parameters.put("name", "张三");
        // Reads the code the user typed after the image from step one was shown.
        parameters.put("imgCode", etImgCode.getText().toString());
        HttpUtil.getBaseLong(context, "https://api.example//V16/nologinCloseAccount.ashx", parameters, true,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object object) {

                        // questionOutput is kept even on a non-zero code; only a code of 0 copies
                        // its question list into questions.
                        questionOutput = GsonUtil.fromJson(object.toString(), ZxGetQuestionOutput.class);
                        if(questionOutput.getCode() == 0){
                            questions = questionOutput.getQuestions();
                        }else{
                            ToastUtil.show2(context, questionOutput.getMsg());
                        }

                    }
                });
    }

    @OnClick(R.id.btn_set_answer_test)
    public void submitAnswers(){
        // Requires a step-two reply, whose session and question tokens are sent below.
        if (questionOutput == null) return;
        HashMap<String, Object> parameters = new HashMap<>();
        // Signed like step two, but with the phone number in place of the idCard value; the
        // appended number must match the phoneNumber parameter below.
        parameters.put("sign", getMD5.hash(new StringBuffer()
                .append(userId)
                .append("13800000000")
                .append(timestamp)
                .append("SIGN_SECRET_PLACEHOLDER")
                .toString()).toUpperCase());
        parameters.put("stamp", timestamp);
        parameters.put("answers", "1,1,1,1,1");
        parameters.put("sessionToken", questionOutput.getSessionToken());
        parameters.put("questionToken", questionOutput.getQuestionToken());
        parameters.put("userId", userId);
        parameters.put("phoneNumber", "13800000000");
        HttpUtil.getBaseLong(context, "https://api.example//V16/ClostAccountSubmitAnswers.ashx", parameters, true,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object object) {

                        // Any parsed reply becomes answer, so step four becomes available whatever
                        // the reply's code.
                        answer = GsonUtil.fromJson(object.toString(), ZxGetAnswer.class);
                        ToastUtil.show2(context, answer.getMsg());

                    }
                });
    }

    @OnClick(R.id.btn_set_code_by_phone_test)
    public void submitPhoneCode(){
        if (answer == null) return;
        HashMap<String, Object> parameters = new HashMap<>();
        // The sign order here is userId, phone number, typed verify code, timestamp, key. The
        // field is read again for verifyCode, so both reads must see the same text.
        parameters.put("sign", getMD5.hash(new StringBuffer()
                .append(userId)
                .append("13800000000")
                .append(etPhoneCode.getText().toString())
                .append(timestamp)
                .append("SIGN_SECRET_PLACEHOLDER")
                .toString()).toUpperCase());
        parameters.put("stamp", timestamp);
        parameters.put("verifyCode", etPhoneCode.getText().toString());
        parameters.put("sessionToken", answer.getSessionToken());
        parameters.put("dateToken", answer.getDateToken());
        parameters.put("userId", userId);
        parameters.put("phoneNumber", "13800000000");
        HttpUtil.getBaseLong(context, "https://api.example//V16/ClostAccountCodeLastSubmit.ashx", parameters, true,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object object) {

                        // Overwrites answer with the final reply, so a second press of this button
                        // sends this reply's tokens rather than step three's.
                        answer = GsonUtil.fromJson(object.toString(), ZxGetAnswer.class);
                        ToastUtil.show2(context, answer.getMsg());

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test_zx_activity;
    }

    @Override
    protected void initViews() {
        // The cast requires the running application object to be a ZXApplication, otherwise it
        // throws ClassCastException.
        app = (ZXApplication) getApplication();
        context = this;
        // Wrapping currentTimeMillis in a Timestamp and calling getTime yields the same
        // millisecond count, which becomes the stamp string.
        timestamp = String.valueOf((new Timestamp(System.currentTimeMillis())).getTime());
        userId = "23";
    }
}
