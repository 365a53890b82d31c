package com.taldavex.myapplication.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.interfaces.UpdateDataWithErrorInterface;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.view.LoadingView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The app's older request helper. The get and request methods send GET and the post methods a POST form, both
 * with the app's common parameters (getPlain, getWithLoading and get without them); the upload methods send
 * afinal's multipart AjaxParams. A path without a host ("/zxbbs/...action") goes to the older community server.
 * The callback gets the answer text on the main thread; a failure shows a toast and, for an
 * UpdateDataWithErrorInterface, calls onError.
 */
public class HttpUtil {

    public static String appName = "zhengxindaikuan";
    public static final String APP_NAME = "zhengxindaikuan";

    private static final String BBS_URL = "https://bbs.example/";
    private static final String TAG = "HttpUtil";
    private static final int TIMEOUT = 20 * 1000;
    private static final int LONG_TIMEOUT = 60 * 1000;

    public static void getBase(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        send(context, false, url, params, true, showProgress, TIMEOUT, callback, null);
    }

    public static void getBaseLong(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        send(context, false, url, params, true, showProgress, LONG_TIMEOUT, callback, null);
    }

    public static void request(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void requestData(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void requestApi(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void requestCreditApi(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void requestJson(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void requestForActivity(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void requestCommunity(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void requestEvents(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void sendRequest(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void send(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void getBbs(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void requestBbs(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void requestBbsApi(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void sendBbsRequest(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        getBase(context, url, params, showProgress, callback);
    }

    public static void post(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        postForm(context, url, params, showProgress, callback);
    }

    public static void postBase(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        postForm(context, url, params, showProgress, callback);
    }

    public static void postData(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        postForm(context, url, params, showProgress, callback);
    }

    public static void postRequest(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        postForm(context, url, params, showProgress, callback);
    }

    public static void postEventRequest(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        postForm(context, url, params, showProgress, callback);
    }

    public static void postBbs(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        postForm(context, url, params, showProgress, callback);
    }

    private static void postForm(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        send(context, true, url, params, true, showProgress, TIMEOUT, callback, null);
    }

    /** GET of exactly the given parameters. */
    public static void getPlain(Context context, String url, Map<String, ?> params, boolean showProgress, UpdateDataInterface callback) {
        send(context, false, url, params, false, showProgress, TIMEOUT, callback, null);
    }

    /** GET without parameters; onFailure hears the error message when the request fails. */
    public static void get(Context context, String url, boolean showProgress, UpdateDataInterface callback, UpdateDataInterface onFailure) {
        send(context, false, url, null, false, showProgress, TIMEOUT, callback, onFailure);
    }

    /** GET of exactly the given parameters under a dialog showing message, waiting up to timeoutSeconds. */
    public static void getWithLoading(Context context, String url, Map<String, ?> params, boolean showProgress, boolean cancelable,
                                      String message, int timeoutSeconds, final UpdateDataInterface callback) {
        final ProgressDialog dialog = showProgress && isRunning(context)
                ? ProgressDialog.show(context, null, message, true, cancelable) : null;
        send(context, false, url, params, false, false, timeoutSeconds * 1000, new UpdateDataWithErrorInterface() {
            @Override
            public void onDataUpdated(Object data) {
                dismiss(dialog);
                callback.onDataUpdated(data);
            }

            @Override
            public void onError() {
                dismiss(dialog);
                if (callback instanceof UpdateDataWithErrorInterface) {
                    ((UpdateDataWithErrorInterface) callback).onError();
                }
            }
        }, null);
    }

    public static void post(Context context, String url, AjaxParams params, boolean showProgress, UpdateDataInterface callback) {
        upload(context, url, null, params, showProgress, callback);
    }

    public static void uploadFile(Context context, String url, AjaxParams params, boolean showProgress, UpdateDataInterface callback) {
        upload(context, url, null, params, showProgress, callback);
    }

    public static void uploadFileSimple(Context context, String url, AjaxParams params, boolean showProgress, UpdateDataInterface callback) {
        upload(context, url, null, params, showProgress, callback);
    }

    public static void postWithParams(Context context, String url, Map<String, String> headers, AjaxParams params, boolean showProgress, UpdateDataInterface callback) {
        upload(context, url, headers, params, showProgress, callback);
    }

    /** Shows the captcha image at url at the right end of the code field. */
    public static void fillValidateCode(final Context context, String url, boolean showProgress, final EditText codeEdit) {
        final LoadingView loading = showLoading(context, showProgress);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(TIMEOUT);
        client.get(context, resolve(url), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                close(loading);
                codeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(context.getResources(),
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length)), null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                close(loading);
                failed(context, error, null, null);
            }
        });
    }

    public static void loadImageCode(Context context, String url, boolean showProgress, EditText codeEdit) {
        fillValidateCode(context, url, showProgress, codeEdit);
    }

    public static String toJsonString(Map<String, ?> params) {
        return new JSONObject(params).toString();
    }

    private static void send(final Context context, boolean post, String url, Map<String, ?> params, boolean common,
                             boolean showProgress, int timeout, final UpdateDataInterface callback, final UpdateDataInterface onFailure) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        if (common) {
            ZXApplication app = (ZXApplication) context.getApplicationContext();
            app.AddCommonInfo2(map, app);
        }
        RequestParams requestParams = new RequestParams();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            requestParams.put(e.getKey(), String.valueOf(e.getValue()));
        }
        final LoadingView loading = showLoading(context, showProgress);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(timeout);
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                close(loading);
                deliver(context, callback, bytes == null ? "" : new String(bytes));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                close(loading);
                failed(context, error, callback, onFailure);
            }
        };
        Log.d(TAG, (post ? "POST " : "GET ") + resolve(url) + " " + requestParams);
        if (post) {
            client.post(context, resolve(url), requestParams, handler);
        } else {
            client.get(context, resolve(url), requestParams, handler);
        }
    }

    private static void upload(final Context context, String url, Map<String, String> headers, AjaxParams params,
                               boolean showProgress, final UpdateDataInterface callback) {
        final LoadingView loading = showLoading(context, showProgress);
        FinalHttp http = new FinalHttp();
        http.configTimeout(LONG_TIMEOUT);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                http.addHeader(e.getKey(), e.getValue());
            }
        }
        http.post(resolve(url), params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                close(loading);
                deliver(context, callback, o == null ? "" : o.toString());
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                close(loading);
                failed(context, t, callback, null);
            }
        });
    }

    private static String resolve(String url) {
        return url.startsWith("http") ? url : BBS_URL + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** An empty answer is shown as a network problem; exceptions of the callback are printed. */
    private static void deliver(Context context, UpdateDataInterface callback, String output) {
        Log.d(TAG, "output: " + output);
        try {
            if (!TextUtils.isEmpty(output)) {
                callback.onDataUpdated(output);
            } else {
                ToastUtil.show2(context, "网络不稳定，请稍后重试！");
                if (callback instanceof UpdateDataWithErrorInterface) {
                    ((UpdateDataWithErrorInterface) callback).onError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void failed(Context context, Throwable error, UpdateDataInterface callback, UpdateDataInterface onFailure) {
        String message = error == null ? "" : String.valueOf(error.getMessage());
        Log.d(TAG, "error: " + message);
        if (isRunning(context)) {
            ToastUtil.show2(context, "网络不稳定，请稍后重试！");
        }
        if (callback instanceof UpdateDataWithErrorInterface) {
            ((UpdateDataWithErrorInterface) callback).onError();
        }
        if (onFailure != null) {
            onFailure.onDataUpdated(message);
        }
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static boolean isRunning(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    private static LoadingView showLoading(Context context, boolean showProgress) {
        if (!showProgress || !isRunning(context)) {
            return null;
        }
        LoadingView loading = new LoadingView(context);
        loading.show();
        return loading;
    }

    private static void close(LoadingView loading) {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
