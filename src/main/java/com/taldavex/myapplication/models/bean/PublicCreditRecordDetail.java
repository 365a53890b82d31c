/*
 * Holds one court enforcement case as a Serializable bean of eleven String fields, each with a
 * plain getter and setter. Times and money amounts are text as well, so sorting by date or summing
 * amounts requires parsing by the caller. Nothing here checks that the closing fields stay empty
 * while a case is open.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

public class PublicCreditRecordDetail implements Serializable {
	
	//法院
	private String court;
	//案号
	private String caseNo;
	//进入原因
	private String goReason;
	//结案方式
	private String overWay;
	//立案时间
	private String startTime;
	//案件状态
	private String caseState;
	//执行标的  申请执行金额
	private String applySubject;
	//已执行标的
	private String overSubject;
	//申请执行标的金额
	private String applySubjectMoney;
	//已执行标的金额
	private String overSubjectMoney;
	//结案时间
	private String overTime;
	
	public String getCourt() {
		return court;
	}
	public void setCourt(String court) {
		this.court = court;
	}
	public String getCaseNo() {
		return caseNo;
	}
	public void setCaseNo(String caseNo) {
		this.caseNo = caseNo;
	}
	public String getGoReason() {
		return goReason;
	}
	public void setGoReason(String goReason) {
		this.goReason = goReason;
	}
	public String getOverWay() {
		return overWay;
	}
	public void setOverWay(String overWay) {
		this.overWay = overWay;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getCaseState() {
		return caseState;
	}
	public void setCaseState(String caseState) {
		this.caseState = caseState;
	}
	/**
	 * The subject and subject-money values are kept as independent strings; nothing keeps them
	 * consistent with each other.
	 */
	public String getApplySubject() {
		return applySubject;
	}
	public void setApplySubject(String applySubject) {
		this.applySubject = applySubject;
	}
	public String getOverSubject() {
		return overSubject;
	}
	public void setOverSubject(String overSubject) {
		this.overSubject = overSubject;
	}
	/**
	 * The money getters return the stored text unchanged; a value such as 1000.00 comes back as
	 * that string, not as a number.
	 */
	public String getApplySubjectMoney() {
		return applySubjectMoney;
	}
	public void setApplySubjectMoney(String applySubjectMoney) {
		this.applySubjectMoney = applySubjectMoney;
	}
	public String getOverSubjectMoney() {
		return overSubjectMoney;
	}
	public void setOverSubjectMoney(String overSubjectMoney) {
		this.overSubjectMoney = overSubjectMoney;
	}
	public String getOverTime() {
		return overTime;
	}
	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}
	
	
}
