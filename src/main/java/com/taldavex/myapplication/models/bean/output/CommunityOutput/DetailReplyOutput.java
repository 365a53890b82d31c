package com.taldavex.myapplication.models.bean.output.CommunityOutput;

public class DetailReplyOutput {

    public static class PageBeanBean {

        public static class ResultObjBean {
        }

        public static class TwoReplyDTOListBean {
        }
    }

    public static class ResultBean {
    }
}
