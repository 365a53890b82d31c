package com.taldavex.myapplication.models.bean.newCommunityBean;

public class CommunityTypeBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
