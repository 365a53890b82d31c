package com.lanmevel.module.xnpay.modle;

/**
 * getLogData 回传给页面的账户信息（Gson 按字段名序列化）。
 */
public class AccountBean {

    private String appId;
    private String appName;
    private String appParam;
    private String appType;
    private String payNo;
    private String returnUrl;
    private String smsChannel;
    private String token;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppParam(String appParam) {
        this.appParam = appParam;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSmsChannel(String smsChannel) {
        this.smsChannel = smsChannel;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
