/*
 * Shows the last screen of the password-reset flow. Its button closes the whole flow: it finishes
 * the forgot-password and reset screens through their static instance fields, then finishes
 * itself. The back key and the back handler close only this screen, with a slide-right animation.
 */
package com.taldavex.myapplication.views.activities.appuser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.taldavex.myapplication.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改密码成功
 */

public class ChangSuccessActivity extends Activity {

    private Context context;

    private Button successButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the slide-left entry animation; both exit paths use the matching slide-right pair.
        overridePendingTransition(R.anim.slide_to_left_enter, R.anim.slide_to_left_back);
        setContentView(R.layout.user_chang_success_activity);

        context = this;

        findViews();

        setupListeners();
    }

    private void findViews() {
        successButton = findViewById(R.id.btn_chang_success);
    }

    private void setupListeners() {
        successButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A static instance is null once its activity has been destroyed, so these checks
                // skip screens that are already gone.
                if (ForgetPwdActivity.instance != null){
                    ForgetPwdActivity.instance.finish();
                }

                if (PwdResetActivity.instance != null){
                    PwdResetActivity.instance.finish();
                }
                finish();
            }
        });
    }

    /**
     * Unlike the success button, this leaves the earlier flow screens on the stack.
     */
    public void back(View v){
        finish();
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's resume and pause to the Umeng analytics agent as a matched pair.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
