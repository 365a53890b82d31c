package com.galsanex.sdkservice.http.request;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.galsanex.sdkservice.http.RequestError;
import com.galsanex.sdkservice.network.NetworkResponse;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程发出网关请求（表单参数），回调回到主线程：HTTP 200 且 code 为 0 或 200 时成功，
 * 否则以业务码（无 code 时为 HTTP 状态码，连不上为 0）报错。
 */
public class RequestExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(final BaseRequest request) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                byte[] body = null;
                Exception failure = null;
                try {
                    String query = encode(request.requestParams);
                    boolean post = request.method == BaseRequest.POST;
                    URL url = new URL(post || query.isEmpty() ? request.url
                            : request.url + (request.url.contains("?") ? "&" : "?") + query);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(20000);
                    if (post) {
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(query.getBytes("UTF-8"));
                        }
                    }
                    status = connection.getResponseCode();
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    body = in == null ? new byte[0] : readAll(in);
                } catch (Exception e) {
                    failure = e;
                }
                deliver(request.task, status, body, failure);
            }
        });
    }

    private static void deliver(final RequestTask task, final int status, final byte[] body, final Exception failure) {
        if (task == null) {
            return;
        }
        String text = body == null ? "" : new String(body, java.nio.charset.Charset.forName("UTF-8"));
        int code = status;
        if (failure == null && status == 200) {
            JSONObject json = null;
            try {
                json = new JSONObject(text);
            } catch (Exception e) {
                code = 0;
            }
            if (json != null) {
                code = json.has("code") ? json.optInt("code", -1) : 0;
            }
        }
        final boolean success = failure == null && status == 200 && (code == 0 || code == 200);
        final int errorCode = failure != null ? 0 : (status == 200 ? code : status);
        final String responseText = text;
        final String codeText = String.valueOf(code);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    if (task.responseListener != null) {
                        task.responseListener.onSuccess(responseText, codeText);
                    }
                } else if (task.errorHandler != null) {
                    task.errorHandler.onErrorResponse(errorCode,
                            new RequestError(body == null ? null : new NetworkResponse(status, body), failure), null);
                }
            }
        });
    }

    private static String encode(Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        String query = builder.build().getEncodedQuery();
        return query == null ? "" : query;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
