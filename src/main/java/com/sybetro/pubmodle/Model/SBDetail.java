package com.sybetro.pubmodle.Model;

import java.io.Serializable;
import java.util.List;

public class SBDetail implements Serializable {
    private String company;
    private List<SheBaoDetailBean> detail;

    public String getCompany() {
        return company;
    }

    public List<SheBaoDetailBean> getDetail() {
        return detail;
    }
}
