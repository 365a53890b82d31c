package com.taldavex.myapplication.models.bean;

public class Report {
    private String reportNo;
    private String reportTime;

    public String getReportNo() {
        return reportNo;
    }

    public String getReportTime() {
        return reportTime;
    }
}
