package com.taldavex.myapplication.views.activities.home;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.output.LoginOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.morefunction.ChangePhoneActivity;

import java.util.HashMap;

/**
 * The credit-centre login typed by hand after a saved account's automatic login failed; once it is
 * logged in, the action the account list was asked for goes on ("clickItem": 1 sends the identity
 * code again, 3 changes the phone number).
 */
public class LoginActivityForAutoLoginFail extends LoginActivity {

    public static LoginActivityForAutoLoginFail instance;

    private int clickItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        clickItem = getIntent().getIntExtra("clickItem", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onLoggedIn(LoginOutput output) {
        if (clickItem == 3) {
            startActivity(new Intent(this, ChangePhoneActivity.class));
            finish();
        } else if (clickItem == 1) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("session_token", app.getValidateCode().getSessionToken());
            HttpUtil.getPlain(this, "https://api.credit.example/V8/tradeCode.ashx", params, true, new UpdateDataInterface() {
                @Override
                public void onDataUpdated(Object data) {
                    ToastUtil.show2(LoginActivityForAutoLoginFail.this, new Gson().fromJson(data.toString(), BaseTowOutput.class).getMsg());
                    finish();
                }
            });
        } else {
            super.onLoggedIn(output);
        }
    }
}
