/*
 * Intermediate step of the cancellation flow that forwards its intent extras unchanged to the
 * question screen when the question row is tapped.
 */
package com.taldavex.myapplication.views.activities.cancelaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;

public class NoLoginCancelAccountSecondActivity extends BaseFActivity{

    /**
     * Set in initViews so the fourth step can finish this screen after a successful cancellation.
     * It keeps a reference to the activity until that step nulls it.
     */
    public static NoLoginCancelAccountSecondActivity instance = null;

    @InjectView(R.id.layout_question)
    LinearLayout llQuestion;

    private Context context5;
    private Bundle extras;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_login_cancel_account_two;
    }

    @Override
    protected void initViews() {
        context5 = this;
        instance = this;
        extras = getIntent().getExtras();
    }

    /**
     * 跳转到第三个Activity
     */
    @OnClick(R.id.layout_question)
    public void goToThird(){
        Intent intent = new Intent(context5, NoLoginCancelAccountThirdActivity.class);
        // The incoming bundle is passed through unchanged, so the serialized questions the third
        // step reads must already be in it.
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void back(View view){
        finish();
    }
}
