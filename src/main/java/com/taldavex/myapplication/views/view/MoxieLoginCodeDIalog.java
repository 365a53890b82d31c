/*
 * Collects a verification code typed by the user in a non-cancelable dialog, with a button that
 * requests a new code and is locked by a countdown. Each button only forwards to the
 * BtnCLickListener, together with the requestKey given at construction. The caller does the actual
 * work and calls back into showTip, fillCode, startCountdown or closeDialog. The views are looked
 * up in onCreate, so those methods must run only after the dialog has been shown.
 */
package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ToastUtil;

public class MoxieLoginCodeDIalog extends Dialog {

    public interface BtnCLickListener{
        public void onGetCodeClick(String requestKey);

        public void onConfirmClick(String code,String requestKey);

        public void onCloseClick(String requestKey);
    }

    private BtnCLickListener listener;

    private TextView tipView;

    private EditText codeInput;

    private Button getCodeButton;

    private Button nextButton;
    private RelativeLayout closeLayout;

    private CountDownTimer countDownTimer;

    /**
     * Seconds of the current countdown; a nonzero value means a countdown has been started and
     * blocks new ones until resetCountdown sets it back to zero.
     */
    private int countTime = 0;
    private String requestKey = "";

    public void setListener(BtnCLickListener listener) {
        this.listener = listener;
    }

    /**
     * Only clears the guard value; a timer that is already running keeps ticking.
     */
    public void resetCountdown(){
        countTime = 0;
    }

    /**
     * Cancelling the timer stops any further tick and finish callbacks from changing the button
     * after dismissal.
     */
    public  void closeDialog(){
        dismiss();
        if(null != countDownTimer){
            countDownTimer.cancel();
        }
    }

    public void startCountdown(int countTime){
        // Starts only for a positive duration and only when no countdown is recorded; onFinish
        // does not zero countTime, so a later countdown needs resetCountdown first. For example,
        // 60 gives a 60000 ms timer that ticks every second, with the button showing the remaining
        // whole seconds and the resend suffix in grey until onFinish restores the blue label and
        // clickability.
        if(countTime > 0 && this.countTime == 0){
            this.countTime = countTime;

            getCodeButton.setClickable(false);
            countDownTimer = new CountDownTimer(this.countTime *1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getCodeButton.setText(millisUntilFinished/1000+"s重发");
                    getCodeButton.setTextColor(Color.parseColor("#B8B8B8"));
                }

                @Override
                public void onFinish() {
                    getCodeButton.setTextColor(Color.parseColor("#3884FF"));
                    getCodeButton.setText("获取验证码");
                    getCodeButton.setClickable(true);
                }
            };
            countDownTimer.start();
        }
    }

    public  MoxieLoginCodeDIalog(@NonNull Context context,int themeResId,String requestKey){
        super(context,themeResId);
        this.requestKey = requestKey;
        // Neither the back key nor an outside tap can close the dialog; closing goes through the
        // close area and the listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }



    public void showTip(String content){
        tipView.setText(content);
        tipView.setVisibility(View.VISIBLE);
    }

    public void clearCodeInput(){
        codeInput.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_identifying_code);
        initViews();
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the close tap does nothing, and the dialog stays open because
                // it is not cancelable.
                if(null != listener){
                    clearCodeInput();
                    listener.onCloseClick(requestKey);
                }
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener){
                    clearCodeInput();
                    listener.onGetCodeClick(requestKey);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = codeInput.getText().toString();
                // An empty code only shows a toast and keeps the dialog open.
                if(TextUtils.isEmpty(code)){
                    ToastUtil.show2(getContext(),"验证码不能为空");
                }
                else{
                    clearCodeInput();
                    // cancel does not invoke onFinish, so the get-code button keeps its countdown
                    // text and its unclickable state.
                    if(null != countDownTimer){
                        countDownTimer.cancel();
                    }
                    if(null != listener){
                        listener.onConfirmClick(code,requestKey);
                    }
                }
            }
        });
    }

    private void initViews() {
        tipView = (TextView)findViewById(R.id.dialog_tv_bankname);
        codeInput = (EditText)findViewById(R.id.dialog_et_code);
        getCodeButton = (Button)findViewById(R.id.dialog_btn_get_code);
        nextButton = (Button)findViewById(R.id.dialog_btn_gonext);
        closeLayout = (RelativeLayout)findViewById(R.id.dialog_rl_close);
    }

    /**
     * Sets the input text without submitting it; the user still has to tap the confirm button.
     */
    public void fillCode(String code){
        codeInput.setText(code);
    }
}
