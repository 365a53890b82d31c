/*
 * Holds one card's details, mostly as text: image URL, name, type, start and end dates, usage
 * state, labels, currency type, amounts and overdue counts, plus two int counters. Each field has
 * a plain getter and setter with no checks, and the class is Serializable, so the whole object can
 * be written out as one unit.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class CardDetail implements Serializable {

	/**
	 * Exposed as getImg and setImg, so under JavaBeans naming this field's property is "img", not
	 * "imgUrl".
	 */
	private String imgUrl;
	private String name;
	private String cardType;
	private String cardStartDate;
	private String cardOverDate;
	private String useState;
	private String rightLable;
	private String moneyType;
	//存放当前总额度
	private String allMoney;

	/**
	 * Amounts are Strings, as allMoney is, so this class does no arithmetic or formatting and
	 * returns exactly the text it was given.
	 */
	private String usedMoney;
	private String overdueMoney;
	private String seriousOverdueMonths;
	private String accumulateOverdueMonths;
	/**
	 * Int fields start at 0 and accept any value; nothing here checks a range.
	 */
	private int grade;
	private int guaranteeLoanNum;
	private String guaranteeOverTime;
	private String leftLable;

	/**
	 * Returns imgUrl; renaming either accessor changes the bean property seen by reflection-based
	 * tools.
	 */
	public String getImg() {
		return imgUrl;
	}
	public void setImg(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getCardStartDate() {
		return cardStartDate;
	}
	public void setCardStartDate(String cardStartDate) {
		this.cardStartDate = cardStartDate;
	}
	public String getCardOverDate() {
		return cardOverDate;
	}
	public void setCardOverDate(String cardOverDate) {
		this.cardOverDate = cardOverDate;
	}
	public String getUseState() {
		return useState;
	}
	public void setUseState(String useState) {
		this.useState = useState;
	}
	public String getRightLable() {
		return rightLable;
	}
	public void setRightLable(String rightLable) {
		this.rightLable = rightLable;
	}
	public String getUsedMoney() {
		return usedMoney;
	}
	public void setUsedMoney(String usedMoney) {
		this.usedMoney = usedMoney;
	}
	public String getOverdueMoney() {
		return overdueMoney;
	}
	public void setOverdueMoney(String overdueMoney) {
		this.overdueMoney = overdueMoney;
	}
	public String getSeriousOverdueMonths() {
		return seriousOverdueMonths;
	}
	public void setSeriousOverdueMonths(String seriousOverdueMonths) {
		this.seriousOverdueMonths = seriousOverdueMonths;
	}
	public String getAccumulateOverdueMonths() {
		return accumulateOverdueMonths;
	}
	public void setAccumulateOverdueMonths(String accumulateOverdueMonths) {
		this.accumulateOverdueMonths = accumulateOverdueMonths;
	}
	public int getGrade() {
		return grade;
	}
	public void setGrade(int grade) {
		this.grade = grade;
	}
	public int getGuaranteeLoanNum() {
		return guaranteeLoanNum;
	}
	public void setGuaranteeLoanNum(int guaranteeLoanNum) {
		this.guaranteeLoanNum = guaranteeLoanNum;
	}

	public String getGuaranteeOverTime() {
		return guaranteeOverTime;
	}

	public void setGuaranteeOverTime(String guaranteeOverTime) {
		this.guaranteeOverTime = guaranteeOverTime;
	}

	public String getLeftLable() {
		return leftLable;
	}

	public void setLeftLable(String leftLable) {
		this.leftLable = leftLable;
	}

	public String getAllMoney() {
		return allMoney;
	}

	/**
	 * Stores the total as text verbatim; nothing here compares it with usedMoney.
	 */
	public void setAllMoney(String allMoney) {
		this.allMoney = allMoney;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}
}
