package com.zenlenix.xnnetworklibrary.request;

import android.content.Context;
import android.util.Log;

import com.zenlenix.xnnetworklibrary.callback.MyBeanCallBack;
import com.zenlenix.xnnetworklibrary.model.RequestHeaders;
import com.zenlenix.xnnetworklibrary.model.RequestParams;
import com.zenlenix.xnnetworklibrary.utils.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request: GET sends the parameters in the query; POST sends the JSON given to {@link #upJson}, else a
 * multipart body when there are files, else a form.
 */
public class BaseRequest {

    private final String method;
    private final String url;
    private Object tag;
    private RequestParams params = new RequestParams();
    private RequestHeaders headers = new RequestHeaders();
    private String json;

    public BaseRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest params(RequestParams params) {
        this.params.put(params);
        return this;
    }

    public BaseRequest headers(RequestHeaders headers) {
        this.headers.headersMap.putAll(headers.headersMap);
        return this;
    }

    public BaseRequest upJson(String json) {
        this.json = json;
        return this;
    }

    /** The url with the parameters as a query, for the log; logged when isOpenLog. */
    public String buildLogUrl(Context context, String url, Map<String, Object> map, boolean isOpenLog) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        String logUrl = builder.build().toString();
        if (isOpenLog) {
            Log.d(OkHttpUtils.getDebugTag(), logUrl);
        }
        return logUrl;
    }

    /** Logs the answer to url when isOpenLog. */
    public void handleResponse(Context context, String url, String response, boolean isOpenLog) {
        if (isOpenLog) {
            Log.d(OkHttpUtils.getDebugTag(), url + " -> " + response);
        }
    }

    /**
     * Sends the request; the callback hears onBefore now, then onResponse (the body) or onError, then onAfter,
     * on the main thread.
     */
    @SuppressWarnings("unchecked")
    public <T> void execute(final MyBeanCallBack<T> callback) {
        callback.onBefore(this);
        final Request request = build();
        if (OkHttpUtils.isDebug()) {
            Log.d(OkHttpUtils.getDebugTag(), method + " " + request.url());
        }
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, null, e);
                        callback.onAfter(null, request, null, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onResponse((T) body);
                            callback.onAfter((T) body, request, response, null);
                        } else {
                            Exception e = new IOException("HTTP " + response.code());
                            callback.onError(request, response, e);
                            callback.onAfter(null, request, response, e);
                        }
                    }
                });
            }
        });
    }

    private Request build() {
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        if ("GET".equals(method)) {
            HttpUrl.Builder query = HttpUrl.parse(url).newBuilder();
            for (Map.Entry<String, Object> e : params.urlParamsMap.entrySet()) {
                query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            return builder.url(query.build()).get().build();
        }
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        } else if (!params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
            for (Map.Entry<String, File> e : params.fileParamsMap.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.urlParamsMap.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            body = form.build();
        }
        return builder.url(url).post(body).build();
    }
}
