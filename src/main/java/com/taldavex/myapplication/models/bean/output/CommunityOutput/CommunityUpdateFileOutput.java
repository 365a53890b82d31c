package com.taldavex.myapplication.models.bean.output.CommunityOutput;

public class CommunityUpdateFileOutput {

    public static class ResultBean {
    }
}
