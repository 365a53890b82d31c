package com.quanora.kepler.api;

import android.os.Bundle;

/**
 * What the host hears of an iLoan session: completion, failure at a step (with "msg"), and exit.
 */
public interface KeplerCallback {

    void onCompleted(Bundle data);

    void onFailure(int progress, Bundle data);

    void onExit(Bundle data);
}
