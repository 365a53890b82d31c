/*
 * Describes one display entry: an icon, a title, a subtitle with its display mode, an open mode
 * with its parameter, and an opened flag. Each is held in a plain getter and setter pair.
 */
package com.taldavex.myapplication.models;

public class MyIntegralShopBean {
	   private String icon;
	   private String title;
	   /**
	    * openMode and openParameter are paired text values. This class stores them without
	    * checking that they match or that either is set.
	    */
	   private String openMode;
	   private String openParameter;
	   private String subTitle;
	   private String subTitleMode;//副标题显示模式
	   private boolean hasOpen;
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getOpenParameter() {
		return openParameter;
	}
	public void setOpenParameter(String openParameter) {
		this.openParameter = openParameter;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public String getSubTitleMode() {
		return subTitleMode;
	}
	public void setSubTitleMode(String subTitleMode) {
		this.subTitleMode = subTitleMode;
	}
	public boolean isHasOpen() {
		return hasOpen;
	}
	public void setHasOpen(boolean hasOpen) {
		this.hasOpen = hasOpen;
	}
	public String getOpenMode() {
		return openMode;
	}
	public void setOpenMode(String openMode) {
		this.openMode = openMode;
	}
	
	
}
