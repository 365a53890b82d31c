package com.taldavex.myapplication.models;

import java.util.List;

public class LendIndexHome {
    private String checkResult;
    private List<LendIntroductionMsgBOListBean> lendIntroductionMsgBOList;
    private String loanTotal;
    private String rollImageUrl;
    private String status;
    private String topImageUrl;
    private UserMsgBOBean userMsgBO;
    private List<UserRollMsgBOListBean> userRollMsgBOList;

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public List<LendIntroductionMsgBOListBean> getLendIntroductionMsgBOList() {
        return lendIntroductionMsgBOList;
    }

    public void setLendIntroductionMsgBOList(List<LendIntroductionMsgBOListBean> lendIntroductionMsgBOList) {
        this.lendIntroductionMsgBOList = lendIntroductionMsgBOList;
    }

    public String getLoanTotal() {
        return loanTotal;
    }

    public void setLoanTotal(String loanTotal) {
        this.loanTotal = loanTotal;
    }

    public String getRollImageUrl() {
        return rollImageUrl;
    }

    public void setRollImageUrl(String rollImageUrl) {
        this.rollImageUrl = rollImageUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }

    public void setTopImageUrl(String topImageUrl) {
        this.topImageUrl = topImageUrl;
    }

    public UserMsgBOBean getUserMsgBO() {
        return userMsgBO;
    }

    public void setUserMsgBO(UserMsgBOBean userMsgBO) {
        this.userMsgBO = userMsgBO;
    }

    public List<UserRollMsgBOListBean> getUserRollMsgBOList() {
        return userRollMsgBOList;
    }

    public void setUserRollMsgBOList(List<UserRollMsgBOListBean> userRollMsgBOList) {
        this.userRollMsgBOList = userRollMsgBOList;
    }

    public static class LendIntroductionMsgBOListBean {
        private String iconUrl;
        private String introduction;
        private String linkUrl;
        private String title;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class UserMsgBOBean {
        private String amountUnit;
        private String iconUrl;
        private String id;
        private String loanAmount;
        private String loanTerm;
        private String name;
        private String statusMsg;
        private String termUnit;

        public String getAmountUnit() {
            return amountUnit;
        }

        public void setAmountUnit(String amountUnit) {
            this.amountUnit = amountUnit;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getLoanTerm() {
            return loanTerm;
        }

        public void setLoanTerm(String loanTerm) {
            this.loanTerm = loanTerm;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        public void setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
        }

        public String getTermUnit() {
            return termUnit;
        }

        public void setTermUnit(String termUnit) {
            this.termUnit = termUnit;
        }
    }

    public static class UserRollMsgBOListBean {
        private String rollMsg;

        public String getRollMsg() {
            return rollMsg;
        }

        public void setRollMsg(String rollMsg) {
            this.rollMsg = rollMsg;
        }
    }
}
