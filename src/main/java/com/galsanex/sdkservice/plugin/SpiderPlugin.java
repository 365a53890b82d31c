/*
 * Handles task actions sent from web content. "resetTaskId" asks the service for a new task,
 * stores the returned task id and colours, and then reloads the current page. "setJSParams" hands
 * the arguments to a CustomWebView, "cancel" posts a cancel request to the gateway, and "callback"
 * forwards a status and a parameter string to the GalsanexService singleton. Network work uses
 * RequestTask listeners, so resetTaskId reports its outcome later through the callback and not
 * through execute's return value.
 */
package com.galsanex.sdkservice.plugin;

import com.galsanex.sdkservice.ApiRequestHelper;
import com.galsanex.sdkservice.GalsanexService;
import com.galsanex.sdkservice.http.request.RequestExecutor;
import com.galsanex.sdkservice.http.request.RequestTask;
import com.galsanex.sdkservice.network.EncryptedRequest;
import com.galsanex.sdkservice.network.ErrorResponseHandler;
import com.galsanex.sdkservice.widget.CustomWebView;
import com.galsanex.treefinancetools.PreferenceUtils;
import com.galsanex.treefinancetools.webview.CallbackContext;
import com.galsanex.treefinancetools.webview.PDLPlugin;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * resetTaskId - 重置taskId并重新加载当前页
 * setJSParams - 设置JS参数
 * cancel - 取消任务
 * callback - 回调结果给调用方
 */

public class SpiderPlugin extends PDLPlugin {

    private static final String PLUGIN_SET_JSPARAMS = "setJSParams";
    private static final String PLUGIN_RESET_TASKID = "resetTaskId";
    private static final String PLUGIN_CALLBACK = "callback";

    private static final String PLUGIN_CANCEL_TASK = "cancel";

    @Override
    public boolean execute(String action, JSONObject args, CallbackContext callbackContext) {
        if(PLUGIN_RESET_TASKID.equals(action)){
            resetTaskId(callbackContext);
            return true;
        }else if(PLUGIN_SET_JSPARAMS.equals(action)){
            // Any other WebView type ignores the params; the action still returns true and does
            // not call back.
            if(webView instanceof CustomWebView){
                ((CustomWebView) webView).setJSParams(args);
            }
            return true;
        }else if(PLUGIN_CANCEL_TASK.equals(action)){
            cancelTask();
            callbackContext.success();
            return true;
        } else if(PLUGIN_CALLBACK.equals(action)){
            // A missing status defaults to 0 and missing params to an empty string.
            int status = args.optInt("status");
            String params=args.optString("params");
            excuteCallBack(status,params);
            callbackContext.success();
            return true;
        }
        return false;
    }

    private void excuteCallBack(int status,String params){
        GalsanexService.getInstance().excuteCallBack(status, params);
    }

    /**
     * Sends an empty RequestTask with an empty map to the gateway path "/task/cancel". execute
     * reports success right after this call and does not wait for the reply.
     */
    private void cancelTask() {
        RequestTask params = new RequestTask();
        String url = String.format(ApiRequestHelper.gatewayBaseUrl, "/task/cancel");
        EncryptedRequest request = new EncryptedRequest(1, url, params, new HashMap<>());
        RequestExecutor.execute(request);
    }

    private void resetTaskId(final CallbackContext callbackContext){
        RequestTask requestTask = new RequestTask();
        // On failure the callback, when present, receives the message, and an error page is opened
        // with the extra detail text.
        requestTask.errorHandler = new ErrorResponseHandler(new ErrorResponseHandler.OnErrorListener() {
            @Override
            public void onError(int code, String message, String moreErrorMsg) {
                if(callbackContext != null){
                    callbackContext.error(message);
                }
                GalsanexService.startErrorPage(pdlInterface.getActivity(), moreErrorMsg, message);
            }
        });
        requestTask.responseListener = new RequestTask.ResponseListener() {
            @Override
            public void onSuccess(String response, String code) {
                try {
                    // Reads "data.color" and "data.taskid" from the response. The colour object is
                    // saved as JSON text under the preference key "color", and its two colour
                    // strings go to setLoginUserInfo together with the task id.
                    JSONObject rootJo = new JSONObject(response);
                    JSONObject dataJo = rootJo.optJSONObject("data");
                    JSONObject color = dataJo.optJSONObject("color");
                    PreferenceUtils.setPrefString(pdlInterface.getActivity(), "color", color.toString());
                    GalsanexService.getInstance().setLoginUserInfo(
                            dataJo.optString("taskid"),
                            color.optString("background"),
                            color.optString("backBtnAndFontColor")
                    );
                    // 重新加载当前页
                    String newUrl = "";
                    int index = webView.getUrl().indexOf("?");
                    if(index <= 0) {
                        newUrl = webView.getUrl();
                    }else {
                        newUrl = webView.getUrl().substring(0, index);
                        newUrl = ApiRequestHelper.appendCommonQuery(newUrl);
                    }
                    webView.loadUrl(newUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(callbackContext != null){
                        callbackContext.error(e.getMessage());
                    }
                }
            }
        };
        GalsanexService.resetTaskId(pdlInterface.getActivity(), requestTask);
    }
}
