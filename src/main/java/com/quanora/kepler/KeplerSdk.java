package com.quanora.kepler;

import android.content.Context;

/**
 * The SDK's hold on the host application, set by {@link com.quanora.kepler.api.KeplerAgent} on first use.
 */
public final class KeplerSdk {

    private static volatile Context applicationContext;

    private KeplerSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** The host's id in the server's channel table: its package name. */
    public static String getApplicationId() {
        return applicationContext.getPackageName();
    }
}
