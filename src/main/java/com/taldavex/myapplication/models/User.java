/*
 * Private fields only, with no constructors or accessors to read or write them.
 */
package com.taldavex.myapplication.models;

public class User {
	/**
	 * 姓名
	 */
	private String userName;
	/**
	 * 身份证
	 */
	private String idCard;
	/**
	 * 密码
	 */
	private String pwd;

}
