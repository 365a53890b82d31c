package com.galsanex.gfdagent.volley.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.galsanex.gfdagent.sdk.GFDAgent;

/**
 * SDK 的请求队列（首次使用时以 SDK 的应用上下文建立）。
 */
public class VolleyUtil {

    private static RequestQueue queue;

    public static synchronized void addRequest(Request<?> request) {
        if (queue == null) {
            queue = Volley.newRequestQueue(GFDAgent.getInstance().getAppContext());
        }
        queue.add(request);
    }
}
