/*
 * Holds a score summary: a total score, counts, several text fragments, a grade and two boolean
 * switches, all stored and returned unchanged. There is no logic. Getters return whatever the
 * matching setter last stored, and unset text fields are null, numbers are 0 and booleans are
 * false.
 */
package com.taldavex.myapplication.models.bean;

public class CreditValuation
{
	
	private String relation;
	private String moreText;
	private String gmtScoreStr;
	private int    lordCount;
	private String evaluate; // 评语
	private String basicText;
	private String behavior;
	/**
	 * The boolean fields use is-prefixed getters, isBasicStatus and isControl, which is the
	 * JavaBeans form for booleans. Reflection-based mappers therefore match them by the property
	 * names basicStatus and control.
	 */
	private boolean basicStatus;
	private String defaultIcon;
	/**
	 * quota is text, not a number, so any sum or comparison needs parsing by the caller, and that
	 * parsing fails on null.
	 */
	private String quota;
	private String cashButtonText;
	private String controlText;
	private String evaluateTitle;
	private String grade;
	private boolean control;
	
	private String tipsText;
	/**
	 * totalScore is a primitive double, so an unset score reads as 0.0 and cannot be told apart
	 * from a real score of zero. The same holds for lordCount and correlateCount, which read as 0
	 * when unset.
	 */
	private double    totalScore; // 信用评分总分
	private int       correlateCount; // 关联人个数
	
	public String getGmtScoreStr()
	{
		return gmtScoreStr;
	}
	
	public void setGmtScoreStr(String gmtScoreStr)
	{
		this.gmtScoreStr = gmtScoreStr;
	}
	
	public boolean isBasicStatus()
	{
		return basicStatus;
	}
	
	public void setBasicStatus(boolean basicStatus)
	{
		this.basicStatus = basicStatus;
	}
	
	public String getBasicText()
	{
		return basicText;
	}
	
	public void setBasicText(String basicText)
	{
		this.basicText = basicText;
	}
	
	public String getBehavior()
	{
		return behavior;
	}
	
	public void setBehavior(String behavior)
	{
		this.behavior = behavior;
	}
	
	public String getCashButtonText()
	{
		return cashButtonText;
	}
	
	public void setCashButtonText(String cashButtonText)
	{
		this.cashButtonText = cashButtonText;
	}
	
	public boolean isControl()
	{
		return control;
	}
	
	public void setControl(boolean control)
	{
		this.control = control;
	}
	
	public String getControlText()
	{
		return controlText;
	}
	
	public void setControlText(String controlText)
	{
		this.controlText = controlText;
	}
	
	public int getCorrelateCount()
	{
		return correlateCount;
	}
	
	public void setCorrelateCount(int correlateCount)
	{
		this.correlateCount = correlateCount;
	}
	
	public String getDefaultIcon()
	{
		return defaultIcon;
	}
	
	public void setDefaultIcon(String defaultIcon)
	{
		this.defaultIcon = defaultIcon;
	}
	
	public String getEvaluate()
	{
		return evaluate;
	}
	
	public void setEvaluate(String evaluate)
	{
		this.evaluate = evaluate;
	}
	
	public String getGrade()
	{
		return grade;
	}
	
	public void setGrade(String grade)
	{
		this.grade = grade;
	}
	
	public int getLordCount()
	{
		return lordCount;
	}
	
	public void setLordCount(int lordCount)
	{
		this.lordCount = lordCount;
	}
	
	public String getMoreText()
	{
		return moreText;
	}
	
	public void setMoreText(String moreText)
	{
		this.moreText = moreText;
	}
	
	public String getQuota()
	{
		return quota;
	}
	
	public void setQuota(String quota)
	{
		this.quota = quota;
	}
	
	public String getRelation()
	{
		return relation;
	}
	
	public void setRelation(String relation)
	{
		this.relation = relation;
	}
	
	public String getTipsText()
	{
		return tipsText;
	}
	
	public void setTipsText(String tipsText)
	{
		this.tipsText = tipsText;
	}
	
	public double getTotalScore()
	{
		return totalScore;
	}
	
	public void setTotalScore(double totalScore)
	{
		this.totalScore = totalScore;
	}

	public String getEvaluateTitle() {
		return evaluateTitle;
	}

	public void setEvaluateTitle(String evaluateTitle) {
		this.evaluateTitle = evaluateTitle;
	}
}
