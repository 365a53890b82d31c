package com.sybetro.pubmodle.Model.detail;

import com.taldavex.myapplication.models.ResultRp;

import java.util.List;

public class LibProductDetailBean {
    private DataBean data;
    private ResultBean result;

    public DataBean getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class DataBean {
        private List<AgreementBean> agreement;
        private String filterMessage;
        private List<RequiredInfosBean> requiredInfos;
        private boolean canSubmitOrder;
        private boolean filterStatus;
        private boolean hasAuth;

        public List<AgreementBean> getAgreement() {
            return agreement;
        }

        public String getFilterMessage() {
            return filterMessage;
        }

        public List<RequiredInfosBean> getRequiredInfos() {
            return requiredInfos;
        }

        public boolean isCanSubmitOrder() {
            return canSubmitOrder;
        }

        public boolean isFilterStatus() {
            return filterStatus;
        }

        public boolean isHasAuth() {
            return hasAuth;
        }

        public static class AgreementBean {
            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class RequiredInfosBean {
            private String icon;
            private String infoKey;
            private String link;
            private String state;
            private String title;
            private boolean necessary;

            public String getIcon() {
                return icon;
            }

            public String getInfoKey() {
                return infoKey;
            }

            public String getLink() {
                return link;
            }

            public String getState() {
                return state;
            }

            public String getTitle() {
                return title;
            }

            public boolean isNecessary() {
                return necessary;
            }
        }
    }

    public static class ResultBean extends ResultRp {
    }
}
