/*
 * Holds one community post as plain mutable state: text fields, author details, picture
 * references, flag and counter values, and two string lists. Nothing is computed or checked. Each
 * getter returns exactly what its setter last stored, and an unset field reads as null for
 * references and 0 for ints. The class implements Serializable with no declared serialVersionUID,
 * so adding, removing or retyping a field changes the computed serial identity and stops older
 * serialized instances from being read back.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;
import java.util.List;

public class CommunityList implements Serializable
{
	private String content;
	private String picture;
	private String nickName;
	/**
	 * sendTime is kept as a String, so no parsing, ordering or time zone handling happens here;
	 * the caller must do any of that.
	 */
	private String sendTime;
	private String describe;
	private String contentType;
	private String label;
	/**
	 * viewCount is a String while the other counters are ints, so any arithmetic on it needs
	 * explicit parsing by the caller, which fails on null or non-numeric text.
	 */
	private String viewCount;
	private String userImg;
	/**
	 * picture1 through picture5 are independent slots beside picture and pictureList, and label
	 * likewise sits beside labelList. No code here keeps them in step, so setting one leaves the
	 * others unchanged.
	 */
	private String picture1;
	private String picture2;
	private String picture3;
	private String picture4;
	private String picture5;
	private String title;
	/**
	 * The flag fields are plain ints with no range enforced, so any value the setter receives is
	 * kept as is.
	 */
	private int isTypeTop;
	private int isTypeHot;
	private int bbsGoodCount;
	private int bbsRelyCount;
	private int userId;
	private int replyCount;
	private int isHomeHot;
	private int isHomeTop;
	private int id;
	/**
	 * Both lists are stored by reference. The setter keeps the caller's list and the getter hands
	 * back that same object, so a change made through either side shows in the other.
	 * Serialization succeeds only if the list implementation is itself serializable.
	 */
	private List<String> pictureList;
	private List<String> labelList;
	private String linkUrl;

	public int getIsTypeHot()
	{
		return isTypeHot;
	}
	
	public void setIsTypeHot(int isTypeHot)
	{
		this.isTypeHot = isTypeHot;
	}
	
	public int getReplyCount()
	{
		return replyCount;
	}
	
	public void setReplyCount(int replyCount)
	{
		this.replyCount = replyCount;
	}
	
	public String getSendTime()
	{
		return sendTime;
	}
	
	public void setSendTime(String sendTime)
	{
		this.sendTime = sendTime;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public void setLabel(String label)
	{
		this.label = label;
	}
	
	public String getContentType()
	{
		return contentType;
	}
	
	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}
	
	public int getIsTypeTop()
	{
		return isTypeTop;
	}
	
	public void setIsTypeTop(int isTypeTop)
	{
		this.isTypeTop = isTypeTop;
	}
	
	public int getId()
	{
		return id;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public String getContent()
	{
		return content;
	}
	
	public void setContent(String content)
	{
		this.content = content;
	}
	
	public String getPicture()
	{
		return picture;
	}
	
	public void setPicture(String picture)
	{
		this.picture = picture;
	}
	
	public String getPicture1()
	{
		return picture1;
	}
	
	public void setPicture1(String picture1)
	{
		this.picture1 = picture1;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public String getPicture5()
	{
		return picture5;
	}
	
	public void setPicture5(String picture5)
	{
		this.picture5 = picture5;
	}
	
	public String getNickName()
	{
		return nickName;
	}
	
	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}
	
	public String getPicture4()
	{
		return picture4;
	}
	
	public void setPicture4(String picture4)
	{
		this.picture4 = picture4;
	}
	
	public String getPicture3()
	{
		return picture3;
	}
	
	public void setPicture3(String picture3)
	{
		this.picture3 = picture3;
	}
	
	public int getUserId()
	{
		return userId;
	}
	
	public void setUserId(int userId)
	{
		this.userId = userId;
	}
	
	public String getPicture2()
	{
		return picture2;
	}
	
	public void setPicture2(String picture2)
	{
		this.picture2 = picture2;
	}
	
	public String getUserImg()
	{
		return userImg;
	}
	
	public void setUserImg(String userImg)
	{
		this.userImg = userImg;
	}
	
	public String getViewCount()
	{
		return viewCount;
	}
	
	public void setViewCount(String viewCount)
	{
		this.viewCount = viewCount;
	}
	
	public int getIsHomeTop()
	{
		return isHomeTop;
	}
	
	public void setIsHomeTop(int isHomeTop)
	{
		this.isHomeTop = isHomeTop;
	}
	
	public String getDescribe()
	{
		return describe;
	}
	
	public void setDescribe(String describe)
	{
		this.describe = describe;
	}
	
	public List<String> getPictureList()
	{
		return pictureList;
	}
	
	public void setPictureList(List<String> pictureList)
	{
		this.pictureList = pictureList;
	}
	
	public int getIsHomeHot()
	{
		return isHomeHot;
	}
	
	public void setIsHomeHot(int isHomeHot)
	{
		this.isHomeHot = isHomeHot;
	}
	
	public int getBbsGoodCount()
	{
		return bbsGoodCount;
	}
	
	public void setBbsGoodCount(int bbsGoodCount)
	{
		this.bbsGoodCount = bbsGoodCount;
	}
	
	public List<String> getLabelList()
	{
		return labelList;
	}
	
	public void setLabelList(List<String> labelList)
	{
		this.labelList = labelList;
	}
	
	public String getLinkUrl()
	{
		return linkUrl;
	}
	
	public void setLinkUrl(String linkUrl)
	{
		this.linkUrl = linkUrl;
	}
	
	public int getBbsRelyCount()
	{
		return bbsRelyCount;
	}
	
	public void setBbsRelyCount(int bbsRelyCount)
	{
		this.bbsRelyCount = bbsRelyCount;
	}
}
