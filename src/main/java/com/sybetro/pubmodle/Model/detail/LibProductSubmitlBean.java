package com.sybetro.pubmodle.Model.detail;

import com.taldavex.myapplication.models.ResultRp;

public class LibProductSubmitlBean {
    private DataBean data;
    private ResultBean result;

    public DataBean getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ResultBean extends ResultRp {
    }
}
