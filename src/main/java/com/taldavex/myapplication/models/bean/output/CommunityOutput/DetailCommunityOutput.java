package com.taldavex.myapplication.models.bean.output.CommunityOutput;

public class DetailCommunityOutput {

    public static class VoteMsgVOBean {

        public static class VoteOptionVOListBean {
        }
    }

    public static class BbsMsgVOBean {
    }

    public static class ResultBean {
    }

    public static class RelatedBbsListBean {
    }
}
