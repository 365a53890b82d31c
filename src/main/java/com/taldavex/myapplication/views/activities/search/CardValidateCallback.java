/*
 * Handles the reply to a bank card check. On code 0 it stores the two returned session tokens on
 * the application of the linked ChooseActivity and opens CardValidateActivity. On any other code
 * it shows the server message as a toast. The activity field must be set before a reply arrives,
 * since every branch reaches through it.
 */
package com.taldavex.myapplication.views.activities.search;

import android.content.Intent;

import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡认证回调接口
 */
class CardValidateCallback extends UpdateDataInterface {

    /**
     * Serves as Intent context, toast host and route to the application object. Whoever creates
     * this callback must assign it before onDataUpdated runs.
     */
    ChooseActivity activity;

    @Override
    public void onDataUpdated(Object result) {
        try {
            JSONObject object = new JSONObject(result.toString());
            int code = object.getInt("code");
            String msg = object.getString("msg");
            if (code == 0) {
                int bankCredit = object.getInt("bankCredit");
                String banksession_token = object.getString("banksession_token");
                String session_token = object.getString("session_token");
                // All three fields are read before either token is stored. So a code 0 reply with
                // a missing field stores nothing and opens nothing, and its JSONException is only
                // printed.
                activity.app.setSessionToken(session_token);
                activity.app.setBankSessionToken(banksession_token);
                boolean xykCanUseCredit = false;
                // A bankCredit of 0 sends true as xykCanUse. Any other value sends false.
                if (bankCredit == 0) {
                    xykCanUseCredit = true;
                }
                Intent intent = new Intent(activity, CardValidateActivity.class);
                intent.putExtra("xykCanUse", xykCanUseCredit);
                activity.startActivity(intent);
            } else {
                ToastUtil.show2(activity, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
