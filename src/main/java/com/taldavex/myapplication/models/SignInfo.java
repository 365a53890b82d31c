/*
 * Sign-in summary holding an int count of continuous days, two status strings and a picture
 * reference, each with a plain getter and setter.
 */
package com.taldavex.myapplication.models;

public class SignInfo {
	/**
	 * An int defaults to 0 when never set, unlike the String fields here, which default to null.
	 */
	private  int integralContinueDay;
	private  String integralStatus;
	private  String todaySignStatus;
	private String signPic;
	public int getIntegralContinueDay() {
		return integralContinueDay;
	}
	public void setIntegralContinueDay(int integralContinueDay) {
		this.integralContinueDay = integralContinueDay;
	}
	public String getIntegralStatus() {
		return integralStatus;
	}
	public void setIntegralStatus(String integralStatus) {
		this.integralStatus = integralStatus;
	}
	public String getTodaySignStatus() {
		return todaySignStatus;
	}
	public void setTodaySignStatus(String todaySignStatus) {
		this.todaySignStatus = todaySignStatus;
	}
	public String getSignPic() {
		return signPic;
	}
	public void setSignPic(String signPic) {
		this.signPic = signPic;
	}


}
