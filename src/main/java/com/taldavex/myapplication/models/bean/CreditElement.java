/*
 * Describes one named node with a scale, a type code in lableType, a list of child entries and one
 * message item, each stored as given. Because it implements Serializable, writing an instance also
 * writes the children list and the message item. Their classes must therefore be serializable too,
 * or writing throws NotSerializableException.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;
import java.util.List;

public class CreditElement implements Serializable
{
	private String name;// 名称
	private int    scale;
	private int    lableType;
	private List<CreditChildren> children;
	private CreditMsgItem outMsgItem;
	
	public List<CreditChildren> getChildren()
	{
		return children;
	}
	
	public void setChildren(List<CreditChildren> children)
	{
		this.children = children;
	}
	
	public int getLableType()
	{
		return lableType;
	}
	
	public void setLableType(int lableType)
	{
		this.lableType = lableType;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public CreditMsgItem getOutMsgItem()
	{
		return outMsgItem;
	}
	
	public void setOutMsgItem(CreditMsgItem outMsgItem)
	{
		this.outMsgItem = outMsgItem;
	}
	
	public int getScale()
	{
		return scale;
	}
	
	public void setScale(int scale)
	{
		this.scale = scale;
	}
}
