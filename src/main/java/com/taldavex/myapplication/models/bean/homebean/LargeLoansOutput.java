package com.taldavex.myapplication.models.bean.homebean;

import java.util.List;

public class LargeLoansOutput {
    private LargeLoanBOBean largeLoanBO;

    public LargeLoanBOBean getLargeLoanBO() {
        return largeLoanBO;
    }

    public static class LargeLoanBOBean {
        private String icon;
        private List<LargeLoanProductBOListBean> largeLoanProductBOList;
        private List<RollingDataBOListBean> rollingDataBOList;
        private String title;
        private String url;

        public String getIcon() {
            return icon;
        }

        public List<LargeLoanProductBOListBean> getLargeLoanProductBOList() {
            return largeLoanProductBOList;
        }

        public List<RollingDataBOListBean> getRollingDataBOList() {
            return rollingDataBOList;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class RollingDataBOListBean {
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
