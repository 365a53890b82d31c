package com.taldavex.myapplication.models.bean.output.CommunityOutput;

public class AskCommunityOutput {

    public static class PageBeanBean {
    }

    public static class ResultBean {
    }
}
