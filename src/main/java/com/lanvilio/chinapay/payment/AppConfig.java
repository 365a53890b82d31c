package com.lanvilio.chinapay.payment;

import com.lanvilio.chinapay.core.ConnectionHelper;
import com.lanvilio.chinapay.core.HttpPostTask;

/**
 * 
 * 描述：存储信息类
 * 
 */
public class AppConfig {

	/** SDK版本号 */
	public static String version = "1.0.0";

	/** HTTP连接实例 */
	public static ConnectionHelper session;

	/** HTTP请求实例 */
	public static HttpPostTask request;

	/** 交易模式，非0时不创建连接 */
	public static byte tradeMode;

	public static String channelId = "";

	public static String appName = "";

	public static String tradeStatus = "";

	public static String remark = "";

	public static String channelType = "";

	public static String dataMessage = "";

	public static String signValue = "";

	/** 服务端返回的错误信息 */
	public static String errorInfo;

	public static String orderId = "";

	public static String amount = "";

	public static String reserved = "";

	public static String extra = "";

	public static String memo = "";

	public static String tradeDate = "";
    
	public static String tradeTime = "";

	public static String tradeSerial = "";

	public static String orderDesc = "";

	/** 本次交易随机生成的会话密钥 */
	public static String sessionKey = "";

	/** 通讯密钥，用于加密会话密钥 */
	public static String commKey = "";

	/** 商户号 */
	public static String merchantId = "";

	public static String requestSerial = "";

	public static String unionPaySerial = "";

	public static String templateId = "";

	public static String customKey = "";

	/**
	 * 初始化交易数据
	 */
	public static void reset() {
		errorInfo = null;

		version = "1.0.0";

		channelId = "";

		appName = "";

		tradeStatus = "";

		orderId = "";

		amount = "";

		merchantId = "";

		sessionKey = "";

		commKey = "";

		channelType = "";

		tradeMode = 0;

		reserved = "";

		extra = "";

		memo = "";

		tradeDate = "";

		tradeTime = "";

		dataMessage = "";

		signValue = "";

		orderDesc = "";

		templateId = "";

		customKey = "";

		requestSerial = "";

		unionPaySerial = "";

		tradeSerial = "";

		remark = "";

		ChinaPayUtils.resultXml = "";

		com.lanvilio.chinapay.core.AppConfig.responseBody = null;

		com.lanvilio.chinapay.core.AppConfig.responseSign = null;

		session = null;
	}

}
