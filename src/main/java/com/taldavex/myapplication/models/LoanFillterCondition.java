package com.taldavex.myapplication.models;

import java.util.List;

public class LoanFillterCondition {
    private List<LoanCategoryBOListBean> loanCategoryBOList;
    private LoanLimitAmountBOBean loanLimitAmountBO;
    private List<LoanTermBOListBean> loanTermBOList;

    public List<LoanCategoryBOListBean> getLoanCategoryBOList() {
        return loanCategoryBOList;
    }

    public LoanLimitAmountBOBean getLoanLimitAmountBO() {
        return loanLimitAmountBO;
    }

    public List<LoanTermBOListBean> getLoanTermBOList() {
        return loanTermBOList;
    }

    public static class LoanCategoryBOListBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public static class LoanTermBOListBean {
        private Integer max;
        private Integer min;
        private String name;

        public Integer getMax() {
            return max;
        }

        public Integer getMin() {
            return min;
        }

        public String getName() {
            return name;
        }
    }

    public static class LoanLimitAmountBOBean {
        private int maxLoanAmount;
        private int minLoanAmount;

        public int getMaxLoanAmount() {
            return maxLoanAmount;
        }

        public int getMinLoanAmount() {
            return minLoanAmount;
        }
    }
}
