package com.taldavex.myapplication.services;

import android.content.Context;
import android.util.Log;

import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Failure only logs: no toast is shown and the callback is never called, so callers get no signal
 * on error.
 */
final class HttpUtilForProductModel$9 extends AsyncHttpResponseHandler {
    boolean showLoading;
    UpdateDataInterface callback;
    Context context;

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        if (showLoading) {
            // Shared static dialog, so this may close a dialog another request opened.
            if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                HttpUtilForProductModel.loadingView.dismiss();
            }
        }
        String output = new String(bytes);
        Log.d("HttpUtilForProductModel", "baseGet-Output:" + output);
        HttpUtilForProductModel.handleResponse(callback, output, context);
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
        if (showLoading) {
            if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                HttpUtilForProductModel.loadingView.dismiss();
            }
        }
        // Both checks are needed, since a Throwable may carry a null message.
        if (error != null
                && error.getMessage() != null) {
            Log.d("HttpUtilForProductModel",
                    "baseGet-error:"
                            + error.getMessage());
        }
    }
}
