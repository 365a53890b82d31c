// Stand-in for Getui's GTIntentService: there is no push connection, so a push reaches the app's
// subclass as an Intent that starts this service (from PushManager, or from a test or `adb shell am
// startservice`). Extras, one kind per Intent:
//   "clientid" (String)   -> onReceiveClientId
//   "online"   (boolean)  -> onReceiveOnlineState
//   "pid"      (int)      -> onReceiveServicePid
//   "message"  (Serializable GTTransmitMessage) -> onReceiveMessageData
//   "message"  (GTCmdMessage)                   -> onReceiveCommandResult
//   "message"  (GTNotificationMessage), with "clicked" (boolean) -> onNotificationMessageClicked when
//              true, else onNotificationMessageArrived
// The callbacks run on the main thread; the service stops itself after each one.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

public abstract class GTIntentService extends Service {

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Serializable message = intent.getSerializableExtra("message");
            if (intent.hasExtra("clientid")) {
                onReceiveClientId(this, intent.getStringExtra("clientid"));
            } else if (intent.hasExtra("online")) {
                onReceiveOnlineState(this, intent.getBooleanExtra("online", false));
            } else if (intent.hasExtra("pid")) {
                onReceiveServicePid(this, intent.getIntExtra("pid", 0));
            } else if (message instanceof GTTransmitMessage) {
                onReceiveMessageData(this, (GTTransmitMessage) message);
            } else if (message instanceof GTCmdMessage) {
                onReceiveCommandResult(this, (GTCmdMessage) message);
            } else if (message instanceof GTNotificationMessage) {
                if (intent.getBooleanExtra("clicked", false)) {
                    onNotificationMessageClicked(this, (GTNotificationMessage) message);
                } else {
                    onNotificationMessageArrived(this, (GTNotificationMessage) message);
                }
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
