package com.taldavex.myapplication.models;

import java.util.List;

public class XdyListRp {
    private List<XDYBean> resultObj;
    private int totalCount;
    private int totalPage;

    public List<XDYBean> getResultObj() {
        return resultObj;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
