package com.sybetro.pubmodle.Model;

public class LoanBorrowingList {
    private String applyAmount;
    private String applyDate;
    private String icon;
    private String loanDetailTitle;
    private String loanDetailURL;
    private String productName;
    private String status;
    private String statusName;

    public String getApplyAmount() {
        return applyAmount;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getIcon() {
        return icon;
    }

    public String getLoanDetailTitle() {
        return loanDetailTitle;
    }

    public String getLoanDetailURL() {
        return loanDetailURL;
    }

    public String getProductName() {
        return productName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
