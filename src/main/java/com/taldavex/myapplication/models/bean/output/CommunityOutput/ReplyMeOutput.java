package com.taldavex.myapplication.models.bean.output.CommunityOutput;

public class ReplyMeOutput {

    public static class PageBeanBean {

        public static class ResultObjBean {
        }
    }

    public static class ResultBean {
    }
}
