/*
 * Response callback with a string response that may throw JSONException, an empty optional no-data
 * hook, and an error message.
 */
package com.taldavex.myapplication.interfaces;

import org.json.JSONException;

public abstract class DataResponseIsHaveInterface {

    public abstract void onResponse(String response) throws JSONException;
    public void onNoData(){

    }
    public abstract void onError(String errorMessage);
}
