package com.sybetro.pubmodle.Model.detail;

public class MemberTIp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String compensateTip;
        private String memberCompensateTip;

        public String getCompensateTip() {
            return compensateTip;
        }

        public String getMemberCompensateTip() {
            return memberCompensateTip;
        }
    }
}
