/*
 * Launches the KeplerAgent loan flow with a JSON configuration and keeps the account key it
 * returns. startIloan fills fixed environment and styling options plus user, location and account
 * data read from ZXApplication and preferences, then passes the JSON text to
 * KeplerAgent.startILoan. On completion the returned accountKey is saved under "iloanAccountKey",
 * which loadAccountKey reads into the next launch; on failure the application's HtmlIdCard,
 * HtmlRealName and HtmlPhone values are cleared and the message is shown. openProduct, saveUserId
 * and setKepleAccount delegate unchanged.
 */
package com.taldavex.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.taldavex.myapplication.ZXApplication;
import com.quanora.kepler.api.KeplerAgent;
import com.quanora.kepler.api.KeplerCallback;
import com.lanmevel.library.gjj.utils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class KepleUtils {
    public static void startIloan(final Activity activity,String channelUid) {
        ZXApplication zxApplication = (ZXApplication) activity.getApplication();
        JSONObject requestData =new JSONObject();
        try {
            requestData.put("ssEnv" ,"prd");
            requestData.put("pafEnv" ,"prd");
            requestData.put("onlineH5" ,false);
            requestData.put("forwardIndentity" ,false);
            requestData.put("proName","i贷");
            requestData.put("titleBarColor","#3884ff");
            requestData.put("buttonColor","#3884ff");
            requestData.put("channelId" ,"YOUR_CHANNEL_ID");
            requestData.put("mobile" , zxApplication.getHtmlPhone());
            requestData.put("name" , zxApplication.getHtmlRealName());
            requestData.put("id" , zxApplication.getHtmlIdCard());
            // Coordinates are sent as strings through String.valueOf, whatever numeric type the
            // application returns.
            requestData.put("lat" , String.valueOf(zxApplication.getLatitude()));
            requestData.put("lng" , String.valueOf(zxApplication.getLongitude()));
            requestData.put("city" , zxApplication.getCityForUA());
            requestData.put("address" , zxApplication.getAddressStr());
            // The key saved by an earlier onCompleted callback is sent back here.
            requestData.put("accountKey" , loadAccountKey(activity));
            requestData.put("secondMapping" , Utility.getAccount(activity).getUserId());
            requestData.put("channelUid",channelUid);
            String proStr = requestData.toString();
            // A JSONException from any put above skips this launch entirely and is only printed.
            KeplerAgent.startILoan(activity, proStr, new KeplerCallback() {
                @Override
                public void onCompleted(Bundle data) {
                    String accountKey = data.getString("accountKey");
                    // Passes the bundle's accountKey, which is null when the bundle has none, to
                    // saveAccountKey.
                    saveAccountKey(accountKey,activity);
                    //成功的时候会回调
                }



                @Override
                public void onFailure(int progress, Bundle data) {
                    ZXApplication zxApplication = (ZXApplication) activity.getApplication();
                    // After clearing, the next launch sends empty mobile, name and id values
                    // unless they are set again first.
                    zxApplication.setHtmlIdCard("");
                    zxApplication.setHtmlRealName("");
                    zxApplication.setHtmlPhone("");
                    //失败的时候会回调
                    String s = data.getString("msg");
                    ToastUtil.show2(activity,s);

                }

                @Override
                public void onExit(Bundle data) {
                    //退出的时候会回调
                    String s = data.getString("data");
                    MyLog.verbose("iloan--onexit",s);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     *sharePreference保存accountKey
     * */
    public static void saveAccountKey(String accountKey,Context context){
        Utility.savePreferenceValue(context, "iloanAccountKey", accountKey);
    }

    /**
     *sharePreference加载accountKey
     * */
    private static String loadAccountKey(Context context){
        // toString() is called on whatever Utility.getPreferenceValue returns for
        // "iloanAccountKey", the same key saveAccountKey writes.
        String s = Utility.getPreferenceValue(context, "iloanAccountKey", "").toString();
        return s;
    }



    public static void openProduct(Activity activity, String channelUid) {
        startIloan(activity, channelUid);
    }

    /**
     * Stores its argument under the account-key preference, exactly as saveAccountKey and
     * setKepleAccount do.
     */
    public static void saveUserId(String accountKey, Context context) {
        saveAccountKey(accountKey, context);
    }

    public static void setKepleAccount(String accountKey, Context context) {
        saveAccountKey(accountKey, context);
    }
}
