/*
 * Holds the result of a credit analysis for display: a score with its description, a defeatUser
 * count, a useful flag, the two clearUserDefine strings, a list of creditAnalyzeItemBean cards and
 * a list of UrlConfig entries. Each getter returns the stored value or reference unchanged.
 */
package com.taldavex.myapplication.models.bean.creditanalyze;

import com.taldavex.myapplication.models.UrlConfig;

import java.util.List;

public class newCreditAnalyzeBean {
    /**
     * defeatUser : 21
     * score : 300
     * scoreDec : 信用优质DEC
     * useful : true
     * clearUserDefine <运营商 VIP界面点击可查分数按钮跳转的H5描述语>,
     * clearUserDefineUrl <运营商 VIP界面点击可查分数按钮跳转的H5>,
     */

    private int defeatUser;
    /**
     * The int fields default to 0 and useful to false, so a bean whose setters never ran reports a
     * score of 0 rather than no score.
     */
    private int score;
    private String scoreDec;
    private boolean useful;
    private String clearUserDefine;
    private String clearUserDefineUrl;
    private List<creditAnalyzeItemBean> card;
    private List<UrlConfig> usefulUrlConfigs;

    /**
     * Returns the stored list itself, or null if never set; callers should expect both and know
     * that edits to it change this bean.
     */
    public List<creditAnalyzeItemBean> getCard() {
        return card;
    }

    public void setCard(List<creditAnalyzeItemBean> card) {
        this.card = card;
    }

    public int getDefeatUser() {
        return defeatUser;
    }

    public void setDefeatUser(int defeatUser) {
        this.defeatUser = defeatUser;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getScoreDec() {
        return scoreDec;
    }

    public void setScoreDec(String scoreDec) {
        this.scoreDec = scoreDec;
    }

    public boolean isUseful() {
        return useful;
    }

    public void setUseful(boolean useful) {
        this.useful = useful;
    }

    public String getClearUserDefine() {
        return clearUserDefine;
    }

    public void setClearUserDefine(String clearUserDefine) {
        this.clearUserDefine = clearUserDefine;
    }

    public String getClearUserDefineUrl() {
        return clearUserDefineUrl;
    }

    public void setClearUserDefineUrl(String clearUserDefineUrl) {
        this.clearUserDefineUrl = clearUserDefineUrl;
    }

    public List<UrlConfig> getUsefulUrlConfigs() {
        return usefulUrlConfigs;
    }

    public void setUsefulUrlConfigs(List<UrlConfig> usefulUrlConfigs) {
        this.usefulUrlConfigs = usefulUrlConfigs;
    }
}
