package com.taldavex.myapplication.models.billbean;

public class BillDetail {

    public static class ItemListBean {

        public static class OverdueTipBOBean {
        }
    }

    public static class CreditBillDetailMsgListBean {
    }
}
