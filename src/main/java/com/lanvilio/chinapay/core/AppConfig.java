package com.lanvilio.chinapay.core;

/**
 * The body and signature of the last channel answer with status 0, as ChinaPayUtils.parseResponse reads them.
 */
public class AppConfig {

	public static String responseBody;

	public static String responseSign;
}
