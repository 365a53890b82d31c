/*
 * Gives the host app one lazily created, shared PPDLoanAgent instance whose public methods each
 * forward the given Context and arguments, unchanged, to a matching static method of
 * EntranceProxyService. The agent keeps no state besides the singleton reference, so every actual
 * behaviour, such as login, configuration, user data submission and status fetching, lives in that
 * service.
 */
package com.daldetec.loan;

import android.content.Context;

import com.daldetec.loan.v3.service.EntranceProxyService;

/**
 * 宿主应用的调用入口
 */
public class PPDLoanAgent {

    private PPDLoanAgent() {

    }

    /**
     * Volatile so a thread reading a non-null reference outside the lock also sees the fully
     * constructed object.
     */
    private static volatile PPDLoanAgent sInstance;

    public static PPDLoanAgent getInstance() {
        if (sInstance == null) {
            synchronized (PPDLoanAgent.class) {
                // Checked again under the lock because two threads can both pass the first check;
                // only the first to enter creates the instance.
                if (sInstance == null) {
                    sInstance = new PPDLoanAgent();
                }
            }
        }

        return sInstance;
    }

    public void initLaunch(Context context) {
        // Delegates with a null key, so both overloads reach the same login path.
        initLaunch(context, null);
    }

    public void initLaunch(Context context, String key) {
        EntranceProxyService.login(context, key);
    }

    public void initLaunchForZhengxin(Context context, String key) {
        // Same login call as initLaunch but through loginWithOption with the flag set to true.
        EntranceProxyService.loginWithOption(context, key, true);
    }

    public void initApplication(Context context) {
        EntranceProxyService.launch(context);
    }

    public void initConfig(Context context, String appId, String source, String key) {
        EntranceProxyService.configureAuth(context, appId, source, key);
    }

    public void onLaunchCreate(Context context) {
        EntranceProxyService.launchCreate(context);
    }

    public void onLaunchResume(Context context) {
        EntranceProxyService.launchResume(context);
    }

    public void logout(Context context) {
        EntranceProxyService.logout(context);
    }

    public void setUserIDInfo(Context context, String userID, String userPhone) {
        EntranceProxyService.submitUserId(context, userID, userPhone);
    }

    public void setUserEmail(Context context, String userEmail) {
        EntranceProxyService.submitUserEmail(context, userEmail);
    }

    public void setUserPhotoUrls(Context context, String frontPhotoUrl, String reversePhotoUrl) {
        EntranceProxyService.submitUserPhotos(context, frontPhotoUrl, reversePhotoUrl);
    }

    public void openLoanSchedulePage(Context context) {
        EntranceProxyService.openLoanSchedulePage(context);
    }

    public void initLoadChannelImage(Context context) {
        EntranceProxyService.initLoadImage(context);
    }

    public void setEntityChannel(Context context, String str) {
        EntranceProxyService.submitEntityChannel(context, str);
    }

    public void fetchLoanStatusList(Context context, long currentTime) {
        EntranceProxyService.fetchLoanStatusList(context, currentTime);
    }

    public void configPrimaryColor(Context context, String colorStr) {
        EntranceProxyService.setPrimaryColor(context, colorStr);
    }

    public void fetchZhengxinStatusList(Context context, long currentTime) {
        EntranceProxyService.fetchZhengxinStatusList(context, currentTime);
    }
}
