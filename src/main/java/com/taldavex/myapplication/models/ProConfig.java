package com.taldavex.myapplication.models;

import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

import java.util.List;

public class ProConfig {
    private List<ProductMsgDetail> adveMsgAssembleBOList;
    private BslendBOBean bslendBO;
    private HelpLoanConfigBOBean helpLoanConfigBO;
    private List<LexiconBOListBean> lexiconBOList;

    public List<ProductMsgDetail> getAdveMsgAssembleBOList() {
        return adveMsgAssembleBOList;
    }

    public BslendBOBean getBslendBO() {
        return bslendBO;
    }

    public HelpLoanConfigBOBean getHelpLoanConfigBO() {
        return helpLoanConfigBO;
    }

    public List<LexiconBOListBean> getLexiconBOList() {
        return lexiconBOList;
    }

    public static class BslendBOBean {
        private String linkUrl;
        private String picUrl;
        private String status;

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class LexiconBOListBean {
        private String channelCode;
        private String corner;
        private String id;
        private String jump;
        private String logo;
        private String name;
        private String presentation;
        private String sceneCode;
        private String url;

        public String getChannelCode() {
            return channelCode;
        }

        public String getCorner() {
            return corner;
        }

        public String getId() {
            return id;
        }

        public String getJump() {
            return jump;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getPresentation() {
            return presentation;
        }

        public String getSceneCode() {
            return sceneCode;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class HelpLoanConfigBOBean {
        private String icon;
        private String title;
        private String url;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
