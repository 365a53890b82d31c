package com.sybetro.pubmodle.Model;

import java.util.List;

public class TermAndAmounts {
    private List<AmountsBean> amounts;
    private String termType;
    private List<TermsBean> terms;

    public List<AmountsBean> getAmounts() {
        return amounts;
    }

    public String getTermType() {
        return termType;
    }

    public List<TermsBean> getTerms() {
        return terms;
    }

    public static class AmountsBean {
        private double value;

        public double getValue() {
            return value;
        }
    }

    public static class TermsBean {
        private double value;

        public double getValue() {
            return value;
        }
    }
}
