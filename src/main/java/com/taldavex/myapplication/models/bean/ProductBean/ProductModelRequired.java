package com.taldavex.myapplication.models.bean.ProductBean;

public class ProductModelRequired {
    private String icon;
    private String infoID;
    private int infoNO;
    private String link;
    private String state;
    private String title;
    private boolean isNative;

    public String getIcon() {
        return icon;
    }

    public String getInfoID() {
        return infoID;
    }

    public int getInfoNO() {
        return infoNO;
    }

    public String getLink() {
        return link;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNative() {
        return isNative;
    }
}
