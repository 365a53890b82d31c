package com.taldavex.myapplication.models.bean;

public class JFdbVersionBean {
    private DataBean data;
    private boolean code;

    public DataBean getData() {
        return data;
    }

    public boolean isCode() {
        return code;
    }

    public static class DataBean {
        private String areaVersion;
        private String url;

        public String getAreaVersion() {
            return areaVersion;
        }

        public String getUrl() {
            return url;
        }
    }
}
