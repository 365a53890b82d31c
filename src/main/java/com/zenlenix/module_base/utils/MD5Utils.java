/*
 * Builds request signatures: parameters are joined as sorted key=value pairs, the session key is
 * appended, and the text is MD5-hashed into uppercase hex. signParams does the joining and then
 * calls the private md5 helper, which hashes the bytes and writes each one as two hex digits.
 */
package com.zenlenix.module_base.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: MD5加密工具
 */
public class MD5Utils {

    /**
     * 参数签名，参数排序，md5加密
     *
     * @param params
     * @param SessionKey
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String signParams(Map<String, Object> params, String SessionKey)
            throws UnsupportedEncodingException {
        if (params == null) {
            params = new HashMap<String, Object>();

        }
        // Keys sort by natural order, so they must be mutually comparable; for example {b=" 1 2",
        // a=null} with session key K is joined as "a=&b=12&v__s_k_=K".
        Object[] keysArr = params.keySet().toArray();
        Arrays.sort(keysArr);
        StringBuffer paramsEncodes = new StringBuffer();
        for (Object key : keysArr) {
            if (paramsEncodes.length() == 0) {
            } else {
                paramsEncodes.append("&");
            }
            paramsEncodes.append(key).append("=");
            String pva = "";
            if (params.get(key) != null)
                pva = String.valueOf(params.get(key)).replaceAll(" ", "");
            paramsEncodes.append(pva);
        }
        paramsEncodes.append("&v__s_k_=" + SessionKey);
        return md5(paramsEncodes.toString()).toUpperCase();
    }

    /**
     * 使用MD5加密字符串
     *
     * @param str 明文
     * @return 密文
     */
    private static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII values are hashed as that
            // charset encodes them.
            messageDigest.update(str.getBytes());
            byte[] digest = messageDigest.digest();
            String value = "";

            String tempValue;
            for (byte b : digest) {
                // Masking with 255 makes the byte unsigned and the padding below keeps two digits,
                // so byte -1 becomes "ff" and 10 becomes "0a", giving 32 characters in all.
                tempValue = Integer.toHexString(b & 255);
                if (tempValue.length() == 1) {
                    tempValue = "0" + tempValue;
                }

                value = value + tempValue;

            }
            return value;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }
}
