package com.taldavex.myapplication.models.bean.output;

public class QuotaSecondOutput extends BaseTowOutput {
    private String ppdCode;
    private String title;
    private String url;

    public String getPpdCode() {
        return ppdCode;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
