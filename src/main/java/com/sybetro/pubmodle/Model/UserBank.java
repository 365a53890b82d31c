package com.sybetro.pubmodle.Model;

import java.io.Serializable;

public class UserBank implements Serializable {
    private String bankCardNumber;
    private String bankCardRealName;
    private String bankName;
    private String bindingReason;
    private int bindingState;
    private int cardType;
    private String idCard;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankCardRealName() {
        return bankCardRealName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBindingReason() {
        return bindingReason;
    }

    public int getBindingState() {
        return bindingState;
    }

    public int getCardType() {
        return cardType;
    }

    public String getIdCard() {
        return idCard;
    }
}
