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

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getToCheck() {
        return toCheck;
    }

    public void setToCheck(String toCheck) {
        this.toCheck = toCheck;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
