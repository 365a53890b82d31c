package com.lanvilio.chinapay.core;

/**
 * A supported bank: its name (shown in the list) and whether it takes credit ("1") and debit cards.
 */
public class BankItem {

	final NetworkError context;
	private String bankName;
	private String creditCard;
	private String debitCard;

	public BankItem(NetworkError context) {
		this.context = context;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public void setDebitCard(String debitCard) {
		this.debitCard = debitCard;
	}

	/** The text of the list row: the bank's name. */
	public String getIcon() {
		return bankName;
	}

	/** "1" when the bank takes credit cards, marked in its row. */
	public String getGotoFlag() {
		return creditCard == null ? "" : creditCard;
	}
}
