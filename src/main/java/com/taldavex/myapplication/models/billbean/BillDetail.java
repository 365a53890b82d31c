package com.taldavex.myapplication.models.billbean;

import com.taldavex.myapplication.models.ItemTipMsg;

import java.util.List;

public class BillDetail {
    private String adviseMsg;
    private String billName;
    private String billType;
    private String cardArrayText;
    private String cardOwner;
    private List<CreditBillDetailMsgListBean> creditBillDetailMsgList;
    private String id;
    private String improtType;
    private List<ItemListBean> itemList;
    private String loanBillUpdate;
    private String status;
    private List<ItemTipMsg> tipMsgList;

    public String getAdviseMsg() {
        return adviseMsg;
    }

    public void setAdviseMsg(String adviseMsg) {
        this.adviseMsg = adviseMsg;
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

    public String getCardArrayText() {
        return cardArrayText;
    }

    public void setCardArrayText(String cardArrayText) {
        this.cardArrayText = cardArrayText;
    }

    public String getCardOwner() {
        return cardOwner;
    }

    public void setCardOwner(String cardOwner) {
        this.cardOwner = cardOwner;
    }

    public List<CreditBillDetailMsgListBean> getCreditBillDetailMsgList() {
        return creditBillDetailMsgList;
    }

    public void setCreditBillDetailMsgList(List<CreditBillDetailMsgListBean> creditBillDetailMsgList) {
        this.creditBillDetailMsgList = creditBillDetailMsgList;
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

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public String getLoanBillUpdate() {
        return loanBillUpdate;
    }

    public void setLoanBillUpdate(String loanBillUpdate) {
        this.loanBillUpdate = loanBillUpdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ItemTipMsg> getTipMsgList() {
        return tipMsgList;
    }

    public void setTipMsgList(List<ItemTipMsg> tipMsgList) {
        this.tipMsgList = tipMsgList;
    }

    public static class ItemListBean {
        private String itemColor;
        private String itemStatus;
        private String itemText;
        private String itemUnit;
        private String itemValue;
        private OverdueTipBOBean overdueTipBO;
        private String realItemColor;

        public String getItemColor() {
            return itemColor;
        }

        public void setItemColor(String itemColor) {
            this.itemColor = itemColor;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        public String getItemText() {
            return itemText;
        }

        public void setItemText(String itemText) {
            this.itemText = itemText;
        }

        public String getItemUnit() {
            return itemUnit;
        }

        public void setItemUnit(String itemUnit) {
            this.itemUnit = itemUnit;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }

        public OverdueTipBOBean getOverdueTipBO() {
            return overdueTipBO;
        }

        public void setOverdueTipBO(OverdueTipBOBean overdueTipBO) {
            this.overdueTipBO = overdueTipBO;
        }

        public String getRealItemColor() {
            return realItemColor;
        }

        public void setRealItemColor(String realItemColor) {
            this.realItemColor = realItemColor;
        }

        public static class OverdueTipBOBean {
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

    public static class CreditBillDetailMsgListBean {
        private String amount;
        private String gmtEnd;
        private String gmtStart;
        private String id;
        private String overdue;
        private String periodNum;
        private int rotation;
        private String status;
        private boolean showDetail;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getGmtEnd() {
            return gmtEnd;
        }

        public void setGmtEnd(String gmtEnd) {
            this.gmtEnd = gmtEnd;
        }

        public String getGmtStart() {
            return gmtStart;
        }

        public void setGmtStart(String gmtStart) {
            this.gmtStart = gmtStart;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOverdue() {
            return overdue;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }

        public String getPeriodNum() {
            return periodNum;
        }

        public void setPeriodNum(String periodNum) {
            this.periodNum = periodNum;
        }

        public int getRotation() {
            return rotation;
        }

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isShowDetail() {
            return showDetail;
        }

        public void setShowDetail(boolean showDetail) {
            this.showDetail = showDetail;
        }
    }
}
