package com.taldavex.myapplication.models.bean.output.CommunityOutput;

import com.taldavex.myapplication.models.bean.newCommunityBean.BbsMsgBean;

import java.util.List;

public class MyMessageOutput extends BaseOutput {
    private PageBeanBean pageBean;
    private UserVOBean userVO;

    public PageBeanBean getPageBean() {
        return pageBean;
    }

    public UserVOBean getUserVO() {
        return userVO;
    }

    public static class PageBeanBean {
        private List<BbsMsgBean> resultObj;
        private String totalPage;

        public List<BbsMsgBean> getResultObj() {
            return resultObj;
        }

        public String getTotalPage() {
            return totalPage;
        }
    }

    public static class UserVOBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
