/*
 * Serializable credit user record holding an auto id, user id, user name, true name, password,
 * creation time and query count. It also holds the list of ZxReportList summaries that belong to
 * this user.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 征信的用户实体
 */
public class ZxUserInfotList implements Serializable {
	/**
	 * Several fields start with a capital letter, yet their accessors use the usual getX and setX
	 * form. Because the parameter names differ from the fields by case, the setters assign without
	 * needing this.
	 */
	private int AutoId;
	private String CreateTime;
	private String PassWord;
	private String TrueName;
	private int UserId;
	private String UserName;
	private int creditNum;//查询次数
	/**
	 * Setting it keeps the very list passed to setReportList. It is null until set, and later
	 * changes to that list show through getReportList.
	 */
	private List<ZxReportList> reportList;

	public int getCreditNum() {
		return creditNum;
	}

	public void setCreditNum(int creditNum) {
		this.creditNum = creditNum;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public int getAutoId() {
		return AutoId;
	}

	public void setAutoId(int autoId) {
		AutoId = autoId;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getTrueName() {
		return TrueName;
	}

	public void setTrueName(String trueName) {
		TrueName = trueName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getPassWord() {
		return PassWord;
	}

	public void setPassWord(String passWord) {
		PassWord = passWord;
	}

	public List<ZxReportList> getReportList() {
		return reportList;
	}

	public void setReportList(List<ZxReportList> reportList) {
		this.reportList = reportList;
	}
}
