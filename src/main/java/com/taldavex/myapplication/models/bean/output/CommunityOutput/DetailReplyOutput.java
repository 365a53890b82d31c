package com.taldavex.myapplication.models.bean.output.CommunityOutput;

import java.util.List;

public class DetailReplyOutput extends BaseOutput {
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
            private String atNickname;
            private String content;
            private String id;
            private String linkUrl;
            private String nickname;
            private List<String> pictureList;
            private String replyId;
            private String replyTimeStr;
            private List<TwoReplyDTOListBean> twoReplyDTOList;
            private String userId;
            private String userImg;
            private List<Object> userLableList;

            public String getAtNickname() {
                return atNickname;
            }

            public String getContent() {
                return content;
            }

            public String getId() {
                return id;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getNickname() {
                return nickname;
            }

            public List<String> getPictureList() {
                return pictureList;
            }

            public String getReplyId() {
                return replyId;
            }

            public String getReplyTimeStr() {
                return replyTimeStr;
            }

            public List<TwoReplyDTOListBean> getTwoReplyDTOList() {
                return twoReplyDTOList;
            }

            public void setTwoReplyDTOList(List<TwoReplyDTOListBean> twoReplyDTOList) {
                this.twoReplyDTOList = twoReplyDTOList;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserImg() {
                return userImg;
            }

            public List<Object> getUserLableList() {
                return userLableList;
            }
        }

        public static class TwoReplyDTOListBean {
            private String atNickname;
            private String atUserId;
            private String content;
            private String id;
            private String nickname;
            private List<String> pictureList;
            private String userId;
            private String replyId;

            public String getAtNickname() {
                return atNickname;
            }

            public void setAtNickname(String atNickname) {
                this.atNickname = atNickname;
            }

            public String getAtUserId() {
                return atUserId;
            }

            public void setAtUserId(String atUserId) {
                this.atUserId = atUserId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public List<String> getPictureList() {
                return pictureList;
            }

            public void setPictureList(List<String> pictureList) {
                this.pictureList = pictureList;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setReplyId(String replyId) {
                this.replyId = replyId;
            }
        }
    }
}
