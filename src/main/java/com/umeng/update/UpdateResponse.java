package com.umeng.update;

import org.json.JSONObject;

/** The update server's answer: whether a newer version exists, which, what changed and where to get it. */
public class UpdateResponse {

    public boolean hasUpdate;
    public String version;
    public String updateLog;
    public String path;

    public UpdateResponse(Boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public UpdateResponse(JSONObject json) {
        hasUpdate = "Yes".equalsIgnoreCase(json.optString("update"));
        version = json.optString("version");
        updateLog = json.optString("update_log");
        path = json.optString("path");
    }
}
