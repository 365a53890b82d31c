package com.daldetec.loan.ESB;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.daldetec.loan.LoanSdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the SDK's requests as JSON with the app id and the session token in headers; answers arrive on the main
 * thread.
 */
public final class RequestClient {

    private static final RequestClient INSTANCE = new RequestClient();

    private RequestQueue queue;

    private RequestClient() {
    }

    public static RequestClient getInstance() {
        return INSTANCE;
    }

    public void send(Context context, String url, Map<String, String> params, long timeout,
                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final Context appContext = context.getApplicationContext();
        final String token = UserManager.getInstance().getToken(appContext);
        JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.POST, url,
                new JSONObject(params), listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Daldetec-AppId", String.valueOf(LoanSdk.getInstance().getAppId()));
                headers.put("X-Daldetec-Token", token);
                return headers;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy((int) timeout, 0, 1f));
        synchronized (this) {
            if (queue == null) {
                queue = Volley.newRequestQueue(appContext);
            }
        }
        queue.add(request);
    }
}
