/*
 * Describes a displayable guide item: a picture URL, an open mode and parameter as strings, and
 * hasDisplay as an int flag. No value is interpreted here; callers decide what the mode and the
 * flag mean.
 */
package com.taldavex.myapplication.models.bean;

public class RateGuide {
    private int hasDisplay;
    private String openMode;
    private String openParameter;
    private String picUrl; //图片的url
    public int getHasDisplay() {
        return hasDisplay;
    }

    public void setHasDisplay(int hasDisplay) {
        this.hasDisplay = hasDisplay;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    public String getOpenParameter() {
        return openParameter;
    }

    public void setOpenParameter(String openParameter) {
        this.openParameter = openParameter;
    }
    public String getOpenMode() {
        return openMode;
    }

    public void setOpenMode(String openMode) {
        this.openMode = openMode;
    }

}
