package com.taldavex.myapplication.models;

import java.util.List;

public class BillAnalysisHeadBean {
    private List<BillStatisticsBean> barGraphList;
    private int maxAmount;
    private TipsBean tips;

    public List<BillStatisticsBean> getBarGraphList() {
        return barGraphList;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public TipsBean getTips() {
        return tips;
    }

    public static class BillStatisticsBean {
        private Double amount;
        private String amountStr;
        private String bottom;
        private String color;
        private String date;
        private String head;
        private boolean contiguous;

        public Double getAmount() {
            return amount;
        }

        public String getAmountStr() {
            return amountStr;
        }

        public String getBottom() {
            return bottom;
        }

        public String getColor() {
            return color;
        }

        public String getDate() {
            return date;
        }

        public String getHead() {
            return head;
        }

        public boolean isContiguous() {
            return contiguous;
        }
    }

    public static class TipsBean {
        private String icon;
        private String message;

        public String getIcon() {
            return icon;
        }

        public String getMessage() {
            return message;
        }
    }
}
