package com.taldavex.myapplication.models.bean.creditanalyze;

public class creditAnalyzeContentItem {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
