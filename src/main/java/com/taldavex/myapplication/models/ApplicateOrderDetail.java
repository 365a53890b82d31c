package com.taldavex.myapplication.models;

import java.util.List;

public class ApplicateOrderDetail {
    private String cancelDialogMsg;
    private String dealDialogMsg;
    private List<DetailDataBean> detailData;
    private String loanAmount;
    private String loanAmountUnit;
    private String loanTerm;
    private String loanTermUnit;
    private String message;
    private String name;
    private String status;
    private String statusIcon;
    private String statusMsg;
    private String statusTips;
    private String statusTitleMsg;

    public String getCancelDialogMsg() {
        return cancelDialogMsg;
    }

    public String getDealDialogMsg() {
        return dealDialogMsg;
    }

    public List<DetailDataBean> getDetailData() {
        return detailData;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getLoanAmountUnit() {
        return loanAmountUnit;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    public String getLoanTermUnit() {
        return loanTermUnit;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusIcon() {
        return statusIcon;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getStatusTips() {
        return statusTips;
    }

    public String getStatusTitleMsg() {
        return statusTitleMsg;
    }

    public static class DetailDataBean {
        private List<AssetsDataBean> assetsData;
        private String icon;
        private String title;

        public List<AssetsDataBean> getAssetsData() {
            return assetsData;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public static class AssetsDataBean {
            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
