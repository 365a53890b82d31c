/*
 * Carries several status and link strings plus one nested bean, each read back exactly as it was
 * set, with no logic between them.
 */
package com.taldavex.myapplication.models.bean;

public class CreditUpdateInfoBean
{
	private String creditLinkType;
	
	
	
	public String getCreditLinkType()
	{
		return creditLinkType;
	}
	
	
	
	public void setCreditLinkType(String creditLinkType)
	{
		this.creditLinkType = creditLinkType;
	}
	
	
	
	/**
	 * Calling super() here does what the implicit default constructor would, leaving every field
	 * null until it is set.
	 */
	public CreditUpdateInfoBean()
	{
		super();
	}

	/**
	 * 是否需要进行重新认证
	 */
	private String isUpdate;
	/**
	 * 重新跳转的链接地址
	 */
	private String addCreditUrl;
	/**
	 * canUpdate and isUpdate are Strings, not booleans, so callers compare text, and a field that
	 * was never set is null rather than false.
	 */
	private String canUpdate;
	private MoxieUpdataBean billUserMsgVO;

	public String getIsUpdate()
	{
		return isUpdate;
	}

	public void setIsUpdate(String isUpdate)
	{
		this.isUpdate = isUpdate;
	}

	public String getAddCreditUrl()
	{
		return addCreditUrl;
	}

	public void setAddCreditUrl(String addCreditUrl)
	{
		this.addCreditUrl = addCreditUrl;
	}

	public String getCanUpdate()
	{
		return canUpdate;
	}

	public void setCanUpdate(String canUpdate)
	{
		this.canUpdate = canUpdate;
	}

	public MoxieUpdataBean getBillUserMsgVO()
	{
		return billUserMsgVO;
	}

	public void setBillUserMsgVO(MoxieUpdataBean billUserMsgVO)
	{
		this.billUserMsgVO = billUserMsgVO;
	}
	
	
	
}
