package com.sybetro.pubmodle.Model.ProductModelBeans;

public class BaseInfoBean {

    public static class DatasBean {

        public static class OptionsBean {
        }
    }
}
