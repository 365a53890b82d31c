/*
 * Serializable data holder for a credit valuation: grade, total score, quota, behaviour and
 * evaluate texts, and a default icon, plus the flags relation, basicStatus and control with their
 * texts, and a lordCount. It repeats several names from CaluationCalculationBOBean (quota,
 * relation, basicStatus, tipsText, moreText) without a shared supertype, so code handling both
 * must map each class separately.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class CreditValuationBOBean implements Serializable {

    private String behavior;
    private String defaultIcon;
    private String evaluate;
    /**
     * The quota is a string, not a number, so any arithmetic on it must parse it first.
     */
    private String quota;
    private boolean relation;
    private String grade;
    /**
     * A double, unlike the string quota; an unset score reads 0.0.
     */
    private double totalScore;
    private boolean basicStatus;
    private String moreText;

    /**
     * 逾期率
     */
    private int lordCount;
    /**
     * 控制数据
     */
    private boolean control;
    /**
     * This class does not tie it to the control flag; either can be set without the other.
     */
    private String controlText;


    /**
     * 信息描述
     */
    private String tipsText;
    /**
     * 基本数据
     */
    private String basicText;

    public String getMoreText() {
        return moreText;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    /**
     * relation, basicStatus and control all default to false, so a fresh bean reports each of them
     * as off until it is set.
     */
    public boolean isBasicStatus() {
        return basicStatus;
    }

    public void setBasicStatus(boolean basicStatus) {
        this.basicStatus = basicStatus;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public boolean isRelation() {
        return relation;
    }

    public void setRelation(boolean relation) {
        this.relation = relation;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getLordCount() {
        return lordCount;
    }

    public void setLordCount(int lordCount) {
        this.lordCount = lordCount;
    }

    public boolean isControl() {
        return control;
    }

    public void setControl(boolean control) {
        this.control = control;
    }

    public String getControlText() {
        return controlText;
    }

    public void setControlText(String controlText) {
        this.controlText = controlText;
    }

    public String getTipsText() {
        return tipsText;
    }

    public void setTipsText(String tipsText) {
        this.tipsText = tipsText;
    }

    public String getBasicText() {
        return basicText;
    }

    public void setBasicText(String basicText) {
        this.basicText = basicText;
    }
}
