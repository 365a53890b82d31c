package com.taldavex.myapplication.models.bean.wealthBean;

public class WealthListBean {

    public static class PageBeanBean {
    }
}
