// Stand-in for Sensors Analytics (com.sensorsdata.analytics.android.sdk.SensorsDataAPI): auto-track
// settings, events, installs and profiles are accepted and reported nowhere. The anonymous id is made
// on this device (a random UUID kept in the app's preferences), as the SDK makes it before any login.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

public class SensorsDataAPI {

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK
    }

    private static SensorsDataAPI instance;

    private final Context context;

    private SensorsDataAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        if (instance == null) {
            instance = new SensorsDataAPI(context);
        }
        return instance;
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public synchronized String getAnonymousId() {
        SharedPreferences prefs = context.getSharedPreferences("sensorsdata_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("anonymous_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("anonymous_id", id).apply();
        }
        return id;
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }

    public void profileSet(JSONObject properties) {
    }
}
