/*
 * Gathers payment parameters on one shared instance through chained setters, then opens
 * AccountPayActivity with them. Callers get the instance with getInstance, call initContext2 with
 * a Context, set the values, and finish with start. start checks the values in a fixed order and
 * stops at the first empty one with a toast, so each attempt reports only one problem. Every value
 * stays on the singleton between calls, so a later payment reuses whatever is not set again.
 */
package com.lanmevel.module.xnpay;

import android.content.Context;
import android.text.TextUtils;

import com.lanmevel.module.xnpay.pay.AccountPayActivity;
import com.lanmevel.module.xnpay.utils.ToastUtils;

public class XnPayManager {

    /**
     * Lazily created by getInstance and shared by every caller, so its fields outlive a single
     * payment.
     */
    private static XnPayManager instance;
    private Context context;
    private String appId;
    private String token;
    private String smsChannel;
    private String payNo;
    private String appName;
    private String platform;
    private String appParam;
    private String channel;
    /**
     * Boxed so it can stay null until setDebugMode runs; isDebugMode treats null as false.
     */
    private Boolean debugMode;
    private String returnUrl;
    private String extraData;
    /**
     * Set only by initContext2; start throws while it is still false.
     */
    private Boolean initialized = false;
    private OnGoNativePageListener pageListener;


    /**
     * Checks for null once without the lock and again inside it, so concurrent first calls still
     * end up sharing one object.
     */
    public static XnPayManager getInstance() {
        if (instance == null) {
            synchronized (XnPayManager.class) {
                if (instance == null) {
                    instance = new XnPayManager();
                }
            }
        }
        return instance;
    }

    public XnPayManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public XnPayManager setSmsChannel(String smsChannelName) {
        smsChannel = smsChannelName;
        return this;
    }

    public XnPayManager setPageListener(OnGoNativePageListener listener) {
        this.pageListener = listener;
        return this;
    }

    /**
     * Must run before start, otherwise start throws a RuntimeException; the Context is kept for
     * the toasts and for launching the activity.
     */
    public XnPayManager initContext2(Context context) {
        this.context = context;
        initialized = true;
        return this;
    }

    public XnPayManager setAppName(String appName) {
        this.appName = appName;
        return this;

    }

    public XnPayManager setPayNo(String payNo) {
        this.payNo = payNo;
        return this;

    }

    public XnPayManager setToken(String token) {
        this.token = token;
        return this;

    }

    public XnPayManager setAppParam(String appParam) {
        this.appParam = appParam;
        return this;

    }

    public XnPayManager setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;

    }

    public boolean isDebugMode() {
        return Boolean.TRUE.equals(debugMode);
    }

    public XnPayManager setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
        return this;

    }

    /**
     * Returns this after launching, or null when a required value is empty, so chained calls after
     * start need a null check. The required values are checked in this order: appId, token,
     * smsChannel, payNo, appName, appParam. For example, with appId set and token empty, only the
     * token toast appears and nothing is launched.
     */
    public XnPayManager start() {
        if (!initialized || context == null) {
            throw new RuntimeException("XnPay::Init::Invoke initContext(context) first!");
        }
        if (TextUtils.isEmpty(appId)) {
            ToastUtils.getInstance(context).show("appId不能为空");
            return null;
        }
        if (TextUtils.isEmpty(token)) {
            ToastUtils.getInstance(context).show("token不能为空");
            return null;
        }
        if (TextUtils.isEmpty(smsChannel)) {
            ToastUtils.getInstance(context).show("smsChannel不能为空");
            return null;
        }
        if (TextUtils.isEmpty(payNo)) {
            ToastUtils.getInstance(context).show("payNo不能为空");
            return null;
        }
        if (TextUtils.isEmpty(appName)) {
            ToastUtils.getInstance(context).show("appName不能为空");
            return null;
        }
        // platform is optional and falls back to ANDROID; the default is written to the field, so
        // later starts keep it.
        if (TextUtils.isEmpty(platform)) {
            platform = "ANDROID";
        }
        if (TextUtils.isEmpty(appParam)) {
            ToastUtils.getInstance(context).show("appParam不能为空");
            return null;

        }
        // The listener is handed to AccountPayActivity only when one is set, so a null listener
        // here does not clear one given earlier.
        if (pageListener != null) {
            AccountPayActivity.setNativePageListener(pageListener);
        }
        // channel and extraData go through exactly as they stand on the instance, without the
        // emptiness checks the other values get.
        AccountPayActivity.start(context, appId, token, smsChannel, payNo, appName, platform,
                appParam, channel, returnUrl, extraData);
        return this;
    }

}
