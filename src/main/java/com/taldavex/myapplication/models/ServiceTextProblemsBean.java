package com.taldavex.myapplication.models;

import java.util.List;

public class ServiceTextProblemsBean {
    private List<ProblemMsgBOListBean> problemMsgBOList;
    private boolean more;

    public List<ProblemMsgBOListBean> getProblemMsgBOList() {
        return problemMsgBOList;
    }

    public boolean isMore() {
        return more;
    }

    public static class ProblemMsgBOListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
