/*
 * Response model for a community index view. It groups advert product details, banners, one
 * bbsMsgListBean, a list of CommunityTypeBean entries and two string values on top of BaseOutput.
 * Every accessor reads or writes one field directly, with no checks or copying, so any field never
 * set stays null.
 */
package com.taldavex.myapplication.models.bean.output.CommunityOutput;

import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.models.bean.newCommunityBean.BannerBean;
import com.taldavex.myapplication.models.bean.newCommunityBean.CommunityTypeBean;
import com.taldavex.myapplication.models.bean.newCommunityBean.bbsMsgListBean;

import java.util.List;

public class IndexOutput extends BaseOutput {

    /**
     * Kept as a String rather than a boolean, and no parsing or default is applied here.
     */
    private String controlMore;
    private List<ProductMsgDetail> advertMsgVOList;
    private List<BannerBean> bannerList;
    private bbsMsgListBean bbsMsgList;
    /**
     * Holds CommunityTypeBean elements, unlike the same-named list of communityType in
     * CommunityMainIndex.
     */
    private List<CommunityTypeBean> communityTypeVOList;
    /**
     * Stays null until setSectionDefault is called.
     */
    private String sectionDefault;

    public String getControlMore() {
        return controlMore;
    }

    public void setControlMore(String controlMore) {
        this.controlMore = controlMore;
    }

    public List<ProductMsgDetail> getAdvertMsgVOList() {
        return advertMsgVOList;
    }

    public void setAdvertMsgVOList(List<ProductMsgDetail> advertMsgVOList) {
        this.advertMsgVOList = advertMsgVOList;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public bbsMsgListBean getBbsMsgList() {
        return bbsMsgList;
    }

    public void setBbsMsgList(bbsMsgListBean bbsMsgList) {
        this.bbsMsgList = bbsMsgList;
    }

    public List<CommunityTypeBean> getCommunityTypeVOList() {
        return communityTypeVOList;
    }

    public void setCommunityTypeVOList(List<CommunityTypeBean> communityTypeVOList) {
        this.communityTypeVOList = communityTypeVOList;
    }

    public String getSectionDefault() {
        return sectionDefault;
    }

    public void setSectionDefault(String sectionDefault) {
        this.sectionDefault = sectionDefault;
    }

}
