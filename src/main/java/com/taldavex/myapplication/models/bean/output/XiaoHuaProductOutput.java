package com.taldavex.myapplication.models.bean.output;

public class XiaoHuaProductOutput extends BaseTowOutput {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    private String ppdState;
    private int quota;
    private String title;

    public String getPpdState() {
        return ppdState;
    }

    public int getQuota() {
        return quota;
    }

    public String getTitle() {
        return title;
    }
}
