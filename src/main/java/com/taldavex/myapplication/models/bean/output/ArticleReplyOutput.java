package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.ArticleReply;

import java.util.List;

public class ArticleReplyOutput {
    private int allPage;
    private List<ArticleReply> dataRows;

    public int getAllPage() {
        return allPage;
    }

    public List<ArticleReply> getDataRows() {
        return dataRows;
    }
}
