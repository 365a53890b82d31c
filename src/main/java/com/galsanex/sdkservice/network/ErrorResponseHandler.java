/*
 * Turns a failed request into a message and a mark for a listener, or into a toast when there is
 * no listener. When reqId is 403 only the listener is told and no toast is shown. For other values
 * a toast appears only with no listener, the flag set and non-blank text. The message comes from
 * the JSON body's "errorMsg" and the mark from "data.mark". A body that does not parse falls back
 * to ErrorMessageHelper text, and with no body the default network-error text stays.
 */
package com.galsanex.sdkservice.network;

import com.galsanex.sdkservice.GalsanexService;
import com.galsanex.sdkservice.http.RequestError;
import com.galsanex.sdkservice.http.request.ErrorMessageHelper;
import com.galsanex.sdkservice.http.request.RequestTask;
import com.galsanex.treefinancetools.LogUtil;
import com.galsanex.treefinancetools.StringUtils;
import com.galsanex.treefinancetools.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理response error
 */
public class ErrorResponseHandler implements RequestTask.ErrorCallback {

    /**
     * showToastOnError stays false with this constructor, but errors reach the listener whenever
     * one is set.
     */
    public ErrorResponseHandler(OnErrorListener listener) {
        this.listener = listener;
    }

    private OnErrorListener listener;

    private boolean showToastOnError;

    /**
     * No listener here, so errors other than 403 are shown as toasts.
     */
    public ErrorResponseHandler() {
        showToastOnError = true;
    }

    @Override
    public void onErrorResponse(int reqId, RequestError error, String mark) {

        String errorResponse = "网络错误,请稍后重试";

        if (reqId == 403) {

            // Example: a body of {"errorMsg":"x","data":{"mark":"m"}} sends "x" and "m" to the
            // listener. If "data" exists without "mark", optString puts "" in place of the
            // caller's mark.
            if (error.response != null && error.response.data != null) {
                String src = new String(error.response.data);
                LogUtil.d(reqId + "," + src);
                try {
                    JSONObject j = new JSONObject(src);
                    JSONObject jData = j.optJSONObject("data");
                    if (jData != null) {
                        mark = jData.optString("mark");
                    }

                    // optString gives "" when "errorMsg" is missing, which replaces the default
                    // text with an empty message.
                    errorResponse = j.optString("errorMsg");

                } catch (JSONException e) {
                    e.printStackTrace();

                    errorResponse = ErrorMessageHelper.getMessage(error, GalsanexService.getInstance().getAppContext());
                }

            }

            if (listener != null) {
                listener.onError(reqId, errorResponse, mark);
            }
        } else {
            if (error.response != null && error.response.data != null) {
                errorResponse = new String(error.response.data);
                LogUtil.d(reqId + "," + errorResponse);
                try {
                    JSONObject j = new JSONObject(errorResponse);
                    JSONObject jData = j.optJSONObject("data");
                    if (jData != null) {
                        // Unlike the 403 branch, the caller's mark is kept unless "data" really
                        // has a "mark" key.
                        if (jData.has("mark")) {
                            mark = jData.optString("mark");
                        }
                    }
                    errorResponse = j.optString("errorMsg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorResponse = ErrorMessageHelper.getMessage(error, GalsanexService.getInstance().getAppContext());
                }

            }

            // A blank message is never toasted, while a listener gets the message even when it is
            // empty.
            if (listener == null && showToastOnError
                    && StringUtils.isNotTrimBlank(errorResponse)){
                ToastUtils.showShort(GalsanexService.getInstance().getAppContext(), errorResponse);
            }else if (listener != null) {

                listener.onError(reqId, errorResponse, mark);
            }

        }

        LogUtil.e("处理后的error response：" + errorResponse);
    }

    public interface OnErrorListener {
        void onError(int reqId, String errorMsg, String mark);
    }

}
