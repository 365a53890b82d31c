package com.taldavex.myapplication.models.bean.output.CommunityOutput;

public class AllNotReadOutput {
    private int count;

    public int getCount() {
        return count;
    }
}
