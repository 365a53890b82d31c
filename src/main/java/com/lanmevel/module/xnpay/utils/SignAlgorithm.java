package com.lanmevel.module.xnpay.utils;

import com.zenlenix.module_base.utils.MD5Utils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * H5 页面签名：参数按键排序拼成 k=v&...&v__s_k_=token 后取 MD5 大写（与 MD5Utils.signParams 相同）。
 */
public class SignAlgorithm {

    public static String signParams(Map<String, String> params, String token) throws UnsupportedEncodingException {
        return MD5Utils.signParams(params == null ? null : new HashMap<String, Object>(params), token);
    }
}
