package com.taldavex.myapplication.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Same flow as the other GET handlers, except the response body is not logged.
 */
final class HttpUtilForProductModel$8 extends AsyncHttpResponseHandler {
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
        HttpUtilForProductModel.handleResponse(callback, output, context);
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable error) {
        if (showLoading) {
            if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                HttpUtilForProductModel.loadingView.dismiss();
            }
        }
        if (error != null
                && error.getMessage() != null) {
            // The error message is logged without a prefix.
            Log.d("HttpUtilForProductModel",
                    error.getMessage());
        }
        // context must be an Activity or this cast throws.
        if (!((Activity) context).isFinishing()) {
            ToastUtil.show2(context, "网络不稳定，请稍后重试！");
        }
    }
}
