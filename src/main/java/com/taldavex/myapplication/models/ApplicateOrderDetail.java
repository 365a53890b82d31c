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

    public void setCancelDialogMsg(String cancelDialogMsg) {
        this.cancelDialogMsg = cancelDialogMsg;
    }

    public String getDealDialogMsg() {
        return dealDialogMsg;
    }

    public void setDealDialogMsg(String dealDialogMsg) {
        this.dealDialogMsg = dealDialogMsg;
    }

    public List<DetailDataBean> getDetailData() {
        return detailData;
    }

    public void setDetailData(List<DetailDataBean> detailData) {
        this.detailData = detailData;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoanAmountUnit() {
        return loanAmountUnit;
    }

    public void setLoanAmountUnit(String loanAmountUnit) {
        this.loanAmountUnit = loanAmountUnit;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    public void setLoanTerm(String loanTerm) {
        this.loanTerm = loanTerm;
    }

    public String getLoanTermUnit() {
        return loanTermUnit;
    }

    public void setLoanTermUnit(String loanTermUnit) {
        this.loanTermUnit = loanTermUnit;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusIcon() {
        return statusIcon;
    }

    public void setStatusIcon(String statusIcon) {
        this.statusIcon = statusIcon;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getStatusTips() {
        return statusTips;
    }

    public void setStatusTips(String statusTips) {
        this.statusTips = statusTips;
    }

    public String getStatusTitleMsg() {
        return statusTitleMsg;
    }

    public void setStatusTitleMsg(String statusTitleMsg) {
        this.statusTitleMsg = statusTitleMsg;
    }

    public static class DetailDataBean {
        private List<AssetsDataBean> assetsData;
        private String icon;
        private String title;

        public List<AssetsDataBean> getAssetsData() {
            return assetsData;
        }

        public void setAssetsData(List<AssetsDataBean> assetsData) {
            this.assetsData = assetsData;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class AssetsDataBean {
            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
