/*
 * Groups AppraiseItemDetail entries into three separate lists plus a version string, with plain
 * getters and setters and no other logic; it is Serializable, so the whole object can be written
 * out at once.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;
import java.util.List;

public class AppraiseItem implements Serializable {

    /**
     * 用户信息
     */
    private List<AppraiseItemDetail> userInformation;
    /**
     * 工作信息
     */
    private List<AppraiseItemDetail> workInformation;
    /**
     * 其他信息
     */
    private List<AppraiseItemDetail> otherInformation;

    /**
     * Kept as the given text; nothing here parses or compares it.
     */
    private String version;

    public List<AppraiseItemDetail> getUserInformation() {
        return userInformation;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * here; each of the three lists is null until set.
     */
    public void setUserInformation(List<AppraiseItemDetail> userInformation) {
        this.userInformation = userInformation;
    }

    public List<AppraiseItemDetail> getWorkInformation() {
        return workInformation;
    }

    public void setWorkInformation(List<AppraiseItemDetail> workInformation) {
        this.workInformation = workInformation;
    }

    public List<AppraiseItemDetail> getOtherInformation() {
        return otherInformation;
    }

    public void setOtherInformation(List<AppraiseItemDetail> otherInformation) {
        this.otherInformation = otherInformation;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
