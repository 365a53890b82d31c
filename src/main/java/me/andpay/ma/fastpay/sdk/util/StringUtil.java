package me.andpay.ma.fastpay.sdk.util;

public class StringUtil {

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }
}
