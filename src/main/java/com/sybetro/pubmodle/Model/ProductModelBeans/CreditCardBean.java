package com.sybetro.pubmodle.Model.ProductModelBeans;

public class CreditCardBean {
    private DataBean data;
    private boolean flag;

    public DataBean getData() {
        return data;
    }

    public boolean isFlag() {
        return flag;
    }

    public static class DataBean {
        private String creditCardFullNo;
        private String creditCardID;
        private String creditCardShortNo;
        private String imgAdd;
        private int photoType;

        public String getCreditCardFullNo() {
            return creditCardFullNo;
        }

        public String getCreditCardID() {
            return creditCardID;
        }

        public String getCreditCardShortNo() {
            return creditCardShortNo;
        }

        public String getImgAdd() {
            return imgAdd;
        }

        public int getPhotoType() {
            return photoType;
        }
    }
}
