/*
 * Sends signed GET requests for product data through AsyncHttpClient and routes successful replies
 * through one shared response step. buildSignedParams adds device, version, channel and timestamp
 * fields to the caller's map, hashes them with the product sign key and appends the resulting
 * sign. sendGet uses it to build the request and can show a LoadingView while it runs. On a reply
 * it dismisses the dialog, logs, and passes the text to handleResponse, which calls the callback
 * or shows a network toast. The nested handlers and upload callbacks repeat that
 * dismiss-log-forward pattern with small variations, most of them dismissing the shared static
 * loadingView rather than a dialog of their own.
 */
package com.taldavex.myapplication.services;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.interfaces.UpdateDataWithErrorInterface;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.MapUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.getMD5_32small;
import com.taldavex.myapplication.views.view.LoadingView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpUtilForProductModel {

    /**
     * Application object fetched again and overwritten by every buildSignedParams call.
     */
    private static ZXApplication app;
    /**
     * Holds the signature from the most recent buildSignedParams call; the method writes it into
     * the map right after computing it.
     */
    private static String sign;
    /**
     * Dialog that the nested handlers dismiss when their showLoading flag is set; sendGet uses its
     * own local dialog and never touches this field.
     */
    static LoadingView loadingView;

    /**
     * context must be an Activity because it is cast for the isFinishing checks. When isLock is
     * true a fresh LoadingView is shown before the request and dismissed in whichever callback
     * runs. Successful bodies go to handleResponse, while failures only log and show a toast, so
     * callback is not told about them.
     */
    public static void sendGet(final Context context, final String url, HashMap<String, Object> params, final boolean isLock, final UpdateDataInterface callback) {

        final LoadingView asv = new LoadingView(context);

        // 显示加载框
        if (isLock) {
            // No dialog is shown on a finishing Activity, which is why the dismiss checks below
            // test isShowing and not isLock alone.
            if (!((Activity) context).isFinishing()) {
                if (asv != null && !asv.isShowing()) {
                    asv.show();
                }
            }
        }
        // A new client is built per call, so the SSL factory and timeout set here apply to this
        // request only.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        SSLSocketFactory sslSocketFactory = SSLSocketFactory
                .getSocketFactory();
        asyncHttpClient.setSSLSocketFactory(sslSocketFactory);
        // Timeout in milliseconds: 60 * 1000 = 60000, one minute.
        asyncHttpClient.setTimeout(60 * 1000);
        // Parameters are built once for this log line and again for the request. The second call
        // finds sign already in params, strips it from the hashing copy and recomputes it with a
        // fresh timestamp, so the logged and sent sign can differ if a second boundary passes
        // between the two calls.
        Log.d("HttpUtilForProductModel", "baseGet-Intput:" + url + "?"
                + buildSignedParams(params, context));

        asyncHttpClient.get(context, url, buildSignedParams(params, context),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] bytes) {
                        if (isLock) {
                            if (asv != null && asv.isShowing()) {
                                asv.dismiss();
                            }
                        }
                        // Bytes are decoded with the platform default charset.
                        String output = new String(bytes);
                        Log.d("HttpUtilForProductModel", "baseGet-Output:"
                                + output);
                        handleResponse(callback, output, context);
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes,
                                          Throwable error) {
                        if (isLock) {
                            if (asv != null && asv.isShowing()) {
                                asv.dismiss();
                            }
                        }
                        // Both the error and its message can be null, hence the double check
                        // before logging.
                        if (error != null
                                && error.getMessage() != null) {
                            Log.d("HttpUtilForProductModel",
                                    "baseGet-error:"
                                            + error.getMessage());
                        }
                        // The toast is skipped once the Activity is finishing.
                        if (!((Activity) context).isFinishing()) {
                            ToastUtil.show2(context, "网络不稳定，请稍后重试！");
                        }

                    }

                });
    }

    /**
     * Mutates the caller's map, or a new one when params is null, by adding deviceType,
     * appVersion, appName, appChannel, timestamp and finally sign. The sign is the MD5 hex of the
     * query string built from every other entry, followed by "&" and the product sign key. The
     * returned RequestParams carries all entries, sign included.
     */
    public static RequestParams buildSignedParams(HashMap<String, Object> params, Context context) {
        // 实例化params
        RequestParams rp = new RequestParams();
        HashMap<String, Object> paramsCopy = new HashMap<String, Object>();
        app = (ZXApplication) context.getApplicationContext();
        if (app.getCity() != null){
            app.getCity().getName();
            app.getCity().getAreaId();
            app.getCity().getId();
        }

        // A null map is replaced so the fixed fields can still be added; that new map is not
        // visible to the caller.
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        if (params != null){
            params.put("deviceType", "A");
            params.put("appVersion", CommonUtil.getAppVersion(context));
            params.put("appName", "lanmeVel");

            // The channel is part of the signed string; a null or empty value is sent as test.
            String channelTemp = CommonUtil.getAppChannel(context);
            if (TextUtils.isEmpty(channelTemp)){
                channelTemp = "test";
            }
            params.put("appChannel", channelTemp);
            // Integer division drops milliseconds, e.g. 5250 / 1000 = 5; since the value changes
            // every second, so does the sign.
            params.put("timestamp",System.currentTimeMillis()/1000);
        }
        // The hash is computed over a copy so that sign, sbSign and format can be left out of it
        // without being removed from what is sent.
        paramsCopy.putAll(params);
        // sign must be excluded because it is the value being computed and may already be present
        // from an earlier call on the same map; sbSign and format are also left out of the hash
        // but still sent.
        if (paramsCopy.containsKey("sign")) {
            paramsCopy.remove("sign");
        }
        if (paramsCopy.containsKey("sbSign")) {
            paramsCopy.remove("sbSign");
        }
        if (paramsCopy.containsKey("format")) {
            paramsCopy.remove("format");
        }
        // Key order and encoding come from MapUtil.toQueryString, so any change there changes
        // every signature.
        String query = MapUtil.getInstance().toQueryString(paramsCopy);
        // The key is appended after "&" and is not itself put into params; only the digest is.
        sign = getMD5_32small.md5Hex(query + "&" + ZXApplication.getProductSignKey());
        params.put("sign", sign);

        // Every entry, including the new sign and any sbSign or format the caller supplied, is
        // copied into the request.
        Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();

            rp.put(entry.getKey(), entry.getValue());
        }
        return rp;
    }

    /**
     * Null or empty output shows the network toast instead of calling back. Any exception from
     * callback.onDataUpdated, including one caused by a null callback, is caught and printed, so a
     * failure inside the callback does not propagate to the HTTP library.
     */
    static void handleResponse(UpdateDataInterface callback, String output,
                                Context context) {
        try {
            if (!TextUtils.isEmpty(output)) {
                callback.onDataUpdated(output);
            } else {
                ToastUtil.show2(context, "网络不稳定，请稍后重试！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same success and failure flow as sendGet's inline handler, but it dismisses the shared
     * static loadingView. Its fields must be set before the request completes, and context must be
     * an Activity for the failure path.
     */
    static final class BaseGetHandler extends AsyncHttpResponseHandler {
        boolean showLoading;
        UpdateDataInterface callback;
        Context context;

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            String output = new String(bytes);
            Log.d("HttpUtilForProductModel", "baseGet-Output:" + output);
            HttpUtilForProductModel.handleResponse(callback, output, context);
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            if (error != null
                    && error.getMessage() != null) {
                Log.d("HttpUtilForProductModel",
                        "baseGet-error:"
                                + error.getMessage());
            }
            if (!((Activity) context).isFinishing()) {
                ToastUtil.show2(context, "网络不稳定，请稍后重试！");
            }
        }
    }

    /**
     * Upload callback for the afinal library. After logging, both outcomes call the superclass and
     * then dismiss the shared loadingView when showLoading is set. Success passes t.toString() to
     * handleResponse, so t must not be null; failure only logs strMsg and shows the toast.
     */
    static final class FileUploadCallback extends AjaxCallBack<Object> {
        boolean showLoading;
        Context context;
        UpdateDataInterface callback;

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            Log.d("HttpUtilForProductModel", "fileUpload-strMsg:" + strMsg);
            super.onFailure(t, errorNo, strMsg);
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null
                        && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }

            if (!((Activity) context).isFinishing()) {
                ToastUtil.show2(context, "网络不稳定，请稍后重试！");
            }
        }

        /**
         * Progress is only logged; count and current are not shown to the user.
         */
        @Override
        public void onLoading(long count, long current) {
            Log.d("HttpUtilForProductModel", "fileUpload-onLoading");
            super.onLoading(count, current);
        }

        @Override
        public void onSuccess(Object t) {
            Log.d("HttpUtilForProductModel", "fileUpload-onSuccess:"
                    + t.toString());
            super.onSuccess(t);
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null
                        && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            HttpUtilForProductModel.handleResponse(callback, t.toString(), context);
        }
    }

    /**
     * Same behavior as FileUploadCallback, with its members in a different order.
     */
    static final class SecondFileUploadCallback extends AjaxCallBack<Object> {
        boolean showLoading;
        UpdateDataInterface callback;
        Context context;

        @Override
        public void onLoading(long count, long current) {
            Log.d("HttpUtilForProductModel", "fileUpload-onLoading");
            super.onLoading(count, current);
        }

        @Override
        public void onSuccess(Object t) {
            Log.d("HttpUtilForProductModel", "fileUpload-onSuccess:"
                    + t.toString());
            super.onSuccess(t);
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            HttpUtilForProductModel.handleResponse(callback, t.toString(), context);
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            Log.d("HttpUtilForProductModel", "fileUpload-strMsg:" + strMsg);
            super.onFailure(t, errorNo, strMsg);
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null
                        && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }

            if (!((Activity) context).isFinishing()) {
                ToastUtil.show2(context, "网络不稳定，请稍后重试！");
            }

        }
    }

    /**
     * Feeds a result delivered as an object into handleResponse, so the wrapped callback gets its
     * string form and the same empty-output toast. result must be non-null, since toString is
     * called outside handleResponse's try block.
     */
    static final class ResultForwardingCallback extends UpdateDataInterface {
        UpdateDataInterface callback;
        Context context;

        @Override
        public void onDataUpdated(Object result) {
            Log.d("HttpUtilForProductModel", "bbsPost-Output " + result);
            HttpUtilForProductModel.handleResponse(callback, result.toString(), context);
        }
    }

    /**
     * Dismisses the LoadingView held in its own field instead of the shared static one, so each
     * request can close its own dialog.
     */
    static final class OwnDialogGetHandler extends AsyncHttpResponseHandler {
        boolean showLoading;
        LoadingView loadingView;
        UpdateDataInterface callback;
        Context context;

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            if (showLoading) {
                if (loadingView != null && loadingView.isShowing()) {
                    loadingView.dismiss();
                }
            }
            String output = new String(bytes);
            Log.d("HttpUtilForProductModel", "baseGet-Output:" + output);
            HttpUtilForProductModel.handleResponse(callback, output, context);
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
            if (showLoading) {
                if (loadingView != null && loadingView.isShowing()) {
                    loadingView.dismiss();
                }
            }
            if (error != null
                    && error.getMessage() != null) {
                Log.d("HttpUtilForProductModel",
                        "baseGet-error:"
                                + error.getMessage());
            }
            if (!((Activity) context).isFinishing()) {
                ToastUtil.show2(context, "网络不稳定，请稍后重试！");
            }
        }
    }

    /**
     * Differs from BaseGetHandler only in logging: success is tagged get-Output and the error
     * message is logged without a prefix.
     */
    static final class ShortPrefixGetHandler extends AsyncHttpResponseHandler {
        boolean showLoading;
        UpdateDataInterface callback;
        Context context;

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            String output = new String(bytes);
            Log.d("HttpUtilForProductModel", "get-Output:" + output);
            HttpUtilForProductModel.handleResponse(callback, output, context);
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            if (error != null
                    && error.getMessage() != null) {
                Log.d("HttpUtilForProductModel",
                        error.getMessage());
            }
            if (!((Activity) context).isFinishing()) {
                ToastUtil.show2(context, "网络不稳定，请稍后重试！");
            }

        }
    }

    /**
     * Like ShortPrefixGetHandler, but it does not log the response body on success.
     */
    static final class NoOutputLogGetHandler extends AsyncHttpResponseHandler {
        boolean showLoading;
        UpdateDataInterface callback;
        Context context;

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            String output = new String(bytes);
            HttpUtilForProductModel.handleResponse(callback, output, context);
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            if (error != null
                    && error.getMessage() != null) {
                Log.d("HttpUtilForProductModel",
                        error.getMessage());
            }
            if (!((Activity) context).isFinishing()) {
                ToastUtil.show2(context, "网络不稳定，请稍后重试！");
            }
        }
    }

    /**
     * Failure only dismisses the dialog and logs, with no toast and no callback, so the caller
     * gets no signal when the request fails.
     */
    static final class NoToastGetHandler extends AsyncHttpResponseHandler {
        boolean showLoading;
        UpdateDataInterface callback;
        Context context;

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            String output = new String(bytes);
            Log.d("HttpUtilForProductModel", "baseGet-Output:" + output);
            HttpUtilForProductModel.handleResponse(callback, output, context);
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            if (error != null
                    && error.getMessage() != null) {
                Log.d("HttpUtilForProductModel",
                        "baseGet-error:"
                                + error.getMessage());
            }
        }
    }

    /**
     * Same behavior as NoToastGetHandler.
     */
    static final class SecondNoToastGetHandler extends AsyncHttpResponseHandler {
        boolean showLoading;
        UpdateDataInterface callback;
        Context context;

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            String output = new String(bytes);
            Log.d("HttpUtilForProductModel", "baseGet-Output:" + output);
            HttpUtilForProductModel.handleResponse(callback, output, context);
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            if (error != null
                    && error.getMessage() != null) {
                Log.d("HttpUtilForProductModel",
                        "baseGet-error:"
                                + error.getMessage());
            }
        }
    }

    /**
     * The UpdateDataWithErrorInterface callback is passed to handleResponse as an
     * UpdateDataInterface on success. On failure, onError runs before logging and the toast, so it
     * runs even when the Activity is finishing.
     */
    static final class ErrorReportingGetHandler extends AsyncHttpResponseHandler {
        boolean showLoading;
        UpdateDataWithErrorInterface callback;
        Context context;

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            String output = new String(bytes);
            Log.d("HttpUtilForProductModel", "baseGet-Output:" + output);
            HttpUtilForProductModel.handleResponse(callback, output, context);
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
            if (showLoading) {
                if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                    HttpUtilForProductModel.loadingView.dismiss();
                }
            }
            callback.onError();
            if (error != null
                    && error.getMessage() != null) {
                Log.d("HttpUtilForProductModel",
                        "baseGet-error:"
                                + error.getMessage());
            }
            if (!((Activity) context).isFinishing()) {
                ToastUtil.show2(context, "网络不稳定，请稍后重试！");
            }
        }
    }
}
