package com.taldavex.myapplication.models.bean;

import com.taldavex.myapplication.models.ResultRp;

public class InformationBean {
    private ArticleMsgBOBean articleMsgBO;
    private ResultRp result;

    public ArticleMsgBOBean getArticleMsgBO() {
        return articleMsgBO;
    }

    public ResultRp getResult() {
        return result;
    }

    public static class ArticleMsgBOBean {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
