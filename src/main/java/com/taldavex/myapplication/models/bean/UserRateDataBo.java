/*
 * Pairs one rating's raw data with the fields used to render it. RateData carries the score,
 * level, status and refresh info, while UserRateRenderBo carries the title, icon, timeout, note
 * and open parameter text. Both outer fields are public and also have getters and setters, so
 * callers may read and replace them either way.
 */
package com.taldavex.myapplication.models.bean;

public class UserRateDataBo {
    public UserRateRenderBo userRateRenderBO;
    public RateData rateData;


    public RateData getRateData() {
        return rateData;
    }

    public void setRateData(RateData rateData) {
        this.rateData = rateData;
    }

    public UserRateRenderBo getUserRateRenderBO() {
        return userRateRenderBO;
    }

    public void setUserRateRenderBO(UserRateRenderBo userRateRenderBO) {
        this.userRateRenderBO = userRateRenderBO;
    }

    /**
     * A non-static inner class, so each RateData holds a reference to an enclosing UserRateDataBo.
     * Code outside this class needs an outer instance to create one, as in outer.new RateData().
     */
    public class RateData{

        /**
         * Kept as a string, so the "no user" case is the text "0", not the number zero.
         */
        private String accountId;//用户Id,0代表没有用户ID
        private String gmtScore;//分数刷新时间
        private String gmtScoreStr;//分数刷新时间描述
        /**
         * A new instance holds false here until it is set.
         */
        private boolean hasRedHot;//是否显示红点
        /**
         * Stored as an int, so an unset level reads 0, which is not among the listed levels 1 to
         * 5.
         */
        private int lord;//等级（1、未认证；2、认证；3、购物达人；4、购物大师；5、购物霸主）
        private int lordCount;//评价完成个数
        private String phoneNum;//用户手机号
        /**
         * The score stays a string, so callers that compare or sort scores must parse it
         * themselves.
         */
        private String score;//分数
        /**
         * A string code, so an unset status is null rather than "0". Callers checking for the
         * unknown state may need to test both.
         */
        private String status;//状态(0、未知；1、评级；2,、认证中；3、解析成功，非会员；4、认证失败)
        private boolean suggestedUpdate;//是否建议刷新
        private String userId;//用户id


        public boolean isHasRedHot() {
            return hasRedHot;
        }

        public void setHasRedHot(boolean hasRedHot) {
            this.hasRedHot = hasRedHot;
        }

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

        public String getGmtScore() {
            return gmtScore;
        }

        public void setGmtScore(String gmtScore) {
            this.gmtScore = gmtScore;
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

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }


    /**
     * Also a non-static inner class, so creating one needs an enclosing UserRateDataBo instance.
     * It holds display fields only and has no logic.
     */
    public class UserRateRenderBo{

        private String openParameter;
        private String dotId;
        private String icon;
        private boolean relation;
        /**
         * Held as a string, so the time unit and format are left to whoever reads it.
         */
        private String timeout;
        private String title;
        private String type;
        private String viceTitle;
        private String note;

        public String getOpenParameter() {
            return openParameter;
        }

        public void setOpenParameter(String openParameter) {
            this.openParameter = openParameter;
        }

        public String getDotId() {
            return dotId;
        }

        public void setDotId(String dotId) {
            this.dotId = dotId;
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

        public String getTimeout() {
            return timeout;
        }

        public void setTimeout(String timeout) {
            this.timeout = timeout;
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

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }



}
