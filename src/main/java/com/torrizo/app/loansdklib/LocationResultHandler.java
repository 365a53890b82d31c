/*
 * Routes a location result to the shared interface. A result with a non-empty address is sent as a
 * location reply. A null result, or one whose address is null or empty, is reported as a failure.
 */
package com.torrizo.app.loansdklib;

import android.text.TextUtils;

import com.torrizo.app.loansdklib.location.U51LocationData;
import com.torrizo.app.loansdklib.location.U51LocationResultListener;

class LocationResultHandler implements U51LocationResultListener {

    final ComJSInterface owner;

    LocationResultHandler(ComJSInterface comJSInterface) {
        owner = comJSInterface;
    }

    @Override
    public void onLocationResult(U51LocationData u51LocationData) {
        if (u51LocationData != null && !TextUtils.isEmpty(u51LocationData.getAddress())) {
            owner.replyLocation(u51LocationData);
        } else {
            owner.replyLocationFailure();
        }
    }
}
