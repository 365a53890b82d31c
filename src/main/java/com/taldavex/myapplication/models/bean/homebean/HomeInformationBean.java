package com.taldavex.myapplication.models.bean.homebean;

public class HomeInformationBean {

    public static class ArticleMsgBOPageBean {

        public static class ResultObjBean {

            public static class AttachmentMsgBO {
            }
        }
    }
}
