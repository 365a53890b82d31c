package com.quanora.kepler.network;

import org.json.JSONObject;

/** The answer of a {@link PAS} request: its JSON object, or the error that stopped it. */
public final class PAResponse {

    private final JSONObject jsonObject;
    private final Exception error;

    PAResponse(JSONObject jsonObject, Exception error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public Exception getError() {
        return error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
