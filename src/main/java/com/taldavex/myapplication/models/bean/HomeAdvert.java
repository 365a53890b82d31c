/*
 * Extends Advert with the int flags isAnShow and isIosShow, the same pair that CommunityAdvertList
 * carries; both read 0 until set.
 */
package com.taldavex.myapplication.models.bean;

public class HomeAdvert extends Advert {
    private int isAnShow;
    private int isIosShow;

    public int getIsAnShow() {
        return isAnShow;
    }

    public void setIsAnShow(int isAnShow) {
        this.isAnShow = isAnShow;
    }

    public int getIsIosShow() {
        return isIosShow;
    }

    public void setIsIosShow(int isIosShow) {
        this.isIosShow = isIosShow;
    }
}
