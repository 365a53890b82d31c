package com.taldavex.myapplication.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.utils.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Upload callback for afinal's AjaxCallBack; the result object is turned into its string form
 * before it reaches handleResponse.
 */
final class HttpUtilForProductModel$2 extends AjaxCallBack<Object> {
    boolean showLoading;
    Context context;
    UpdateDataInterface callback;

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // The library's message is logged before the superclass handles the failure.
        Log.d("HttpUtilForProductModel", "fileUpload-strMsg:" + strMsg);
        super.onFailure(t, errorNo, strMsg);
        if (showLoading) {
            if (HttpUtilForProductModel.loadingView != null
                    && HttpUtilForProductModel.loadingView.isShowing()) {
                HttpUtilForProductModel.loadingView.dismiss();
            }
        }

        // No toast while the activity is finishing; context must be an Activity.
        if (!((Activity) context).isFinishing()) {
            ToastUtil.show2(context, "网络不稳定，请稍后重试！");
        }
    }

    @Override
    public void onLoading(long count, long current) {
        Log.d("HttpUtilForProductModel", "fileUpload-onLoading");
        super.onLoading(count, current);
    }

    @Override
    public void onSuccess(Object t) {
        Log.d("HttpUtilForProductModel", "fileUpload-onSuccess:"
                + t.toString());
        super.onSuccess(t);
        if (showLoading) {
            if (HttpUtilForProductModel.loadingView != null
                    && HttpUtilForProductModel.loadingView.isShowing()) {
                HttpUtilForProductModel.loadingView.dismiss();
            }
        }
        // A result whose string form is empty is treated as no data and shows the network toast.
        HttpUtilForProductModel.handleResponse(callback, t.toString(), context);
    }
}
