package com.sybetro.pubmodle.Model;

import java.io.Serializable;

public class SheBaoDetailBean implements Serializable {
    private String companyAmount;
    private String payBase;
    private String personalAmount;
    private String yearMonth;

    public String getCompanyAmount() {
        return companyAmount;
    }

    public String getPayBase() {
        return payBase;
    }

    public String getPersonalAmount() {
        return personalAmount;
    }

    public String getYearMonth() {
        return yearMonth;
    }
}
