package com.taldavex.myapplication.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.interfaces.UpdateDataWithErrorInterface;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.models.bean.output.LoginOutput;
import com.taldavex.myapplication.services.HttpUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Logs a saved credit-report account in again, the way the account list does it by hand:
 * validatecode.ashx gives a session token and the check-code address, the check code is fetched
 * from there, and v2/login.ashx takes the user name, password and code.
 */
public class AutoLoginUtil {

    private final ZXApplication app;
    private final Context context;
    private final String userName, password, autoId;
    private final AutoLoginInterface callback;

    public AutoLoginUtil(ZXApplication app, Context context, String userName, String password, String autoId,
                         AutoLoginInterface callback) {
        this.app = app;
        this.context = context;
        this.userName = userName;
        this.password = password;
        this.autoId = autoId;
        this.callback = callback;
    }

    /** A request of the login; its failure fails the login. */
    private abstract class Step extends UpdateDataWithErrorInterface {
        @Override
        public void onError() {
            callback.onAutoLoginFailed();
        }
    }

    public void login() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", DeviceInfo.getDeviceId(context));
        params.put("phoneType", DeviceInfo.getPhoneType());
        params.put("phoneSystem", DeviceInfo.getPhoneSystem());
        HttpUtil.post(context, ConstantURL.BASE_URL + "hasacount/validatecode.ashx", params, true, new Step() {
            @Override
            public void onDataUpdated(Object result) {
                try {
                    final JSONObject session = new JSONObject(result.toString());
                    if (session.optInt("code", -1) != 0) {
                        callback.onAutoLoginFailed();
                        return;
                    }
                    HttpUtil.get(context, session.getString("url"), true, new Step() {
                        @Override
                        public void onDataUpdated(Object codeResult) {
                            try {
                                submit(session, new JSONObject(codeResult.toString()).getString("code"));
                            } catch (Exception e) {
                                callback.onAutoLoginFailed();
                            }
                        }
                    }, new Step() {
                        @Override
                        public void onDataUpdated(Object error) {
                            callback.onAutoLoginFailed();
                        }
                    });
                } catch (Exception e) {
                    callback.onAutoLoginFailed();
                }
            }
        });
    }

    private void submit(JSONObject session, String code) throws Exception {
        Account account = Utility.getAccount(context);
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", password);
        params.put("session_token", session.getString("session_token"));
        params.put("sessionid", account.getSessionId());
        params.put("date", session.getString("date"));
        params.put("user_id", account.getUserId());
        params.put("code", code);
        params.put("autoid", autoId);
        HttpUtil.post(context, ConstantURL.BASE_URL + "v2/login.ashx", params, true, new Step() {
            @Override
            public void onDataUpdated(Object result) {
                LoginOutput output = null;
                try {
                    output = new Gson().fromJson(result.toString(), LoginOutput.class);
                } catch (RuntimeException ignored) {
                }
                if (output == null) {
                    callback.onAutoLoginFailed();
                } else {
                    callback.onAutoLoginSuccess(output, userName, password, autoId);
                }
            }
        });
    }
}
