package com.taldavex.myapplication.models.bean.output.CommunityOutput;

import java.util.List;

public class ReplyMeOutput extends BaseOutput {
    private PageBeanBean pageBean;

    public PageBeanBean getPageBean() {
        return pageBean;
    }

    public static class PageBeanBean {
        private List<ResultObjBean> resultObj;
        private String totalPage;

        public List<ResultObjBean> getResultObj() {
            return resultObj;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public static class ResultObjBean {
            private String bbsId;
            private String bbsTitle;
            private String content;
            private String gmtReplyStr;
            private String hasRead;
            private String id;
            private String nickname;
            private String userImg;

            public String getBbsId() {
                return bbsId;
            }

            public String getBbsTitle() {
                return bbsTitle;
            }

            public String getContent() {
                return content;
            }

            public String getGmtReplyStr() {
                return gmtReplyStr;
            }

            public String getHasRead() {
                return hasRead;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUserImg() {
                return userImg;
            }
        }
    }
}
