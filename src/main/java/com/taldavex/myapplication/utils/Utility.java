package com.taldavex.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.taldavex.myapplication.models.Account;
import com.taldavex.myapplication.models.SignDataRp;
import com.taldavex.myapplication.models.bean.UserApplyLoanInfo;

/**
 * The logged-in account and the app's small saved values. Everything lives in the "share_file"
 * preferences (the file SPUtils uses); objects are kept as JSON. A user is logged in while an
 * account is stored: getAccount returns null otherwise.
 */
public class Utility {

    private static final String ACCOUNT = "account";
    private static final String APPLY_INFO = "user_apply_loan_info";
    private static final String SIGN_DATA = "sign_data";
    private static final String BILL_KEY = "bill_key";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("share_file", Context.MODE_PRIVATE);
    }

    /** The value's type picks the setter; other types are stored as their toString(). */
    public static void savePreferenceValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }

    /** The default's type picks the getter, as in SPUtils. */
    public static Object getPreferenceValue(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void putPreference(Context context, String key, Object value) {
        savePreferenceValue(context, key, value);
    }

    public static Object getPreference(Context context, String key, Object defaultValue) {
        return getPreferenceValue(context, key, defaultValue);
    }

    public static void setParam(Context context, String key, Object value) {
        savePreferenceValue(context, key, value);
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        return getPreferenceValue(context, key, defaultValue);
    }

    public static void savePreferenceBoolean(Context context, String key, boolean value) {
        savePreferenceValue(context, key, value);
    }

    /** false until the key was saved true. */
    public static boolean getPreferenceBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        savePreferenceValue(context, key, value);
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferenceBoolean(context, key);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        savePreferenceValue(context, key, value);
    }

    public static boolean getBooleanPref(Context context, String key) {
        return getPreferenceBoolean(context, key);
    }

    private static <T> T readJson(Context context, String key, Class<T> type) {
        String json = prefs(context).getString(key, null);
        return json == null ? null : JSON.parseObject(json, type);
    }

    private static void saveJson(Context context, String key, Object value) {
        savePreferenceValue(context, key, value == null ? null : JSON.toJSONString(value));
    }

    public static void saveAccount(Context context, Account account) {
        saveJson(context, ACCOUNT, account);
    }

    /** The logged-in account, or null when nobody is logged in. */
    public static Account getAccount(Context context) {
        return readJson(context, ACCOUNT, Account.class);
    }

    public static Account getUser(Context context) {
        return getAccount(context);
    }

    public static Account getUserInfo(Context context) {
        return getAccount(context);
    }

    public static Account getLoginUser(Context context) {
        return getAccount(context);
    }

    public static String getUserId(Context context) {
        Account account = getAccount(context);
        return account == null ? null : account.getUserId();
    }

    /** Logging out: the stored account goes, so getAccount answers null. */
    public static void clearAccount(Context context) {
        saveJson(context, ACCOUNT, null);
    }

    public static void clearUser(Context context) {
        clearAccount(context);
    }

    public static void clearAccountData(Context context) {
        clearAccount(context);
    }

    public static void clearUserData(Context context) {
        clearAccount(context);
    }

    public static void clearSession(Context context) {
        clearAccount(context);
    }

    /** The login token, kept where RequestSetData keeps it and the start screen reads it. */
    public static void saveToken(Context context, String token) {
        com.zenlenix.module_base.utils.SPUtils.putPreference(context, "token", token);
    }

    public static void saveLoginToken(Context context, String token) {
        saveToken(context, token);
    }

    public static void saveUserApplyLoanInfo(Context context, UserApplyLoanInfo info) {
        saveJson(context, APPLY_INFO, info);
    }

    public static UserApplyLoanInfo getUserApplyLoanInfo(Context context) {
        return readJson(context, APPLY_INFO, UserApplyLoanInfo.class);
    }

    public static void clearUserApplyLoanInfo(Context context) {
        saveJson(context, APPLY_INFO, null);
    }

    public static void saveSignData(Context context, SignDataRp signData) {
        saveJson(context, SIGN_DATA, signData);
    }

    public static SignDataRp getSignData(Context context) {
        return readJson(context, SIGN_DATA, SignDataRp.class);
    }

    public static void clearSignData(Context context) {
        saveJson(context, SIGN_DATA, null);
    }

    /** The account's dKey: the key of the saved bank login (see DESedeUtil). */
    public static void saveBillKey(Context context, String key) {
        savePreferenceValue(context, BILL_KEY, key);
    }

    public static void saveDKey(Context context, String key) {
        saveBillKey(context, key);
    }

    public static String getBillKey(Context context) {
        return prefs(context).getString(BILL_KEY, "");
    }

    public static void saveBillAnalysis(Context context, boolean analysed) {
        savePreferenceValue(context, "bill_analysis", analysed);
    }

    public static boolean isBillAnalysis(Context context) {
        return getPreferenceBoolean(context, "bill_analysis");
    }

    public static void setBillUpdated(Context context, boolean updated) {
        savePreferenceValue(context, "bill_updated", updated);
    }

    public static void saveGeTuiClientId(Context context, String clientId) {
        savePreferenceValue(context, "getui_client_id", clientId);
    }

    public static String getClientId(Context context) {
        return prefs(context).getString("getui_client_id", "");
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when the focused view is an EditText and the touch falls outside it. */
    public static boolean shouldHideInput(View view, MotionEvent event) {
        if (!(view instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = event.getX(), y = event.getY();
        return x < location[0] || x > location[0] + view.getWidth()
                || y < location[1] || y > location[1] + view.getHeight();
    }

    public static boolean isTouchOutsideView(View view, MotionEvent event) {
        return shouldHideInput(view, event);
    }

    public static boolean isTouchOutsideEditText(View view, MotionEvent event) {
        return shouldHideInput(view, event);
    }
}
