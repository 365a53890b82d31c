package com.galsanex.sdkservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galsanex.sdkservice.activity.GFDCordovaCommonActivity;
import com.galsanex.sdkservice.http.request.RequestExecutor;
import com.galsanex.sdkservice.http.request.RequestTask;
import com.galsanex.sdkservice.network.EncryptedRequest;
import com.galsanex.sdkservice.network.ErrorResponseHandler;
import com.galsanex.treefinancetools.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 身份认证服务入口：start 向网关创建认证任务（taskid 与页面配色），在通用容器 GFDCordovaCommonActivity
 * 里打开认证页；页面经 SpiderPlugin 的 callback 回报结果，交给调用方的 TFSCallBack（0 为成功）。
 */
public class GalsanexService {

    public static final String SDK_VERSION = "1.0.0";

    private static final String APP_ID = "YOUR_TFS_APP_ID";
    private static GalsanexService instance;

    private Context appContext;
    private LoginUserInfo loginUserInfo;
    private TFSCallBack callBack;

    /** 认证结果回调：errorCode 0 为成功，content 为页面回传的数据，extra 为任务号。 */
    public interface TFSCallBack {
        void excute(int errorCode, String message, String content, String extra);
    }

    /** 当前任务与页面配色。 */
    public static class LoginUserInfo {
        private final String taskid;
        private final String background;
        private final String backBtnAndFontColor;

        public LoginUserInfo(String taskid, String background, String backBtnAndFontColor) {
            this.taskid = taskid;
            this.background = background;
            this.backBtnAndFontColor = backBtnAndFontColor;
        }

        public String getTaskid() {
            return taskid;
        }

        public String getBackground() {
            return background;
        }

        public String getBackBtnAndFontColor() {
            return backBtnAndFontColor;
        }
    }

    public static synchronized GalsanexService getInstance() {
        if (instance == null) {
            instance = new GalsanexService();
        }
        return instance;
    }

    public static String getAppId() {
        return APP_ID;
    }

    public Context getAppContext() {
        return appContext;
    }

    public LoginUserInfo getLoginUserInfo() {
        return loginUserInfo;
    }

    public void setLoginUserInfo(String taskid, String background, String backBtnAndFontColor) {
        loginUserInfo = new LoginUserInfo(taskid, background, backBtnAndFontColor);
    }

    /**
     * 创建认证任务并打开认证页。partnerUserId 为合作方用户号，latitude/longitude 为定位（页面的设备参数里上报），
     * name/idCard/mobile 为已知的用户信息（可空），type 为认证类型。
     */
    public void start(final Activity activity, String partnerUserId, String latitude, String longitude, String name,
                      String idCard, String mobile, int type, TFSCallBack callBack) {
        this.appContext = activity.getApplicationContext();
        this.callBack = callBack;
        this.loginUserInfo = null;
        PreferenceUtils.setPrefString(appContext, "location_latitude", latitude);
        PreferenceUtils.setPrefString(appContext, "location_longitude", longitude);

        Map<String, String> params = new HashMap<>();
        params.put("partnerUserId", partnerUserId);
        params.put("name", name == null ? "" : name);
        params.put("idCard", idCard == null ? "" : idCard);
        params.put("mobile", mobile == null ? "" : mobile);
        params.put("type", String.valueOf(type));
        RequestTask task = new RequestTask();
        task.responseListener = new RequestTask.ResponseListener() {
            @Override
            public void onSuccess(String response, String code) {
                try {
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    JSONObject color = data.getJSONObject("color");
                    PreferenceUtils.setPrefString(appContext, "color", color.toString());
                    setLoginUserInfo(data.getString("taskid"), color.getString("background"),
                            color.getString("backBtnAndFontColor"));
                    Intent intent = new Intent(activity, GFDCordovaCommonActivity.class);
                    intent.putExtra("cordova_load_url", ApiRequestHelper.appendCommonQuery(data.getString("url")));
                    intent.putExtra("cordova_title", data.optString("title"));
                    intent.putExtra("needCancelTask", true);
                    activity.startActivity(intent);
                } catch (JSONException e) {
                    excuteCallBack(-1, null);
                }
            }
        };
        task.errorHandler = new ErrorResponseHandler(new ErrorResponseHandler.OnErrorListener() {
            @Override
            public void onError(int reqId, String errorMsg, String mark) {
                if (GalsanexService.this.callBack != null) {
                    GalsanexService.this.callBack.excute(reqId == 0 ? -1 : reqId, errorMsg, null, null);
                }
            }
        });
        RequestExecutor.execute(new EncryptedRequest(1, String.format(ApiRequestHelper.gatewayBaseUrl, "/task/start"),
                task, params));
    }

    /** 页面回报的结果交给调用方（一次任务只回调一次）。 */
    public void excuteCallBack(int status, String params) {
        TFSCallBack current = callBack;
        callBack = null;
        if (current != null) {
            current.excute(status, status == 0 ? "认证成功" : "认证失败", params,
                    loginUserInfo == null ? null : loginUserInfo.getTaskid());
        }
    }

    /** 为当前任务换一个新的 taskid（结果交给 requestTask）。 */
    public static void resetTaskId(Activity activity, RequestTask requestTask) {
        RequestExecutor.execute(new EncryptedRequest(1, String.format(ApiRequestHelper.gatewayBaseUrl, "/task/reset"),
                requestTask, new HashMap<String, String>()));
    }

    /** 在容器里打开本地错误页，显示 message；mark 为服务端给的错误标记。 */
    public static void startErrorPage(Activity activity, String mark, String message) {
        Uri page = Uri.parse("file:///android_asset/gfdsvc_error.html").buildUpon()
                .appendQueryParameter("mark", mark == null ? "" : mark)
                .appendQueryParameter("message", message == null ? "" : message).build();
        Intent intent = new Intent(activity, GFDCordovaCommonActivity.class);
        intent.putExtra("cordova_load_url", page.toString());
        intent.putExtra("cordova_title", "出错了");
        activity.startActivity(intent);
    }
}
