package com.taldavex.myapplication.services;

import android.content.Context;
import android.util.Log;

import com.taldavex.myapplication.interfaces.UpdateDataInterface;

/**
 * Wraps another callback, logging the result and sending its string form through handleResponse,
 * so empty results become a toast.
 */
final class HttpUtilForProductModel$4 extends UpdateDataInterface {
    UpdateDataInterface callback;
    Context context;

    @Override
    public void onDataUpdated(Object result) {
        Log.d("HttpUtilForProductModel", "bbsPost-Output " + result);
        // result must not be null, since toString is called on it.
        HttpUtilForProductModel.handleResponse(callback, result.toString(), context);
    }
}
