package com.umeng.update;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/** Sends a request to the update server: POSTs its bytes or its JSON and reads the answer. */
public abstract class UpdateTask {

    public abstract boolean useEncryption();

    /** The answer's bytes, or null when the request has none or the server can't be reached. */
    protected byte[] executeForBytes(RequestBase request) {
        byte[] body = request.getRequestBytes();
        return body == null ? null : post(request.getEndpoint(), body, "application/octet-stream");
    }

    /** The answer as a T made from its JSON, or null. */
    protected <T> T executeForObject(RequestBase request, Class<T> type) {
        try {
            byte[] answer = post(request.getEndpoint(), request.getJson().toString().getBytes("UTF-8"), "application/json");
            return answer == null ? null : type.getConstructor(JSONObject.class).newInstance(new JSONObject(new String(answer, "UTF-8")));
        } catch (Exception e) {
            Logger2.error("UpdateTask", "update check failed", e);
            return null;
        }
    }

    private static byte[] post(String url, byte[] body, String type) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return answer.toByteArray();
        } catch (Exception e) {
            Logger2.error("UpdateTask", "update check failed: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
