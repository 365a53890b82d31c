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

    public String getBankName() {
        return bankName;
    }

    public BillBasicOverdueTipBOBean getBillBasicOverdueTipBO() {
        return billBasicOverdueTipBO;
    }

    public String getBillId() {
        return billId;
    }

    public String getBillName() {
        return billName;
    }

    public String getBillType() {
        return billType;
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

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getImprotType() {
        return improtType;
    }

    public String getInputType() {
        return inputType;
    }

    public String getInputValue() {
        return inputValue;
    }

    public int getInputWaitSeconds() {
        return inputWaitSeconds;
    }

    public List<BillsAnalysisBean.BillListBean.ItemListBean> getItemList() {
        return itemList;
    }

    public String getLetterCreditIcon() {
        return letterCreditIcon;
    }

    public String getLetterCreditTip() {
        return letterCreditTip;
    }

    public String getLoanBillUpdate() {
        return loanBillUpdate;
    }

    public String getMailBillTip() {
        return mailBillTip;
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

    public boolean isAdviseUpdate() {
        return adviseUpdate;
    }

    public boolean isHasLetterCredit() {
        return hasLetterCredit;
    }

    public boolean isHasReplyment() {
        return hasReplyment;
    }

    public static class BillBasicOverdueTipBOBean {
        private String content;
        private String type;

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
