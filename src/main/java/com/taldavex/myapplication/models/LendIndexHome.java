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

    public List<LendIntroductionMsgBOListBean> getLendIntroductionMsgBOList() {
        return lendIntroductionMsgBOList;
    }

    public String getLoanTotal() {
        return loanTotal;
    }

    public String getRollImageUrl() {
        return rollImageUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }

    public UserMsgBOBean getUserMsgBO() {
        return userMsgBO;
    }

    public List<UserRollMsgBOListBean> getUserRollMsgBOList() {
        return userRollMsgBOList;
    }

    public static class LendIntroductionMsgBOListBean {
        private String iconUrl;
        private String introduction;
        private String linkUrl;
        private String title;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getTitle() {
            return title;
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

        public String getIconUrl() {
            return iconUrl;
        }

        public String getId() {
            return id;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getLoanTerm() {
            return loanTerm;
        }

        public String getName() {
            return name;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        public String getTermUnit() {
            return termUnit;
        }
    }

    public static class UserRollMsgBOListBean {
        private String rollMsg;

        public String getRollMsg() {
            return rollMsg;
        }
    }
}
