/*
 * Names one category of public records and holds its children as a list of lists, each inner list
 * being one group of child entries. The nested lists are stored and returned by reference.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;
import java.util.List;

public class PublicCreditRecordTypes implements Serializable {
	//类型名称
	private String publicCreditTypeName;
	//该list是一个二维数组
	private List<List<PublicCreditRecordTypeChild>> childrens;

	public String getPublicCreditTypeName() {
		return publicCreditTypeName;
	}

	public void setPublicCreditTypeName(String publicCreditTypeName) {
		this.publicCreditTypeName = publicCreditTypeName;
	}

	public List<List<PublicCreditRecordTypeChild>> getChildrens() {
		return childrens;
	}

	public void setChildrens(List<List<PublicCreditRecordTypeChild>> childrens) {
		this.childrens = childrens;
	}

	
	
}
