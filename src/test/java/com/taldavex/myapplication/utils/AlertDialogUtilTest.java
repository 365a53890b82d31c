package com.taldavex.myapplication.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the dialogs' buttons tell the screens: the permission prompts go on only for the second button. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogUtilTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> results = new ArrayList<>();

    private void click(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), text).performClick();
        assertFalse(dialog.isShowing());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void buttonsReportPositiveFirstAndNegativeSecond() {
        AlertDialogInterface single = new AlertDialogInterface() {
            @Override
            public void onResult(Object data) {
                results.add("result " + data);
            }
        };
        AlertDialogUtil.getInstance().showTwoButtonDialog(activity, "请您同意授权", "取消", "继续", single);
        click("继续");
        AlertDialogUtil.getInstance().createConfirmDialog(activity, "退出更新？", "继续", "退出", single).show();
        click("继续");

        AlertDialogUtil.getInstance().showConfirmDoubleButtonDialog(activity, "提示", "无法验证", "返回", "查看帮助",
                new AlertDialogDoubleInterface() {
                    @Override
                    public void onPositive(Object data) {
                        results.add("positive");
                    }

                    @Override
                    public void onNegative(Object data) {
                        results.add("negative");
                    }
                });
        click("查看帮助");
        assertEquals("[result -2, result -1, negative]", results.toString());
    }
}
