/*
 * Serializable holder for a grade string, a message and two int values named sml and big. No
 * relation between sml and big is checked, so either may be set above the other.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class CreditCondition implements Serializable
{
	
	private String strGrade;
	private int sml;
	private int big;
	private String msg;
	
	public int getBig()
	{
		return big;
	}
	
	public void setBig(int big)
	{
		this.big = big;
	}
	
	public String getMsg()
	{
		return msg;
	}
	
	public void setMsg(String msg)
	{
		this.msg = msg;
	}
	
	public int getSml()
	{
		return sml;
	}
	
	public void setSml(int sml)
	{
		this.sml = sml;
	}
	
	public String getStrGrade()
	{
		return strGrade;
	}
	
	public void setStrGrade(String strGrade)
	{
		this.strGrade = strGrade;
	}
	
}
