/*
 * Stores each module descriptor as a JSON string in a private SharedPreferences file, with one key
 * per module name. save serializes through Modules.toJSONObject, and load parses the string back
 * into a Modules. contains and clear act on the same key, so the name passed to each must match.
 */
package com.quanora.kepler.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanora.kepler.KeplerSdk;
import com.quanora.kepler.internal.Defaults;
import com.quanora.kepler.internal.Validate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Modules 缓存到sharedPreferences
 */
public final class ModulesCache {

    /**
     * The file name is fixed, so every instance reads and writes the same store.
     */
    static final String SHARED_PREFERENCES_NAME =
            "com.quanora.kepler.AccessTokenManager.SharedPreferences";

    private final SharedPreferences sharedPreferences;

    ModulesCache() {
        // Needs KeplerSdk to hold an application context by the time the first instance is built.
        sharedPreferences = KeplerSdk
                .getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 加载modules
     *
     * @param modulesName
     * @return
     */
    Modules load(String modulesName) {
        // Returns null when the stored string is null or fails to parse, because the JSONException
        // is swallowed.
        String jsonString = sharedPreferences.getString(modulesName, Defaults.defaultValue(String.class));
        try {
            if (null != jsonString) {
                JSONObject jsonObject = new JSONObject(jsonString);
                return new Modules(jsonObject);
            }
        } catch (JSONException e) {

        }
        return null;
    }

    /**
     * 保存到sharedPreferences
     *
     * @param modulesName
     * @param modules
     */
    void save(String modulesName, Modules modules) {
        Validate.notNull(modules, "modules");

        JSONObject jsonObject = modules.toJSONObject();
        // Nothing is written when toJSONObject returns null, so any older entry under that name
        // stays.
        if (jsonObject != null) {
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so a following load already sees the new value.
            sharedPreferences.edit().putString(modulesName, jsonObject.toString()).apply();
        }
    }

    boolean contains(String modulesName) {
        return sharedPreferences.contains(modulesName);
    }

    /**
     * 清缓存
     */
    void clear(String modulesName) {
        // Removing a key that is absent has no effect.
        sharedPreferences.edit().remove(modulesName).apply();
    }

}
