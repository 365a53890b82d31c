/*
 * Serializable record of the subject of a credit report: ID number, credential type, name, report
 * number and two times, all as strings, plus marital status as an int. The accessors only store
 * and return their fields, with no validation.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

/**
 *
 *信用报告用户基本信息
 */
public class CreditUser implements Serializable {

    /**
     * 证件号码
     */
    private String idCard;
    /**
     * 报告生成时间
     */
    private String reportTime;
    /**
     * 真实姓名
     */
    private String trueName;
    /**
     * 报告编号
     */
    private String reportNo;
    /**
     * 上一次查询征信时间
     */
    private String searchTime;
    /**
     * 婚姻状态
     */
    private int maritalStatus;
    /**
     * 证件类型
     */
    private String credentialType;

    public String getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }

    /**
     * Stored as given, with no format or length check.
     */
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * An unset status reads 0; the class defines no meaning for any code.
     */
    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    /**
     * Times are kept as raw strings and never parsed, so no format is enforced, and comparing them
     * needs parsing first.
     */
    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
