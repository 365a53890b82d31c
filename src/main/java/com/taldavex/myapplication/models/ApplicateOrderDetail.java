package com.taldavex.myapplication.models;

public class ApplicateOrderDetail {

    public static class DetailDataBean {

        public static class AssetsDataBean {
        }
    }
}
