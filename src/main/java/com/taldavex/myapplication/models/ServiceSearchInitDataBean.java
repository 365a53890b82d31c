package com.taldavex.myapplication.models;

import java.util.List;

public class ServiceSearchInitDataBean {
    private List<ProblemMsgBOListBean> historyMsgBOList;
    private List<ProblemMsgBOListBean> problemMsgBOList;
    private List<ProblemMsgBOListBean> tagBOList;
    private String url;

    public List<ProblemMsgBOListBean> getHistoryMsgBOList() {
        return historyMsgBOList;
    }

    public List<ProblemMsgBOListBean> getProblemMsgBOList() {
        return problemMsgBOList;
    }

    public List<ProblemMsgBOListBean> getTagBOList() {
        return tagBOList;
    }

    public String getUrl() {
        return url;
    }

    public static class ProblemMsgBOListBean {
        private String content;
        private String id;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }
    }
}
