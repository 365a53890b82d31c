/*
 * Serializable bean that gathers a user's status data: a nested UserInfo, greeting and advert
 * text, counters, a credit grade, and several switch and status codes kept as strings. Every field
 * is read and written only through plain getters and setters with no checks, so any code value
 * passes through unchanged and interpreting it is left to the caller.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

/**
 * Serializing an instance also serializes phoneUserMsgBO, so UserInfo must itself be serializable
 * for writeObject to succeed. No serialVersionUID is declared, so the stream id is computed from
 * the class shape. Adding or removing fields changes that id, and data serialized before the
 * change then fails to read back.
 */
public class UserMsgAssist implements Serializable {
    private UserInfo phoneUserMsgBO;

    public String getAdveText() {
        return adveText;
    }

    public void setAdveText(String adveText) {
        this.adveText = adveText;
    }

    public String getGreetings() {
        return greetings;
    }

    public void setGreetings(String greetings) {
        this.greetings = greetings;
    }

    private String adveText;
    private String greetings;
    private int audit;
    private String grade;//信用分
    private int history;
    private int loan;
    private int refuse;
    /**
     * Kept as a string, so callers compare against "0" or "1" rather than ints. Any other value is
     * stored as given.
     */
    private String cashSwitch;//是否开启情人提现(0、未开启 1、开启)
    private String applyCardUrl;//申请页卡片的跳转结构体
    /**
     * The listed codes skip 6 and 7. A string outside the listed set is stored unchanged, so code
     * that displays it has to handle unknown values.
     */
    private String basicUserStatus;//认证状态名称 0、未初审，1、初审通过，2、终审通过，3、申请拒绝，4、初审中，5、二审中,8、一次放款，9、信用锁定，10、中介代扣
    /**
     * Code 2 is absent from the listed values.
     */
    private String applyUserStatus;//申请状态名称 0、待申请，1、已表态，3、资料审核，4、取消申请
    private int loanRecordCount;
    private  String integralContinueDay;//连续签到天数
    private  String integralStatus;//积分状态（0、未开启；1、开启）

    public String getIntegralContinueDay() {
        return integralContinueDay;
    }

    public void setIntegralContinueDay(String integralContinueDay) {
        this.integralContinueDay = integralContinueDay;
    }

    public String getIntegralStatus() {
        return integralStatus;
    }

    public void setIntegralStatus(String integralStatus) {
        this.integralStatus = integralStatus;
    }

    public int getLoanRecordCount() {
        return loanRecordCount;
    }

    public void setLoanRecordCount(int loanRecordCount) {
        this.loanRecordCount = loanRecordCount;
    }

    public String getApplyUserStatus() {
        return applyUserStatus;
    }

    public void setApplyUserStatus(String applyUserStatus) {
        this.applyUserStatus = applyUserStatus;
    }

    public String getBasicUserStatus() {
        return basicUserStatus;
    }

    public void setBasicUserStatus(String basicUserStatus) {
        this.basicUserStatus = basicUserStatus;
    }

    public String getApplyCardUrl() {
        return applyCardUrl;
    }

    public void setApplyCardUrl(String applyCardUrl) {
        this.applyCardUrl = applyCardUrl;
    }

    public String getCashSwitch() {
        return cashSwitch;
    }

    public void setCashSwitch(String cashSwitch) {
        this.cashSwitch = cashSwitch;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getHistory() {
        return history;
    }

    public void setHistory(int history) {
        this.history = history;
    }

    public int getLoan() {
        return loan;
    }

    public void setLoan(int loan) {
        this.loan = loan;
    }

    public int getRefuse() {
        return refuse;
    }

    public void setRefuse(int refuse) {
        this.refuse = refuse;
    }

    public UserInfo getPhoneUserMsgBO() {
        return phoneUserMsgBO;
    }

    public void setPhoneUserMsgBO(UserInfo phoneUserMsgBO) {
        this.phoneUserMsgBO = phoneUserMsgBO;
    }



}
