/*
 * Gathers many separate parts under one object: a CreditUser, three CreditCardDetailOutPut values,
 * an InquireCreditRecordsOutPut, a CreditAffectElement, a PublicCreditRecord, a useful flag, and
 * two lists, one of WealthHotList and one of Advert. Every member is a plain field with a getter
 * and setter, and no member reads another, so any of them may be set or left null independently.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.CreditAffectElement;
import com.taldavex.myapplication.models.bean.CreditUser;
import com.taldavex.myapplication.models.bean.PublicCreditRecord;
import com.taldavex.myapplication.models.bean.WealthHotList;

import java.io.Serializable;
import java.util.List;

/**
 * Marked Serializable, so Java serialization of an instance works only if each non-null field
 * value, including list elements, is itself serializable; if BaseTowOutput is not Serializable,
 * its state is skipped and it needs an accessible no-argument constructor for deserialization.
 */
public class CreditHomeOutput extends BaseTowOutput implements Serializable {

	private CreditUser creditUser;

	/**
	 * creditCardDetailOutPut, otherCreditCardDetailOutPut and assureCreditCardDetailOutPut share
	 * one type, so only the field name tells them apart, and passing a value to the wrong setter
	 * compiles without complaint.
	 */
	private CreditCardDetailOutPut creditCardDetailOutPut;

	private CreditCardDetailOutPut otherCreditCardDetailOutPut;

	private InquireCreditRecordsOutPut inquireCreditRecordsOutPut;

	private CreditCardDetailOutPut assureCreditCardDetailOutPut;

	private CreditAffectElement affectedElements;

	private PublicCreditRecord publicCreditRecord;

	/**
	 * A primitive boolean, so it reads false until setUseful(true) is called, and isUseful never
	 * returns null.
	 */
	private boolean useful;

	private List<WealthHotList> p2pList;

	private List<Advert> bankList;

	public CreditUser getCreditUser() {
		return creditUser;
	}

	public void setCreditUser(CreditUser creditUser) {
		this.creditUser = creditUser;
	}

	public CreditCardDetailOutPut getCreditCardDetailOutPut() {
		return creditCardDetailOutPut;
	}

	public void setCreditCardDetailOutPut(CreditCardDetailOutPut creditCardDetailOutPut) {
		this.creditCardDetailOutPut = creditCardDetailOutPut;
	}

	public CreditCardDetailOutPut getOtherCreditCardDetailOutPut() {
		return otherCreditCardDetailOutPut;
	}

	public void setOtherCreditCardDetailOutPut(CreditCardDetailOutPut otherCreditCardDetailOutPut) {
		this.otherCreditCardDetailOutPut = otherCreditCardDetailOutPut;
	}

	public InquireCreditRecordsOutPut getInquireCreditRecordsOutPut() {
		return inquireCreditRecordsOutPut;
	}

	public void setInquireCreditRecordsOutPut(InquireCreditRecordsOutPut inquireCreditRecordsOutPut) {
		this.inquireCreditRecordsOutPut = inquireCreditRecordsOutPut;
	}

	public CreditCardDetailOutPut getAssureCreditCardDetailOutPut() {
		return assureCreditCardDetailOutPut;
	}

	public void setAssureCreditCardDetailOutPut(CreditCardDetailOutPut assureCreditCardDetailOutPut) {
		this.assureCreditCardDetailOutPut = assureCreditCardDetailOutPut;
	}

	public CreditAffectElement getAffectedElements() {
		return affectedElements;
	}

	public void setAffectedElements(CreditAffectElement affectedElements) {
		this.affectedElements = affectedElements;
	}

	public PublicCreditRecord getPublicCreditRecord() {
		return publicCreditRecord;
	}

	public void setPublicCreditRecord(PublicCreditRecord publicCreditRecord) {
		this.publicCreditRecord = publicCreditRecord;
	}

	public boolean isUseful() {
		return useful;
	}

	public void setUseful(boolean useful) {
		this.useful = useful;
	}

	public List<WealthHotList> getP2pList() {
		return p2pList;
	}

	public void setP2pList(List<WealthHotList> p2pList) {
		this.p2pList = p2pList;
	}

	public List<Advert> getBankList() {
		return bankList;
	}

	public void setBankList(List<Advert> bankList) {
		this.bankList = bankList;
	}
	
	
}
