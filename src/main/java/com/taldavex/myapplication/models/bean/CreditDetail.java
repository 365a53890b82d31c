/*
 * Holds one card account record as fields that a caller fills through setters and reads back
 * unchanged, with no computation or validation. Times are kept as strings and limits as doubles,
 * so parsing, rounding and currency handling fall to the caller.
 */
package com.taldavex.myapplication.models.bean;

/**
 * @description:信用卡详情的模型类
 */
public class CreditDetail
{
	/**
	 * These fields start with a capital letter, so each setter assigns without this. The
	 * lower-case parameter names differ only in case, which is what keeps the assignment from
	 * being a self-assignment. Renaming a field to lower case requires adding this. in its setter.
	 */
	private String ReportNo;
	private int AccountType;
	private String BankName;
	private int ActivationState;
	private String BeginTime;
	/**
	 * The limits are doubles with no rounding, so sums such as 0.1 plus 0.2 do not come out to
	 * exactly 0.3. Compare with a tolerance or convert before summing.
	 */
	private double CreditLimit;
	private String Currency;
	private String EndTime;
	private int MonthCount;
	private String AddTime;
	private double OverdLimit;
	private double UsedLimit;
	private String Area;
	/**
	 * cardType alone uses lower-case naming, so its setter needs this., and it reads as 0 when
	 * never set.
	 */
	private int cardType;
	

	public int getAccountType()
	{
		return AccountType;
	}
	
	public void setAccountType(int accountType)
	{
		AccountType = accountType;
	}
	
	public int getActivationState()
	{
		return ActivationState;
	}
	
	public void setActivationState(int activationState)
	{
		ActivationState = activationState;
	}
	
	public String getAddTime()
	{
		return AddTime;
	}
	
	public void setAddTime(String addTime)
	{
		AddTime = addTime;
	}
	
	public String getBankName()
	{
		return BankName;
	}
	
	public void setBankName(String bankName)
	{
		BankName = bankName;
	}
	
	public String getBeginTime()
	{
		return BeginTime;
	}
	
	public void setBeginTime(String beginTime)
	{
		BeginTime = beginTime;
	}
	
	public double getCreditLimit()
	{
		return CreditLimit;
	}
	
	public void setCreditLimit(double creditLimit)
	{
		CreditLimit = creditLimit;
	}
	
	public String getCurrency()
	{
		return Currency;
	}
	
	public void setCurrency(String currency)
	{
		Currency = currency;
	}
	
	public String getEndTime()
	{
		return EndTime;
	}
	
	public void setEndTime(String endTime)
	{
		EndTime = endTime;
	}
	
	public int getMonthCount()
	{
		return MonthCount;
	}
	
	public void setMonthCount(int monthCount)
	{
		MonthCount = monthCount;
	}
	
	public double getOverdLimit()
	{
		return OverdLimit;
	}
	
	public void setOverdLimit(double overdLimit)
	{
		OverdLimit = overdLimit;
	}
	
	public String getReportNo()
	{
		return ReportNo;
	}
	
	public void setReportNo(String reportNo)
	{
		ReportNo = reportNo;
	}
	
	public double getUsedLimit()
	{
		return UsedLimit;
	}
	
	public void setUsedLimit(double usedLimit)
	{
		UsedLimit = usedLimit;
	}
	
	public String getArea()
	{
		return Area;
	}
	
	public void setArea(String area)
	{
		Area = area;
	}

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
