package com.taldavex.myapplication.models.bean.output;

public class SWUserPhoneOutPut {

    public static class Phone {
    }
}
