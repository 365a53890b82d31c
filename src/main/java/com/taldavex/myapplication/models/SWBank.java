package com.taldavex.myapplication.models;

import java.io.Serializable;

public class SWBank implements Serializable {
    private String bankCode;
    private String bankName;
    private String bankPinYin;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankPinYin() {
        return bankPinYin;
    }
}
