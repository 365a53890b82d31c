package com.daldetec.maf.common;

import android.content.Context;

import com.daldetec.loan.AppContext;

/**
 * The SDK's flags kept across launches (e.g. "isFirst").
 */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static void put(String key, boolean value) {
        AppContext.get().getSharedPreferences("daldetec_store", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
