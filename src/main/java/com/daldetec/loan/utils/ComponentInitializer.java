package com.daldetec.loan.utils;

import android.content.Context;

import com.daldetec.loan.db.DaldeTecDBHelper;

/**
 * Sets up what the SDK's screens read before they open: the city database.
 */
public class ComponentInitializer {

    public void init(Context context) {
        DaldeTecDBHelper.init(context);
    }
}
