package com.taldavex.myapplication.models;

import java.util.List;

public class ServiceMyCommentBean {
    private PageBeanBean pageBean;

    public PageBeanBean getPageBean() {
        return pageBean;
    }

    public static class PageBeanBean {
        private List<ServiceMyReplayBean> resultObj;
        private int totalPage;

        public List<ServiceMyReplayBean> getResultObj() {
            return resultObj;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
