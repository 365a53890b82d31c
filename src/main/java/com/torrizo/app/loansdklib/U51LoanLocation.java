package com.torrizo.app.loansdklib;

import com.torrizo.app.loansdklib.location.U51LocationClient;

/**
 * The location client the host gives the SDK through InitializaU51LoanSDK.init.
 */
public final class U51LoanLocation {

    private static U51LocationClient locationClient;

    private U51LoanLocation() {
    }

    public static void setLocationClient(U51LocationClient client) {
        locationClient = client;
    }

    public static U51LocationClient getLocationClient() {
        return locationClient;
    }
}
