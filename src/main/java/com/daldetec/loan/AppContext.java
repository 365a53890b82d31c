package com.daldetec.loan;

import android.content.Context;

/**
 * The host application's context, kept by {@link LoanSdk#initialize} for SDK code that has no context of its own.
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    static void set(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
