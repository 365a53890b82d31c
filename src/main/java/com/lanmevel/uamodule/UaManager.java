/*
 * Holds process-wide analytics state in one lazily created instance that carries session, page,
 * device and user values, while static fields keep the app identity set by init. init must run
 * first, since getContext throws until it has stored a context. User id and phone are cached in
 * fields and backed by SPUtils storage, so they survive a restart of the process. The lifecycle
 * callback object counts started minus stopped activities and tracks an open event when the app
 * comes to the foreground and a narrow event when it leaves it. buildBehavior drains the pending
 * sub-behavior buffer into a Behavior.
 */
package com.lanmevel.uamodule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanmevel.uamodule.bean.Behavior;
import com.lanmevel.uamodule.bean.SubBehavior;
import com.lanmevel.uamodule.bean.UaCity;
import com.lanmevel.uamodule.util.SPUtils;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.List;

public class UaManager {
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the constructor has finished.
     */
    private static volatile UaManager instance = null;
    /**
     * Static so every caller shares it; only init sets it.
     */
    private static Context appContext;
    private String userToken;
    private String deviceId;
    /**
     * pageName, referrer, previousPage and previousUuid start as empty strings rather than null,
     * so readers can use them before any setter runs.
     */
    private String pageName = "";
    private String sessionId;
    private String networkType;
    private boolean isActive;
    private long sessionStartTime;
    private String referrer = "";
    private UaCity city;
    private String deviceModel;
    private String osVersion;
    private String previousPage = "";
    private String userId;
    private String userPhone;
    private String previousUuid = "";

    /**
     * App identity values are written by init and read statically, without going through the
     * instance.
     */
    public static String appName;
    public static String appKey;
    public static String appSource;
    public static String appVersion;
    public static String appChannel;
    public static String appId;

    /**
     * Buffer of sub-behaviors waiting to be sent; buildBehavior hands them off and empties it.
     */
    private List<SubBehavior> subBehaviors = new ArrayList<>();
    /**
     * Started-minus-stopped activity count, where 0 means no activity is currently started.
     */
    private int activityCount = 0;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static UaManager getInstance() {
        if (instance == null) {
            synchronized (UaManager.class) {
                if (instance == null) {
                    instance = new UaManager();
                }
            }
        }
        return instance;
    }


    public Context getContext() {
        if (appContext == null) {
            throw new RuntimeException(" The UaManager field Context is null ,Please initialize the initUA method first");
        }
        return appContext;
    }

    /**
     * 初始化上下文和应用信息。
     */
    public static void init(Context context, String appid, String appchannel, String appname,String appversion, String appsource, String appkey) {
        // Each call overwrites the earlier values. The final getInstance call makes sure the
        // singleton exists by the time init returns.
        appContext = context;
        appId = appid;
        appChannel = appchannel;
        appVersion = appversion;
        appSource = appsource;
        appKey = appkey;
        appName = appname;
        getInstance();
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getUserId() {
        // An empty cache falls back to the stored value, or "" if none was saved, so a new process
        // picks up the id saved in an earlier run.
        if(TextUtils.isEmpty(this.userId)){
            this.userId = (String)SPUtils.getValue("ua_userid","");
        }
        return userId;
    }

    /**
     * Always writes the value under the key getUserId reads. The cached field is set to the new
     * value, or cleared when the new value is empty.
     */
    public void setUserId(String userId) {
        if(TextUtils.isEmpty(userId)){
            this.userId = "";
        } else {
            this.userId = userId;
        }
        SPUtils.putValue("ua_userid",userId);
    }

    public String getUserPhone() {
        if(TextUtils.isEmpty(this.userPhone)){
            this.userPhone = (String)SPUtils.getValue("ua_userphone","");
        }
        return userPhone;
    }

    /**
     * Mirrors setUserId for the phone: it caches "" on empty input and writes the argument
     * unchanged under the key getUserPhone reads.
     */
    public void setUserPhone(String userPhone) {
        if(TextUtils.isEmpty(userPhone)){
            this.userPhone = "";
        } else {
            this.userPhone = userPhone;
        }
        SPUtils.putValue("ua_userphone",userPhone);
    }

    /**
     * Alias of setUserPhone with the same caching and storage.
     */
    public void setPhone(String phone) {
        setUserPhone(phone);
    }

    public String getPreviousUuid() {
        return previousUuid;
    }

    public void setPreviousUuid(String previousUuid) {
        this.previousUuid = previousUuid;
    }

    public UaCity getCity() {
        return city;
    }

    public void setCity(UaCity city) {
        this.city = city;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public long getSessionStartTime() {
        return sessionStartTime;
    }

    public void setSessionStartTime(long sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Receives events only once passed to Application.registerActivityLifecycleCallbacks. Only the
     * started and stopped callbacks do anything; the rest are empty.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The check runs before the increment, so only the 0-to-1 step counts as entering the
            // foreground. For example, activity A starting fires open_app, then B starting moves
            // the count from 1 to 2 with no event.
            if (activityCount == 0) {
                //这个就是程序从后台进入前台的地方了
                Log.v("UaManager", "打开应用");
                UACountUtil.trackEvent("open_app", "", "打开app");
            }
            activityCount++;

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            //判断程序是否在后台
            activityCount--;
            // The decrement happens before this test, so only the last started activity stopping
            // fires the event. In the example, A stopping leaves 1, and B stopping reaches 0 and
            // tracks narrow_app.
            if (activityCount == 0) {
                Log.v("UaManager", "缩小应用");
                UACountUtil.trackEvent("narrow_app", "", "缩小app");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
    /**
     * Copies the buffer before clearing it so the returned Behavior keeps its entries. For
     * example, three pending items give a Behavior with three entries and an empty buffer; a
     * second call straight after gives an empty list.
     */
    public Behavior buildBehavior() {
        List<SubBehavior> subBehavorList = new ArrayList<SubBehavior>();
        subBehavorList.addAll(subBehaviors);
        if (!subBehaviors.isEmpty()) {
            subBehaviors.clear();
        }

        Behavior behavior = new Behavior();
        behavior.setBehaviorlog(subBehavorList);
        return behavior;
    }


}
