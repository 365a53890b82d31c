package com.galsanex.sdkservice;

import android.net.Uri;

import com.zenlenix.module_base.utils.RSAUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 网关请求参数：公共参数（appId、sdkVersion、platform、taskid），加密时把公共参数与业务参数合成 JSON，
 * 用网关的 RSA 公钥加密后放在 params 里，与 appId、platform 一起上送。
 */
public class ApiRequestHelper {

    /** 网关地址，%s 为接口路径，如 "/task/cancel"。 */
    public static String gatewayBaseUrl = "https://gateway.galsanex.example/tfsvc%s";

    static final String GATEWAY_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw5Tzy4lrfJAt5wHCVb4qFLIVUYl2go+eBSAo2iNVr93M+Jm6Auhl+1yELYHwJNsPZ08km9xMxbebMGRjvHSH3DCLlnnurGZSNxiTX3bJ8pkRHvZSSATEjm0Glvyvlw8gfXoLl+Dw7r1WRzJVRAVUj26ObN7VuZMwPqppT1MFV96E16Z8t+8lSTngPOv4H9SUUfophAEKSSvBvZk6IMWF9yl7QlbJ4KRFfVQtlYgSRiRgzB8QgxrtmFvTq2lsOa5/D/JO1011LhsvxcJ94Eh+vVlTp/uYfdRSRD5cx1oOIbEgyb304pUjvB7gz+OH3DM73YX+DTS59oEMp9P5dD5oXQIDAQAB";

    private static Map<String, String> commonParams() {
        Map<String, String> common = new HashMap<>();
        common.put("appId", GalsanexService.getAppId());
        common.put("sdkVersion", GalsanexService.SDK_VERSION);
        common.put("platform", "android");
        GalsanexService.LoginUserInfo info = GalsanexService.getInstance().getLoginUserInfo();
        if (info != null && info.getTaskid() != null) {
            common.put("taskid", info.getTaskid());
        }
        return common;
    }

    /** 业务参数加上公共参数（不加密）。 */
    public static Map<String, String> addCommonParams(Map<String, String> params) {
        Map<String, String> all = commonParams();
        if (params != null) {
            all.putAll(params);
        }
        return all;
    }

    /** 加密后的表单：appId、platform 与 params（公共参数 + 业务参数的 JSON 密文）。 */
    public static Map<String, String> buildEncryptedParams(Map<String, String> params) {
        Map<String, String> form = new HashMap<>();
        form.put("appId", GalsanexService.getAppId());
        form.put("platform", "android");
        form.put("params", RSAUtils.encryptByPublicKey(GATEWAY_PUBLIC_KEY, new JSONObject(addCommonParams(params)).toString()));
        return form;
    }

    /** 给 H5 的加密结果：同 buildEncryptedParams，以 JSON 对象给出；加密失败返回 null。 */
    public static JSONObject buildEncryptedJson(JSONObject params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, params.optString(key));
            }
        }
        Map<String, String> form = buildEncryptedParams(map);
        return form.get("params").isEmpty() ? null : new JSONObject(form);
    }

    /** 页面地址带上公共参数。 */
    public static String appendCommonQuery(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : commonParams().entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
