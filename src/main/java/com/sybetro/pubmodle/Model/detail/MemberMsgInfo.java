/*
 * Serializable holder for one nested member-information record. That record has twelve string
 * fields, each with a plain getter and setter that perform no validation or conversion.
 */
package com.sybetro.pubmodle.Model.detail;

import java.io.Serializable;

public class MemberMsgInfo implements Serializable {

    /**
     * Stays null until set, so callers must check it before reading any nested field.
     */
    private MemberInfoBOBean memberInfoBO;

    public MemberInfoBOBean getMemberInfoBO() {
        return memberInfoBO;
    }

    public void setMemberInfoBO(MemberInfoBOBean memberInfoBO) {
        this.memberInfoBO = memberInfoBO;
    }

    /**
     * It is static, so it can be created and serialized without an enclosing MemberMsgInfo. It
     * must itself be Serializable, or serializing the outer object fails.
     */
    public static class MemberInfoBOBean implements Serializable {

        /**
         * The title and subtitle are stored exactly as given. Nothing here trims them or supplies
         * a default.
         */
        private String subTitle;
        private String title;
        /**
         * Both URL fields are plain strings with no format check.
         */
        private String buyUrl;
        private String memberUrl;
        /**
         * The tip fields are independent strings. Setting one never changes another.
         */
        private String memberTip;
        private String compensateTip;
        private String memberCompensateTip;
        /**
         * Kept as a raw string and never parsed into a flag or number in this class.
         */
        private String compensateTipShowConfig;
        /**
         * Both picture fields hold plain strings. Nothing here loads or checks them.
         */
        private String adPic;
        private String adPicFqd;
        /**
         * A raw string. No allowed set of values is enforced.
         */
        private String window;
        /**
         * A raw string. Callers must compare its values themselves.
         */
        private String status;

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBuyUrl() {
            return buyUrl;
        }

        public void setBuyUrl(String buyUrl) {
            this.buyUrl = buyUrl;
        }

        public String getMemberUrl() {
            return memberUrl;
        }

        public void setMemberUrl(String memberUrl) {
            this.memberUrl = memberUrl;
        }

        public String getMemberTip() {
            return memberTip;
        }

        public void setMemberTip(String memberTip) {
            this.memberTip = memberTip;
        }

        public String getCompensateTip() {
            return compensateTip;
        }

        public void setCompensateTip(String compensateTip) {
            this.compensateTip = compensateTip;
        }

        public String getMemberCompensateTip() {
            return memberCompensateTip;
        }

        public void setMemberCompensateTip(String memberCompensateTip) {
            this.memberCompensateTip = memberCompensateTip;
        }

        public String getCompensateTipShowConfig() {
            return compensateTipShowConfig;
        }

        public void setCompensateTipShowConfig(String compensateTipShowConfig) {
            this.compensateTipShowConfig = compensateTipShowConfig;
        }

        public String getAdPic() {
            return adPic;
        }

        public void setAdPic(String adPic) {
            this.adPic = adPic;
        }

        public String getAdPicFqd() {
            return adPicFqd;
        }

        public void setAdPicFqd(String adPicFqd) {
            this.adPicFqd = adPicFqd;
        }

        public String getWindow() {
            return window;
        }

        public void setWindow(String window) {
            this.window = window;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
