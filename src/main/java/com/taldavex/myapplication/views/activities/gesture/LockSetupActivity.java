package com.taldavex.myapplication.views.activities.gesture;

import android.content.Context;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;

import java.util.List;

/**
 * Sets the gesture lock: the pattern drawn here is saved as "lock_key" in the "lock" preferences,
 * where GestureActivity and LockActivity read it.
 */
public class LockSetupActivity extends BaseMainFActivity implements LockPatternView.OnPatternListener {

    @Override
    protected int getLayoutId() {
        return R.layout.gesture_setup_activity;
    }

    @Override
    protected void initViews() {
        ((LockPatternView) findViewById(R.id.lock_pattern)).setOnPatternListener(this);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> cells) {
        getSharedPreferences("lock", Context.MODE_PRIVATE).edit().putString("lock_key", LockPatternView.patternToString(cells)).commit();
        ToastUtil.show(this, "手势密码设置成功");
        finish();
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> cells) {
    }
}
