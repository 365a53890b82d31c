package com.taldavex.myapplication.models.billbean;

public class BillsListBean {

    public static class BillListBean {

        public static class ItemListBean {
        }
    }
}
