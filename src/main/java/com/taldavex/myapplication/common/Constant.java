package com.taldavex.myapplication.common;

/**
 * App-wide keys and partner ids. Secrets and partner ids are left as YOUR_* placeholders, as
 * elsewhere in the app.
 */
public class Constant {

    /** The app family's prefix: "xn" as in xnadc, xn_ppd and xn_creditLoan. */
    public static final String APP_PREFIX = "xn";
    /** Prefix of the analytics event ids. */
    public static final String uaPrefix = APP_PREFIX + "-";
    public static final String EVENT_PREFIX = uaPrefix;

    /** The app's id at the ad-channel service (xnadchannel), the same id XnMainActivity sends there. */
    public static final String thirdPartyAppId = "YOUR_APP_ID";
    /** Kind of update check: the automatic one of the main screen pre-downloads on Wi-Fi. */
    public static final String APP_IDENTIFY = "wifi";
    public static final String normalType = "normal";

    /** Preference keys. */
    public static final String jfDbVersionKey = "jfDbVersion";
    public static final String WEB_UA_KEY = "webUserAgent";

    public static final String PRODUCT_SIGN_KEY = "YOUR_PRODUCT_SIGN_KEY";

    /** Housing fund and social insurance partners; the key is the app id they sign with. */
    public static final String GJJ_APP_ID = "YOUR_GJJ_APP_ID";
    public static final String GJJ_KEY = GJJ_APP_ID;
    public static final String GJJ_SECRET = "YOUR_GJJ_SECRET";
    public static final String SB_APP_ID = "YOUR_SB_APP_ID";
    public static final String SB_KEY = SB_APP_ID;
    public static final String SB_SECRET = "YOUR_SB_SECRET";

    public static final String PRIMARY_APP_ID = "YOUR_PRIMARY_APP_ID";
    public static final String PRIMARY_APP_SECRET = "YOUR_PRIMARY_APP_SECRET";
    public static final String SECONDARY_APP_ID = "YOUR_SECONDARY_APP_ID";
    public static final String SECONDARY_APP_SECRET = "YOUR_SECONDARY_APP_SECRET";
}
