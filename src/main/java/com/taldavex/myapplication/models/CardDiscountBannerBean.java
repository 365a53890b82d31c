/*
 * Wraps a list of VerticalBannerBean; the list is null until set, and the getter returns the
 * stored reference.
 */
package com.taldavex.myapplication.models;

import java.util.List;

public class CardDiscountBannerBean {
    private List<VerticalBannerBean> bannerList;

    public List<VerticalBannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<VerticalBannerBean> bannerList) {
        this.bannerList = bannerList;
    }
}
