package com.taldavex.myapplication.models;

public class ServiceInfoQueryPageBean {

    public static class PageBeanBean {
    }
}
