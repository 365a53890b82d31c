package com.taldavex.myapplication.models.bean;

public class XiaoBaiHtmlConfig {
    private UrlConfig_xiaobaiBean urlConfig_xiaobai;
    private String urlConfigs;

    public UrlConfig_xiaobaiBean getUrlConfig_xiaobai() {
        return urlConfig_xiaobai;
    }

    public String getUrlConfigs() {
        return urlConfigs;
    }

    public static class UrlConfig_xiaobaiBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
