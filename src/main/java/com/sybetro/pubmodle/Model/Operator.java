package com.sybetro.pubmodle.Model;

import java.io.Serializable;

public class Operator implements Serializable {
    private String msg;
    private String password;
    private String phone;
    private int reportId;

    public String getMsg() {
        return msg;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public int getReportId() {
        return reportId;
    }
}
