package com.taldavex.myapplication.models.bean;

import java.util.List;

public class CalendarPayment {
    private List<ListBean> list;
    private String url;

    public List<ListBean> getList() {
        return list;
    }

    public String getUrl() {
        return url;
    }

    public static class ListBean {
        private String date;
        private String name;
        private String type;

        public String getDate() {
            return date;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
