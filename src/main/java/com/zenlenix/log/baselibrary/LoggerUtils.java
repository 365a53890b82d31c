package com.zenlenix.log.baselibrary;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each line to every added adapter that finds it loggable; tag(...) gives a logger whose
 * lines carry that tag.
 */
public class LoggerUtils {

    private static final List<AndroidLogAdapter> adapters = new ArrayList<>();

    private final String tag;

    private LoggerUtils(String tag) {
        this.tag = tag;
    }

    public static void addLogAdapter(AndroidLogAdapter adapter) {
        adapters.add(adapter);
    }

    public static LoggerUtils tag(String tag) {
        return new LoggerUtils(tag);
    }

    public static void error(String message, Object... args) {
        log(Log.ERROR, null, args.length == 0 ? message : String.format(message, args));
    }

    public void debug(String message) {
        log(Log.DEBUG, tag, message);
    }

    /**
     * The JSON indented by two spaces, or the text as it came when it isn't JSON.
     */
    public void json(String json) {
        String text = json == null ? "" : json.trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // not JSON: logged as it came
        }
        log(Log.DEBUG, tag, text);
    }

    private static void log(int priority, String tag, String message) {
        for (AndroidLogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }
}
