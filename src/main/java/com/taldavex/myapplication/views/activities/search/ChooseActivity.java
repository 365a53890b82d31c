/*
 * Shows the identity check screen, where the user chooses bank card verification or question
 * verification, or aborts the check. initViews sets the title, caches the application and context
 * used by later requests, and publishes the screen through the static instance. Tapping the card
 * entry asks the server for a UnionPay verification address and opens NewCardValidateActivity with
 * it. The question entry opens IdAuthActivity. Both the back button and the back key open a
 * confirm dialog, whose positive choice sends the suspend request and then closes this screen and
 * any open LoginActivity.
 */
package com.taldavex.myapplication.views.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.NewCardValidateOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.IdAuthActivity;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.taldavex.myapplication.views.activities.home.LoginActivity;
import com.wangyal.util.GsonUtil;

import java.util.HashMap;

/**
 * 模块名称：身份验证页面（选择银行卡或者验证问题）
 */
public class ChooseActivity extends BaseMainFActivity {
    /**
     * TopBar标题
     */
    @InjectView(R.id.center)
    TextView titleTextView;
    /**
     * Fixed title text that initViews puts into the top bar.
     */
    private String title = "身份验证";
    private Context context;
    /**
     * Points at the most recently initialized screen until it is destroyed, so that other classes can reach it.
     */
    public static ChooseActivity instance = null;
    ZXApplication app;

    @Override
    protected void initViews() {
        titleTextView.setText(title);
        // app and context are filled here and read by both requests, so the click handlers depend
        // on initViews having run.
        app = (ZXApplication) getApplication();
        instance = this;
        context = this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_choose_activity;
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points here. Destroying an older screen after a newer one has
        // been initialized therefore does not wipe the newer reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 点击返回，弹出中止验证对话框
     */
    @OnClick(R.id.back)
    public void onBackClick() {
        showExitDialog();
    }

    /**
     * 申请银行卡验证
     */
    @OnClick(R.id.layout_card)
    public void onCardClick() {
        requestUnionPayUrl();
    }

    /**
     * 身份验证
     */
    @OnClick(R.id.layout_question)
    public void onQuestionClick() {
        startActivity(new Intent(this, IdAuthActivity.class));
    }

    /**
     * 中止身份验证
     */

    private void suspendVerify() {
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("autoid", app.getAutoID(this));
        paraMap.put("user_id", Utility.getAccount(context).getUserId());

        UpdateDataInterface callback = new UpdateDataInterface() {
            // The result is not inspected: any reply delivered to this callback closes this screen
            // and the login screen.
            @Override
            public void onDataUpdated(Object result) {
                ChooseActivity.this.onVerifySuspended();
                if (LoginActivity.instance != null) {
                    LoginActivity.instance.finish();
                }
            }
        };
        HttpUtil.getPlain(this, "https://www.api.example/V5/SuspendAnswer.ashx", paraMap, true, callback);

    }


    /**
     * The suspend request has come back: this verification screen closes.
     */
    private void onVerifySuspended() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to the same dialog as the top-bar back button, so
        // pressing back does not close the screen directly. Other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 显示退出对话框
     */
    private void showExitDialog() {
        AlertDialogUtil.getInstance().showConfirmDoubleButtonDialog(this, "提示!", "为了个人信息安全，需要验证您的身份，您确定中止本次身份验证吗？", "中止验证", "继续验证",
                new AlertDialogDoubleInterface() {

                    @Override
                    public void onPositive(Object obj) {
                        //中止申请
                        suspendVerify();
                    }

                    // Choosing to continue only dismisses the dialog.
                    @Override
                    public void onNegative(Object obj) {
                    }
                });
    }

    /**
     * 请求银联银行卡验证地址
     */
    private void requestUnionPayUrl() {
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("user_id", Utility.getAccount(context).getUserId());
        // The request carries the user id and the session token held by the application's
        // validate-code object.
        paraMap.put("session_token", app.getValidateCode().getSessionToken());


        UpdateDataInterface callback = new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object result) {
                NewCardValidateOutput output = GsonUtil.fromJson(result.toString(), NewCardValidateOutput.class);
                // Code 0 forwards url, applytoken and reapply as extras to
                // NewCardValidateActivity. Any other code shows the server message as a toast and
                // stays on this screen.
                if (output.getCode() == 0) {
                    Intent intent = new Intent(ChooseActivity.this, NewCardValidateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", output.getUnionpayurl());
                    bundle.putString("applytoken", output.getApplytoken());
                    bundle.putInt("reapply", output.getReapply());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.show2(context, output.getMsg());
                }
            }

        };

        HttpUtil.getWithLoading(this, "https://www.api.example/V16/bankcardverify/unionpayurl.ashx", paraMap, true, false, "请耐心等待，安全加载约需20秒...", 60, callback);

    }
}
