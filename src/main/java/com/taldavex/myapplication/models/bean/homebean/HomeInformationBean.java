package com.taldavex.myapplication.models.bean.homebean;

import java.util.List;

public class HomeInformationBean {

    public static class ArticleMsgBOPageBean {

        public static class ResultObjBean {
            private List<AttachmentMsgBO> attachmentMsgBOList;
            private String summary;
            private String title;

            public List<AttachmentMsgBO> getAttachmentMsgBOList() {
                return attachmentMsgBOList;
            }

            public String getSummary() {
                return summary;
            }

            public String getTitle() {
                return title;
            }

            public static class AttachmentMsgBO {
                private String path;

                public String getPath() {
                    return path;
                }
            }
        }
    }
}
