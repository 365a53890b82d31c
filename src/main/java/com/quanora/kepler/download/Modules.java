package com.quanora.kepler.download;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A downloadable module as the configuration server describes it: its name, latest version and download url.
 */
public final class Modules implements Serializable {

    private final String modulesName;
    private final String lastVersion;
    private final String updateUrl;

    public Modules(JSONObject json) throws JSONException {
        modulesName = json.getString("modulesName");
        lastVersion = json.getString("lastVersion");
        updateUrl = json.getString("updateUrl");
    }

    public String getModulesName() {
        return modulesName;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public JSONObject toJSONObject() {
        try {
            return new JSONObject().put("modulesName", modulesName).put("lastVersion", lastVersion)
                    .put("updateUrl", updateUrl);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Modules && String.valueOf(toJSONObject()).equals(String.valueOf(((Modules) o).toJSONObject()));
    }

    @Override
    public int hashCode() {
        return String.valueOf(toJSONObject()).hashCode();
    }
}
