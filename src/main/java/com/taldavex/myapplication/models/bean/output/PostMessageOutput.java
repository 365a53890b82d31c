package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.PostMessage;

import java.util.List;

public class PostMessageOutput {
    private int allPage;
    private List<PostMessage> dataRows;

    public int getAllPage() {
        return allPage;
    }

    public List<PostMessage> getDataRows() {
        return dataRows;
    }
}
