package com.taldavex.myapplication.models;

import java.io.Serializable;

public class PbankModel implements Serializable {
    private String htmlString;

    public String getHtmlString() {
        return htmlString;
    }

    public void setHtmlString(String htmlString) {
        this.htmlString = htmlString;
    }
}
