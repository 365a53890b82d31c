/*
 * Holds the identity data from one person's credit report, along with the report's number and
 * time, as a serializable bean. It also has a helper that turns the numeric marital status code
 * into its Chinese label.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

/**
 * 征信的个人资料
 */
public class ReportUserInfo implements Serializable {
	private String trueName;//姓名
	private String credentialType;//证件类型
	private String idCard;//证件号码
	private int maritalStatus;//婚姻状况  0.未知 1.已婚 2.离异  3.丧偶  4.不明  5.未婚
	private String reportNo;//报告号码
	private String reportTime;//报告时间

	/**
	 * Codes 1 to 5 each map to their own label, while 0 and any code outside 0 to 5 both give 未知.
	 * For example, 5 gives 未婚, and 7 or -1 gives 未知. A field that was never set holds 0, so it
	 * also reads 未知.
	 */
	public String getMaritalStatusString() {
		switch (getMaritalStatus()) {
			case 0:
				return "未知";
			case 1:
				return "已婚";
			case 2:
				return "离异";
			case 3:
				return "丧偶";
			case 4:
				return "不明";
			case 5:
				return "未婚";
			default:
				return "未知";
		}
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(String credentialType) {
		this.credentialType = credentialType;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public int getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(int maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getReportNo() {
		return reportNo;
	}

	public void setReportNo(String reportNo) {
		this.reportNo = reportNo;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}
}
