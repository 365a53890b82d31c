/*
 * Serializable holder for two int values, openTime and xykdState, plus a message string. Setters
 * store values unchecked, and unset ints read as 0.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class CreditLimit implements Serializable
{
	
	private int openTime;
	private int xykdState;
	private String msg;
	
	public String getMsg()
	{
		return msg;
	}
	
	public void setMsg(String msg)
	{
		this.msg = msg;
	}
	
	public int getOpenTime()
	{
		return openTime;
	}
	
	public void setOpenTime(int openTime)
	{
		this.openTime = openTime;
	}
	
	public int getXykdState()
	{
		return xykdState;
	}
	
	public void setXykdState(int xykdState)
	{
		this.xykdState = xykdState;
	}
	
}
