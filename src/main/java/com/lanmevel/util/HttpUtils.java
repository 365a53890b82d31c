package com.lanmevel.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanmevel.callback.HttpCallBack;
import com.lanmevel.littleboylibrary.LBManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /**
     * POSTs {"tenantId","appId","rsaVersion"} of LBManager as JSON on a worker thread. The body of
     * a 2xx answer goes to the callback on the main thread; a failure is only logged.
     */
    public static void postJson(final Context context, final String rsaVersion, final String url, final HttpCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    LBManager manager = LBManager.getInstance(context);
                    JSONObject body = new JSONObject();
                    body.put("tenantId", manager.getTenantId());
                    body.put("appId", manager.getAppId());
                    body.put("rsaVersion", rsaVersion);
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(20 * 1000);
                    connection.setReadTimeout(20 * 1000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    int code = connection.getResponseCode();
                    if (code < 200 || code >= 300) {
                        L.log("HttpUtils", url + " answered " + code);
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    final String result = bytes.toString("UTF-8");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResult(result);
                        }
                    });
                } catch (Exception e) {
                    L.log("HttpUtils", url + " failed: " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Compares dotted versions part by part as numbers ("1.9" is lower than "1.10"); a missing
     * part counts as 0, and a part that is not a number compares as text.
     */
    public static boolean isVersionLower(String current, String remote) {
        String[] a = current.trim().split("\\.");
        String[] b = remote.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c < 0;
            }
        }
        return false;
    }
}
