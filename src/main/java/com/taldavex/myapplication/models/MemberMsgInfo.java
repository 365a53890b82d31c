package com.taldavex.myapplication.models;

public class MemberMsgInfo extends com.sybetro.pubmodle.Model.detail.MemberMsgInfo.MemberInfoBOBean {
    private String leftButtonText;
    private String rightButtonText;
    private String targetUrl;

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
