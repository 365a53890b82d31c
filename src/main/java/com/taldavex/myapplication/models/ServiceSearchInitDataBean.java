package com.taldavex.myapplication.models;

public class ServiceSearchInitDataBean {

    public static class ProblemMsgBOListBean {
    }
}
