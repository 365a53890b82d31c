package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.Post;

import java.util.List;

public class PostListOutput {
    private int allPage;
    private List<Post> dataRows;

    public int getAllPage() {
        return allPage;
    }

    public List<Post> getDataRows() {
        return dataRows;
    }
}
