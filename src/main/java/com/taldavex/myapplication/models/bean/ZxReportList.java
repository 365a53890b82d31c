/*
 * Serializable summary of one credit report: its number and creation time, plus counts of credit
 * cards, loans, overdue loans, public records and queries. Every count is kept as a string, so any
 * arithmetic or comparison on them needs parsing by the caller.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

/**
 * 征信的报告列表
 */
public class ZxReportList implements Serializable {
	private String createtime;
	private String creditReportRecords;//信用卡条数
	private String loansReportRecords;//借贷笔数
	/**
	 * Uses an underscore name unlike its neighbours, and its accessors keep it as getOverdue_loan
	 * and setOverdue_loan.
	 */
	private String overdue_loan;//逾期笔数
	private String pubicReportRecords;//公共记录
	/**
	 * All lowercase, so its accessors are getReportno and setReportno. Renaming the field or its
	 * accessors changes the property name that bean-based tools see.
	 */
	private String reportno;
	private String searchReportRecords;//查询记录

	public String getReportno() {
		return reportno;
	}

	public void setReportno(String reportno) {
		this.reportno = reportno;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getCreditReportRecords() {
		return creditReportRecords;
	}

	public void setCreditReportRecords(String creditReportRecords) {
		this.creditReportRecords = creditReportRecords;
	}

	public String getLoansReportRecords() {
		return loansReportRecords;
	}

	public void setLoansReportRecords(String loansReportRecords) {
		this.loansReportRecords = loansReportRecords;
	}

	public String getPubicReportRecords() {
		return pubicReportRecords;
	}

	public void setPubicReportRecords(String pubicReportRecords) {
		this.pubicReportRecords = pubicReportRecords;
	}

	public String getSearchReportRecords() {
		return searchReportRecords;
	}

	public void setSearchReportRecords(String searchReportRecords) {
		this.searchReportRecords = searchReportRecords;
	}

	public String getOverdue_loan() {
		return overdue_loan;
	}

	public void setOverdue_loan(String overdue_loan) {
		this.overdue_loan = overdue_loan;
	}
}
