/*
 * Holds one applicant's basic profile as plain fields with paired getters and setters: numeric
 * codes for education, loan usage and marital status, a three-part living address, a list of
 * ProductRelationBean entries and a nested ProductJobModel for employment. No setter checks or
 * copies its argument, so the bean keeps whatever it was last given, nulls included.
 */
package com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans;

import java.io.Serializable;
import java.util.List;

public class ProductBasicBean implements Serializable {
    /**
     * Left unset, this int and the other int codes read as 0, so a missing value cannot be told
     * apart from a real code of 0.
     */
    private int education;
    private String id;
    private String livingAddr;
    private String livingAddrCode;
    private String livingDetailAddr;
    private int loanUsage;
    private int maritalStatus;
    private String qq;
    /**
     * Java serialization of this bean also writes this list and companyInfo, so their contents
     * must be serializable when that happens.
     */
    private List<ProductRelationBean> relation;
    private ProductJobModel companyInfo;

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLivingAddr() {
        return livingAddr;
    }

    public void setLivingAddr(String livingAddr) {
        this.livingAddr = livingAddr;
    }

    public String getLivingAddrCode() {
        return livingAddrCode;
    }

    public void setLivingAddrCode(String livingAddrCode) {
        this.livingAddrCode = livingAddrCode;
    }

    public String getLivingDetailAddr() {
        return livingDetailAddr;
    }

    public void setLivingDetailAddr(String livingDetailAddr) {
        this.livingDetailAddr = livingDetailAddr;
    }

    public int getLoanUsage() {
        return loanUsage;
    }

    public void setLoanUsage(int loanUsage) {
        this.loanUsage = loanUsage;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean.
     */
    public List<ProductRelationBean> getRelation() {
        return relation;
    }

    public void setRelation(List<ProductRelationBean> relation) {
        this.relation = relation;
    }

    public ProductJobModel getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(ProductJobModel companyInfo) {
        this.companyInfo = companyInfo;
    }
}
