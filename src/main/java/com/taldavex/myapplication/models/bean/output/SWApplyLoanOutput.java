/*
 * A loan application result whose data field holds one applyLoan, which in turn holds an SWCard
 * for the bank card. Both nested types are non-static inner classes, so building them needs an
 * SWApplyLoanOutput, as in outer.new applyLoan(), and serializing either one also writes the
 * enclosing object. Amounts and periods are ints and times are Strings; nothing is computed or
 * checked.
 */
package com.taldavex.myapplication.models.bean.output;

import java.io.Serializable;

public class SWApplyLoanOutput extends BaseTowOutput {

	/**
	 * Amounts here are ints that hold whole units only and default to 0. No link between
	 * planLoanAmount, toAccountAmount, loanPeriods and planRepayAmountInMonth is enforced: 12
	 * periods of 1000 each need not match any stored total.
	 */
	public class applyLoan implements Serializable {
		private SWCard userBankCardDto;
		private  String applyId;//申请id
		private int loanPeriods;//期数
		private String createTime;//时间
		private int planLoanAmount;//原申请额度
		private int toAccountAmount;//到账金额
		private int repayType;//还款类型
		/**
		 * Kept as a String, so no day or date range is checked.
		 */
		private String planDateInMonth;//还款时间
		private int planRepayAmountInMonth;//	每月还款金额

		public String getApplyId() {
			return applyId;
		}

		public void setApplyId(String applyId) {
			this.applyId = applyId;
		}

		public int getLoanPeriods() {
			return loanPeriods;
		}

		public void setLoanPeriods(int loanPeriods) {
			this.loanPeriods = loanPeriods;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public int getPlanLoanAmount() {
			return planLoanAmount;
		}

		public void setPlanLoanAmount(int planLoanAmount) {
			this.planLoanAmount = planLoanAmount;
		}

		public int getToAccountAmount() {
			return toAccountAmount;
		}

		public void setToAccountAmount(int toAccountAmount) {
			this.toAccountAmount = toAccountAmount;
		}

		public int getRepayType() {
			return repayType;
		}

		public void setRepayType(int repayType) {
			this.repayType = repayType;
		}

		public SWCard getUserBankCardDto() {
			return userBankCardDto;
		}

		public void setUserBankCardDto(SWCard userBankCardDto) {
			this.userBankCardDto = userBankCardDto;
		}

		public String getPlanDateInMonth() {
			return planDateInMonth;
		}

		public void setPlanDateInMonth(String planDateInMonth) {
			this.planDateInMonth = planDateInMonth;
		}

		public int getPlanRepayAmountInMonth() {
			return planRepayAmountInMonth;
		}

		public void setPlanRepayAmountInMonth(int planRepayAmountInMonth) {
			this.planRepayAmountInMonth = planRepayAmountInMonth;
		}
	}

	/**
	 * Bank card fields, all Strings, so a card number keeps leading zeros and any length. Each one
	 * is null until set.
	 */
	public class SWCard implements Serializable {
		private String bankName;//银行名称
		private String cardNo;//银行卡号
		private String bankCode;
		private String cardId;
		private String cardType;
		private String enName;
		private String icon;

		public String getBankCode() {
			return bankCode;
		}

		public void setBankCode(String bankCode) {
			this.bankCode = bankCode;
		}

		public String getCardId() {
			return cardId;
		}

		public void setCardId(String cardId) {
			this.cardId = cardId;
		}

		public String getCardType() {
			return cardType;
		}

		public void setCardType(String cardType) {
			this.cardType = cardType;
		}

		public String getEnName() {
			return enName;
		}

		public void setEnName(String enName) {
			this.enName = enName;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getBankName() {
			return bankName;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public String getCardNo() {
			return cardNo;
		}

		public void setCardNo(String cardNo) {
			this.cardNo = cardNo;
		}


	}

	/**
	 * Declared after the nested classes. It holds the single applyLoan for this result and is null
	 * until set.
	 */
	private applyLoan data;

	public SWApplyLoanOutput.applyLoan getData() {
		return data;
	}

	public void setData(SWApplyLoanOutput.applyLoan data) {
		this.data = data;
	}
}
