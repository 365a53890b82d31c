package com.taldavex.myapplication.models.bean;

import com.taldavex.myapplication.models.UrlConfig;

import java.util.List;

public class XiaoBaiHtmlConfig {
    private UrlConfig_xiaobaiBean urlConfig_xiaobai;
    private List<UrlConfig> urlConfigs;

    public UrlConfig_xiaobaiBean getUrlConfig_xiaobai() {
        return urlConfig_xiaobai;
    }

    public List<UrlConfig> getUrlConfigs() {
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
