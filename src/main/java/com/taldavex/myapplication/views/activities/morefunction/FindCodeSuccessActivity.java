/*
 * Shows the result of a successful validate-code request from the bundle FindCodeActivity sends.
 * The bundle holds the code, the last search time and the validity in days. The search time and
 * validity rows are hidden when their values are empty. The code can be copied to the clipboard.
 * Tapping the code itself opens FindCodeFailueActivity on top of this screen.
 */
package com.taldavex.myapplication.views.activities.morefunction;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;

public class FindCodeSuccessActivity extends BaseActivity {
    private TextView titleView, backView, reportButton, copyButton, lastTimeView, validityView;
    private String validateCode;
    private Context context;
    private Bundle resultBundle;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_valicode_success;
    }

    @Override
    protected void initViews() {
        context = this;
        // The bundle keys read later ("valicode", "searchtime", "expireday") must match those
        // FindCodeActivity puts.
        resultBundle = getIntent().getExtras();
        bindViews();
        showResult();
        bindListeners();
    }

    private void showResult() {
        titleView.setText("验证码获取成功");
        // Kept in a field so the copy listener copies exactly the code shown.
        validateCode = resultBundle.getString("valicode");
        reportButton.setText(validateCode);
        String searchTime = resultBundle.getString("searchtime");
        String expireDay = resultBundle.getString("expireday");
        if (!TextUtils.isEmpty(searchTime)) {
            // The label comes from a string resource and the value is appended, e.g. searchTime
            // "X" gives label + "X".
            lastTimeView.setText(getResources().getString(R.string.find_valicode_success_last_time) + searchTime);
        } else {
            lastTimeView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(expireDay)) {
            // Validity is shown as a day count, e.g. expireDay "30" gives label + "30天"; an empty
            // value hides the row instead.
            validityView.setText(getResources().getString(R.string.find_valicode_success_validity_time) + expireDay + "天");
        } else {
            validityView.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeWithAnimation();
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the stored code, not the button text, then confirms with a toast.
                cmb.setText(validateCode);
                ToastUtil.show2(context, "复制成功");
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code view doubles as a report action; this screen stays open beneath the
                // failure screen.
                Intent intent = new Intent(context, FindCodeFailueActivity.class);
                startActivity(intent);
            }
        });
    }

    private void bindViews() {
        backView = (TextView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.center);
        reportButton = (TextView) findViewById(R.id.tv_report_code);
        copyButton = (TextView) findViewById(R.id.tv_code_copy);
        lastTimeView = (TextView) findViewById(R.id.tv_valicode_last_time);
        validityView = (TextView) findViewById(R.id.tv_valicode_validity);
    }

    @Override
    public void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }
}
