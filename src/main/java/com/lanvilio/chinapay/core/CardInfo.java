package com.lanvilio.chinapay.core;

/**
 * The order and card of a payment as the channel's answers describe them: merchant, product and amount, the
 * card number (pan), its type and bank, and the holder's name, id and contacts. The order number and time are
 * the order's own (payment.AppConfig).
 */
public class CardInfo {

	final NetworkError context;
	private String merchantName;
	private String productName;
	private String amount;
	private String cardNo;
	private String cardType;
	private String cardLabel;
	private String bankId;
	private String holderName;
	private String idType;
	private String idNo;
	private String phone;
	private String email;

	public CardInfo(NetworkError context) {
		this.context = context;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMerchantNo() {
		return com.lanvilio.chinapay.payment.AppConfig.merchantId;
	}

	public String getOrderNo() {
		return com.lanvilio.chinapay.payment.AppConfig.merchantOrderId;
	}

	public String getOrderTime() {
		return com.lanvilio.chinapay.payment.AppConfig.merchantOrderTime;
	}

	public String getProductName() {
		return productName;
	}

	public void setMerchantOrderDesc(String desc) {
		productName = desc;
	}

	public String getAmount() {
		return amount;
	}

	public void setMerchantOrderAmt(String amount) {
		this.amount = amount;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getPan() {
		return cardNo;
	}

	public void setPan(String pan) {
		cardNo = pan;
	}

	public String getCardType() {
		return cardType;
	}

	public void setPanType(String panType) {
		cardType = panType;
	}

	public String getCardLabel() {
		return cardLabel;
	}

	public void setPanBankName(String bankName) {
		cardLabel = bankName;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public void setRealName(String realName) {
		holderName = realName;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setMobileNumber(String mobileNumber) {
		phone = mobileNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public String toString() {
		return "CardInfo{merchant=" + merchantName + ", product=" + productName + ", amount=" + amount + ", cardType="
				+ cardType + ", bank=" + cardLabel + ", holder=" + holderName + "}";
	}
}
