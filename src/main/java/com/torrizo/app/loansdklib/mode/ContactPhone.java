package com.torrizo.app.loansdklib.mode;

/**
 * A holder for one phone number and its type; both fields start as empty strings rather than null.
 */
public class ContactPhone {
	/** 手机号 **/
	private String no = "";
	/** 手机号类型(如手机) **/
	private String type = "";

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "ContactPhone [no=" + no + ", type=" + type + "]";
	}

}
