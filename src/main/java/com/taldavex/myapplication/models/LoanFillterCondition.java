package com.taldavex.myapplication.models;

public class LoanFillterCondition {

    public static class LoanCategoryBOListBean {
    }

    public static class LoanTermBOListBean {
    }

    public static class LoanLimitAmountBOBean {
    }
}
