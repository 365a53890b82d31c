// Stand-in for Getui's PushManager: nothing connects to a push server. The client id is made on this
// device (a random id kept in the app's preferences) and handed to the registered GTIntentService once
// both initialize and registerPushIntentService have been called. Alias and feedback calls are accepted
// when their arguments are usable and sent nowhere.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class PushManager {

    private static PushManager instance;

    private Context context;
    private Class<?> intentService;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context, Class<?> pushService) {
        this.context = context.getApplicationContext();
        deliverClientId();
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
        this.intentService = intentService;
        deliverClientId();
    }

    public boolean bindAlias(Context context, String alias) {
        return context != null && !TextUtils.isEmpty(alias);
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return context != null && !TextUtils.isEmpty(alias);
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return context != null && !TextUtils.isEmpty(taskid) && !TextUtils.isEmpty(messageid);
    }

    private void deliverClientId() {
        if (context == null || intentService == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        String cid = prefs.getString("clientid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", cid).apply();
        }
        context.startService(new Intent(context, intentService).putExtra("clientid", cid));
    }
}
