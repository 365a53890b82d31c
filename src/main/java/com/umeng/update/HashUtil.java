package com.umeng.update;

import java.security.MessageDigest;

/** Hex MD5 of text: md5 for the device id, digest for the update check's checksum and salt. */
public class HashUtil {

    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String digest(String text) {
        return md5(text);
    }
}
