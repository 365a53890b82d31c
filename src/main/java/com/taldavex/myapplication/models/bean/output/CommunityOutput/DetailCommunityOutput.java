package com.taldavex.myapplication.models.bean.output.CommunityOutput;

import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

public class DetailCommunityOutput extends BaseOutput {
    private List<ProductMsgDetail> adveMsgAssembleBOList;
    private BbsMsgVOBean bbsMsgVO;
    private List<RelatedBbsListBean> relatedBbsList;
    private VoteMsgVOBean voteMsgVO;

    public List<ProductMsgDetail> getAdveMsgAssembleBOList() {
        return adveMsgAssembleBOList;
    }

    public BbsMsgVOBean getBbsMsgVO() {
        return bbsMsgVO;
    }

    public List<RelatedBbsListBean> getRelatedBbsList() {
        return relatedBbsList;
    }

    public VoteMsgVOBean getVoteMsgVO() {
        return voteMsgVO;
    }

    public static class VoteMsgVOBean {
        private String optionUuid;
        private String related;
        private String title;
        private List<VoteOptionVOListBean> voteOptionVOList;

        public String getOptionUuid() {
            return optionUuid;
        }

        public String getRelated() {
            return related;
        }

        public String getTitle() {
            return title;
        }

        public List<VoteOptionVOListBean> getVoteOptionVOList() {
            return voteOptionVOList;
        }

        public static class VoteOptionVOListBean {
            private String content;
            private String count;
            private String uuid;

            public String getContent() {
                return content;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getUuid() {
                return uuid;
            }
        }
    }

    public static class BbsMsgVOBean {
        private String collect;
        private String content;
        private String contentType;
        private String good;
        private String isHomeHot;
        private String isJH;
        private String isTypeHot;
        private String linkUrl;
        private String nickname;
        private List<String> pictureList;
        private String praiseCount;
        private String replyCount;
        private String sendTimeStr;
        private String shareContent;
        private String shareImg;
        private String shareTitle;
        private String shareUrl;
        private String title;
        private String userId;
        private String userImg;
        private String voteId;

        public String getCollect() {
            return collect;
        }

        public String getContent() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }

        public String getGood() {
            return good;
        }

        public String getIsHomeHot() {
            return isHomeHot;
        }

        public String getIsJH() {
            return isJH;
        }

        public String getIsTypeHot() {
            return isTypeHot;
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

        public String getPraiseCount() {
            return praiseCount;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public String getSendTimeStr() {
            return sendTimeStr;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getVoteId() {
            return voteId;
        }
    }

    public static class RelatedBbsListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
