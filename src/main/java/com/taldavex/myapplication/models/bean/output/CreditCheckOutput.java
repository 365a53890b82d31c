package com.taldavex.myapplication.models.bean.output;

public class CreditCheckOutput extends BaseTowOutput {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String flowId;
        private String status;
        private String title;
        private String url;

        public String getFlowId() {
            return flowId;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
