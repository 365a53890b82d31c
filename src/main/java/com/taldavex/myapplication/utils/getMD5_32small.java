package com.taldavex.myapplication.utils;

/**
 * The 32-digit lower-case MD5 of the request signatures.
 */
public class getMD5_32small {

    public static String md5Hex(String text) {
        return getMD5.md5(text);
    }
}
