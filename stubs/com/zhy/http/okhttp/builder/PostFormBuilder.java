// Stand-in for okhttputils 2.6's PostFormBuilder (com.zhy.http.okhttp.builder): a POST request whose
// parameters form a URL-encoded form body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                body.add(param.getKey(), param.getValue());
            }
        }
        return new RequestCall(requestBuilder().url(url).post(body.build()).build());
    }
}
