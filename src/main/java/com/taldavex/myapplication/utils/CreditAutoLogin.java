package com.taldavex.myapplication.utils;

import android.content.Context;

import com.taldavex.myapplication.ZXApplication;

/**
 * The credit-report screens keep one for the report account's automatic login; they use only its
 * constructor (AutoLoginUtil does the login).
 */
public class CreditAutoLogin {

    private final Context context;
    private final ZXApplication app;

    public CreditAutoLogin(Context context, ZXApplication app) {
        this.context = context;
        this.app = app;
    }
}
