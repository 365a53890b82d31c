package com.taldavex.myapplication.models.bean;

public class BankInfoBean {
    private String bankCardNumber;
    private String bankCardPhone;
    private String bankCardRealName;
    private String bankId;
    private String bankName;
    private String id;
    private String idCard;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankCardPhone() {
        return bankCardPhone;
    }

    public String getBankCardRealName() {
        return bankCardRealName;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }
}
