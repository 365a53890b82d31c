// Stand-in for the UTDID device-id library (com.obvemex.ta.utdid2.device.GjjUTDevice) that the 51GJJ
// SDK calls: the id is 24 characters of URL-safe Base64 over 18 random bytes, made once and kept in
// the app's preferences, so it stays the same for this install.
package com.obvemex.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public class GjjUTDevice {

    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("utdid_standin", Context.MODE_PRIVATE);
        String utdid = prefs.getString("utdid", null);
        if (utdid == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            utdid = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
            prefs.edit().putString("utdid", utdid).apply();
        }
        return utdid;
    }
}
