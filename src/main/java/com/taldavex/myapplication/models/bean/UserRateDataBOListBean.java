/*
 * Serializable wrapper that pairs one RateDataBean (score, status, lord values, account, phone, a
 * time string and an update flag) with one UserRateRenderBOBean (icon, titles, type, timeout and a
 * relation flag). The outer accessors store and return the nested objects by reference, and both
 * nested types are static, so each can be built without an outer instance.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class UserRateDataBOListBean implements Serializable{

    /**
     * Both nested types implement Serializable; if either did not, serialising this wrapper while
     * that field is non-null would throw NotSerializableException.
     */
    private RateDataBean rateData;
    private UserRateRenderBOBean userRateRenderBO;

    public RateDataBean getRateData() {
        return rateData;
    }

    public void setRateData(RateDataBean rateData) {
        this.rateData = rateData;
    }

    public UserRateRenderBOBean getUserRateRenderBO() {
        return userRateRenderBO;
    }

    public void setUserRateRenderBO(UserRateRenderBOBean userRateRenderBO) {
        this.userRateRenderBO = userRateRenderBO;
    }

    public static class RateDataBean implements Serializable {

        /**
         * Kept as a string and never parsed here, so its time format is not checked.
         */
        private String gmtScoreStr;
        private int lordCount;
        /**
         * lord and lordCount are separate ints; the class does not derive one from the other.
         */
        private int lord;
        private String status;
        /**
         * A double that reads 0.0 until set, so a missing score cannot be told apart from a real
         * zero.
         */
        private double score;
        private String accountId;
        private String phoneNum;
        /**
         * Its getter is isSuggestedUpdate(), following the boolean bean pattern, and it reads
         * false until set.
         */
        private boolean suggestedUpdate;

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getGmtScoreStr() {
            return gmtScoreStr;
        }

        public void setGmtScoreStr(String gmtScoreStr) {
            this.gmtScoreStr = gmtScoreStr;
        }

        public int getLord() {
            return lord;
        }

        public void setLord(int lord) {
            this.lord = lord;
        }


        public int getLordCount() {
            return lordCount;
        }

        public void setLordCount(int lordCount) {
            this.lordCount = lordCount;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isSuggestedUpdate() {
            return suggestedUpdate;
        }

        public void setSuggestedUpdate(boolean suggestedUpdate) {
            this.suggestedUpdate = suggestedUpdate;
        }
    }

    public static class UserRateRenderBOBean implements Serializable {

        private String icon;
        private String title;
        private String type;
        /**
         * A string, not a number, so any numeric use requires parsing first.
         */
        private String timeout;
        /**
         * It has the same name as the relation flag in CreditValuationBOBean and
         * CaluationCalculationBOBean, but each class holds its own value, with no link between
         * them.
         */
        private boolean relation;
        private String viceTitle;


        public String getTimeout() {
            return timeout;
        }

        public void setTimeout(String timeout) {
            this.timeout = timeout;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean isRelation() {
            return relation;
        }

        public void setRelation(boolean relation) {
            this.relation = relation;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getViceTitle() {
            return viceTitle;
        }

        public void setViceTitle(String viceTitle) {
            this.viceTitle = viceTitle;
        }
    }
}
