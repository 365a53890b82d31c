package com.sybetro.pubmodle.Model.Output;

import com.sybetro.pubmodle.Model.LoanBorrowingList;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

import java.util.List;

public class LoanBorrowingOutPut extends BaseTowOutput {
    private DataBean data;
    private int totalPage;

    public DataBean getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class DataBean {
        private List<LoanBorrowingList> loans;
        private String unpayAmount;

        public List<LoanBorrowingList> getLoans() {
            return loans;
        }

        public String getUnpayAmount() {
            return unpayAmount;
        }
    }
}
