package com.sybetro.pubmodle.Model.Output;

public class BindOutput {

    public static class DataBean {
    }
}
