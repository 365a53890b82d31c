package com.sybetro.pubmodle.Model.detail;

public class LibProductDetailBean {

    public static class DataBean {

        public static class AgreementBean {
        }

        public static class RequiredInfosBean {
        }
    }

    public static class ResultBean {
    }
}
