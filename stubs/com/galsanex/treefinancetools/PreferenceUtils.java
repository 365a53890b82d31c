// Stand-in for the galsanex tool library's PreferenceUtils (com.galsanex.treefinancetools): strings
// kept in the app's default shared preferences.
package com.galsanex.treefinancetools;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
