package com.taldavex.myapplication.models.bean;

import java.io.Serializable;
import java.util.List;

public class AppraiseItemDetail implements Serializable {
    private List<ChildrenForItem> children;
    private String name;

    public List<ChildrenForItem> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }
}
