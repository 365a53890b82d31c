package com.sybetro.pubmodle.Model;

public class SheBaoLoginBean {
    private String accountId;
    private String operate;
    private boolean loginSuccess;

    public String getAccountId() {
        return accountId;
    }

    public String getOperate() {
        return operate;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }
}
