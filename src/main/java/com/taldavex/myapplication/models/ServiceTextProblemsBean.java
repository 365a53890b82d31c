package com.taldavex.myapplication.models;

public class ServiceTextProblemsBean {

    public static class ProblemMsgBOListBean {
    }
}
