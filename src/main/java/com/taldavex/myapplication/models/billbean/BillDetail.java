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

    public String getBillName() {
        return billName;
    }

    public String getBillType() {
        return billType;
    }

    public String getCardArrayText() {
        return cardArrayText;
    }

    public String getCardOwner() {
        return cardOwner;
    }

    public List<CreditBillDetailMsgListBean> getCreditBillDetailMsgList() {
        return creditBillDetailMsgList;
    }

    public String getId() {
        return id;
    }

    public String getImprotType() {
        return improtType;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getLoanBillUpdate() {
        return loanBillUpdate;
    }

    public String getStatus() {
        return status;
    }

    public List<ItemTipMsg> getTipMsgList() {
        return tipMsgList;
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

        public String getItemStatus() {
            return itemStatus;
        }

        public String getItemText() {
            return itemText;
        }

        public String getItemUnit() {
            return itemUnit;
        }

        public String getItemValue() {
            return itemValue;
        }

        public OverdueTipBOBean getOverdueTipBO() {
            return overdueTipBO;
        }

        public String getRealItemColor() {
            return realItemColor;
        }

        public static class OverdueTipBOBean {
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

        public String getGmtEnd() {
            return gmtEnd;
        }

        public String getGmtStart() {
            return gmtStart;
        }

        public String getId() {
            return id;
        }

        public String getOverdue() {
            return overdue;
        }

        public String getPeriodNum() {
            return periodNum;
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

        public boolean isShowDetail() {
            return showDetail;
        }

        public void setShowDetail(boolean showDetail) {
            this.showDetail = showDetail;
        }
    }
}
