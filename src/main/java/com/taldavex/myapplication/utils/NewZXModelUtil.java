package com.taldavex.myapplication.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taldavex.myapplication.interfaces.NewZxModelInterface;
import com.taldavex.myapplication.models.PbankModel;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One step of the bank-card identity check of the credit-report site: the step's form goes out
 * with the session's cookies, and the answer comes back on the main thread with the cookies the
 * site set (the old ones when it set none).
 */
public class NewZXModelUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void startFormFlow(Context context, String url, Map<String, Object> params, final PbankModel model,
                              final String cookies, final NewZxModelInterface callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        if (!TextUtils.isEmpty(cookies)) {
            request.header("Cookie", cookies);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, "", model, cookies);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<String> set = response.headers("Set-Cookie");
                StringBuilder newCookies = new StringBuilder();
                for (String cookie : set) {
                    newCookies.append(cookie.split(";")[0]).append("; ");
                }
                String body = response.body() == null ? "" : response.body().string();
                deliver(main, callback, body, model, set.isEmpty() ? cookies : newCookies.toString());
            }
        });
    }

    private static void deliver(Handler main, final NewZxModelInterface callback, final String body,
                                final PbankModel model, final String cookies) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onModelReceived(body, model, cookies);
            }
        });
    }
}
