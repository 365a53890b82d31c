package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.Terms;

import java.util.List;

public class QuoTaOutput extends BaseTowOutput {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    private int cut;
    private int openTime;
    private int ppdState;
    private int quota;
    private List<Terms> terms;
    private String title;
    private String url;
    private boolean canRemind;
    private boolean remind;

    public int getCut() {
        return cut;
    }

    public int getOpenTime() {
        return openTime;
    }

    public int getPpdState() {
        return ppdState;
    }

    public int getQuota() {
        return quota;
    }

    public List<Terms> getTerms() {
        return terms;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCanRemind() {
        return canRemind;
    }

    public boolean isRemind() {
        return remind;
    }
}
