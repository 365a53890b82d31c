package com.taldavex.myapplication.models.bean;

import com.taldavex.myapplication.models.bean.newCommunityBean.resultModel;

public class MobileRiskInfoBean {
    private DataBean data;
    private resultModel result;

    public DataBean getData() {
        return data;
    }

    public resultModel getResult() {
        return result;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
