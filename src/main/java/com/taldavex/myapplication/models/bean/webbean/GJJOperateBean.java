package com.taldavex.myapplication.models.bean.webbean;

public class GJJOperateBean {
    private String accountId;
    private String length;
    private String link;
    private String operate;

    public String getAccountId() {
        return accountId;
    }

    public String getLength() {
        return length;
    }

    public String getLink() {
        return link;
    }

    public String getOperate() {
        return operate;
    }
}
