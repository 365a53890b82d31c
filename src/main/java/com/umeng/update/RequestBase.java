package com.umeng.update;

import org.json.JSONObject;

/** A request to the update server: its endpoint and its body, as JSON or as encoded bytes. */
public abstract class RequestBase {

    protected String endpoint;

    public RequestBase(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setUrl(String url) {
        endpoint = url;
    }

    public abstract JSONObject getJson();

    public abstract byte[] getRequestBytes();

    public abstract String getEndpoint();
}
