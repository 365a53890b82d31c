package com.taldavex.myapplication.models.bean.output;

public class SWUserSubLoanOutPut extends BaseTowOutput {
    private web data;

    public web getData() {
        return data;
    }

    public static class web {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
