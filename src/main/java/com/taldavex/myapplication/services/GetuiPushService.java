package com.taldavex.myapplication.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service Getui's push connection runs in, handed to PushManager.initialize. The push stand-in
 * keeps no connection, so it has nothing to run; pushes reach GetuiIntentService.
 */
public class GetuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
