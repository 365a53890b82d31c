package com.taldavex.myapplication.models.bean;

import java.util.List;

public class ReportUser {
    private int autoid;
    private List<Report> reportList;
    private String trueName;
    private String userName;

    public void setAutoid(int autoid) {
        this.autoid = autoid;
    }

    public List<Report> getReportList() {
        return reportList;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getUserName() {
        return userName;
    }

    public int getAutoId() {
        return autoid;
    }
}
