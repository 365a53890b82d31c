package com.taldavex.myapplication.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Response handler that closes the class-wide loading dialog, hands the body to handleResponse and
 * toasts on failure.
 */
final class HttpUtilForProductModel$1 extends AsyncHttpResponseHandler {
    boolean showLoading;
    UpdateDataInterface callback;
    Context context;

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        if (showLoading) {
            // The dialog is the shared static one, so a finishing request may close a dialog shown
            // for another request.
            if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                HttpUtilForProductModel.loadingView.dismiss();
            }
        }
        // Decoded with the default charset, which is UTF-8 on Android.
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
        if (error != null
                && error.getMessage() != null) {
            Log.d("HttpUtilForProductModel",
                    "baseGet-error:"
                            + error.getMessage());
        }
        // The toast is skipped while the activity is finishing; context must be an Activity or the
        // cast throws.
        if (!((Activity) context).isFinishing()) {
            ToastUtil.show2(context, "网络不稳定，请稍后重试！");
        }
    }
}
