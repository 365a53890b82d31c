/*
 * Builds a request signature. Parameters are sorted by key, joined as key=value pairs separated by
 * &, suffixed with a fixed secret from ConstantURL, stripped of spaces, hashed with MD5 and
 * upper-cased. md5 supplies the lowercase hex digest.
 */
package com.taldavex.myapplication.utils;

import android.support.annotation.NonNull;

import com.taldavex.myapplication.common.ConstantURL;
import com.lanmevel.library.gjj.utils.MyLog;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SignAlgorithm {

    @NonNull
    public static String sign(Map<String, String> params, String md5key) throws UnsupportedEncodingException {
        // A null map is treated as empty, so the signed text then starts directly with
        // "&v__s_k_=".
        if (params == null)
            params = new HashMap<>();
        Object[] keys = params.keySet().toArray();
        // Sorting keys in natural String order makes the signature independent of the map's
        // iteration order.
        Arrays.sort(keys);
        StringBuffer pString = new StringBuffer();
        boolean isFirst = true;
        for (Object key : keys) {
            if (isFirst)
                isFirst = false;
            else
                pString.append("&");
            pString.append(key);
            pString.append("=");

            // String.valueOf turns a null value into the text "null", which is then signed as is.
            String paramValue = String.valueOf(params.get(key));
            pString.append(paramValue);
        }
        // 只记录参数部分，不把签名密钥写进日志
        MyLog.verbose("md5Str:", pString.toString());
        pString.append("&v__s_k_=");
        pString.append(ConstantURL.signSecret);
        // Removes every space, including those inside values: "a=1 x&b=2" becomes "a=1x&b=2"
        // before hashing.
        String md5Str = md5(pString.toString().replaceAll(" ", ""));
        return md5Str.toUpperCase();
    }

    public static String md5(String str) {
        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.reset();

            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            // Ends the whole process if the MD5 algorithm is unavailable.
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] byteArray = messageDigest.digest();

        StringBuffer md5StrBuff = new StringBuffer();

        for (int i = 0; i < byteArray.length; i++) {
            // Pads each byte to two hex digits: 0x0A yields "a", written as "0a", so the 16-byte
            // digest always becomes 32 characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }

        return md5StrBuff.toString();
    }
}
