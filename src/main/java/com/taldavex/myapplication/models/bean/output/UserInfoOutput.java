package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.MemberMsgInfo;
import com.taldavex.myapplication.models.bean.UserInfo;

public class UserInfoOutput extends BaseResultOutput {
    private AccountInfoBOBean accountInfoBO;
    private CouponBOBean couponBO;
    private IntegralBOBean integralBO;
    private MemberMsgInfo memberInfoBO;
    private UserMsgAssistBOBean userMsgAssistBO;

    public AccountInfoBOBean getAccountInfoBO() {
        return accountInfoBO;
    }

    public CouponBOBean getCouponBO() {
        return couponBO;
    }

    public IntegralBOBean getIntegralBO() {
        return integralBO;
    }

    public MemberMsgInfo getMemberInfoBO() {
        return memberInfoBO;
    }

    public UserMsgAssistBOBean getUserMsgAssistBO() {
        return userMsgAssistBO;
    }

    public static class AccountInfoBOBean {
        private String normalBalance;
        private String status;
        private String url;

        public String getNormalBalance() {
            return normalBalance;
        }

        public String getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class CouponBOBean {
        private String couponIdList;
        private String number;
        private String redDot;
        private String status;
        private String url;

        public String getCouponIdList() {
            return couponIdList;
        }

        public String getNumber() {
            return number;
        }

        public String getRedDot() {
            return redDot;
        }

        public String getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class IntegralBOBean {
        private String number;
        private String status;

        public String getNumber() {
            return number;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class UserMsgAssistBOBean {
        private String adveText;
        private String applyCardUrl;
        private String audit;
        private String cashSwitch;
        private String grade;
        private String greetings;
        private String history;
        private String integralContinueDay;
        private String integralStatus;
        private String loan;
        private String loanRecordCount;
        private UserInfo phoneUserMsgBO;
        private String refuse;

        public String getAdveText() {
            return adveText;
        }

        public String getApplyCardUrl() {
            return applyCardUrl;
        }

        public String getAudit() {
            return audit;
        }

        public String getCashSwitch() {
            return cashSwitch;
        }

        public String getGrade() {
            return grade;
        }

        public String getGreetings() {
            return greetings;
        }

        public String getHistory() {
            return history;
        }

        public String getIntegralContinueDay() {
            return integralContinueDay;
        }

        public String getIntegralStatus() {
            return integralStatus;
        }

        public String getLoan() {
            return loan;
        }

        public String getLoanRecordCount() {
            return loanRecordCount;
        }

        public UserInfo getPhoneUserMsgBO() {
            return phoneUserMsgBO;
        }

        public String getRefuse() {
            return refuse;
        }
    }
}
