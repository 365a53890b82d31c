/*
 * Groups four lists of BaseKeyValue, for education, loan usage, marriage and relation, inside one
 * inner object under data; nothing is derived, and every list is stored and returned as given.
 */
package com.taldavex.myapplication.models.bean.ProductBean;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

import java.util.List;

public class ProductOptionOurput extends BaseTowOutput {

	private Object data;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * This inner class is named Object, so inside ProductOptionOurput the bare name Object means
	 * this class, and java.lang.Object must be written in full.
	 */
	public class Object {

		private List<BaseKeyValue> education;
		private List<BaseKeyValue> loanUsage;
		private List<BaseKeyValue> marriage;
		private List<BaseKeyValue> relation;

		public List<BaseKeyValue> getEducation() {
			return education;
		}

		public void setEducation(List<BaseKeyValue> education) {
			this.education = education;
		}

		public List<BaseKeyValue> getMarriage() {
			return marriage;
		}

		public void setMarriage(List<BaseKeyValue> marriage) {
			this.marriage = marriage;
		}

		public List<BaseKeyValue> getLoanUsage() {
			return loanUsage;
		}

		public void setLoanUsage(List<BaseKeyValue> loanUsage) {
			this.loanUsage = loanUsage;
		}

		public List<BaseKeyValue> getRelation() {
			return relation;
		}

		public void setRelation(List<BaseKeyValue> relation) {
			this.relation = relation;
		}

	}
}
