/*
 * Holds an appraise flag, a tips text and a complaints URL, with plain accessors.
 */
package com.taldavex.myapplication.models;

public class HighOpinionBean {
    /**
     * A boxed Boolean: getIsAppraise returns null until the setter runs, and the setter takes a
     * primitive, so afterwards the value is never null.
     */
    private Boolean isAppraise;

    private String appraiseTips;

    private String complaintsUrl;

    public Boolean getIsAppraise() {
        return isAppraise;
    }

    public void setIsAppraise(boolean isAppraise) {
        this.isAppraise = isAppraise;
    }

    public String getAppraiseTips() {
        return appraiseTips;
    }

    public void setAppraiseTips(String appraiseTips) {
        this.appraiseTips = appraiseTips;
    }

    public String getComplaintsUrl() {
        return complaintsUrl;
    }

    public void setComplaintsUrl(String complaintsUrl) {
        this.complaintsUrl = complaintsUrl;
    }

}
