package com.taldavex.myapplication.views.activities;

import android.content.Context;

import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.utils.Utility;

/**
 * The login state of the first main screen's user: logged in once a credit-centre login has
 * succeeded on this device (ZXApplication's login flag, with the user id the set-up gave); the
 * user name is the last one logged in with.
 */
public class UserLoginUtil {

    public static boolean isNotLoggedIn(Context context) {
        return !((ZXApplication) context.getApplicationContext()).isLogin();
    }

    /** The user name logged in with, or null when nobody is logged in. */
    public String getUserName(Context context) {
        return isNotLoggedIn(context) ? null : ((ZXApplication) context.getApplicationContext()).getLastLoginUserName(context);
    }

    /** The bound mobile number, or null when none is bound. */
    public String getMobile(Context context) {
        Account account = Utility.getAccount(context);
        return account == null ? null : account.getPhone();
    }

    public void logout(Context context) {
        ((ZXApplication) context.getApplicationContext()).storegetIsLogin(context, false);
    }
}
