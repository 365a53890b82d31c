package com.taldavex.myapplication.models.bean;

public class ServiceTool {
    private String logo;
    private String name;
    private String subtitle;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
