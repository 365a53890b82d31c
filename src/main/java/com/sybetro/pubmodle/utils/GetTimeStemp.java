/*
 * Returns the current time since the Unix epoch as a decimal string, in seconds or in
 * milliseconds.
 */
package com.sybetro.pubmodle.utils;

import java.sql.Timestamp;

public class GetTimeStemp {

	/**
	 * 获取时间戳
	 * 
	 * @return
	 */
	public static String getStemp() {
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		long unixTime = ts.getTime();// 13位时间戳

		// Integer division drops the milliseconds, so 1700000000123 becomes "1700000000".
		return String.valueOf(unixTime / 1000L);// 10位
	}

	/**
	 * 获取时间戳-毫秒
	 * 
	 * @return
	 */
	public static String getStempMill() {
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		long unixTime = ts.getTime();// 13位时间戳


		return String.valueOf(unixTime);// 13位
	}
}
