package com.taldavex.myapplication.models.billbean;

public class BillsListBean {

    public static class BillListBean {

        public static class ItemListBean {
            private String itemColor;
            private String itemText;
            private String itemValue;

            public String getItemColor() {
                return itemColor;
            }

            public String getItemText() {
                return itemText;
            }

            public String getItemValue() {
                return itemValue;
            }
        }
    }
}
