/*
 * Wraps one state string, set only through the constructor.
 */
package com.taldavex.myapplication.models.bean;

public class LoginState {
	
	String state;
	
	public LoginState(String state) {
		this.state = state;
	}

}
