package com.taldavex.myapplication.models.bean.BYLBean;

public class BYLInfoBean {

    public static class Row {
    }
}
