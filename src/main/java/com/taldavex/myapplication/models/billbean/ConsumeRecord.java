package com.taldavex.myapplication.models.billbean;

public class ConsumeRecord {
    private String amount;
    private String gmtDate;
    private String name;

    public String getAmount() {
        return amount;
    }

    public String getGmtDate() {
        return gmtDate;
    }

    public String getName() {
        return name;
    }
}
