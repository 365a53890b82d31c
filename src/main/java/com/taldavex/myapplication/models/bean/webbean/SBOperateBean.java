package com.taldavex.myapplication.models.bean.webbean;

public class SBOperateBean {
    private String accountId;
    private String length;
    private String operate;
    private String url;

    public String getAccountId() {
        return accountId;
    }

    public String getLength() {
        return length;
    }

    public String getOperate() {
        return operate;
    }

    public String getUrl() {
        return url;
    }
}
