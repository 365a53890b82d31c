package com.taldavex.myapplication.models;

import java.util.List;

public class ServiceInfoQueryPageBean {
    private PageBeanBean pageBean;

    public PageBeanBean getPageBean() {
        return pageBean;
    }

    public static class PageBeanBean {
        private List<ServiceInfoBean> resultObj;
        private int totalPage;

        public List<ServiceInfoBean> getResultObj() {
            return resultObj;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
