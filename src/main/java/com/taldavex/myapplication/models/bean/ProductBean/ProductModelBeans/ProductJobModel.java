/*
 * Carries one employment record as nine strings: company name, address, address code, detail
 * address, phone, industry, job, service years and last work date. Callers can start empty and
 * fill it through setters, or use one of two full constructors; the shorter one forwards to the
 * longer with lastWorkDate null, so both build the object the same way.
 */
package com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans;

import java.io.Serializable;

public class ProductJobModel implements Serializable {
	private String company;
	private String companyAddr;
	private String companyAddrCode;
	private String companyTel;
	private String industry;
	private String job;
	
	private String serviceYear;
	private String companyDetailAddr;
	private String lastWorkDate;

	/**
	 * Leaves every field null until setters run.
	 */
	public ProductJobModel() {
		
	}
	
	/**
	 * Parameter order puts companyDetailAddr before companyTel, unlike the field order; since all
	 * arguments are Strings, a call that swaps two of them still compiles and stores the values in
	 * the wrong fields.
	 */
	public ProductJobModel(String company, String companyAddr,
			String companyAddrCode, String companyDetailAddr, String companyTel,
			String industry, String job, String serviceYear) {
		this(company, companyAddr, companyAddrCode, companyDetailAddr, companyTel, industry, job, serviceYear, null);
	}

	public ProductJobModel(String company, String companyAddr,
			String companyAddrCode, String companyDetailAddr, String companyTel,
			String industry, String job,String serviceYear, String lastWorkDate) {
		this.company = company;
		this.companyAddr = companyAddr;
		this.companyAddrCode = companyAddrCode;
		// Unlike the other fields, this one is set through its setter, so any logic later added to
		// setCompanyDetailAddr also runs during construction.
		setCompanyDetailAddr(companyDetailAddr);
		this.companyTel = companyTel;
		this.industry = industry;
		this.job = job;
		this.serviceYear = serviceYear;
		this.lastWorkDate = lastWorkDate;
	}

	public String getLastWorkDate() {
		return lastWorkDate;
	}

	public void setLastWorkDate(String lastWorkDate) {
		this.lastWorkDate = lastWorkDate;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCompanyAddr() {
		return companyAddr;
	}

	public void setCompanyAddr(String companyAddr) {
		this.companyAddr = companyAddr;
	}

	public String getCompanyAddrCode() {
		return companyAddrCode;
	}

	public void setCompanyAddrCode(String companyAddrCode) {
		this.companyAddrCode = companyAddrCode;
	}

	public String getCompanyTel() {
		return companyTel;
	}

	public void setCompanyTel(String companyTel) {
		this.companyTel = companyTel;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getServiceYear() {
		return serviceYear;
	}

	public void setServiceYear(String serviceYear) {
		this.serviceYear = serviceYear;
	}

	public String getCompanyDetailAddr() {
		return companyDetailAddr;
	}

	public void setCompanyDetailAddr(String companyDetailAddr) {
		this.companyDetailAddr = companyDetailAddr;
	}
}
