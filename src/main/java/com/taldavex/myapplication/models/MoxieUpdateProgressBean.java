package com.taldavex.myapplication.models;

import java.util.List;

public class MoxieUpdateProgressBean {
    private String adviseMsg;
    private String bankName;
    private BillBasicOverdueTipBOBean billBasicOverdueTipBO;
    private String billId;
    private String billName;
    private String billType;
    private int currentProgress;
    private String detailRepayDay;
    private String icon;
    private String id;
    private String improtType;
    private String inputType;
    private String inputValue;
    private int inputWaitSeconds;
    private List<BillsAnalysisBean.BillListBean.ItemListBean> itemList;
    private String letterCreditIcon;
    private String letterCreditTip;
    private String loanBillUpdate;
    private String mailBillTip;
    private int moxieProgress;
    private String phase;
    private String phaseStatus;
    private String taskId;
    private List<ItemTipMsg> tipMsgList;
    private boolean adviseUpdate;
    private boolean hasLetterCredit;
    private boolean hasReplyment;

    public String getAdviseMsg() {
        return adviseMsg;
    }

    public void setAdviseMsg(String adviseMsg) {
        this.adviseMsg = adviseMsg;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public BillBasicOverdueTipBOBean getBillBasicOverdueTipBO() {
        return billBasicOverdueTipBO;
    }

    public void setBillBasicOverdueTipBO(BillBasicOverdueTipBOBean billBasicOverdueTipBO) {
        this.billBasicOverdueTipBO = billBasicOverdueTipBO;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public String getDetailRepayDay() {
        return detailRepayDay;
    }

    public void setDetailRepayDay(String detailRepayDay) {
        this.detailRepayDay = detailRepayDay;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImprotType() {
        return improtType;
    }

    public void setImprotType(String improtType) {
        this.improtType = improtType;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getInputValue() {
        return inputValue;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }

    public int getInputWaitSeconds() {
        return inputWaitSeconds;
    }

    public void setInputWaitSeconds(int inputWaitSeconds) {
        this.inputWaitSeconds = inputWaitSeconds;
    }

    public List<BillsAnalysisBean.BillListBean.ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<BillsAnalysisBean.BillListBean.ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public String getLetterCreditIcon() {
        return letterCreditIcon;
    }

    public void setLetterCreditIcon(String letterCreditIcon) {
        this.letterCreditIcon = letterCreditIcon;
    }

    public String getLetterCreditTip() {
        return letterCreditTip;
    }

    public void setLetterCreditTip(String letterCreditTip) {
        this.letterCreditTip = letterCreditTip;
    }

    public String getLoanBillUpdate() {
        return loanBillUpdate;
    }

    public void setLoanBillUpdate(String loanBillUpdate) {
        this.loanBillUpdate = loanBillUpdate;
    }

    public String getMailBillTip() {
        return mailBillTip;
    }

    public void setMailBillTip(String mailBillTip) {
        this.mailBillTip = mailBillTip;
    }

    public int getMoxieProgress() {
        return moxieProgress;
    }

    public void setMoxieProgress(int moxieProgress) {
        this.moxieProgress = moxieProgress;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getPhaseStatus() {
        return phaseStatus;
    }

    public void setPhaseStatus(String phaseStatus) {
        this.phaseStatus = phaseStatus;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<ItemTipMsg> getTipMsgList() {
        return tipMsgList;
    }

    public void setTipMsgList(List<ItemTipMsg> tipMsgList) {
        this.tipMsgList = tipMsgList;
    }

    public boolean isAdviseUpdate() {
        return adviseUpdate;
    }

    public void setAdviseUpdate(boolean adviseUpdate) {
        this.adviseUpdate = adviseUpdate;
    }

    public boolean isHasLetterCredit() {
        return hasLetterCredit;
    }

    public void setHasLetterCredit(boolean hasLetterCredit) {
        this.hasLetterCredit = hasLetterCredit;
    }

    public boolean isHasReplyment() {
        return hasReplyment;
    }

    public void setHasReplyment(boolean hasReplyment) {
        this.hasReplyment = hasReplyment;
    }

    public static class BillBasicOverdueTipBOBean {
        private String content;
        private String type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
