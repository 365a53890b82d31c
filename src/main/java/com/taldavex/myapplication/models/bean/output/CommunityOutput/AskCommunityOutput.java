package com.taldavex.myapplication.models.bean.output.CommunityOutput;

import com.taldavex.myapplication.models.bean.newCommunityBean.askSearch;

import java.util.List;

public class AskCommunityOutput extends BaseOutput {
    private PageBeanBean pageBean;

    public PageBeanBean getPageBean() {
        return pageBean;
    }

    public static class PageBeanBean {
        private List<askSearch> resultObj;
        private int totalPage;

        public List<askSearch> getResultObj() {
            return resultObj;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
