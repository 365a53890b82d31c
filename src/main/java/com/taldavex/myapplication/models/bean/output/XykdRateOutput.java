package com.taldavex.myapplication.models.bean.output;

import java.util.ArrayList;

public class XykdRateOutput extends BaseTowOutput {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class Rate {
        private double rate;
        private String term;

        public double getRate() {
            return rate;
        }

        public String getTerm() {
            return term;
        }
    }

    public static class DataBean {
        private LoanAmountRangeBean loanAmountRange;
        private ArrayList<Rate> loanRate;

        public LoanAmountRangeBean getLoanAmountRange() {
            return loanAmountRange;
        }

        public ArrayList<Rate> getLoanRate() {
            return loanRate;
        }

        public static class LoanAmountRangeBean {
            private int max;
            private int min;

            public int getMax() {
                return max;
            }

            public int getMin() {
                return min;
            }
        }
    }
}
