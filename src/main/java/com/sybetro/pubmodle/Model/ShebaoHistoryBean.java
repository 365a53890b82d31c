package com.sybetro.pubmodle.Model;

import java.io.Serializable;

public class ShebaoHistoryBean implements Serializable {
    private String countMoney;
    private String state;
    private String type;

    public String getCountMoney() {
        return countMoney;
    }

    public void setCountMoney(String countMoney) {
        this.countMoney = countMoney;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
