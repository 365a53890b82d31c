package com.taldavex.myapplication.models.bean.output;

public class SWUserSubLoanOutPut {

    public static class web {
    }
}
