package com.taldavex.myapplication.models.bean.output;

import java.util.List;

public class MyCenterAllLoanOutput extends BaseTowOutput {
    private int allPage;
    private List<LoanDetail> dataRows;

    public int getAllPage() {
        return allPage;
    }

    public List<LoanDetail> getDataRows() {
        return dataRows;
    }

    public static class LoanDetail {
        private String addTime;
        private String detailUrl;
        private String id;
        private String orderStatus;
        private String productType;
        private String thirdApiFlage;
        private String thirdApiIco;
        private String thirdApiName;

        public String getAddTime() {
            return addTime;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getId() {
            return id;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getProductType() {
            return productType;
        }

        public String getThirdApiFlage() {
            return thirdApiFlage;
        }

        public String getThirdApiIco() {
            return thirdApiIco;
        }

        public String getThirdApiName() {
            return thirdApiName;
        }
    }
}
