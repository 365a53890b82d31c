package com.taldavex.myapplication.models;

public class ServiceQuickProblemsBean {

    public static class PageBeanBean {
    }
}
