/*
 * Holds the payment flow's shared state as public static fields. These cover the transaction and
 * order data, keys, terminal and initialization-response values, session data, server errors and
 * the channel address. Other code reads and writes these fields directly, so the whole process
 * shares one copy. reset() returns many of the fields to their starting values. It also clears the
 * result XML kept in ChinaPayUtils and the response body and sign kept in the core AppConfig.
 */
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

	/** 插件版本号 */
	public static String pluginVersion = "1.0.0";

	/** 终端型号、系统版本、设备号 */
	public static String terminalModel = "";

	public static String terminalOs = "";

	public static String terminalPhysicalNo = "";

	/** 订单信息：商户订单号、订单时间、订单密钥、签名、支付类型（1认证，2支付） */
	public static String merchantOrderId = "";

	public static String merchantOrderTime = "";

	public static String orderKey = "";

	public static String sign = "";

	public static String payType = "";

	/** 初始化应答：插件序列号、配置版本、支持卡类型、密钥版本、PIN加密公钥、配置文件及其摘要、扩展信息 */
	public static String pluginSerialNo = "";

	public static String configVersion = "";

	public static String cardTypeSupport = "";

	public static String keyVersion = "";

	public static String pinPublicKey = "";

	public static String configFile = "";

	public static String configFileHash = "";

	public static String msgExt = "";

	/** 会话：会话ID、Cookie、应答报文 */
	public static String sessionId = "";

	public static String cookie = "";

	public static String response;

	/** 服务端错误码 */
	public static String errorCode;

	/** 通道地址：生产、测试、内测，当前地址随订单报文的env切换 */
	public static final String productUrl = "https://mobilepay.chinapay.example/mpay";

	public static final String testUrl = "https://mobilepay-test.chinapay.example/mpay";

	public static final String innerTestUrl = "https://mobilepay-inner.chinapay.example/mpay";

	/**
	 * Starts at the production address. reset() does not touch it, so whatever address was last
	 * chosen stays in effect for later transactions.
	 */
	public static String httpUrl = productUrl;

	/**
	 * 初始化交易数据
	 */
	public static void reset() {
		// Not every field is cleared here. The terminal fields, sessionId, cookie, configVersion,
		// cardTypeSupport, keyVersion, msgExt, pluginVersion, request and httpUrl keep their
		// values across a reset.
		errorInfo = null;

		version = "1.0.0";

		channelId = "";

		appName = "";

		tradeStatus = "";

		orderId = "";

		amount = "";

		merchantId = "";

		sessionKey = "";

		// Clearing commKey leaves ChinaPayUtils.buildRequest with an empty key until
		// ChinaPayUtils.loadConfig sets it again.
		commKey = "";

		channelType = "";

		// Zero is the mode in which ChinaPayUtils.createConnection builds a connection, so a reset
		// re-enables connection creation.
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

		merchantOrderId = "";

		merchantOrderTime = "";

		orderKey = "";

		sign = "";

		payType = "";

		pluginSerialNo = "";

		configFile = "";

		configFileHash = "";

		pinPublicKey = "";

		// response and errorCode return to null, not to the empty string used by most other
		// fields, so readers must check for null.
		response = null;

		errorCode = null;

		requestSerial = "";

		unionPaySerial = "";

		tradeSerial = "";

		remark = "";

		// Also clears the result and response state held outside this class, so a later
		// transaction cannot read a previous result.
		ChinaPayUtils.resultXml = "";

		com.lanvilio.chinapay.core.AppConfig.responseBody = null;

		com.lanvilio.chinapay.core.AppConfig.responseSign = null;

		session = null;
	}

}
