package com.zenlenix.module_base.utils;

public class StringUtils {
    public static boolean isBlank(final String str) {
        // trim() drops leading and trailing characters up to a space, so whitespace-only strings
        // count as blank.
        return str == null || str.trim().equals("");
    }
}
