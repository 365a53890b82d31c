package com.taldavex.myapplication.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.OkHttpDataInterface;
import com.taldavex.myapplication.models.bean.QuestionZx;
import com.taldavex.myapplication.services.WebApiClient;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.OkHttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.getMD5;
import com.taldavex.myapplication.views.activities.home.LoginActivity;
import com.taldavex.myapplication.views.activities.home.LoginActivityForAutoLoginFail;
import com.taldavex.myapplication.views.activities.search.ChooseActivity;
import com.taldavex.myapplication.views.activities.search.SMSReasonActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 身份验证
 */
public class IdAuthActivity extends BaseActivity {

    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_id_auth_hint)
    TextView tvIdAuthHint;
    @InjectView(R.id.layout_questions)
    LinearLayout layoutQuestions;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    @InjectView(R.id.step_img)
    ImageView step_img;
    /**
     * 记录用户答题答案,0表示该题未作答
     */
    int[] answers = new int[]{0, 0, 0, 0, 0};
    JSONObject curQuestion;
    String questionToken;
    Boolean isFindPwdMode;
    String userName;
    String password;
    Boolean isZxReport = false;
    MyCount timer;
    private boolean backEnabled = true;
    private boolean timeValid = true;
    private Context context;
    private int requestModel;
    private String timeStamp;
    private String cookies = "";
    private String taglibToken = "";
    private List<QuestionZx> questions = new ArrayList<QuestionZx>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_auth);
        ButterKnife.inject(this);
        context = this;
        Intent intent = getIntent();
        isFindPwdMode = intent.getBooleanExtra("idAuthFindPwd", false);
        isZxReport = intent.getBooleanExtra("getZxReport", false);
        requestModel = app.getRenhang_requestmodel();
        timeStamp = String.valueOf(new Timestamp(System.currentTimeMillis()).getTime());
        if (isFindPwdMode) {
            userName = intent.getStringExtra("userName");
            password = intent.getStringExtra("pwd");
            curQuestion = app.getCurQuestion();
            renderCurQuestion(curQuestion);
            step_img.setVisibility(View.GONE);
        } else {
            step_img.setVisibility(View.VISIBLE);
            fetchQuestions();
        }
    }

//  region Lifecycle

    @Override
    public void onStop() {
        super.onStop();
        cancelTimer();
        WebApiClient.logAppUsage(10, startDate, Utility.getAccount(context).getUserId(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("IdAuthActivity", "onStop====" + response);
                try {
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                } catch (JSONException e) {
                }
                Log.d("IdAuthActivity", "add app log success");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Log.e("IdAuthActivity", "Error");
            }
        });
    }

//  endregion

    @OnClick({R.id.btn_submit})
    public void btnSubmitClick(Button btn) {
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.network_connect_fail));
            return;
        }
        // 检查是否全部作答
        int n = 0;
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] == 0) {
                n++;
            }
        }

        if (n != 0) {
            ToastUtil.show2(IdAuthActivity.this, "您还有" + n + "道题未完成，请先完成题目再提交");
            return;
        }
        // 提交用户选择的答案
        if (isFindPwdMode) {
            submitForgotPassword();
        } else {
            submitAnswers();
        }
    }

    private void renderCurQuestion(JSONObject jsonObject) {
        Log.i("IdAuthActivity", jsonObject.toString());
        LayoutInflater inflater = LayoutInflater.from(this);
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("questions");
            renderQuestions(jsonArray);
        } catch (JSONException e) {
            Log.e("IdAuthActivity", "There was an error packaging JSON", e);
        }
    }

    private void renderQuestions(final JSONArray jsonArray) {
        LayoutInflater inflater = LayoutInflater.from(this);
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                View view = inflater.inflate(R.layout.row_id_auth_question, null);
                final TextView tvOrderNum = (TextView) view.findViewById(R.id.tv_question_num);
                TextView tvQuestion = (TextView) view.findViewById(R.id.tv_question);
                RadioGroup rgAnswers = (RadioGroup) view.findViewById(R.id.rg_answers);
                RadioButton rbAnswers1 = (RadioButton) view.findViewById(R.id.rb_answers1);
                RadioButton rbAnswers2 = (RadioButton) view.findViewById(R.id.rb_answers2);
                RadioButton rbAnswers3 = (RadioButton) view.findViewById(R.id.rb_answers3);
                RadioButton rbAnswers4 = (RadioButton) view.findViewById(R.id.rb_answers4);
                RadioButton rbAnswers5 = (RadioButton) view.findViewById(R.id.rb_answers5);
                final RadioGroup.OnCheckedChangeListener checkedChangeListener;
                final int position = i;
                view.setTag(1);
                // 从服务端返回的json数据
                final JSONObject questionObj = jsonArray.getJSONObject(i);
                final JSONArray answerArray;
                tvOrderNum.setText(StringEscapeUtils.unescapeHtml4((i + 1) + "、"));
                tvQuestion.setText(StringEscapeUtils.unescapeHtml4(questionObj.getString("title")));
                answerArray = questionObj.getJSONArray("answers");
                rbAnswers1.setText(StringEscapeUtils.unescapeHtml4(answerArray.getJSONObject(0).getString("text")));
                rbAnswers2.setText(StringEscapeUtils.unescapeHtml4(answerArray.getJSONObject(1).getString("text")));
                rbAnswers3.setText(StringEscapeUtils.unescapeHtml4(answerArray.getJSONObject(2).getString("text")));
                rbAnswers4.setText(StringEscapeUtils.unescapeHtml4(answerArray.getJSONObject(3).getString("text")));
                rbAnswers5.setText(StringEscapeUtils.unescapeHtml4(answerArray.getJSONObject(4).getString("text")));

                checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        int radioButtonId = group.getCheckedRadioButtonId();
                        RadioButton radioButton = (RadioButton) view.findViewById(radioButtonId);
                        int answer = Integer.parseInt(radioButton.getTag().toString());
                        // 记录该题选中按钮的tag值
                        answers[position] = answer;
                        Log.i("IdAuthActivity", String.valueOf(answers[position]));
                    }
                };
                rgAnswers.setOnCheckedChangeListener(checkedChangeListener);
                layoutQuestions.addView(view);
            }
        } catch (JSONException e) {
            Log.e("IdAuthActivity", "There was an error packaging JSON", e);
        }
        startTimer();
    }

    private void renderHtmlQuestions(Elements elements) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < 100; i++) {
            if (!elements.html().contains("kbaList[" + i + "]")) break;
            View view = inflater.inflate(R.layout.row_id_auth_question, null);
            final TextView tvOrderNum = (TextView) view.findViewById(R.id.tv_question_num);
            TextView tvQuestion = (TextView) view.findViewById(R.id.tv_question);
            RadioGroup rgAnswers = (RadioGroup) view.findViewById(R.id.rg_answers);
            RadioButton rbAnswers1 = (RadioButton) view.findViewById(R.id.rb_answers1);
            RadioButton rbAnswers2 = (RadioButton) view.findViewById(R.id.rb_answers2);
            RadioButton rbAnswers3 = (RadioButton) view.findViewById(R.id.rb_answers3);
            RadioButton rbAnswers4 = (RadioButton) view.findViewById(R.id.rb_answers4);
            RadioButton rbAnswers5 = (RadioButton) view.findViewById(R.id.rb_answers5);
            final RadioGroup.OnCheckedChangeListener checkedChangeListener;
            final int position = i;
            view.setTag(1);
            // 从页面表单中读取的问题数据
            final QuestionZx question = new QuestionZx();
            question.setDerivativecode(elements.select("[name=\"kbaList["+i+"].derivativecode\"]").val());
            question.setBusinesstype(elements.select("[name=\"kbaList["+i+"].businesstype\"]").val());
            question.setQuestionno(elements.select("[name=\"kbaList["+i+"].questionno\"]").val());
            question.setKbanum(elements.select("[name=\"kbaList["+i+"].kbanum\"]").val());
            question.setQuestion(elements.select("[name=\"kbaList["+i+"].question\"]").val());
            question.setOptions1(elements.select("[name=\"kbaList["+i+"].options1\"]").val());
            question.setOptions2(elements.select("[name=\"kbaList["+i+"].options2\"]").val());
            question.setOptions3(elements.select("[name=\"kbaList["+i+"].options3\"]").val());
            question.setOptions4(elements.select("[name=\"kbaList["+i+"].options4\"]").val());
            question.setOptions5(elements.select("[name=\"kbaList["+i+"].options5\"]").val());
            questions.add(question);

            tvOrderNum.setText(StringEscapeUtils.unescapeHtml4((i + 1) + "、"));
            tvQuestion.setText(questions.get(i).getQuestion());
            rbAnswers1.setText(questions.get(i).getOptions1());
            rbAnswers2.setText(questions.get(i).getOptions2());
            rbAnswers3.setText(questions.get(i).getOptions3());
            rbAnswers4.setText(questions.get(i).getOptions4());
            rbAnswers5.setText(questions.get(i).getOptions5());

            checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    int radioButtonId = group.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton) view.findViewById(radioButtonId);
                    int answer = Integer.parseInt(radioButton.getTag().toString());
                    // 记录该题选中按钮的tag值
                    answers[position] = answer;
                    question.setAnswerresult(radioButton.getTag().toString());
                    question.setOptions(radioButton.getTag().toString());
                    Log.i("IdAuthActivity", String.valueOf(answers[position]));
                }
            };
            rgAnswers.setOnCheckedChangeListener(checkedChangeListener);
            layoutQuestions.addView(view);
        }

        startTimer();
    }

    private void startTimer() {
        timer = new MyCount(600000, 1000);
        timer.start();//开始计时
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTime.setText("10分00秒");
            }
        });

    }

//region WebRequest
    private void fetchQuestions() {
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.network_connect_fail));
            return;
        }
        if (requestModel == 0) {
            showProgress();
            cookies = app.getZxQuestionCookies();
            taglibToken = app.getZxQuestionTaglibtoken();
            String str = "org.apache.struts.taglib.html.TOKEN=" + taglibToken + "&method=checkishasreport&authtype=2&ApplicationOption=21";
            OkHttpUtil.postWithRefererCookie(context, str
                    , "https://ipcrs.pbccrc.org.cn/reportAction.do?method=checkishasreport", false
                    , "https://ipcrs.pbccrc.org.cn/reportAction.do?method=applicationReport", cookies
                    , new OkHttpDataInterface() {
                @Override
                public void onResponse(Response response) {
                    if (response.isSuccessful()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        });
                        cookies = cookies + OkHttpUtil.extractCookies(response).toString();
                        try {
                            byte[] b = response.body().bytes();
                            String html = new String(b, "gbk");
                            Document doc = Jsoup.parse(html);
                            Elements errors = doc.select("[id=\"_error_field_\"]");
                            if (errors.isEmpty()) {
                                errors = doc.getElementsByClass("erro_div1");
                            }
                            if (!TextUtils.isEmpty(errors.html())) {
                                final String e = errors.get(0).html();
                                backEnabled = false;
                                Log.d("IdAuthActivity", "======获取问题列表失败======");
                                Log.d("-------------getApplyReportQuestion-------------->>>>>", e);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (e.contains("信息不足")) {
                                            AlertDialogUtil.getInstance().showConfirmDoubleButtonDialog(IdAuthActivity.this, getString(R.string.alert_dialog_title), "目前系统尚未收录足够的信息对您的身份进行“问题验证”，请选择其他验证方式。", "返回", "查看帮助", new AlertDialogDoubleInterface() {
                                                @Override
                                                public void onPositive(Object result) {
                                                    finish();
                                                }

                                                @Override
                                                public void onNegative(Object result) {
                                                    Intent intent = new Intent(IdAuthActivity.this, HelpActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                        } else {
                                            Toast.makeText(context, e, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                return;
                            }
                            Elements taglibToken = doc.select("[name=\"org.apache.struts.taglib.html.TOKEN\"]");
                            if (taglibToken.isEmpty()) {
                                Log.d("-------------registerFirstError-------------->>>>>", "taglib.TOKEN  ------>>>> NULL");
                                if (doc.toString().contains("长时间未进行任何操作")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.show2(context, "由于您长时间未进行任何操作，系统已退出，如需继续使用请您重新登录。");
                                            finish();
                                        }
                                    });
                                }
                                return;
                            }
                            IdAuthActivity.this.taglibToken = taglibToken.get(0).val();
                            Elements notice = doc.select("[ class=\"span-14 span-red\"]");
                            if (!notice.isEmpty()) {
                                final Elements finalNotice = notice;
                                Log.d("-------------registerFirstNotice-------------->>>>>", finalNotice.html());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialogUtil.getInstance().showConfirmDoubleButtonDialog(IdAuthActivity.this, getString(R.string.alert_dialog_title), finalNotice.html().replace("<span>", "").replace("</span>", ""), "返回", "获取新报告", new AlertDialogDoubleInterface() {
                                            @Override
                                            public void onPositive(Object result) {
                                                finish();
                                            }

                                            @Override
                                            public void onNegative(Object result) {
                                                verifyQuestions();
                                            }
                                        });
                                    }
                                });
                            } else {
                                app.setValidateCode(app.getSessionToken(), taglibToken.get(0).val(), null);
                                final Elements questions = doc.select("[ class=\"qustion\"]");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        renderHtmlQuestions(questions);
                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            showProgress();
            WebApiClient.get("/loginquestion.ashx" + "?session_token=" + app.getValidateCode().getSessionToken()
                            + "&pagetoken=" + "undefined" + "&user_id=" + Utility.getAccount(context).getUserId() + "&autoid=" + app.getValidateCode().getAutoid()
                    , null, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                Log.i("IdAuthActivity", response.toString());
                                int code = response.getInt("code");
                                String msg = response.getString("msg");
                                if (code == 0) {
                                    // 存储获取到的session token和page token
                                    app.setValidateCode(
                                            response.getString("session_token")
                                            , response.getString("page_token")
                                            , null);
                                    questionToken = response.getString("question_token");
                                    final JSONArray questionArray = response.getJSONArray("questions");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            renderQuestions(questionArray);
                                        }
                                    });
                                } else {
                                    Log.d("IdAuthActivity", "======获取问题列表失败======");
                                    backEnabled = false;
                                    if (msg.contains("信息不足")) {
                                        AlertDialogUtil.getInstance().showConfirmDoubleButtonDialog(IdAuthActivity.this, getString(R.string.alert_dialog_title), "目前系统尚未收录足够的信息对您的身份进行“问题验证”，请选择其他验证方式。", "返回", "查看帮助", new AlertDialogDoubleInterface() {
                                            @Override
                                            public void onPositive(Object result) {
                                                finish();
                                            }

                                            @Override
                                            public void onNegative(Object result) {
                                                Intent intent = new Intent(IdAuthActivity.this, HelpActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                    } else {
                                        ToastUtil.show2(IdAuthActivity.this, msg);
                                    }
                                }
                            } catch (JSONException e) {
                                ToastUtil.show2(IdAuthActivity.this, getString(R.string.json_exception));
                                Log.e("IdAuthActivity", "There was an error packaging JSON", e);
                            }
                            hideProgress();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            hideProgress();
                            Log.e("IdAuthActivity", "Error");
                            ToastUtil.show2(IdAuthActivity.this, getString(R.string.server_fail));
                        }
                    }
            );
        }
    }

    private void verifyQuestions() {
        showProgress();
        String str = "org.apache.struts.taglib.html.TOKEN=" + taglibToken + "&method=verify&authtype=2&ApplicationOption=21";
        OkHttpUtil.postWithRefererCookie(context, str
                , "https://ipcrs.pbccrc.org.cn/reportAction.do", false
                , "https://ipcrs.pbccrc.org.cn/reportAction.do?method=checkishasreport", cookies
                , new OkHttpDataInterface() {
            @Override
            public void onResponse(Response response) {
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                        }
                    });
                    cookies = cookies + OkHttpUtil.extractCookies(response).toString();
                    try {
                        byte[] b = response.body().bytes();
                        String html = new String(b, "gbk");
                        Document doc = Jsoup.parse(html);
                        Elements errors = doc.select("[id=\"_error_field_\"]");
                        if (errors.isEmpty()) {
                            errors = doc.getElementsByClass("erro_div1");
                        }
                        if (!TextUtils.isEmpty(errors.html())) {
                            final String e = errors.get(0).html();
                            backEnabled = false;
                            Log.d("IdAuthActivity", "======获取问题列表失败======");
                            Log.d("-------------getApplyReportQuestion-------------->>>>>", e);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (e.contains("尚未收录足够的信息")) {
                                        AlertDialogUtil.getInstance().showConfirmDoubleButtonDialog(IdAuthActivity.this, getString(R.string.alert_dialog_title), "目前系统尚未收录足够的信息对您的身份进行“问题验证”，请选择其他验证方式。", "返回", "查看帮助", new AlertDialogDoubleInterface() {
                                            @Override
                                            public void onPositive(Object result) {
                                                finish();
                                            }

                                            @Override
                                            public void onNegative(Object result) {
                                                Intent intent = new Intent(IdAuthActivity.this, HelpActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                    } else {
                                        Toast.makeText(context, e, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            return;
                        }
                        Elements taglibToken = doc.select("[name=\"org.apache.struts.taglib.html.TOKEN\"]");
                        if (taglibToken.isEmpty()) {
                            Log.d("-------------registerFirstError-------------->>>>>", "taglib.TOKEN  ------>>>> NULL");
                            if (doc.toString().contains("长时间未进行任何操作")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.show2(context, "由于您长时间未进行任何操作，系统已退出，如需继续使用请您重新登录。");
                                        finish();
                                    }
                                });
                            }
                            return;
                        }
                        IdAuthActivity.this.taglibToken = taglibToken.get(0).val();
                        app.setValidateCode(app.getSessionToken(), taglibToken.get(0).val(), null);
                        final Elements questions = doc.select("[ class=\"qustion\"]");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                renderHtmlQuestions(questions);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private String getAnswersString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < answers.length; i++) {
            stringBuilder.append(answers[i]);
            if (i != answers.length - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    private void submitAnswers() {
        if (requestModel == 0) {
            showProgress();
            String str = "org.apache.struts.taglib.html.TOKEN=" + taglibToken + "&method=&authtype=2&ApplicationOption=21"
                    + "&kbaList[0].derivativecode=" + questions.get(0).getDerivativecode() + "&kbaList[0].businesstype=" + questions.get(0).getBusinesstype() + "&kbaList[0].questionno=" + questions.get(0).getQuestionno()
                    + "&kbaList[0].kbanum=" + questions.get(0).getKbanum() + "&kbaList[0].question=" + questions.get(0).getQuestion() + "&kbaList[0].options1=" + questions.get(0).getOptions1()
                    + "&kbaList[0].options2=" + questions.get(0).getOptions2() + "&kbaList[0].options3=" + questions.get(0).getOptions3() + "&kbaList[0].options4=" + questions.get(0).getOptions4()
                    + "&kbaList[0].options5=" + questions.get(0).getOptions5() + "&kbaList[0].answerresult=" + questions.get(0).getAnswerresult() + "&kbaList[0].options=" + questions.get(0).getOptions()
                    + "&kbaList[1].derivativecode=" + questions.get(1).getDerivativecode() + "&kbaList[1].businesstype=" + questions.get(1).getBusinesstype() + "&kbaList[1].questionno=" + questions.get(1).getQuestionno()
                    + "&kbaList[1].kbanum=" + questions.get(1).getKbanum() + "&kbaList[1].question=" + questions.get(1).getQuestion() + "&kbaList[1].options1=" + questions.get(1).getOptions1()
                    + "&kbaList[1].options2=" + questions.get(1).getOptions2() + "&kbaList[1].options3=" + questions.get(1).getOptions3() + "&kbaList[1].options4=" + questions.get(1).getOptions4()
                    + "&kbaList[1].options5=" + questions.get(1).getOptions5() + "&kbaList[1].answerresult=" + questions.get(1).getAnswerresult() + "&kbaList[1].options=" + questions.get(1).getOptions()
                    + "&kbaList[2].derivativecode=" + questions.get(2).getDerivativecode() + "&kbaList[2].businesstype=" + questions.get(2).getBusinesstype() + "&kbaList[2].questionno=" + questions.get(2).getQuestionno()
                    + "&kbaList[2].kbanum=" + questions.get(2).getKbanum() + "&kbaList[2].question=" + questions.get(2).getQuestion() + "&kbaList[2].options1=" + questions.get(2).getOptions1()
                    + "&kbaList[2].options2=" + questions.get(2).getOptions2() + "&kbaList[2].options3=" + questions.get(2).getOptions3() + "&kbaList[2].options4=" + questions.get(2).getOptions4()
                    + "&kbaList[2].options5=" + questions.get(2).getOptions5() + "&kbaList[2].answerresult=" + questions.get(2).getAnswerresult() + "&kbaList[2].options=" + questions.get(2).getOptions()
                    + "&kbaList[3].derivativecode=" + questions.get(3).getDerivativecode() + "&kbaList[3].businesstype=" + questions.get(3).getBusinesstype() + "&kbaList[3].questionno=" + questions.get(3).getQuestionno()
                    + "&kbaList[3].kbanum=" + questions.get(3).getKbanum() + "&kbaList[3].question=" + questions.get(3).getQuestion() + "&kbaList[3].options1=" + questions.get(3).getOptions1()
                    + "&kbaList[3].options2=" + questions.get(3).getOptions2() + "&kbaList[3].options3=" + questions.get(3).getOptions3() + "&kbaList[3].options4=" + questions.get(3).getOptions4()
                    + "&kbaList[3].options5=" + questions.get(3).getOptions5() + "&kbaList[3].answerresult=" + questions.get(3).getAnswerresult() + "&kbaList[3].options=" + questions.get(3).getOptions()
                    + "&kbaList[4].derivativecode=" + questions.get(4).getDerivativecode() + "&kbaList[4].businesstype=" + questions.get(4).getBusinesstype() + "&kbaList[4].questionno=" + questions.get(4).getQuestionno()
                    + "&kbaList[4].kbanum=" + questions.get(4).getKbanum() + "&kbaList[4].question=" + questions.get(4).getQuestion() + "&kbaList[4].options1=" + questions.get(4).getOptions1()
                    + "&kbaList[4].options2=" + questions.get(4).getOptions2() + "&kbaList[4].options3=" + questions.get(4).getOptions3() + "&kbaList[4].options4=" + questions.get(4).getOptions4()
                    + "&kbaList[4].options5=" + questions.get(4).getOptions5() + "&kbaList[4].answerresult=" + questions.get(4).getAnswerresult() + "&kbaList[4].options=" + questions.get(4).getOptions();
            OkHttpUtil.postWithRefererCookie(context, str
                    , "https://ipcrs.pbccrc.org.cn/reportAction.do?method=submitKBA", false
                    , "https://ipcrs.pbccrc.org.cn/reportAction.do?method=checkishasreport", cookies
                    , new OkHttpDataInterface() {
                @Override
                public void onResponse(Response response) {
                    if (response.isSuccessful()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        });
                        try {
                            byte[] b = response.body().bytes();
                            String html = new String(b, "gbk");
                            Document doc = Jsoup.parse(html);
                            Elements errors = doc.select("[id=\"_error_field_\"]");
                            if (!errors.isEmpty()) {
                                final String e = errors.get(0).html();
                                Log.d("-------------subApplyQuestion-------------->>>>>", e);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, e, Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return;
                            }
                            Elements error = doc.select("[class=\"erro_div1\"]");
                            if (error.isEmpty()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        submitLoginAnswer();
                                    }
                                });
                                return;
                            }
                            final String e = error.get(0).html();
                            Log.d("-------------subApplyQuestion-------------->>>>>", e);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, e, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            showProgress();
            final String md5 = getMD5.md5(Utility.getAccount(context).getSessionId() + app.key);
            String url = "/loginanswer.ashx"
                    + "?" + app.getValidateCode().getString()
                    + "&question_token=" + questionToken
                    + "&autoid=" + app.getValidateCode().getAutoid()
                    + "&answers=" + getAnswersString()
                    + "&user_id=" + Utility.getAccount(context).getUserId();
            Log.i("IdAuthActivity", url);
            WebApiClient.getWithSession(url, Utility.getAccount(context).getSessionId(), md5, null, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.i("IdAuthActivity", response.toString());
                        int code = response.getInt("code");
                        String msg = response.getString("msg");
                        if (code == 0) {
                            final String finishMsg = getString(R.string.finish_answer_submit);
                            showConfirmDialog(
                                    getString(R.string.alert_dialog_title)
                                    , finishMsg
                                    , new DialogCallBack() {
                                        @Override
                                        public void onConfirm() {
                                            if (isZxReport) {
                                                Intent intent = new Intent();
                                                intent.putExtra("msg", finishMsg);
                                                setResult(300, intent);
                                            }
                                            finish();
                                            if (AuthActivity.instance != null) {
                                                AuthActivity.instance.finish();
                                            }
                                            if (LoginActivityForAutoLoginFail.instance != null) {
                                                LoginActivityForAutoLoginFail.instance.finish();
                                            }
                                            if (GetZxReportActivity.instance != null) {
                                                GetZxReportActivity.instance.finish();
                                            }
                                            if (ChooseActivity.instance != null) {
                                                ChooseActivity.instance.finish();
                                            }
                                            if (SMSReasonActivity.instance != null) {
                                                SMSReasonActivity.instance.finish();
                                            }
                                            if (LoginActivity.instance != null) {
                                                LoginActivity.instance.finish();
                                            }
                                        }
                                    });
                        } else {
                            showConfirmDialog(
                                    getString(R.string.alert_dialog_title)
                                    , msg
                                    , new DialogCallBack() {
                                        @Override
                                        public void onConfirm() {
                                            finish();
                                        }
                                    });
                        }
                    } catch (JSONException e) {
                        ToastUtil.show2(IdAuthActivity.this, getString(R.string.json_exception));
                        Log.e("IdAuthActivity", "There was an error packaging JSON", e);
                    }
                    hideProgress();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    hideProgress();
                    Log.e("IdAuthActivity", "Error");
                    ToastUtil.show2(IdAuthActivity.this, getString(R.string.server_fail));
                }
            });
        }

    }

    private void submitLoginAnswer() {
        showProgress();
        final StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(app.getAutoID(context))
                .append(Utility.getAccount(context).getUserId())
                .append(timeStamp)
                .append("SIGN_SALT_PLACEHOLDER");
        final String md5 = getMD5.md5(stringBuffer.toString()).toUpperCase();
        String params = "sign=" + md5
                + "&stamp=" + timeStamp
                + "&autoId=" + app.getAutoID(context)
                + "&requestModel=" + app.getRenhang_requestmodel()
                + "&userId=" + Utility.getAccount(context).getUserId();
        OkHttpUtil.postGbk(context, params, "https://www.lending-service.example/V6/pbLoginAnswer.ashx", false, new OkHttpDataInterface() {
            @Override
            public void onResponse(Response response) {
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                        }
                    });
                    try {
                        byte[] b = response.body().bytes();
                        String result = new String(b, "Utf-8");
                        Log.i("IdAuthActivity", result);
                        final JSONObject resultJson = new JSONObject(result);
                        final int code = resultJson.getInt("code");
                        final String msg = resultJson.getString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (code == 0) {
                                    try {
                                        app.storeRenhang_requestmodel(resultJson.getInt("renhang_requestmodel"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    final String finishMsg = getString(R.string.finish_answer_submit);
                                    showConfirmDialog(
                                            getString(R.string.alert_dialog_title)
                                            , finishMsg
                                            , new DialogCallBack() {
                                                @Override
                                                public void onConfirm() {
                                                    if (isZxReport) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("msg", finishMsg);
                                                        setResult(300, intent);
                                                    }
                                                    finish();
                                                    if (AuthActivity.instance != null) {
                                                        AuthActivity.instance.finish();
                                                    }
                                                    if (LoginActivityForAutoLoginFail.instance != null) {
                                                        LoginActivityForAutoLoginFail.instance.finish();
                                                    }
                                                    if (GetZxReportActivity.instance != null) {
                                                        GetZxReportActivity.instance.finish();
                                                    }
                                                    if (ChooseActivity.instance != null) {
                                                        ChooseActivity.instance.finish();
                                                    }
                                                    if (SMSReasonActivity.instance != null) {
                                                        SMSReasonActivity.instance.finish();
                                                    }
                                                    if (LoginActivity.instance != null) {
                                                        LoginActivity.instance.finish();
                                                    }
                                                }
                                            });
                                } else {
                                    String showMsg = msg;
                                    if (msg.contains("请求模式切换")) {
                                        showMsg = "服务器繁忙请重试!";
                                        try {
                                            app.storeRenhang_requestmodel(resultJson.getInt("renhang_requestmodel"));
                                            requestModel = resultJson.getInt("renhang_requestmodel");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    showConfirmDialog(
                                            getString(R.string.alert_dialog_title)
                                            , showMsg
                                            , new DialogCallBack() {
                                                @Override
                                                public void onConfirm() {
                                                    if (msg.contains("请求模式切换")) {
                                                        fetchQuestions();
                                                    } else {
                                                        finish();
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void submitForgotPassword() {
        showProgress();
        try {
            questionToken = curQuestion.getString("question_token");
        } catch (JSONException e) {
            ToastUtil.show2(IdAuthActivity.this, getString(R.string.json_exception));
            Log.e("IdAuthActivity", "There was an error packaging JSON", e);
        }
        String url = "/v2/forget_password.ashx"
                + "?session_token=" + app.getValidateCode().getSessionToken()
                + "&username=" + userName
                + "&password=" + password
                + "&question_token=" + questionToken
                + "&answers=" + getAnswersString()
                + "&step=3";
        WebApiClient.get(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    Log.i("IdAuthActivity", response.toString());
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                    if (code == 0) {
                        showConfirmDialog(
                                getString(R.string.alert_dialog_title)
                                , msg
                                , new DialogCallBack() {
                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }
                                });
                    } else {
                        ToastUtil.show2(IdAuthActivity.this, msg);
                    }
                } catch (JSONException e) {
                    ToastUtil.show2(IdAuthActivity.this, getString(R.string.json_exception));
                    Log.e("IdAuthActivity", "There was an error packaging JSON", e);
                }
                hideProgress();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideProgress();
                Log.e("IdAuthActivity", "Error");
                ToastUtil.show2(IdAuthActivity.this, getString(R.string.server_fail));
            }
        });
    }
//endregion

    @Override
    public void back(View view) {
        if (backEnabled && timeValid) {
            exitActivity();
        } else {
            super.back(view);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backEnabled && timeValid) {
            exitActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exitActivity() {
        finish();
    }

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvTime.setText("10分00秒");
            btnSubmit.setEnabled(false);
            timeValid = false;
            Log.i("IdAuthActivity", "finish");
            try {
                AlertDialogUtil.getInstance().showDialogWithListener(IdAuthActivity.this,
                        IdAuthActivity.this.getString(R.string.alert_dialog_title), "答题时间到，请您返回上一层，并进入重新开始答题",
                        new AlertDialogInterface() {
                            @Override
                            public void onResult(Object result) {
                                finish();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long second = (millisUntilFinished / 1000);//秒
            long min = (second / 60);//分
            second = second % 60;
            String s = "" + second;
            if (second < 10) {
                s = "0" + second;
            }
            String time = min + "分" + s + "秒";
            final String hint = "5道题目来自您以往办卡或贷款信息，请正确回答，若问题和答案不符您的实际情况，请选择" + "“以上都不是”" +
                    "      <font color=\"red\" size=\"5\">" + min + "</font>" + "分" + "<font color=\"red\" size=\"5\">" + s + "</font>" + "秒";
            tvTime.setText(time);
        }
    }
}
