/*
 * Collects session and paging values and turns them into query strings. Fields are public and can
 * be set directly or through setters. The builder methods read sessionToken, date and pageToken at
 * call time, so set those first.
 */
package com.taldavex.myapplication.models;

public class ValidateCode {
	public String userId;
	public String tcid;
	public   String sessionId;
	public   String sessionToken;
	public   void setSessionToken(String sessionToken){
		this.sessionToken=sessionToken;
	}
    public  ValidateCode(){

    }
    public String getSearchCode() {
		return searchCode;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
    public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSearchCode(String searchCode) {
		this.searchCode = searchCode;
	}
	public String getSessionToken() {
		return sessionToken;
	}

	public String setUp;
	public   String searchCode;
	public String getPageToken() {
		return pageToken;
	}

	public int getAutoid() {
		return autoid;
	}
	public void setAutoid(int autoid) {
		this.autoid = autoid;
	}
	public String getDate() {
		return date;
	}
	public String getTcid() {
		return tcid;
	}
	public void setTcid(String tcid) {
		this.tcid = tcid;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setPageToken(String pageToken) {
		this.pageToken = pageToken;
	}
	public   String pageToken;
	public  int autoid;

	public  String date;
	/**
	 * Returns only the session token pair. A null token is concatenated as the text null, giving
	 * session_token=null.
	 */
	public  String getSessionTokenURL(){
		return new StringBuilder().append((new StringBuilder("session_token="+sessionToken)))
				.toString();
	}

	/**
	 * A non-empty date wins over the page token. With token abc and date d1 this gives
	 * session_token=abc&date=d1. A null or empty date with page token p1 gives
	 * session_token=abc&page_token=p1 instead.
	 */
	public  String getString(){
		return new StringBuilder().append((new StringBuilder("session_token="+sessionToken)))
				.append(date!=null&&date.length()!=0?("&date="+date):("&page_token="+pageToken)).toString();
	}

	/**
	 * Makes the same choice as getString, but writes the page key as pagetoken without an
	 * underscore. That key is the only difference between the two results.
	 */
	public  String getFuckString1(){
		return new StringBuilder().append((new StringBuilder("session_token="+sessionToken)))
				.append(date!=null&&date.length()!=0?("&date="+date):("&pagetoken="+pageToken)).toString();
	}
	public String getSetUp() {
		return setUp;
	}
	public void setSetUp(String setUp) {
		this.setUp = setUp;
	}
}
