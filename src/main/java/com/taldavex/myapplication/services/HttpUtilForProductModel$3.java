package com.taldavex.myapplication.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.utils.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Same upload handling as the other AjaxCallBack handler: dismiss the shared dialog, then pass the
 * string result on or toast on failure.
 */
final class HttpUtilForProductModel$3 extends AjaxCallBack<Object> {
    boolean showLoading;
    UpdateDataInterface callback;
    Context context;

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
        // Shared static dialog, so this may close a dialog another request opened.
        if (showLoading) {
            if (HttpUtilForProductModel.loadingView != null && HttpUtilForProductModel.loadingView.isShowing()) {
                HttpUtilForProductModel.loadingView.dismiss();
            }
        }
        // A result whose string form is empty ends in the network toast.
        HttpUtilForProductModel.handleResponse(callback, t.toString(), context);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        Log.d("HttpUtilForProductModel", "fileUpload-strMsg:" + strMsg);
        super.onFailure(t, errorNo, strMsg);
        if (showLoading) {
            if (HttpUtilForProductModel.loadingView != null
                    && HttpUtilForProductModel.loadingView.isShowing()) {
                HttpUtilForProductModel.loadingView.dismiss();
            }
        }

        // context must be an Activity or this cast throws.
        if (!((Activity) context).isFinishing()) {
            ToastUtil.show2(context, "网络不稳定，请稍后重试！");
        }

    }
}
