package com.taldavex.myapplication.models.bean.BYLBean;

import com.taldavex.myapplication.models.bean.WealthDetail;

import java.util.List;

public class BYLInfoBean {
    private List<Row> dataRows;
    private String flag;

    public List<Row> getDataRows() {
        return dataRows;
    }

    public String getFlag() {
        return flag;
    }

    public static class Row {
        private List<WealthDetail> dataRows;
        private String ruleName;

        public List<WealthDetail> getDataRows() {
            return dataRows;
        }

        public String getRuleName() {
            return ruleName;
        }
    }
}
