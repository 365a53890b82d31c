package com.sybetro.pubmodle.Model.detail;

public class MemberTIp {

    public static class DataBean {
    }
}
