/*
 * Serializable data holder for a quota figure: the quota and calculated quota as strings, relation
 * and basic-status flags, a bar scale value, and tip and more texts, each with a plain getter and
 * setter.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * members makes earlier serialised forms fail to load.
 */
public class CaluationCalculationBOBean implements Serializable {

	private String quota;
	private String calcQuota;
	private boolean relation;
	/**
	 * The explicit 0 matches the default for a double, so an unset scale reads 0.0.
	 */
	private double barScale = 0;
	private boolean basicStatus;
	private String tipsText;
	private String moreText;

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

	public String getCalcQuota() {
		return calcQuota;
	}

	public void setCalcQuota(String calcQuota) {
		this.calcQuota = calcQuota;
	}

	public double getBarScale() {
		return barScale;
	}

	public void setBarScale(double barScale) {
		this.barScale = barScale;
	}

	public boolean isBasicStatus() {
		return basicStatus;
	}

	public void setBasicStatus(boolean basicStatus) {
		this.basicStatus = basicStatus;
	}

	public String getTipsText() {
		return tipsText;
	}

	public void setTipsText(String tipsText) {
		this.tipsText = tipsText;
	}

	public String getMoreText() {
		return moreText;
	}

	public void setMoreText(String moreText) {
		this.moreText = moreText;
	}
}
