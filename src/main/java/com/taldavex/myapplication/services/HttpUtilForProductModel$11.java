package com.taldavex.myapplication.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.taldavex.myapplication.interfaces.UpdateDataWithErrorInterface;
import com.taldavex.myapplication.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Variant whose callback is also told about failures through onError.
 */
final class HttpUtilForProductModel$11 extends AsyncHttpResponseHandler {
    boolean showLoading;
    UpdateDataWithErrorInterface callback;
    Context context;

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        if (showLoading) {
            if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                HttpUtilForProductModel.loadingView.dismiss();
            }
        }
        String output = new String(bytes);
        Log.d("HttpUtilForProductModel", "baseGet-Output:" + output);
        // Passing this callback to handleResponse requires UpdateDataWithErrorInterface to be a
        // kind of UpdateDataInterface.
        HttpUtilForProductModel.handleResponse(callback, output, context);
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
        if (showLoading) {
            if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                HttpUtilForProductModel.loadingView.dismiss();
            }
        }
        // onError runs before the finishing check, so the caller is notified even when the toast
        // is skipped.
        callback.onError();
        if (error != null
                && error.getMessage() != null) {
            Log.d("HttpUtilForProductModel",
                    "baseGet-error:"
                            + error.getMessage());
        }
        // context must be an Activity or this cast throws.
        if (!((Activity) context).isFinishing()) {
            ToastUtil.show2(context, "网络不稳定，请稍后重试！");
        }
    }
}
