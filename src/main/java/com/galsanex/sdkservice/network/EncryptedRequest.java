/*
 * Fixes the request parameters at construction: params are encrypted through ApiRequestHelper
 * unless the map carries "no_encrypt" set to "1", in which case only common params are added.
 */
package com.galsanex.sdkservice.network;

import com.galsanex.sdkservice.ApiRequestHelper;
import com.galsanex.sdkservice.http.request.BaseRequest;
import com.galsanex.sdkservice.http.request.RequestTask;
import com.galsanex.treefinancetools.LogUtil;

import java.util.Map;
import java.util.Set;

/**
 * 生成请求参数，默认加密
 */
public class EncryptedRequest extends BaseRequest {

    private RequestTask requestBody = new RequestTask();

    public EncryptedRequest(int method, String url, RequestTask requestBody, Map<String, String> params) {
        super(method, url, requestBody, params);
        LogUtil.e(url);
        // Replaces requestParams after the base constructor runs, so the final params are the
        // encrypted or common-param form.
        requestParams = shouldEncrypt(params) ? ApiRequestHelper.buildEncryptedParams(params) : ApiRequestHelper.addCommonParams(params);
    }

    /**
     * A null map means encrypt. Example: {"no_encrypt":"1"} gives false; {"no_encrypt":"0"}, or a
     * map without that key, gives true.
     */
    private boolean shouldEncrypt(Map<String, String> initParams) {
        boolean needEncrypt = true;

        if (initParams == null) return needEncrypt;

        Set<Map.Entry<String, String>> entrys = initParams.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            String key = entry.getKey();
            if (key.equals("no_encrypt")) {
                if ("1".equals(entry.getValue())) {
                    return false;
                }
            }
        }
        return needEncrypt;
    }

}
