package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.Article;

import java.util.List;

public class ArticleListOutput {
    private int allPage;
    private List<Article> dataRows;

    public int getAllPage() {
        return allPage;
    }

    public List<Article> getDataRows() {
        return dataRows;
    }
}
