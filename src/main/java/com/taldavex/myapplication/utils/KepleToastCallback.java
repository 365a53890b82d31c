/*
 * Shows the SDK bundle's "msg" string as a toast on the activity field for both completion and
 * failure, and does nothing on exit. The activity field must be set before any callback arrives.
 */
package com.taldavex.myapplication.utils;

import android.app.Activity;
import android.os.Bundle;

import com.quanora.kepler.api.KeplerCallback;

final class KepleToastCallback implements KeplerCallback {

    Activity activity;
    @Override
    public void onCompleted(Bundle data) {
        String s = data.getString("msg");
        ToastUtil.show2(activity,s);
    }

    @Override
    public void onFailure(int progress, Bundle data) {
        String s = data.getString("msg");
        ToastUtil.show2(activity,s);
    }

    @Override
    public void onExit(Bundle data) {

    }
}
