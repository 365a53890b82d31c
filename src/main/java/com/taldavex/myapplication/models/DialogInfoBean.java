package com.taldavex.myapplication.models;

public class DialogInfoBean {
    private String leftButton;
    private String rightButton;
    private String subTitle;
    private String title;

    public String getLeftButton() {
        return leftButton;
    }

    public String getRightButton() {
        return rightButton;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }
}
