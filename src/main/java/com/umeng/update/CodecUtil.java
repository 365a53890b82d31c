package com.umeng.update;

import android.util.Base64;

/** Base64 text for the update check's encrypted bytes. */
public class CodecUtil {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
