package com.taldavex.myapplication.models.billbean;

public class BillChoseBean {
    private String addHandUrl;
    private String creditLinkType;

    public String getAddHandUrl() {
        return addHandUrl;
    }

    public String getCreditLinkType() {
        return creditLinkType;
    }
}
