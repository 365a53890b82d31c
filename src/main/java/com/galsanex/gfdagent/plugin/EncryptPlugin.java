/*
 * Handles the "encrypt" action. It merges the caller's JSON object with default fields (token, app
 * version, signature, SDK version, package name and user id), serialises the merged map to a JSON
 * string, and passes that string to GFDAgent's rsaEncryptData. It returns a wrapper that holds
 * appId, the platform "android" and the result under "params".
 */
package com.galsanex.gfdagent.plugin;

import com.galsanex.cordova.CallbackContext;
import com.galsanex.cordova.CordovaPlugin;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.treefinancetools.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取rsa加密后的数据
 */
public class EncryptPlugin extends CordovaPlugin {

    private static final String PLUGIN_ENCRYPT = "encrypt";


    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Any other action leaves this false so Cordova reports it as unhandled.
        boolean handled = false;
        if (PLUGIN_ENCRYPT.equals(action)) {
            // optJSONObject gives null when the first argument is missing or is not an object. In
            // that case only the default fields are encrypted.
            JSONObject params = getEncryptMap(args.optJSONObject(0));
            if (params != null) {
                callbackContext.success(params);
            } else {
                callbackContext.error("");
            }
            handled = true;
        }
        return handled;
    }

    /**
     * 获取加密后的字符串
     */
    private JSONObject getEncryptMap(JSONObject params) {
        // If a put throws, the exception is printed and the partly filled object is still
        // returned.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("appId", GFDAgent.getAppId());
            jsonObject.put("platform", "android");
            jsonObject.put("params", GFDAgent.getInstance().rsaEncryptData(getAndAddDefaultParams(params)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * 添加默认参数
     */
    private String getAndAddDefaultParams(JSONObject params) {
        // Defaults are entered first and caller keys afterwards, so a caller key with the same
        // name wins. For example, passing {"appVersion":"x"} sends "x".
        Map<String, String> paramsMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        if (GFDAgent.getInstance().getLoginUserInfo() != null && !paramsMap.containsKey("token")) {
            paramsMap.put("token", GFDAgent.getInstance().getLoginUserInfo().getToken());
        }
        if (!paramsMap.containsKey("appVersion")) {
            paramsMap.put("appVersion", GFDAgent.getAppVersion());
        }
        if (!paramsMap.containsKey("signature")) {
            paramsMap.put("signature", GFDAgent.getSHA1());
        }
        if (!paramsMap.containsKey("sdkVersion")) {
            paramsMap.put("sdkVersion", GFDAgent.SDK_VERSION);
        }
        if (!paramsMap.containsKey("packageName")) {
            paramsMap.put("packageName", GFDAgent.getInstance().getAppContext().getPackageName());
        }
        if (GFDAgent.getInstance().getLoginUserInfo() != null && !paramsMap.containsKey("userId")) {
            paramsMap.put("userId", GFDAgent.getInstance().getLoginUserInfo().getUserId());
        }
        if (params != null) {
            for (Iterator<String> i = params.keys(); i.hasNext(); ) {
                String key = i.next();
                // optString turns every value into a string, so a nested object is sent as its
                // JSON text.
                String value = params.optString(key);
                paramsMap.put(key, value);
            }
        }
        // putOpt skips null values, so a default that is null, such as a missing token, leaves its
        // key out of the JSON.
        for (String key : paramsMap.keySet()) {
            try {
                jsonObject.putOpt(key, paramsMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // only the keys are logged, the values include the login token
        LogUtil.i("params:" + paramsMap.keySet());
        // Key order in the output follows HashMap iteration, not insertion order.
        return jsonObject.toString();
    }

}
