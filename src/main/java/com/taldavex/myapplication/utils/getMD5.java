package com.taldavex.myapplication.utils;

import com.lanmevel.library.gjj.utils.MD5Utils;

/**
 * MD5 of a sign string as 32 lower-case hex digits; callers upper-case it where the server wants
 * that. The other names are the same digest under the names callers use.
 */
public class getMD5 {

    public static String md5(String text) {
        return MD5Utils.md5(text);
    }

    public static String encode(String text) {
        return md5(text);
    }

    public static String encrypt(String text) {
        return md5(text);
    }

    public static String digest(String text) {
        return md5(text);
    }

    public static String hash(String text) {
        return md5(text);
    }
}
