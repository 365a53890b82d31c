package com.taldavex.myapplication.models.bean.output;

public class FastSearchCodeOutput extends BaseTowOutput {
    private String pageToken;
    private String sessionToken;

    public String getPageToken() {
        return pageToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
