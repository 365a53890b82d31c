/*
 * Plain data holder for a credit-add URL, two int flags, a nested MoxieUpdataBean, a bank id and
 * name, and a link type. It has getters and setters and no logic of its own, so every value comes
 * only from whoever fills it.
 */
package com.taldavex.myapplication.models;

import com.taldavex.myapplication.models.bean.MoxieUpdataBean;

public class MoxieApiUpdateBean {

    private String addCreditUrl;
    /**
     * Kept as an int rather than a boolean, so any integer the source supplies is stored
     * unchanged; nothing here gives particular values a meaning.
     */
    private int isUpdate;
    private int createTask;
    /**
     * Nested object that stays null unless setBillUserMsgVO is called, so readers must handle
     * null.
     */
    private MoxieUpdataBean billUserMsgVO;
    private String bankId;
    private String bankName;
    private String creditLinkType;

    public String getCreditLinkType() {
        return creditLinkType;
    }

    public void setCreditLinkType(String creditLinkType) {
        this.creditLinkType = creditLinkType;
    }

    public String getAddCreditUrl() {
        return addCreditUrl;
    }

    public void setAddCreditUrl(String addCreditUrl) {
        this.addCreditUrl = addCreditUrl;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getCreateTask() {
        return createTask;
    }

    public void setCreateTask(int createTask) {
        this.createTask = createTask;
    }

    public MoxieUpdataBean getBillUserMsgVO() {
        return billUserMsgVO;
    }

    public void setBillUserMsgVO(MoxieUpdataBean billUserMsgVO) {
        this.billUserMsgVO = billUserMsgVO;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
