package com.taldavex.myapplication.services;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/** The blocking httpclient the older helpers (HttpBaseUtil) post with. */
public class WebClientDevWrapper {

    public static DefaultHttpClient getHttpClient() {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 20 * 1000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 60 * 1000);
        return client;
    }
}
