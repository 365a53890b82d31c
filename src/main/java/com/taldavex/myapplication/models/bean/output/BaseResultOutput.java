package com.taldavex.myapplication.models.bean.output;

public class BaseResultOutput {

    public static class ResultBean {
    }
}
