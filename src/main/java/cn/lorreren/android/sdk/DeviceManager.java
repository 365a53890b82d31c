package cn.lorreren.android.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import cn.lorreren.android.sdk.entity.DeviceEntityHelper;
import cn.lorreren.android.sdk.entity.DeviceInfo;
import cn.lorreren.android.sdk.helper.BatteryReceiver;
import cn.lorreren.android.sdk.helper.Logger2;

import java.util.Map;

/**
 * 获取Device_Info的函数接口类
 */
public class DeviceManager {
	// 存放设备的基本信息
	static DeviceInfo deviceInfo = new DeviceInfo();
	// 主要是获取GPS数据。
	static TelephonyManager tm;
	// 用来获取存贮在application层的fmUdid
	private static SharedPreferences prefs;
	public static BatteryReceiver batteryReceiver;

	static Context mContext;// 传递进来的context对象

	/**
	 * 是否获取GPS数据
	 */
	static int skipGps;
	/**
	 * 取得设备的wifi
	 */
	static WifiManager wifiManager;

	public static void debug(boolean isDebug) {
		Logger2.debug(isDebug);
	}

	public static void errer(boolean isErrer) {
		Logger2.error(isErrer);
	}

	public static void info(boolean isInfo) {
		Logger2.info(isInfo);
	}

	/**
	 * 黑盒重要数据采集完成后，可以调用此方法，手动注销电量广播接收器
	 */
	public static void finishDeviceInfo() {
		if (batteryReceiver != null) {
			// Does nothing unless init registered a receiver. Clearing the field lets a later init
			// register a new one.
			mContext.unregisterReceiver(batteryReceiver);
			batteryReceiver = null;
			Logger2.logDebug("DeviceManager", "电量广播注销！");
		}
	}

	/**
	 * 使用初始化时保存的context获取相应格式的数据
	 */
	public static String getDeviceInfo() {
		return getDeviceInfo(mContext);
	}

	/**
	 * 获取编码后的黑盒数据，出错时返回错误信息
	 */
	public static String getDeviceInfo(Context context) {
		try {
			if (null == context) {
				return Logger2.errorMessage("context be equal to null");
			}
			if (null == deviceInfo) {
				return Logger2.errorMessage("deviceInfo be equal to null");
			}
			// Created lazily so this overload works even when init was never called.
			if (null == prefs) {
				prefs = context.getApplicationContext().getSharedPreferences(
						"fmUdid_prefs", Context.MODE_PRIVATE);
			}
			// tm is only needed for the cell-location lookup, which runs only when skipGps is 1.
			if (skipGps == 1 && null == tm) {
				tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
			}
			return toJsonString();
		} catch (Exception e) {
			Logger2.logDebug("DeviceManager", "getDeviceInfo error");
			if (Logger2.stackTraceEnabled)
				e.printStackTrace();
			return Logger2.exceptionMessage(e);
		}
	}

	/**
	 * 私有函数，功能是获取所有需要获取的信息，然后转换成Base64编码的字符串
	 * 
	 * @return 编码后的黑盒数据或错误信息
	 */
	private static String toJsonString() {
		try {
			if (skipGps == 1) {
				try {
					// Errors here, such as a missing location permission, are caught locally so
					// the rest of the payload is still built.
					CellLocation cellLocation = tm.getCellLocation();
					if (cellLocation != null) {
						String cellid = cellLocation.toString();
						deviceInfo.setCellLocation(cellid);
					}
				} catch (Exception e) {
					Logger2.logError("DeviceManager", "获取GPS权限数据出错！");
					if (Logger2.stackTraceEnabled)
						e.printStackTrace();
				}
			}
			// batteryStatus
			deviceInfo.setBatteryStatus(prefs.getString("BartteyStatus", ""));
			// batteryLevel
			deviceInfo.setBatteryLevel(prefs.getInt("BartteyLevel", 0));
			// batteryUsage
			deviceInfo.setBatteryUsage(prefs.getBoolean("isBatteryUsage", false));
			String deviceId = prefs.getString("fmUdid", "");
			deviceInfo.setDeviceId(deviceId);
			if (deviceId.equals("")) {
				// 没有正常获取deviceId
				Logger2.logInfo("DeviceManager", "DeviceId,为空");
			} else {
				Logger2.logInfo("DeviceManager", "DeviecID:" + deviceId);
			}
			// 通过bean组装数据为字符串
			String blackBoxStr = deviceInfo.toBlackBox();

			if (null != blackBoxStr) {
				// URL_SAFE uses '-' and '_' but still wraps lines. The CR and LF are stripped
				// below so the result is one line.
				byte[] base64 = Base64.encode(blackBoxStr.getBytes(), Base64.URL_SAFE);
				String black = new String(base64, "utf8");
				return black.replaceAll("\n", "").replaceAll("\r", "");
			} else {
				return Logger2.errorMessage("black_box is empty");
			}

		} catch (Exception e) {
			Logger2.logDebug("DeviceManager", "DeviceManager toJsonString error");
			if (Logger2.stackTraceEnabled)
				e.printStackTrace();
			return Logger2.exceptionMessage(e);
		}

	}

	/**
	 * 返回版本号
	 */
	public static String getVersion() {
		return "1.1.0.66308";
	}

	/**
	 * 初始化SDK，注册电量广播并启动数据采集线程
	 */
	public static void init(Context cx) {
		Log.i("DeviceManager", "Acme Android SDK 版本号: 1.1.0.66308");
		long start = System.currentTimeMillis();
		// Only the application context is kept in the static field. The battery receiver is
		// registered on it, so finishDeviceInfo unregisters on the same context.
		mContext = cx.getApplicationContext();
		prefs = mContext.getApplicationContext().getSharedPreferences(
				"fmUdid_prefs", Context.MODE_PRIVATE);
		tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		wifiManager = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		try {
			if (cx.checkCallingOrSelfPermission("android.permission.BATTERY_STATS") == PackageManager.PERMISSION_GRANTED
					&& batteryReceiver == null) {
				batteryReceiver = new BatteryReceiver(mContext);
				IntentFilter batteryFilter = new IntentFilter(
						Intent.ACTION_BATTERY_CHANGED);
				mContext.registerReceiver(batteryReceiver, batteryFilter);
				Logger2.logDebug("DeviceManager", "电量广播注册成功!");
			}
		} catch (Exception e) {
			Logger2.logDebug("DeviceManager", "BatterReceiver error");
			if (Logger2.stackTraceEnabled)
				e.printStackTrace();
		}
		DeviceEntityHelper.initialize(mContext);

		// Both tasks fill deviceInfo in the background. A getDeviceInfo call made right after init
		// may return fields that are not yet set. sdkInitTime covers only the work up to starting
		// the threads.
		new Thread(new InfoCollectTask()).start();
		new Thread(new DataCollectTask()).start();
		long sdkInitTime = (System.currentTimeMillis() - start);
		deviceInfo.setSdkInitTime(sdkInitTime);
	}

	/**
	 * 带参数的初始化，通过options中的skipGps(取值0到2)控制，值为1时获取基站位置信息
	 * 
	 * @param cx
	 * @param options
	 */
	public static void initWithOptions(Context cx, Map options) {
		mContext = cx.getApplicationContext();
		// options must hold an Integer under "skipGps". A missing key fails with a
		// NullPointerException on unboxing, and another type with a ClassCastException. Plain init
		// leaves skipGps at 0, so no cell location is read.
		int skipGpsValue = (Integer) options.get("skipGps");
		if (skipGpsValue < 0 || skipGpsValue > 2) {
			throw new IllegalArgumentException("0 <= skipGps <= 2");
		}
		skipGps = skipGpsValue;
		DeviceManager.init(mContext);
	}
}
