package com.taldavex.myapplication.models.bean.homebean;

public class LexiconBOBean {

    public static class DataListBean {
        private String logo;

        public String getLogo() {
            return logo;
        }
    }
}
