// Stand-in for the Shumei anti-fraud SDK (com.ishumei.smantifraud.SmAntiFraud): nothing is collected
// or sent. create() keeps the application context in SdkContext and makes the device id on this device
// (a random id kept in the app's preferences, as the SDK's local id before its server answers);
// getDeviceId() is null until create() has run.
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;

import com.ishumei.core.SdkContext;

import java.util.UUID;

public class SmAntiFraud {

    public static class SmOption {

        private String organization;
        private String channel;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }

    private static String deviceId;

    public static synchronized void create(Context context, SmOption option) {
        SdkContext.context = context.getApplicationContext();
        SharedPreferences prefs = SdkContext.context.getSharedPreferences("smantifraud_standin", Context.MODE_PRIVATE);
        deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", deviceId).apply();
        }
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }
}
