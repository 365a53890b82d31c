package com.obvemex.gjj51sdk.utils;

import java.security.MessageDigest;

/**
 * 上传签名用的 MD5（UTF-8，32 位小写十六进制）。
 */
public class MD5 {

    public static String GetMD5Code(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
