package com.wangyal.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON text to a bean with Gson. Text that isn't JSON of that shape gives null.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T getClass(String json, Class<T> cls) {
        return fromJson(json, cls);
    }
}
