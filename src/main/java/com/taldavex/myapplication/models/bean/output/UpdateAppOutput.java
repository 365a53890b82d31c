package com.taldavex.myapplication.models.bean.output;

public class UpdateAppOutput extends BaseTowOutput {
    private String contents;
    private String context;
    private String newVersion;
    private int status;
    private int updateType;
    private String url;
    private String versionNew;
    private boolean isNew;

    public String getContents() {
        return contents;
    }

    public String getContext() {
        return context;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionNew() {
        return versionNew;
    }

    public boolean isNew() {
        return isNew;
    }
}
