/*
 * Shows the credit evaluation start screen and passes its launch data on when the user begins.
 * initViews reads two lists of AppraiseItemDetail and a report number from the launching intent
 * and records this instance in a static field. onSubmitClick logs an event and forwards the same
 * three extras, under the same keys, to CreditBasicInformationActivity. onDestroy clears the
 * static field only if it still points at this instance.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.AppraiseItemDetail;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.io.Serializable;
import java.util.List;

public class CreditEvaluationActivity extends BaseFActivity {

    @InjectView(R.id.center)
    TextView tvTitle;


    private ZXApplication app;
    private Context context;
    private List<AppraiseItemDetail> workInformation;
    private List<AppraiseItemDetail> userInformation;
    private String placeholder = "";
    private String reportNo;
    /**
     * Points at the most recently initialised instance. Cleared when that instance is destroyed.
     */
    public static CreditEvaluationActivity instance = null;

    @Override
    protected void initViews() {
        context = this;
        instance = this;
        app = (ZXApplication) getApplication();
        // These are unchecked casts; a missing extra leaves a list null, and it is then forwarded
        // as null.
        workInformation = (List<AppraiseItemDetail>) getIntent().getSerializableExtra("workInformation");
        userInformation = (List<AppraiseItemDetail>) getIntent().getSerializableExtra("userInformation");
        this.reportNo = getIntent().getStringExtra("reportNo");
        setupViews();
    }

    private void setupViews() {
        tvTitle.setText("信用评价");

    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_evaluation_sub)
    public void onSubmitClick() {
        MobclickAgent.onEvent(context, "XYGJ-JD-pingjiakaishi");
        UACountUtil.trackButtonClick("XYGJ-JD-pingjiakaishi", context);

        Intent intent = new Intent();
        intent.setClass(context, CreditBasicInformationActivity.class);
        // The Serializable cast selects the putExtra overload that takes it, and each value keeps
        // the key it arrived with.
        intent.putExtra("workInformation", (Serializable) workInformation);
        intent.putExtra("userInformation", (Serializable) userInformation);
        intent.putExtra("reportNo", CreditEvaluationActivity.this.reportNo);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking identity stops an older instance, when destroyed later, from clearing a newer
        // one that initViews has already stored.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * This layout must contain center, back and tv_evaluation_sub, which the binder requires.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }
}
