package com.daldetec.loan.ESB;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's user: the session token of the logged-in phone, and the identity and photo details the host hands in.
 */
public final class UserManager {

    private static final String PREFS = "daldetec_user";
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveUserId(Context context, String idNumber, String realName) {
        prefs(context).edit().putString("idNumber", idNumber).putString("realName", realName).apply();
    }

    public static void saveUserPhotos(Context context, String positiveUrl, String handheldUrl) {
        prefs(context).edit().putString("photoPositive", positiveUrl).putString("photoHandheld", handheldUrl).apply();
    }

    public void saveEmail(Context context, String email) {
        prefs(context).edit().putString("email", email).apply();
    }

    public void saveSession(Context context, String phone, String token) {
        prefs(context).edit().putString("phone", phone).putString("token", token).apply();
    }

    public void clearSession(Context context) {
        prefs(context).edit().remove("phone").remove("token").apply();
    }

    public String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public boolean isLoggedIn(Context context) {
        return !getToken(context).isEmpty();
    }
}
