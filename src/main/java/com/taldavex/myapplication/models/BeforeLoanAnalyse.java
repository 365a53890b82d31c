package com.taldavex.myapplication.models;

public class BeforeLoanAnalyse {
    private String description;
    private String icon;
    private String mainTitle;
    private String subheading;
    private String toCheck;
    private String url;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getToCheck() {
        return toCheck;
    }

    public String getUrl() {
        return url;
    }
}
