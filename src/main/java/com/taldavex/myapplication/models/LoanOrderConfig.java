package com.taldavex.myapplication.models;

public class LoanOrderConfig {
    private int count;
    private String icon;
    private String name;
    private String orderStatusCode;

    public int getCount() {
        return count;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }
}
