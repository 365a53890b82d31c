package com.taldavex.myapplication.models.bean.output;

public class MyCenterHoldDetailsOutput {

    public static class ClassifyBOListBean {
    }
}
