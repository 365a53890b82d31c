package com.torrizo.app.loansdklib.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answers handed back to the page's JavaScript: {"code":..,"msg":..,"time":..,"data":{key:value}}, with
 * "type" when one is given and no "data" when the key is null.
 */
public final class JsResponse {

    private JsResponse() {
    }

    public static String build(int code, String msg, String key, Object value) {
        return build(code, msg, null, key, value);
    }

    public static String build(int code, String msg, String type, String key, Object value) {
        try {
            JSONObject data = key == null ? null : new JSONObject().put(key, value == null ? JSONObject.NULL : value);
            return answer(code, msg, type, data);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String buildJsonResult(int code, String msg, String key, JSONObject value) {
        return build(code, msg, key, value);
    }

    public static String buildBooleanResult(int code, String msg, String key, boolean value) {
        return build(code, msg, key, value);
    }

    /** data holds the given key, value pairs. */
    public static String buildStringResult(int code, String msg, String... keysAndValues) {
        try {
            JSONObject data = new JSONObject();
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                data.put(keysAndValues[i], keysAndValues[i + 1]);
            }
            return answer(code, msg, null, data);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String answer(int code, String msg, String type, JSONObject data) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg == null ? "" : msg);
        json.put("time", System.currentTimeMillis());
        if (type != null) {
            json.put("type", type);
        }
        if (data != null) {
            json.put("data", data);
        }
        return json.toString();
    }
}
