package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.TermKeyValue;
import com.taldavex.myapplication.models.bean.ProductBean.BaseKeyValue;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

import java.util.List;

public class ProductLoanOutput extends BaseTowOutput {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int amount;
        private List<BaseKeyValue> item;
        private String maxAmount;
        private String minAmount;
        private int term;
        private List<TermKeyValue> termList;
        private String tip;

        public int getAmount() {
            return amount;
        }

        public List<BaseKeyValue> getItem() {
            return item;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public int getTerm() {
            return term;
        }

        public List<TermKeyValue> getTermList() {
            return termList;
        }

        public String getTip() {
            return tip;
        }
    }
}
