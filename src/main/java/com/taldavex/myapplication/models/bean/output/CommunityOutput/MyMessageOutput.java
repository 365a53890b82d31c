package com.taldavex.myapplication.models.bean.output.CommunityOutput;

public class MyMessageOutput {

    public static class PageBeanBean {
    }

    public static class ResultBean {
    }

    public static class UserVOBean {
    }
}
