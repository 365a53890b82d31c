/*
 * Carries one BankCardInfo record under data on top of whatever BaseTowOutput holds; the class has
 * no logic beyond storing and returning the reference, so data stays null until setData is called.
 */
package com.taldavex.myapplication.models.bean.ProductBean;


import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
public class ProductBankInfoOutput extends BaseTowOutput {

	private BankCardInfo data;

	public BankCardInfo getData() {
		return data;
	}

	public void setData(BankCardInfo data) {
		this.data = data;
	}

	/**
	 * BankCardInfo is a non-static inner class, so each instance belongs to an enclosing
	 * ProductBankInfoOutput, and code outside must create it as outer.new BankCardInfo().
	 */
	public class BankCardInfo {


		private String bankCardNO;
		/**
		 * depositBankAddrCode and bankID are primitive ints, so an unset value reads as 0 and
		 * cannot be told apart from a real 0, while the String fields read as null instead.
		 */
		private int depositBankAddrCode;
		private String bank;
		private String reservationMob;
		private String id;
		private int bankID;
		private String depositBankAddr;
		private String realName;
		private String idCardNO;

		public String getBankCardNO() {
			return bankCardNO;
		}

		public void setBankCardNO(String bankCardNO) {
			this.bankCardNO = bankCardNO;
		}

		public int getDepositBankAddrCode() {
			return depositBankAddrCode;
		}

		public void setDepositBankAddrCode(int depositBankAddrCode) {
			this.depositBankAddrCode = depositBankAddrCode;
		}

		public String getBank() {
			return bank;
		}

		public void setBank(String bank) {
			this.bank = bank;
		}

		public String getReservationMob() {
			return reservationMob;
		}

		public void setReservationMob(String reservationMob) {
			this.reservationMob = reservationMob;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public int getBankID() {
			return bankID;
		}

		public void setBankID(int bankID) {
			this.bankID = bankID;
		}

		public String getDepositBankAddr() {
			return depositBankAddr;
		}

		public void setDepositBankAddr(String depositBankAddr) {
			this.depositBankAddr = depositBankAddr;
		}

		public String getRealName() {
			return realName;
		}

		public void setRealName(String realName) {
			this.realName = realName;
		}

		public String getIdCardNO() {
			return idCardNO;
		}

		public void setIdCardNO(String idCardNO) {
			this.idCardNO = idCardNO;
		}
	}
}
