package com.taldavex.myapplication.models;

import java.util.List;

public class ServiceQuickProblemsBean {
    private PageBeanBean pageBean;

    public PageBeanBean getPageBean() {
        return pageBean;
    }

    public static class PageBeanBean {
        private List<ServiceTextProblemsBean.ProblemMsgBOListBean> resultObj;
        private int totalPage;

        public List<ServiceTextProblemsBean.ProblemMsgBOListBean> getResultObj() {
            return resultObj;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
