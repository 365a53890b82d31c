package com.taldavex.myapplication.models.bean.output.CommunityOutput;

public class AskHotWordOutput {

    public static class words {
    }

    public static class ResultBean {
    }
}
