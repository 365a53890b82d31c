/*
 * Last screen of the account-closing flow: it sets the application's reset-report flag, clears its
 * auto-id flag, and on destroy finishes the stored OtherFunctionActivity instance.
 */
package com.taldavex.myapplication.views.activities.cancelaccount;

import android.content.Context;
import android.view.View;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.home.OtherFunctionActivity;

public class NoLoginCancelAccountFivthActivity extends BaseFActivity {

    private Context context3;
    private ZXApplication app;


    @Override
    protected void initViews() {
        context3 = this;
        app = (ZXApplication) getApplication();
        app.setIsResetReport(true);//设置成重设征信报告
        app.setIsGetAutoId(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_login_cancel_account_five;
    }

    public void back(View view){
        closeActivity();
    }

    /**
     * The slide-to-right transition is set right after finish so it replaces the default exit
     * animation.
     */
    public void closeActivity() {
        this.finish();
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared after finishing so a later destroy does not finish that
        // activity again.
        if (OtherFunctionActivity.instance != null) {
            OtherFunctionActivity.instance.finish();
            OtherFunctionActivity.instance = null;
        }
    }
}
