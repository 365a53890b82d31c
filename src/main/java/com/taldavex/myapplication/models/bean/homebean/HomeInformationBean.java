package com.taldavex.myapplication.models.bean.homebean;

import java.util.List;

public class HomeInformationBean {
    private ArticleMsgBOPageBean articleMsgBOPage;

    public ArticleMsgBOPageBean getArticleMsgBOPage() {
        return articleMsgBOPage;
    }

    public static class ArticleMsgBOPageBean {
        private List<ResultObjBean> resultObj;

        public List<ResultObjBean> getResultObj() {
            return resultObj;
        }

        public static class ResultObjBean {
            private List<AttachmentMsgBO> attachmentMsgBOList;
            private String summary;
            private String title;
            private String id;
            private String categoryId;

            public String getId() {
                return id;
            }

            public String getCategoryId() {
                return categoryId;
            }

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
