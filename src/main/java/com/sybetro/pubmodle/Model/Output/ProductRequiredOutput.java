package com.sybetro.pubmodle.Model.Output;

public class ProductRequiredOutput {

    public static class DataBean {

        public static class ApplyBtnBean {
        }
    }
}
