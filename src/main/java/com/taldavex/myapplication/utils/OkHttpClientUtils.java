/*
 * Sends the app's HTTP requests and hands each reply to a DataResponseIsHaveInterface callback.
 * The four form methods run GET or POST requests through OkHttpUtils and can show the
 * application's progress dialog. The "WithCallback" pair pass only the ResultBean data field on
 * through dispatchResult, while the "WithSuccessCallback" pair pass the raw body. All four share
 * one logout path, taken on result code "700000" while the app's sid-invalid flag is false: it
 * clears the stored token and loan info, sets the flag and opens LoginActivity without calling the
 * callback. The short named methods each delegate to one of the four, and the two upload methods
 * post signed multipart forms through a new OkHttpClient.
 */
package com.taldavex.myapplication.utils;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.zenlenix.baselibrary.common.request.RequestSetData;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.models.bean.LoginState;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.library.gjj.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.utils.HttpCallBack;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class OkHttpClientUtils {


    static String errorLogTag = "okHttpError";

    static String successLogTag = "okHttpSuccess";

    public static String appName="zhengxindaikuan";

    private static String appSecret="YOUR_APP_SECRET";

    /**
     * GET request whose success path sends only the reply's data field to callback. onResponse
     * gets non-empty data and onError gets empty data. onNoData comes on a network error while the
     * activity runs, on a failed result with a message, and on any exception while parsing. The
     * logout path, and a failed result with an empty message, call nothing.
     */
    public static void getWithCallback(final Activity activity, final String url, final java.util.Map<String, String> params, final boolean showProgress,
                                       final DataResponseIsHaveInterface callback
    ) {
        // A null activity returns before any dialog, parameter change or request, so the callback
        // is never called.
        if (activity == null) {
            return;
        }
            // The cast needs the application to be a ZXApplication. app supplies the progress
            // dialog, the common parameters, the headers and the session flag checked below.
            final ZXApplication app = (ZXApplication) activity.getApplication();
            if (showProgress) {
                app.showProgess(-1, true, activity);
            }
            // AddCommonInfo runs on the caller's own map before AddHeaderInfo(params) reads it and
            // before params is attached. Both the headers and the sent parameters therefore see
            // the map as this call leaves it.
            app.AddCommonInfo(params, app);
            String url2 = url;
            // The timeouts are in milliseconds, so 60*1000 means 60 seconds for reading and for
            // writing. Both callback paths close the dialog first when showProgress is set.
            OkHttpUtils
                    .get().headers(app.AddHeaderInfo(params)).url(url2)
                    .params(params)
                    .build()
                    .readTimeOut(60*1000)
                    .writeTimeOut(60*1000)
                    .execute(new HttpCallBack() {

                        @Override
                        public void onError(Call arg0, Exception ex, int id) {
                            if (showProgress) {
                                app.dismissProgess();
                            }
                            // The failure is logged only when the exception carries a message. The
                            // callback below is called either way.
                            if (ex != null && ex.getMessage() != null) {
                                MyLog.debug(errorLogTag, "baseGet-error:" + url + " , " + ex.getMessage());
                            }
                            // The callback is skipped once the activity is finishing, so a screen
                            // that is closing isn't updated.
                            if (!activity.isFinishing()) {
                                callback.onNoData();
                            }
                        }

                        @Override
                        public void onResponse(String res, int id) {
                        handleResponse(res,id);
                    }

                    // Parses the body as a ResultBean. A non-null result that reports success
                    // passes its data string on. Any other result is checked for the logout code
                    // before falling back to a toast.
                    public void handleResponse(String res, int id) {
                        MyLog.debug("请求结果：" + res);

                            // The dialog is closed before parsing, so it also closes when parsing
                            // throws.
                            if (showProgress) {
                                app.dismissProgess();
                            }

                            try {
                                ResultBean baseBean = JSONArray.parseObject(res, ResultBean.class);
                                // Success needs both a non-null result object and isSuccess()
                                // true. Then getData() goes to dispatchResult, which chooses
                                // between onResponse and onError.
                                if (baseBean.getResult() != null && baseBean.getResult().isSuccess()) {
                                    String returnStr = baseBean.getData();
                                    MyLog.debug(successLogTag, "baseGet-Output:" + res);
                                    dispatchResult(callback, returnStr, app);
                                } else {
                                    // 登录状态失效：清除登录信息并跳转登录页
                                    if (baseBean.getResult() != null && !TextUtils.isEmpty(baseBean.getResult().getCode())
                                            && "700000".equals(baseBean.getResult().getCode())
                                            && !app.isSidInvalidToLogin()) {
                                            // Logout path, taken only while
                                            // app.isSidInvalidToLogin() is false. It posts an
                                            // empty LoginState on EventBus, blanks the saved token
                                            // and the token held by RequestSetData, and clears
                                            // loan application data. It then sets the flag, so
                                            // other replies with the same code skip this block
                                            // instead of opening LoginActivity again. Nothing in
                                            // this class sets the flag back to false.
                                            EventBus.getDefault().post(new LoginState(""));
                                            Utility.saveToken(activity, "");

                                            RequestSetData.getInstance(activity).setToken("");

                                            //退出登录清空用户申请贷款信息
                                            Utility.clearUserApplyLoanInfo(activity);

                                            app.setSidInvalidToLogin(true);
                                            app.setCloseLoginUserApplyInfo(false);
                                            app.setCloseProductUserApplyInfo(false);

                                            Intent intent = new Intent(activity, LoginActivity.class);
                                            intent.putExtra("toMainTab", true);
                                            activity.startActivity(intent);
                                        // Returns without calling callback, so on this path the
                                        // caller gets neither onResponse nor onNoData.
                                        return;
                                    } else if (!TextUtils.isEmpty(baseBean.getResult().getMessage())) {
                                        callback.onNoData();
                                        ToastUtils.show4(app, baseBean.getResult().getMessage());
                                    }
                                }

                            } catch (Exception e) {
                                // Malformed JSON, or any other exception thrown in the branches
                                // above, ends in onNoData.
                                callback.onNoData();
                                e.printStackTrace();
                            }
                    }


                }

        );
    }

    /**
     * GET that passes the whole response body to callback.onResponse whenever the logout path
     * isn't taken, whatever the result's success flag. activity must be non-null, since it is used
     * at once. A network error only closes the dialog and logs, and a parse exception is only
     * printed, so callback hears nothing in those cases.
     */
    public static void getWithSuccessCallback(final Activity activity, final String url, final java.util.Map<String, String> params, final boolean showProgress,
                                       final DataResponseIsHaveInterface callback
    ) {
        final ZXApplication app = (ZXApplication) activity.getApplication();
        if (showProgress) {
            app.showProgess(-1, true, activity);
        }
        app.AddCommonInfo(params, app);
        String url2 = url;
        OkHttpUtils
                .get().headers(app.AddHeaderInfo(params)).url(url2)
                .params(params)
                .build()
                .readTimeOut(60*1000)
                .writeTimeOut(60*1000)
                .execute(new HttpCallBack() {
                             @Override
                             public void onError(Call arg0, Exception ex, int id) {
                                 if (showProgress) {
                                     app.dismissProgess();
                                 }
                                 if (ex != null && ex.getMessage() != null) {
                                     MyLog.debug(errorLogTag, "baseGet-error:" + url + " , " + ex.getMessage());
                                 }
                             }

                             @Override
                             public void onResponse(String res, int id) {
                                handleResponse(res, id);
                             }

                         public void handleResponse(String res, int id) {
                         MyLog.debug("请求结果：" + res);

                             if (showProgress) {
                                 app.dismissProgess();
                             }

                             try {
                                 // The raw body is logged before parsing, so it appears in the log
                                 // even when parsing then fails.
                                 MyLog.debug(successLogTag, "baseGet-Output:" + res);
                                 ResultBean baseBean = JSONArray.parseObject(res, ResultBean.class);
                                 // 登录状态失效：清除登录信息并跳转登录页
                                 if (baseBean.getResult() != null && !TextUtils.isEmpty(baseBean.getResult().getCode())
                                         && "700000".equals(baseBean.getResult().getCode())
                                         && !app.isSidInvalidToLogin()) {
                                         // Same logout path as in getWithCallback, guarded by the
                                         // same session flag.
                                         EventBus.getDefault().post(new LoginState(""));
                                         Utility.saveToken(activity, "");

                                         RequestSetData.getInstance(activity).setToken("");

                                         //退出登录清空用户申请贷款信息
                                         Utility.clearUserApplyLoanInfo(activity);

                                         app.setSidInvalidToLogin(true);
                                         app.setCloseLoginUserApplyInfo(false);
                                         app.setCloseProductUserApplyInfo(false);

                                         Intent intent = new Intent(activity, LoginActivity.class);
                                         intent.putExtra("toMainTab", true);
                                         activity.startActivity(intent);
                                     // Returns without calling callback.
                                     return;
                                 } else {
                                     // Gets the raw JSON string res, failed results included, so
                                     // the caller parses it and checks the result itself.
                                     callback.onResponse(res);
                                 }

                             } catch (Exception e) {
                                 // Parse errors, and exceptions thrown by callback.onResponse, are
                                 // only printed.
                                 e.printStackTrace();
                             }
                   }


               }

                );
    }

    /**
     * POST form variant of getWithCallback. Network errors close the progress dialog and call
     * onNoData while the activity is still running.
     */
    public static void postWithCallback(final Activity activity, final String url, final java.util.Map<String, String> params, final boolean showProgress,
                                        final DataResponseIsHaveInterface callback
    ) {
        // activity must be non-null. Unlike getWithCallback, there is no early return for null
        // here.
        final ZXApplication app = (ZXApplication) activity.getApplication();
        if (showProgress) {
            app.showProgess(-1, true, activity);
        }
        // As in the GET variant, common info is added to params before the headers are built from
        // the same map.
        app.AddCommonInfo(params, app);
        String url2 = url;
        OkHttpUtils
                .post().headers(app.AddHeaderInfo(params)).url(url2)
                .params(params)
                .build()
                .readTimeOut(60*1000)
                .writeTimeOut(60*1000)
                .execute(new HttpCallBack() {

                             @Override
                             public void onError(Call arg0, Exception ex, int id) {
                                 if (showProgress) {
                                     app.dismissProgess();
                                 }
                                 if (ex != null && ex.getMessage() != null) {
                                     Log.d(errorLogTag, "baseGet-error:" + url + " , " + ex.getMessage());
                                 }
                                 if (!activity.isFinishing()) {
                                     callback.onNoData();
                                 }
                             }

                             @Override
                             public void onResponse(String res, int id) {
                             handleResponse(res, id);
                         }

                         public void handleResponse(String res, int id) {

                             if (showProgress) {
                                 app.dismissProgess();
                             }
                             MyLog.debug("请求结果：" + res);
                             try {
                             ResultBean baseBean = JSONArray.parseObject(res, ResultBean.class);
                             // On success, the data field goes through dispatchResult exactly as
                             // in getWithCallback.
                             if (baseBean.getResult() != null && baseBean.getResult().isSuccess()) {
                                 String returnStr = baseBean.getData();
                                 MyLog.debug(successLogTag, "baseGet-Output:" + res);
                                 dispatchResult(callback, returnStr, app);
                             } else {
                                 // 登录状态失效：清除登录信息并跳转登录页
                                 if (baseBean.getResult() != null && !TextUtils.isEmpty(baseBean.getResult().getCode())
                                         && "700000".equals(baseBean.getResult().getCode())
                                         && !app.isSidInvalidToLogin()) {
                                         // Same logout path as in getWithCallback. The callback
                                         // isn't called on it.
                                         EventBus.getDefault().post(new LoginState(""));
                                         Utility.saveToken(activity, "");

                                         RequestSetData.getInstance(activity).setToken("");

                                         //退出登录清空用户申请贷款信息
                                         Utility.clearUserApplyLoanInfo(activity);

                                         app.setSidInvalidToLogin(true);
                                         app.setCloseLoginUserApplyInfo(false);
                                         app.setCloseProductUserApplyInfo(false);

                                         Intent intent = new Intent(activity, LoginActivity.class);
                                         intent.putExtra("toMainTab", true);
                                         activity.startActivity(intent);
                                     return;
                                 } else if (baseBean.getResult() != null && !TextUtils.isEmpty(baseBean.getResult().getMessage())) {
                                     ToastUtils.show4(app, baseBean.getResult().getMessage());
                                 }
                             }
                             } catch (Exception e) {
                                 // Malformed JSON, or an exception from dispatchResult's
                                 // surroundings, ends in onNoData.
                                 callback.onNoData();
                                 e.printStackTrace();
                             }
                         }


                     }

                );
    }

    /**
     * POST counterpart of getWithSuccessCallback: the whole body goes to onResponse unless the
     * logout path is taken. A network error calls onNoData while the activity is still running,
     * and a parse exception also calls onNoData, as in postWithCallback.
     */
    public static void postWithSuccessCallback(final Activity activity, final String url, final java.util.Map<String, String> params, final boolean showProgress,
                                        final DataResponseIsHaveInterface callback
    ) {
        final ZXApplication app = (ZXApplication) activity.getApplication();
        if (showProgress) {
            app.showProgess(-1, true, activity);
        }
        app.AddCommonInfo(params, app);
        String url2 = url;
        OkHttpUtils
                .post().headers(app.AddHeaderInfo(params)).url(url2)
                .params(params)
                .build()
                .readTimeOut(60*1000)
                .writeTimeOut(60*1000)
                .execute(new HttpCallBack() {

                             @Override
                             public void onError(Call arg0, Exception ex, int id) {
                                 if (showProgress) {
                                     app.dismissProgess();
                                 }
                                 if (ex != null && ex.getMessage() != null) {
                                     Log.d(errorLogTag, "baseGet-error:" + url + " , " + ex.getMessage());
                                 }
                                 if (!activity.isFinishing()) {
                                     callback.onNoData();
                                 }
                             }

                             @Override
                             public void onResponse(String res, int id) {
                            handleResponse(res, id);
                        }

                    public void handleResponse(String res, int id) {

                             if (showProgress) {
                                 app.dismissProgess();
                             }

                             // The raw body is logged under the success tag before it is parsed,
                             // whatever the result says.
                             MyLog.debug(successLogTag, res);
                             try {
                                 ResultBean baseBean = JSONArray.parseObject(res, ResultBean.class);
                                 // 登录状态失效：清除登录信息并跳转登录页
                                 if (baseBean.getResult() != null && !TextUtils.isEmpty(baseBean.getResult().getCode())
                                         && "700000".equals(baseBean.getResult().getCode())
                                         && !app.isSidInvalidToLogin()) {
                                         // Same logout path as in getWithCallback, guarded by the
                                         // session flag.
                                         EventBus.getDefault().post(new LoginState(""));
                                         Utility.saveToken(activity, "");

                                         RequestSetData.getInstance(activity).setToken("");

                                         //退出登录清空用户申请贷款信息
                                         Utility.clearUserApplyLoanInfo(activity);

                                         app.setSidInvalidToLogin(true);
                                         app.setCloseLoginUserApplyInfo(false);
                                         app.setCloseProductUserApplyInfo(false);

                                         Intent intent = new Intent(activity, LoginActivity.class);
                                         intent.putExtra("toMainTab", true);
                                         activity.startActivity(intent);
                                     return;
                                 } else {
                                     // The caller receives the raw JSON, including failed results,
                                     // and must check them itself.
                                     callback.onResponse(res);
                                 }

                             } catch (Exception e) {
                                 // Reached for malformed JSON and for exceptions thrown by
                                 // callback.onResponse, so one reply can produce both onResponse
                                 // and onNoData.
                                 callback.onNoData();
                                 e.printStackTrace();
                             }
                     }


                 }

                );
    }

    /** GET whose callback gets the data field (getWithCallback). */
    public static void request(Activity activity, String url, Map<String, String> params, boolean showProgress, DataResponseIsHaveInterface callback) {
        getWithCallback(activity, url, params, showProgress, callback);
    }

    /**
     * Same as request: a GET whose callback gets the data field.
     */
    public static void requestWithCallback(Activity activity, String url, Map<String, String> params, boolean showProgress, DataResponseIsHaveInterface callback) {
        getWithCallback(activity, url, params, showProgress, callback);
    }

    /**
     * Same as request: delegates to getWithCallback.
     */
    public static void loadData(Activity activity, String url, Map<String, String> params, boolean showProgress, DataResponseIsHaveInterface callback) {
        getWithCallback(activity, url, params, showProgress, callback);
    }

    /** GET whose callback gets the whole answer (getWithSuccessCallback). */
    public static void requestPage(Activity activity, String url, Map<String, String> params, boolean showProgress, DataResponseIsHaveInterface callback) {
        getWithSuccessCallback(activity, url, params, showProgress, callback);
    }

    /** POST whose callback gets the data field (postWithCallback). */
    public static void post(Activity activity, String url, Map<String, String> params, boolean showProgress, DataResponseIsHaveInterface callback) {
        postWithCallback(activity, url, params, showProgress, callback);
    }

    /**
     * Same as post: delegates to postWithCallback.
     */
    public static void postForm(Activity activity, String url, Map<String, String> params, boolean showProgress, DataResponseIsHaveInterface callback) {
        postWithCallback(activity, url, params, showProgress, callback);
    }

    /**
     * Same as post: delegates to postWithCallback.
     */
    public static void submit(Activity activity, String url, Map<String, String> params, boolean showProgress, DataResponseIsHaveInterface callback) {
        postWithCallback(activity, url, params, showProgress, callback);
    }

    /** POST whose callback gets the whole answer (postWithSuccessCallback). */
    public static void submitData(Activity activity, String url, Map<String, String> params, boolean showProgress, DataResponseIsHaveInterface callback) {
        postWithSuccessCallback(activity, url, params, showProgress, callback);
    }

    /**
     * Same as submitData: a POST whose callback gets the whole body.
     */
    public static void report(Activity activity, String url, Map<String, String> params, boolean showProgress, DataResponseIsHaveInterface callback) {
        postWithSuccessCallback(activity, url, params, showProgress, callback);
    }

    /**
     * Non-empty data goes to onResponse, and null or "" goes to onError with that same value. An
     * exception thrown by either callback method is logged and swallowed here, so it never reaches
     * the caller's catch, which would add an onNoData.
     */
    private static void dispatchResult(DataResponseIsHaveInterface callback, String str, Context context) {
        try {
            if (!TextUtils.isEmpty(str)) {
                callback.onResponse(str);
            } else {
                callback.onError(str);
            }
        } catch (Exception ex) {
            MyLog.error("Exception" + ex.getMessage());
            ex.printStackTrace();

        }
    }

    /**
     * okhttp上传文件请求
     */
    public static void uploadFileFromService(final IntentService service, final String url, final Map<String,Object> fileInfos, final DataResponseIsHaveInterface callback){
        // The multipart body is built on the thread logged here. enqueue then delivers onFailure
        // and onResponse on an OkHttp background thread, not on this one.
        MyLog.debugTagged("uploadfile","当前线程：" + Thread.currentThread().getName());
        final ZXApplication app = (ZXApplication) service.getApplication();
        // A new client is made for each upload. newBuilder() returns a new client, which is why
        // the variable is reassigned when the write timeout is set.
        OkHttpClient client = new  OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        //文本参数
        app.AddCommonInfo2(fileInfos,app);
        // res collects only the text fields, as strings, and is the map given to
        // SignAlgorithm.sign. File parts therefore take no part in the signature.
        Map<String,Object> res = new HashMap<>();
        for (String key :fileInfos.keySet()) {
            Object val = fileInfos.get(key);
            // Entries with a null value are left out of both the form and the signature.
            if (val != null) {
                if (!(val instanceof File)) {
                    // Non-File values are sent as text parts through toString(), so an Integer 3
                    // is sent as "3".
                    builder.addFormDataPart(key, val.toString());
                    res.put(key, val.toString());
                } else {
                    File fileData = (File) val;
                    // Each file is sent under its own file name with a null media type, and its
                    // content is read when the body is written.
                    builder.addFormDataPart(key, fileData.getName(), RequestBody.create(null, fileData));
                }
            }
        }

        // If signing throws UnsupportedEncodingException, sign stays "" and the request is still
        // sent with that header value.
        String sign="";
        //获取签名
        try {
            sign = com.lanmevel.library.gjj.utils.SignAlgorithm.sign(res);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .addHeader("_nversion","default")
                .addHeader("_nsign",sign)
                .url(url).post(body).build();

        // 50-second write timeout. Read and connect timeouts keep OkHttp's defaults.
        client = client.newBuilder().writeTimeout(50, TimeUnit.SECONDS).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Failures are logged and reported to the callback through onNoData.
                MyLog.debugTagged("uploadfile","上传失败：" + e.getMessage());
                callback.onNoData();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status arrives here, not just success. The body is read once as a
                // string and passed on raw, with no ResultBean parsing and no logout check.
                final String responseText = response.body().string();
                MyLog.debugTagged("uploadfile","上传结果：" + responseText);

                try {
                    // A JSONException thrown by callback.onResponse is only printed.
                    callback.onResponse(responseText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same multipart upload as uploadFileFromService, with the application taken from an Activity.
     * The callback runs on OkHttp's thread even if the activity has finished.
     */
    public static void uploadFileFromActivity(final Activity activity, final String url, final Map<String,Object> fileInfos, final DataResponseIsHaveInterface callback){
        MyLog.debugTagged("uploadfile","当前线程：" + Thread.currentThread().getName());
        final ZXApplication app = (ZXApplication) activity.getApplication();
        OkHttpClient client = new  OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        //文本参数
        app.AddCommonInfo2(fileInfos,app);
        Map<String,Object> res = new HashMap<>();
        for (String key :fileInfos.keySet()) {
            Object val = fileInfos.get(key);
            if (val != null) {
                if (!(val instanceof File)) {
                    builder.addFormDataPart(key, val.toString());
                    res.put(key, val.toString());
                } else {
                    File fileData = (File) val;
                    builder.addFormDataPart(key, fileData.getName(), RequestBody.create(null, fileData));
                }
            }
        }

        String sign="";
        //获取签名
        try {
            sign = com.lanmevel.library.gjj.utils.SignAlgorithm.sign(res);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .addHeader("_nversion","default")
                .addHeader("_nsign",sign)
                .url(url).post(body).build();

        client = client.newBuilder().writeTimeout(50, TimeUnit.SECONDS).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MyLog.debugTagged("uploadfile","上传失败：" + e.getMessage());
                callback.onNoData();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The raw body is passed on whatever the HTTP status, with no ResultBean parsing.
                final String responseText = response.body().string();
                MyLog.debugTagged("uploadfile","上传结果：" + responseText);
                try {
                    callback.onResponse(responseText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
