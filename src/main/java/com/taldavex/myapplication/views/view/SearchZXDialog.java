package com.taldavex.myapplication.views.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.taldavex.myapplication.utils.CustomDialog;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivityForZx;

/**
 * Offers the PBOC credit-report query to a user with no report account yet; "立即查询" opens the
 * report site's login page, as the main screen does for such a user.
 */
public class SearchZXDialog extends CustomDialog {

    public SearchZXDialog(final Activity activity) {
        super(activity);
        new CustomDialog.Builder(activity).setTitle("查询征信报告")
                .setMessage("登录人行征信中心账号，获取您的个人信用报告。")
                .setPositiveButton("立即查询", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SearchZXDialog.this.dismiss();
                        Intent intent = new Intent(activity, WebViewActivityForZx.class);
                        intent.putExtra("url", "https://res.app-service.example/project/credit/login.html?v=" + DateUtil.getTimestamp());
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SearchZXDialog.this.dismiss();
                    }
                }).into(this);
    }
}
