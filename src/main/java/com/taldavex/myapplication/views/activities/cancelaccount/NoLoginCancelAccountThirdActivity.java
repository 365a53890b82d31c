/*
 * Quiz step of the cancellation flow. It reads a ZxGetQuestionOutput from the extras, inflates one
 * radio-group row per question and starts a ten-minute countdown. Each checked answer writes its
 * button's integer tag into selections at that question's index, where 0 means unanswered. Submit
 * is refused while any slot is 0; otherwise the slots are joined into a comma list and passed,
 * with the session and question tokens, to the phone-code step. When the countdown ends, submit is
 * disabled and a dialog closes the screen.
 */
package com.taldavex.myapplication.views.activities.cancelaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.models.bean.ZxGetQuestion;
import com.taldavex.myapplication.models.bean.answer;
import com.taldavex.myapplication.models.bean.output.ZxGetQuestionOutput;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;

import java.sql.Timestamp;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class NoLoginCancelAccountThirdActivity extends BaseFActivity{

    /**
     * Static handle that the fourth step uses to finish this screen once cancellation succeeds.
     */
    public static NoLoginCancelAccountThirdActivity instance = null;

    @InjectView(R.id.ll_no_login_cancel_account_questions)
    LinearLayout llQuestionDate;

    @InjectView(R.id.btn_no_login_cancel_account_question)
    Button btnSubmit;

    @InjectView(R.id.tv_no_login_cancel_account_time)
    TextView tvTime;

    private Context context6;
    private Bundle extras;
    private List<ZxGetQuestion> questions;
    private ZxGetQuestionOutput questionOutput;
    private ZXApplication app;
    private MyCount timer;

    /**
     * One slot per question, filled by the radio listeners. The array is fixed at five, so
     * joinSelections always emits five values.
     */
    private int[] selections = new int[]{0, 0, 0, 0, 0};
    private boolean timeRunning = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_login_cancel_account_three;
    }

    @Override
    protected void initViews() {
        context6 = this;
        instance = this;
        app = (ZXApplication) getApplication();
        new Timestamp(System.currentTimeMillis());
        extras = getIntent().getExtras();
        // The question data must be in the extras as a serializable ZxGetQuestionOutput. A missing
        // key yields null, and the next call then fails.
        questionOutput = (ZxGetQuestionOutput) extras.getSerializable("questions");
        questions = questionOutput.getQuestions();
        buildQuestionViews();
    }

    /**
     * 提交答题
     */
    @OnClick(R.id.btn_no_login_cancel_account_question)
    public void submit(){

        // Counts unanswered slots. For example, selections {2,0,1,0,3} gives 2, and the toast
        // reports two open questions.
        int resultCode = 0;
        for (int index = 0; index < selections.length; index++) {
            if (selections[index] == 0){
                resultCode += 1;
            }
        }
        if (resultCode != 0){
            ToastUtil.show2(context6, "您还有" + resultCode + "道题未完成，请先完成题目再提交");
        }else{
            goToForth();
        }
    }

    /**
     * 跳转到第四个Activity
     */
    private void goToForth(){
        Intent intent = new Intent(context6, NoLoginCancelAccountForthActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sessionToken", questionOutput.getSessionToken());
        bundle.putString("questionToken", questionOutput.getQuestionToken());
        bundle.putString("answers", joinSelections());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 创建问题列表
     */
    private void buildQuestionViews(){
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < questions.size(); i++) {
            final View row = inflater.inflate(R.layout.row_id_auth_question, null);
            TextView tvQuestionNum = (TextView) row.findViewById(R.id.tv_question_num);
            TextView tvQuestion = (TextView) row.findViewById(R.id.tv_question);
            RadioGroup rgAnswers = (RadioGroup) row.findViewById(R.id.rg_answers);
            RadioButton rbAnswer1 = (RadioButton) row.findViewById(R.id.rb_answers1);
            RadioButton rbAnswer2 = (RadioButton) row.findViewById(R.id.rb_answers2);
            RadioButton rbAnswer3 = (RadioButton) row.findViewById(R.id.rb_answers3);
            RadioButton rbAnswer4 = (RadioButton) row.findViewById(R.id.rb_answers4);
            RadioButton rbAnswer5 = (RadioButton) row.findViewById(R.id.rb_answers5);
            row.setTag(1);
            // Question numbers are 1-based, so i = 0 is shown as the first question.
            tvQuestionNum.setText(StringEscapeUtils.unescapeHtml4((i + 1) + "、"));
            tvQuestion.setText(StringEscapeUtils.unescapeHtml4(questions.get(i).getTitle()));
            List<answer> answers = questions.get(i).getAnswers();
            // Each question must provide at least five answers, since indices 0 to 4 are read
            // directly.
            rbAnswer1.setText(StringEscapeUtils.unescapeHtml4(answers.get(0).getText()));
            rbAnswer2.setText(StringEscapeUtils.unescapeHtml4(answers.get(1).getText()));
            rbAnswer3.setText(StringEscapeUtils.unescapeHtml4(answers.get(2).getText()));
            rbAnswer4.setText(StringEscapeUtils.unescapeHtml4(answers.get(3).getText()));
            rbAnswer5.setText(StringEscapeUtils.unescapeHtml4(answers.get(4).getText()));
            // This final copy of i lets each listener write to its own row's slot.
            final int questionIndex = i;
            //答案选项点击后回调
            rgAnswers.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int radioButtonId = group.getCheckedRadioButtonId();
                    // The stored value is the checked button's tag parsed as an int, so every
                    // answer button needs a numeric tag. A tag of 0 would look unanswered to
                    // submit.
                    int cur = Integer.parseInt(((RadioButton) row.findViewById(radioButtonId))
                            .getTag().toString());
                    selections[questionIndex] = cur;
                }
            });
            llQuestionDate.addView(row);
        }
        // The countdown starts only after all rows have been added.
        startTimer();
    }

    private void startTimer(){
        // 600000 ms is ten minutes, with a tick every second.
        timer = new MyCount(600000, 1000);
        timer.start();
    }

    /**
     * 计时器
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Shows the full time again and disables submit, so no answers are sent after time
            // runs out.
            tvTime.setText("10分00秒");
            btnSubmit.setEnabled(false);
            timeRunning = false;
            // The dialog is shown only while the activity is not already finishing, and any
            // exception thrown while showing it is swallowed.
            boolean isFinishing = isFinishing();
            try{
                if(!isFinishing){
                    AlertDialogUtil.getInstance().showDialogWithListener(context6,
                            getString(R.string.alert_dialog_title),"答题时间到，请您返回上一层，并进入重新开始答题", new AlertDialogInterface() {
                                @Override
                                public void onResult(Object result) {
                                    finish();
                                }
                            });
                }
            }catch(Exception ex){
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Converts remaining milliseconds to minutes and zero-padded seconds. For example,
            // 125000 ms gives i = 125, f = 2, m = 5 and the text 2分05秒.
            long i = millisUntilFinished / 1000;
            long f = i / 60;
            long m = i % 60;
            String s = "";
            if (m < 10){
                s = "0";
            }
            String strFormat = f + "分" + s + m + "秒";
            tvTime.setText(strFormat);
        }
    }

    /**
     * 将问题回答转为字符串
     */
    private String joinSelections() {
        // Joins the slots with commas and no trailing separator, so {1,3,2,5,4} becomes 1,3,2,5,4.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selections.length; i++) {
            sb.append(selections[i]);
            if (i != selections.length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public void back(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        // timer is still null if the activity is destroyed before buildQuestionViews runs.
        // Cancelling stops ticks from touching tvTime afterwards.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /** Puts the full answering time back into the time label. */
    static class TimeTextReset implements Runnable {
        /**
         * Must be set before run is called, since run reads tvTime through it.
         */
        NoLoginCancelAccountThirdActivity activity;

        @Override
        public void run() {
            activity.tvTime.setText("10分00秒");
        }
    }
}
