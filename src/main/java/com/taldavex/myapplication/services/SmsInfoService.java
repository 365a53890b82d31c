package com.taldavex.myapplication.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the SMS-code login once READ_SMS is granted. The code itself is filled in by the
 * SMSBroadcastReceiver that the login registers; nothing in the app hands this service further work,
 * so it stops once started.
 */
public class SmsInfoService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
