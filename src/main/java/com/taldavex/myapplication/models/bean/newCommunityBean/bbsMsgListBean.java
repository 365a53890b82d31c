package com.taldavex.myapplication.models.bean.newCommunityBean;

import java.util.List;

public class bbsMsgListBean {
    private List<BbsMsgBean> resultObj;
    private int totalPage;

    public List<BbsMsgBean> getResultObj() {
        return resultObj;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
