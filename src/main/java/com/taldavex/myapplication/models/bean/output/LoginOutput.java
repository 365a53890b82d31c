/*
 * Login result fields on top of the base output: int status and answer codes, session and page
 * tokens, an int id, a search code, a long millisecond value, an int mode value and one boolean.
 * Every accessor is a direct read or write with no checks.
 */
package com.taldavex.myapplication.models.bean.output;

public class LoginOutput extends BaseTowOutput {

	private int userstatus;
	private String session_token;
	private String pagetoken;
	private int autoid;
	private String searchcode;

	/**
	 * Held as a long, so a millisecond count past int's 2,147,483,647 limit, about 24.8 days,
	 * still fits.
	 */
	private long millisecond;

	private int renhang_requestmodel;

    /**
     * A primitive boolean, so its getter takes the bean form isFastSafetySelect, and it reads
     * false until set.
     */
    private boolean fastSafetySelect;

	public boolean isFastSafetySelect() {
		return fastSafetySelect;
	}

	public void setFastSafetySelect(boolean fastSafetySelect) {
		this.fastSafetySelect = fastSafetySelect;
	}

	private int answerStatus;

	public int getAnswerStatus() {
		return answerStatus;
	}

	public void setAnswerStatus(int answerStatus) {
		this.answerStatus = answerStatus;
	}

	public int getUserstatus() {
		return userstatus;
	}

	public void setUserstatus(int userstatus) {
		this.userstatus = userstatus;
	}

	public String getSession_token() {
		return session_token;
	}

	public void setSession_token(String session_token) {
		this.session_token = session_token;
	}

	public String getPagetoken() {
		return pagetoken;
	}

	public void setPagetoken(String pagetoken) {
		this.pagetoken = pagetoken;
	}

	public int getAutoid() {
		return autoid;
	}

	public void setAutoid(int autoid) {
		this.autoid = autoid;
	}

	public String getSearchcode() {
		return searchcode;
	}

	public void setSearchcode(String searchcode) {
		this.searchcode = searchcode;
	}

	public long getMillisecond() {
		return millisecond;
	}

	public void setMillisecond(long millisecond) {
		this.millisecond = millisecond;
	}

	public int getRenhang_requestmodel() {
		return renhang_requestmodel;
	}

	public void setRenhang_requestmodel(int renhang_requestmodel) {
		this.renhang_requestmodel = renhang_requestmodel;
	}
}
