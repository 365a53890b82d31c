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

    public void setAdveMsgAssembleBOList(List<ProductMsgDetail> adveMsgAssembleBOList) {
        this.adveMsgAssembleBOList = adveMsgAssembleBOList;
    }

    public BslendBOBean getBslendBO() {
        return bslendBO;
    }

    public void setBslendBO(BslendBOBean bslendBO) {
        this.bslendBO = bslendBO;
    }

    public HelpLoanConfigBOBean getHelpLoanConfigBO() {
        return helpLoanConfigBO;
    }

    public void setHelpLoanConfigBO(HelpLoanConfigBOBean helpLoanConfigBO) {
        this.helpLoanConfigBO = helpLoanConfigBO;
    }

    public List<LexiconBOListBean> getLexiconBOList() {
        return lexiconBOList;
    }

    public void setLexiconBOList(List<LexiconBOListBean> lexiconBOList) {
        this.lexiconBOList = lexiconBOList;
    }

    public static class BslendBOBean {
        private String linkUrl;
        private String picUrl;
        private String status;

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getCorner() {
            return corner;
        }

        public void setCorner(String corner) {
            this.corner = corner;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPresentation() {
            return presentation;
        }

        public void setPresentation(String presentation) {
            this.presentation = presentation;
        }

        public String getSceneCode() {
            return sceneCode;
        }

        public void setSceneCode(String sceneCode) {
            this.sceneCode = sceneCode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class HelpLoanConfigBOBean {
        private String icon;
        private String title;
        private String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
