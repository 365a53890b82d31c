package com.taldavex.myapplication.models.bean.ProductBean;

import java.io.Serializable;

public class BaseKeyValue implements Serializable {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
