package com.daldetec.module.analysis;

import android.util.Log;

/**
 * Stand-in for the SDK's analytics reporter (an analytics service is not rebuilt): events are logged and sent
 * nowhere.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void track(TrackEvent event) {
        Log.d("Analytics", event.id + " " + event.action + " " + event.desc + " " + event.value);
    }
}
