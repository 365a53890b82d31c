package com.sybetro.pubmodle.Model.ProductModelBeans;

public class OcrInitBean {

    public static class DataBean {

        public static class OcrInfoBean {
        }
    }
}
