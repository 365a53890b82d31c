package com.taldavex.myapplication.models.bean;

public class DeletedBank {
    private String billName;
    private String id;
    private String logo;

    public String getBillName() {
        return billName;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }
}
