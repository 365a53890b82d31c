package com.torrizo.app.loansdklib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last located city and coordinates, kept for the next start.
 */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("u51_loan_sdk", Context.MODE_PRIVATE);
    }

    public static void saveCity(Context context, String city) {
        prefs(context).edit().putString("city", city).apply();
    }

    public static void saveLatitude(Context context, float latitude) {
        prefs(context).edit().putFloat("latitude", latitude).apply();
    }

    public static void saveLongitude(Context context, float longitude) {
        prefs(context).edit().putFloat("longitude", longitude).apply();
    }
}
