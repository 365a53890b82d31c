/*
 * Static helpers for the payment flow: building the encrypted channel request, loading the
 * encrypted key configuration, parsing channel responses, and Android dialog, preference and
 * resource helpers. loadConfig fills AppConfig.commKey and templateId. buildRequest then creates a
 * fresh session key, keeps it in AppConfig.sessionKey and sessionKeyBytes, and sends it encrypted
 * under commKey next to the DES-encrypted data. parseResponse later decrypts status-1 error text
 * with sessionKeyBytes. So loadConfig must run before buildRequest, and buildRequest before
 * parsing its response. Static fields such as resultXml, keyboardDialog and lastClickTime are
 * shared by every caller in the process.
 */
package com.lanvilio.chinapay.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvilio.chinapay.core.AesCipher;
import com.lanvilio.chinapay.core.Base64Utils;
import com.lanvilio.chinapay.core.ConfigXmlParser;
import com.lanvilio.chinapay.core.ConnectionHelper;
import com.lanvilio.chinapay.core.DesCipher;
import com.lanvilio.chinapay.core.EnvValues;
import com.lanvilio.chinapay.core.ExitClickListener;
import com.lanvilio.chinapay.core.HttpPostTask;
import com.lanvilio.chinapay.core.KeyInfo;
import com.lanvilio.chinapay.core.Md5Digest;
import com.lanvilio.chinapay.core.MessageOkListener;
import com.lanvilio.chinapay.core.PayForm;
import com.lanvilio.chinapay.core.RespDialogListener;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;

/**
 * 
 * 描述：工具类，包含了一些工具方法
 * 
 */

public class ChinaPayUtils {

	/** 应用R类全名 */
	public static String resPackage = "";

	/** 交易结果报文 */
	public static String resultXml = "";

	/** 是否为生产环境 */
	public static boolean isProduction = true;

	/** 配置解密密钥（Base64） */
    public static String configKey = "aYJpfmV+ZX9ogmiIZXxleWV9ZYJlfmV8ZX5lgWV+ZX9ogWiDaIFpfmiGaXxpeWh6";

	public static boolean initialized;

	public static boolean busy;

	public static boolean enabled = true;

	/** 合作方（对话框）样式 */
	public static boolean partnerMode;

	/** 第二合作方（快捷支付）样式 */
	public static boolean secondPartnerMode;

	/** 本次交易的会话密钥 */
	public static byte[] sessionKeyBytes;

	/** 软键盘对话框 */
	public static Dialog keyboardDialog;

	/** 上次点击时间 */
	private static long lastClickTime;

	/** 交易模式为0时创建连接 */
	public static ConnectionHelper createConnection(String address, String content) {
		// Any non-zero trade mode yields null, so callers must handle a null connection.
		if (AppConfig.tradeMode != 0) {
			return null;
		}
		return new ConnectionHelper(null, address, content);
	}

	/** 交易模式为0时创建通道请求，由ConnectionHelper执行 */
	public static HttpPostTask createPostTask(String address, String content) {
		// Unlike createConnection, this does not check AppConfig.tradeMode.
		return new HttpPostTask(null, address, content);
	}

	/** 响应报文有效：不是错误状态（见parseResponse） */
	public static boolean isResponseValid(String data) {
		// True when parseResponse returns false. That happens for a decoded status-0 reply, and
		// for non-null data that is not split into three parts.
		return !parseResponse(data);
	}

	/** 调用方传入的订单报文为Base64编码的XML */
	public static String decodeXml(String xml) throws java.io.UnsupportedEncodingException {
		return new String(Base64Utils.decodeString(xml, 0), "UTF-8");
	}

	/** 按名称取资源ID，同getResourceId */
	public static int getResId(String packageName, String type, String name) {
		return getResourceId(packageName, type, name);
	}

	/** 交易结果报文 */
	public static String getResult() {
		return resultXml;
	}
	
	/** 退出确认对话框 */
	public static void showExitDialog(Activity activity) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("提示");
		dialog.setCancelable(false);
		dialog.setMessage("确定要退出吗？");
		// Button labels are looked up by reflection through resPackage. If setPackageName was
		// never called, resPackage is empty, the lookup fails, and -1 is passed as the label id.
		dialog.setPositiveButton(getResourceId(resPackage, "string","cp_ok"), new ExitClickListener(activity));
		dialog.setNegativeButton(getResourceId(resPackage, "string","cp_cancel"), null);
		dialog.show();
		
	}

	/** 提示对话框 */
	public static void showMessage(Activity activity, String result) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("提示");
		dialog.setCancelable(false);
		dialog.setMessage(result);
		dialog.setPositiveButton("确定", new MessageOkListener(activity));
		dialog.show();
	}

	/**
	 * 终态返回提示框，用于转账结束返回提示
	 *
	 */
	public static void showResultDialog(Activity activity, String resultCode, String message,
			String detail) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("提示");
		dialog.setCancelable(false);
		dialog.setMessage(message);
		dialog.setPositiveButton("确定", new RespDialogListener(activity,
				resultCode, detail, message));
		dialog.show();
	}

	/**
	 * 判断是否在一秒内重复点击
	 * 
	 */
	public static boolean isFastClick() {

		long time = System.currentTimeMillis();
		// Example: if the last accepted click was at 10000 ms and this one comes at 10500, the
		// span is 500, so this returns true. lastClickTime stays 10000, so a burst of clicks is
		// measured from the first accepted one.
		long _span = time - lastClickTime;

		// A span of 0 (same millisecond) or a negative span is not treated as fast and resets
		// lastClickTime.
		if (0< _span && _span< 1000) {
			return true;
		} else {
			lastClickTime = time;
		}

		return false;
	}

	/**
	 *  获取通道请求报文
	 */
	public static String buildRequest(String data) {

		// Each call replaces the session key. A later error reply can therefore only be decrypted
		// with the key of the most recent request.
		AppConfig.sessionKey = generateKey();
		sessionKeyBytes = AppConfig.sessionKey.getBytes();
		
		// Four pipe-separated fields, in order: the Base64 merchant id; the session key encrypted
		// under the Base64-decoded commKey; the data encrypted under the session key; and the
		// Base64 MD5 digest of the plain data.
		return encodeBase64(AppConfig.merchantId) + "|" + encryptKey(sessionKeyBytes, AppConfig.commKey.getBytes()) + "|" + encryptData(data, sessionKeyBytes)+ "|" + digestBase64(data);
	}
	
	/** 
	 * 加载配置并解密出密钥信息
	 *
	 */
	public static void loadConfig(Context context) {

		// The isExist flag tells whether the asset has already been parsed and its encrypted
		// values cached in the "config" preferences.
		boolean _isExist = "true".equals(getPreference(context, "config", "isExist"));

		if (!_isExist) {
			try {

				InputStream inputStream = context.getResources().getAssets().open("chinapay_config.xml");
				DataInputStream dataInputStream = new DataInputStream(inputStream);
				// The whole asset is read into one buffer whose size comes from available().
				byte buffer[] = new byte[dataInputStream.available()];
				dataInputStream.read(buffer);
				dataInputStream.close();
				inputStream.close();
				String xmlStr = new String(buffer, "UTF-8");

				ConfigXmlParser parser = null;

				parser = new ConfigXmlParser();
				try {
					// Mode 8 collects the environment values. A parse failure here is only logged,
					// and execution continues to getEnvValues.
					parser.setParseMode(8);
					parser.parse(new StringReader(removeLineBreaks(xmlStr)));
				} catch (Exception e) {
					e.printStackTrace();
				}

				EnvValues env = parser.getEnvValues();

				savePreference(context, "config", "TestValue", env.getTestValue());
				// Both encrypted values are cached, so changing isProduction later needs no new
				// parse of the asset.
				savePreference(context, "config", "ProValue", env.getProValue());

				savePreference(context, "config", "isExist", "true");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Selects the cached value for the current environment. A missing entry comes back as the
		// empty string.
		String keyVal = getPreference(context, "config", isProduction ? "ProValue" : "TestValue");
		try {
			byte[] dess = Base64Utils.decodeString(keyVal, 0);
			byte[] key = Base64Utils.decodeString(configKey, 0);
			// The cached value is Base64-decoded, then DES-decrypted with the Base64-decoded
			// configKey to get the key XML, which is parsed in mode 4.
			byte[] result = decryptData(dess, key);
			String configXml = new String(result, "UTF-8");

			ConfigXmlParser parser = null;

			parser = new ConfigXmlParser();

			parser.setParseMode(4);

			parser.parse(new StringReader(configXml));

			KeyInfo keyInfo = parser.getKeyInfo();

			AppConfig.templateId = keyInfo.getTemplateId();
			AppConfig.commKey = keyInfo.getCommKey();

		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the cache is cleared. The method retries once from the asset only
			// when the cache had been used. On that retry _isExist is false, so the recursion
			// stops after one extra pass.
			removePreference(context, "config", "TestValue");
			removePreference(context, "config", "ProValue");
			removePreference(context, "config", "isExist");
			if (_isExist) {
				loadConfig(context);
			}
		}
	}

	/** 
	 * 获取SharedPreferences储存的值
	 *
	 */
	public static String getPreference(Context context, String prefName, String key) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		if (prefs != null) {
			// A key that was never stored reads as "".
			return prefs.getString(key, "");
		}
		return null;
	}

	/** 
	 * 存储SharedPreferences值
	 *
	 */
	public static void savePreference(Context context, String prefName, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		if (prefs != null) {
			// commit() writes synchronously, so the stored value can be read back immediately.
			prefs.edit().putString(key, value).commit();
		}
	}

	/** 
	 * 去除SharedPreferences的值 
	 *
	 */
	public static void removePreference(Context context, String prefName, String key) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		if (prefs != null) {
			// Writes "" rather than deleting the key. loadConfig compares isExist with "true", so
			// an empty value counts as absent.
			prefs.edit().putString(key, "").commit();
		}
	}

	/**
	 * 解析响应报文
	 * 0：保存响应内容并返回false；1：解密错误信息并返回true；其余状态返回true；内容无法解码或报文为空返回true；
	 * 不分三段的报文（明文XML）返回false，由调用方直接解析
	 *
	 */
	public static boolean parseResponse(String data) {
		if (data != null) {
			// Examples: "0|sig|QUJD" stores the decoded body and "sig", then returns false.
			// "1|x|y" decrypts x into errorInfo and returns true. "2|a|b" returns true. Plain XML
			// has one part and returns false. null returns true. Split drops trailing empty parts,
			// so "0|sig|" has two parts and returns false.
			String[] arr = data.split("\\|");
			if (arr.length == 3) {
				if (arr[0].equals("0")) {
					try {
						com.lanvilio.chinapay.core.AppConfig.responseBody = new String(Base64Utils.decodeString(arr[2], 0), "UTF-8");
						com.lanvilio.chinapay.core.AppConfig.responseSign = arr[1];

						AppConfig.errorInfo = null;
						return false;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (arr[0].equals("1")) {
					try {
						byte[] desA = Base64Utils.decodeString(arr[1], 0);

						// Uses the session key set by the latest buildRequest. If decryptData
						// fails it returns null, the String constructor throws, and the outer path
						// returns true.
						AppConfig.errorInfo = new String(decryptData(desA, sessionKeyBytes), "UTF-8");
						return true;
					} catch (Exception e) {
						e.printStackTrace();
                    }
                } else {
					return true;
				}
				// Reached when decoding or decrypting threw, so a garbled reply still counts as an
				// error.
				return true;
            }
        }
		return data == null;
	}

	/**
	 * 通过反射获取资源ID
	 *
	 */
	public static int getResourceId(String package_name, String fullName, String name) {
		if (package_name != null && fullName != null && name != null) {
			try {
				
				// With resPackage "com.x.R" and type "string", this loads com.x.R$string. The
				// field value is read from a new instance. Any failure yields -1.
				Class<?> R = Class.forName(package_name + "$" + fullName);
				Field field = R.getField(name);
				int id = Integer.parseInt(field.get(R.newInstance()).toString());
				
				return id;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return -1;
	}

	/** 
	 * 打开软键盘
	 * @param
	 * 			 w： 软键盘宽
	 * 			 h： 软键盘高
	 */
	public static void showKeyboard(Context context, View inputView, int titleId,
			int isHintShow, boolean isRawInput, EditText editText,
			Button okbtn, String hintImg, int w, int h) {

		// Only one keyboard dialog is shown at a time. While keyboardDialog is non-null, later
		// calls do nothing until it is set back to null.
		if (keyboardDialog == null) {
			keyboardDialog = new PayForm(context, w, h, true, isRawInput, isHintShow,
					inputView, titleId, editText, okbtn, hintImg);

			keyboardDialog.setCanceledOnTouchOutside(false);

			keyboardDialog.show();
		}
	}

	/** 
	 * @param data 
	 *            待解密数据
	 * @param key
	 *            密钥
	 *            
	 * @return 解密后信息
	 */
	public static byte[] decryptData(byte[] data, byte[] key) {

		byte[] out = null;

		try {
			// On failure the exception is logged and null is returned, so callers must handle a
			// null result.
			out = DesCipher.decrypt(data, key);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return out;

	}


	/**
	 * 主交易加密，加密失败时返回明文的Base64编码
	 * @param content
	 * 			  明文数据
	 * @param key
	 * 			  会话密钥
	 * @return String
	 */
	public static String encryptData(String content, byte[] key) {
		// The plain data is taken in the platform default charset. The key here is the 24-digit
		// session key's bytes.
		byte[] data = content.getBytes();

		try {
			data = DesCipher.encrypt(data, key);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return Base64Utils.encodeToString(
				data, 0);
	}

	/**
	 * 用Base64编码的通讯密钥加密数据，结果去除回车换行
	 * @param content
	 * 			  待加密数据
	 * @param key
	 * 			  Base64编码的密钥
	 * @return String
	 */
	public static String encryptKey(byte[] content, byte[] key) {

		byte[] src = null;

		try {
			// The key bytes are Base64 text and are decoded before use. If encryption throws, src
			// stays null and is still passed to the encoder.
			src = AesCipher.encrypt(content, Base64Utils.decode(key,
					0));
		} catch (Exception e) {
			e.printStackTrace();
		}

		String data = Base64Utils.encodeToString(src,
				0);
		String info = "";

		// Strips carriage returns and line feeds the same way as removeLineBreaks, so the
		// pipe-separated request stays on one line.
		for (int i = 0; i < data.toCharArray().length; i++) {

			if (data.charAt(i) != '\r' && data.charAt(i) != '\n') {
				info = info + data.charAt(i);
			}
		}
		return info;
	}
	


	
	/** 应用主包名  
	  * @param packageName
	  * 
	  */
	public static void setPackageName(String packageName) {
		// Appending ".R" lets getResourceId build names such as "<package>.R$string".
		resPackage = packageName+".R";

	}


	/** 
	 * Base64编码字符串
	 *
	 */
	public static String encodeBase64(String info) {

		return Base64Utils.encodeToString(info.getBytes(),
				0);
	}

	/** 
	 * 将yyyyMMddHHmmss格式化为yyyy-MM-dd HH:mm:ss
	 */

	public static String formatDateTime(String info) {

		// Only 14-character input is reformatted, as in "YYYYMMDDhhmmss" to "YYYY-MM-DD hh:mm:ss".
		// Any other length is returned unchanged.
		if (info.length() != 14) {
			return info;
		} else {

			return info.substring(0, 4) + "-" + info.substring(4, 6) + "-"
					+ info.substring(6, 8) + " " + info.substring(8, 10) + ":"
					+ info.substring(10, 12) + ":" + info.substring(12, 14);
		}
	}

	/** 
	 * 去除回车、换行符
	 * 
	 */
	public static String removeLineBreaks(String info) {

		String info1 = "";
		for (int i = 0; i < info.toCharArray().length; i++) {
			if (info.charAt(i) != '\r' && info.charAt(i) != '\n') {
				info1 = info1 + info.charAt(i);
			}
		}

		return info1;
	}

	/** 
	 * XML字符转义
	 *
	 */
	public static String escapeXml(String info) {
		// Line breaks are removed first, so the \r and \n replacements below find nothing. "&" is
		// replaced before the quote and angle-bracket entities, so their own "&" is not escaped
		// again.
		String _info = removeLineBreaks(info).trim();
		String r = "&amp;", a = "&";
		_info = _info.replace("\r", r);
		_info = _info.replace("\n", r);
		_info = _info.replace(a, r);
		_info = _info.replace("\"", "&quot;");
		_info = _info.replace("<", "&lt;");
		_info = _info.replace(">", "&gt;");
		_info = _info.replace("'", "&apos;");

		return _info;
	}

	/**
	 * MD5，返回32位十六进制字符串
	 * 
	 */
	public static String md5Hex(String s) {

		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };

		try {
			// 此处为默认编码，可以根据服务器和客服端部署环境的默认编码设置
			byte[] strTemp = s.getBytes();

			MessageDigest mdTemp = MessageDigest.getInstance("MD5");

			mdTemp.update(strTemp);

			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];

			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The mask after the unsigned shift keeps only the high nibble even for negative
				// bytes. Byte 0xAB (-85) gives 'a' then 'b'. The 16-byte digest yields 32
				// characters.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}

			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only if MD5 is unavailable or hashing throws, so callers may receive null.
		return null;
	}

	/** 
	 * 摘要后Base64编码并去除回车换行
	 * 
	 */
	public static String digestBase64(String content) {

		byte[] bytes = Md5Digest.digest(content);
		return removeLineBreaks(Base64Utils.encodeToString(bytes, 0));
	}

	/** 
	 * 生成24位随机数字密钥
	 *
	 */
	public static String generateKey() {
		SecureRandom rr = new SecureRandom();
		StringBuffer sbuffer = new StringBuffer();
		// Each of the 24 positions is an independent digit 0 to 9 from SecureRandom, so the key is
		// always 24 ASCII characters.
		for (int i = 0; i < 24; i++) {
			int c = rr.nextInt(10);
			sbuffer.append(c);
		}

		return sbuffer.toString();
	}

	/**
	 * 分转元，保留两位小数
	 * @return String
	 */
	public static String formatAmount(String amount) {

		if (amount == null || amount.equals("")) {
			return null;
		} else {
			// Example: "12345" becomes 123.45 and prints "123.45". "5" prints "0.05". Non-numeric
			// input throws NumberFormatException.
			double aa = Double.parseDouble(amount);
			aa = aa / 100.0;
			DecimalFormat format = new DecimalFormat();
			format.applyPattern("#0.00");
			return format.format(aa);
		}
	}

	/** 
	 * 结束界面并记录结果报文
	 * 
	 */
	public static void finishWithResult(Activity activity, String resultCode, String failMsg,
			String result) {

		// The activity is finished before resultXml is written. A non-empty result is used as the
		// description; otherwise failMsg is. Example: code "0000" with an empty result and failMsg
		// "x" gives "<respCode>0000</respCode><respDesc>x</respDesc>".
		activity.finish();

		if (result != null && !result.equals("")) {
			resultXml = "<respCode>"+resultCode+"</respCode>";
			resultXml = resultXml +"<respDesc>"+ result+"</respDesc>";
		} else {
			resultXml = "<respCode>"+resultCode+"</respCode>";
			resultXml = resultXml + "<respDesc>"+ failMsg +"</respDesc>";
		}
	}

	
}
