/*
 * Shows a fixed "fetch failed" title and a back control that closes the screen with the same
 * slide-right transition as the other validate-code screens.
 */
package com.taldavex.myapplication.views.activities.morefunction;

import android.view.View;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.frame.BaseActivity;

public class FindCodeFailueActivity extends BaseActivity {
    private TextView titleView, backView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_valicode_failue;
    }

    @Override
    protected void initViews() {
        // Views are bound before the title and listener use them.
        bindViews();
        showTitleText();
        bindListeners();
    }

    private void showTitleText() {
        titleView.setText("验证码获取失败");
    }

    private void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeWithAnimation();
            }
        });
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.center);
        backView = (TextView) findViewById(R.id.back);
    }
    @Override
    public void closeWithAnimation() {
        finish();
        // The transition is set right after finish so the exit slides right instead of using the
        // default animation.
        overridePendingTransition(R.anim.slide_to_right_enter, R.anim.slide_to_right_back);
    }
}
