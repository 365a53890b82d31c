package com.taldavex.myapplication.models;

public class ForWebGetData {
    private String anonymousId;
    private String appChannel;
    private String appName;
    private String appVersion;
    private String deviceId;
    private String location;
    private String packageName;
    private String phone;
    private String phoneType;
    private String productAppName;
    private String token;
    private String unionUserId;
    private String userCardId;
    private String userFullName;
    private String userId;

    public void setAnonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setProductAppName(String productAppName) {
        this.productAppName = productAppName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnionUserId(String unionUserId) {
        this.unionUserId = unionUserId;
    }

    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
