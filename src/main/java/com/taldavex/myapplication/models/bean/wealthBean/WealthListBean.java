package com.taldavex.myapplication.models.bean.wealthBean;

import java.util.List;

public class WealthListBean {
    private PageBeanBean pageBean;

    public PageBeanBean getPageBean() {
        return pageBean;
    }

    public static class PageBeanBean {
        private int pageIndex;
        private List<ProductMsgDetail> resultObj;
        private int totalPage;

        public int getPageIndex() {
            return pageIndex;
        }

        public List<ProductMsgDetail> getResultObj() {
            return resultObj;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
