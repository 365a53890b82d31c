package com.taldavex.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.OkHttpDataInterface;
import com.taldavex.myapplication.interfaces.OkHttpPublicInterface;
import com.taldavex.myapplication.views.view.LoadingView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp requests whose callers read the Response themselves (cookies, GBK pages): the OkHttpDataInterface
 * callback runs on OkHttp's thread with the open response; uploadFiles answers on the main thread.
 */
public class OkHttpUtil {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    private static final MediaType FORM_UTF8 = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final MediaType FORM_GBK = MediaType.parse("application/x-www-form-urlencoded; charset=gbk");

    /** POSTs the form text with the Referer and Cookie headers a page session needs. */
    public static void postWithRefererCookie(Context context, String body, String url, boolean showProgress, String referer,
                                             String cookies, OkHttpDataInterface callback) {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(FORM_GBK, body.getBytes(Charset.forName("GBK"))));
        enqueue(context, withSession(builder, referer, cookies).build(), showProgress, callback);
    }

    public static void getWithRefererCookie(Context context, String url, boolean showProgress, String referer, String cookies,
                                            OkHttpDataInterface callback) {
        enqueue(context, withSession(new Request.Builder().url(url), referer, cookies).build(), showProgress, callback);
    }

    /** POSTs the form text encoded as GBK. */
    public static void postGbk(Context context, String body, String url, boolean showProgress, OkHttpDataInterface callback) {
        enqueue(context, new Request.Builder().url(url).post(RequestBody.create(FORM_GBK, body.getBytes(Charset.forName("GBK")))).build(),
                showProgress, callback);
    }

    /** POSTs the form text. */
    public static void request(Context context, String body, String url, boolean showProgress, OkHttpDataInterface callback) {
        enqueue(context, new Request.Builder().url(url).post(RequestBody.create(FORM_UTF8, body)).build(), showProgress, callback);
    }

    /** GETs url with params in the query (and the app's common parameters when withCommon), sending headers. */
    public static void getWithHeader(Context context, String url, boolean showProgress, Map<String, Object> params, boolean withCommon,
                                     Map<String, String> headers, OkHttpDataInterface callback) {
        Map<String, Object> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        if (withCommon) {
            ZXApplication app = (ZXApplication) context.getApplicationContext();
            app.AddCommonInfo2(all, app);
        }
        HttpUrl.Builder query = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, Object> e : all.entrySet()) {
            query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        Request.Builder builder = new Request.Builder().url(query.build());
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        enqueue(context, builder.build(), showProgress, callback);
    }

    /** Uploads the files as parts file0, file1, ...; the callback gets the answer text on the main thread. */
    public static void uploadFiles(final Context context, String url, boolean showProgress, List<String> paths,
                                   final OkHttpPublicInterface callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        body.addFormDataPart("fileCount", String.valueOf(paths.size()));
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            body.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        final Handler main = new Handler(Looper.getMainLooper());
        enqueue(context, new Request.Builder().url(url).post(body.build()).build(), showProgress, new OkHttpDataInterface() {
            @Override
            public void onResponse(Response response) {
                try {
                    final String text = response.body().string();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(text);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(null);
                        }
                    });
                }
            }
        });
    }

    /** The name=value pairs of the response's Set-Cookie headers, each followed by "; ". */
    public static String extractCookies(Response response) {
        StringBuilder cookies = new StringBuilder();
        for (String header : response.headers("Set-Cookie")) {
            cookies.append(header.split(";")[0]).append("; ");
        }
        return cookies.toString();
    }

    private static Request.Builder withSession(Request.Builder builder, String referer, String cookies) {
        if (referer != null) {
            builder.header("Referer", referer);
        }
        if (cookies != null && !cookies.isEmpty()) {
            builder.header("Cookie", cookies);
        }
        return builder;
    }

    private static void enqueue(Context context, Request request, boolean showProgress, final OkHttpDataInterface callback) {
        final LoadingView loading = showProgress && context instanceof Activity && !((Activity) context).isFinishing()
                ? new LoadingView(context) : null;
        if (loading != null) {
            loading.show();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
            }
        };
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(close);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                main.post(close);
                callback.onResponse(response);
            }
        });
    }
}
