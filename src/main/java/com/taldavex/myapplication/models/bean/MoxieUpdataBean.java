package com.taldavex.myapplication.models.bean;

public class MoxieUpdataBean {
    private String account;
    private String bank;
    private String loginType;
    private String password;

    public String getAccount() {
        return account;
    }

    public String getBank() {
        return bank;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getPassword() {
        return password;
    }
}
