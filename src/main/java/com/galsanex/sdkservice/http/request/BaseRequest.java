package com.galsanex.sdkservice.http.request;

import java.util.Map;

/**
 * 网关请求：方法（0 GET，1 POST）、地址、回调与表单参数（子类可改写 requestParams）。
 */
public class BaseRequest {

    public static final int GET = 0;
    public static final int POST = 1;

    protected final int method;
    protected final String url;
    protected final RequestTask task;
    protected Map<String, String> requestParams;

    public BaseRequest(int method, String url, RequestTask task, Map<String, String> params) {
        this.method = method;
        this.url = url;
        this.task = task;
        this.requestParams = params;
    }
}
