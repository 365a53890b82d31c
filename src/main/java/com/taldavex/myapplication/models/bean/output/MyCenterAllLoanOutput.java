package com.taldavex.myapplication.models.bean.output;

public class MyCenterAllLoanOutput {

    public static class LoanDetail {
    }
}
