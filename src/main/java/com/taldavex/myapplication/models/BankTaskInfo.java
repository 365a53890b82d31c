package com.taldavex.myapplication.models;

public class BankTaskInfo {
    private String account;
    private String bank;
    private String id_card;
    private String login_target;
    private String login_type;
    private String mobile;
    private String password;
    private String real_name;

    public String getAccount() {
        return account;
    }

    public String getBank() {
        return bank;
    }

    public String getId_card() {
        return id_card;
    }

    public String getLogin_target() {
        return login_target;
    }

    public String getLogin_type() {
        return login_type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getReal_name() {
        return real_name;
    }
}
