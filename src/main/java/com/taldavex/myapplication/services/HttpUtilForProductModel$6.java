package com.taldavex.myapplication.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.view.LoadingView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Unlike most handlers here, this one closes the dialog held in its own field, so only its own
 * request's dialog is affected.
 */
final class HttpUtilForProductModel$6 extends AsyncHttpResponseHandler {
    boolean showLoading;
    LoadingView loadingView;
    UpdateDataInterface callback;
    Context context;

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        if (showLoading) {
            if (loadingView != null && loadingView.isShowing()) {
                loadingView.dismiss();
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
            if (loadingView != null && loadingView.isShowing()) {
                loadingView.dismiss();
            }
        }
        // Both checks are needed, since a Throwable may carry a null message.
        if (error != null
                && error.getMessage() != null) {
            Log.d("HttpUtilForProductModel",
                    "baseGet-error:"
                            + error.getMessage());
        }
        // Toast skipped while the activity is finishing; context must be an Activity or the cast
        // throws.
        if (!((Activity) context).isFinishing()) {
            ToastUtil.show2(context, "网络不稳定，请稍后重试！");
        }
    }
}
