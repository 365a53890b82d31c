package com.taldavex.myapplication.models;

import java.util.List;

public class XdyListRp {
    private List<XDYBean> resultObj;
    private int totalCount;
    private int totalPage;

    public List<XDYBean> getResultObj() {
        return resultObj;
    }

    public void setResultObj(List<XDYBean> resultObj) {
        this.resultObj = resultObj;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
