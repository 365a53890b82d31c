package com.sybetro.pubmodle.Model.detail;

public class LibProductSubmitlBean {

    public static class DataBean {
    }

    public static class ResultBean {
    }
}
