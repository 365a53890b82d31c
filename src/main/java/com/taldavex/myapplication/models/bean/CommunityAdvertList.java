/*
 * Serializable data holder for one advert entry: despite the List in its name, it holds single
 * values and no collection. Integer codes cover per-platform display, hot status, id, catalog,
 * order, click count and types, and strings cover link, picture, title, area, descriptions and
 * share data. The accessors only store and return their fields.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class CommunityAdvertList implements Serializable {

    /**
     * An int flag rather than a boolean, like isIosShow and isHot; the class gives the codes no
     * meaning, and an unset value reads 0.
     */
    private int isAnShow;
    private String link;
    private String shareTitle;
    private int isHot;
    private int isIosShow;
    private String shareImg;
    private String desc1;
    private String openSdk;
    /**
     * An unset id reads 0, so a fresh instance cannot be told apart from one whose id really is 0.
     */
    private int id;
    private String picture;
    private String title;
    private String area;
    /**
     * Kept as a free string; nothing here restricts it to known values.
     */
    private String urltype;
    /**
     * The setter accepts any int, including negatives, and there is no increment method, so the
     * count changes only by replacing the whole value.
     */
    private int clickNum;
    /**
     * The class does not implement Comparable, so any ordering by this value must read it through
     * getOrder1().
     */
    private int order1;
    private int catalogId;
    private int bllType;
    private int adType;
    /**
     * Separate from desc1; setting one leaves the other untouched.
     */
    private String shareDescription;

    public int getIsAnShow() {
        return isAnShow;
    }

    public void setIsAnShow(int isAnShow) {
        this.isAnShow = isAnShow;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIsIosShow() {
        return isIosShow;
    }

    public void setIsIosShow(int isIosShow) {
        this.isIosShow = isIosShow;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getOpenSdk() {
        return openSdk;
    }

    public void setOpenSdk(String openSdk) {
        this.openSdk = openSdk;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUrltype() {
        return urltype;
    }

    public void setUrltype(String urltype) {
        this.urltype = urltype;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public int getOrder1() {
        return order1;
    }

    public void setOrder1(int order1) {
        this.order1 = order1;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public int getBllType() {
        return bllType;
    }

    public void setBllType(int bllType) {
        this.bllType = bllType;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }
}
