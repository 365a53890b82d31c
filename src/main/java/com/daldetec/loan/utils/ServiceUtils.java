package com.daldetec.loan.utils;

import android.content.Context;
import android.content.Intent;

public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static void startService(Context context, Intent service) {
        context.startService(service);
    }
}
