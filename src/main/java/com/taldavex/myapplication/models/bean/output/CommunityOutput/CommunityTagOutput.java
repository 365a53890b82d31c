package com.taldavex.myapplication.models.bean.output.CommunityOutput;

public class CommunityTagOutput {

    public static class NoteTag {
    }

    public static class ResultBean {
    }
}
