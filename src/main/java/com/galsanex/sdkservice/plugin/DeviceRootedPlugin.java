/*
 * Answers two web-page plugin actions with device facts. check returns 1 or 0 depending on whether
 * EmulatorDetector reports the device as rooted. params returns a JSON object with the login task,
 * app id, SDK version, hardware, OS level, network and SIM details, device identifiers, CPU ABIs,
 * emulator flag and the stored latitude and longitude. Unknown actions return false so the call is
 * left unhandled.
 */
package com.galsanex.sdkservice.plugin;

import android.os.Build;

import com.galsanex.sdkservice.GalsanexService;
import com.galsanex.treefinancetools.AndroidUtil;
import com.galsanex.treefinancetools.EmulatorDetector;
import com.galsanex.treefinancetools.NetUtils;
import com.galsanex.treefinancetools.PreferenceUtils;
import com.galsanex.treefinancetools.VersionUtils;
import com.galsanex.treefinancetools.webview.CallbackContext;
import com.galsanex.treefinancetools.webview.PDLPlugin;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRootedPlugin extends PDLPlugin {
	private static final String DEVICE_ROOT_ACTIONS = "check";
	private static final String PARAMS_ACTIONS = "params";

	@Override
	public boolean execute(String action, JSONObject params, CallbackContext callbackContext) {
		boolean hasPlugin = true;
		if (DEVICE_ROOT_ACTIONS.equals(action)) {
			// Sent as an int here, while the isjailbreak field in params carries the raw boolean.
			int result = EmulatorDetector.isDeviceRooted() ? 1 : 0;
			callbackContext.success(result);

		} else if (PARAMS_ACTIONS.equals(action)) {
			JSONObject taskData = new JSONObject();
			try {
				// The taskid is only included when a user is logged in. putOpt also skips null
				// values, so any field whose helper returns null is left out of the object.
				if (null != GalsanexService.getInstance().getLoginUserInfo()) {
					taskData.putOpt("taskid", GalsanexService.getInstance().getLoginUserInfo().getTaskid());
				}
				// 渠道来源
				taskData.putOpt("channelsource", GalsanexService.getAppId());
				// 平台id
				taskData.putOpt("platformid", 2);
				// app的版本号
				taskData.putOpt("appversion", GalsanexService.SDK_VERSION);
				// 手机品牌
				taskData.putOpt("phonebrand", Build.MANUFACTURER);
				// SIM运营商
				taskData.putOpt("operatorname", NetUtils.getSimOperatorName(GalsanexService.getInstance().getAppContext()));
				// 手机版本号
				taskData.putOpt("phoneversion", String.valueOf(Build.VERSION.SDK_INT));
				// 手机网络
				taskData.putOpt("netmodel", NetUtils.getNetworkType(GalsanexService.getInstance().getAppContext()));
				// 手机的型号
				taskData.putOpt("phonemodel", Build.MODEL);
				// IMEI
				taskData.putOpt("imei", AndroidUtil.getImei(GalsanexService.getInstance().getAppContext()));
				// MAC地址
				taskData.putOpt("macaddress", AndroidUtil.getWifiMacAddress(GalsanexService.getInstance().getAppContext()));
				// 获取运营商编码
				taskData.putOpt("operatorcode", NetUtils.getSimOperatorCode(GalsanexService.getInstance().getAppContext()));
				// 是否是越狱手机
				taskData.putOpt("isjailbreak", EmulatorDetector.isDeviceRooted());
				// IMSI
				taskData.putOpt("imsi", AndroidUtil.getImsi(GalsanexService.getInstance().getAppContext()));
				// 设备信息
				taskData.putOpt("comment",EmulatorDetector.getDeviceListing());
				// 支持 CPU 信息
				String cpuabi = "";
				// Lollipop and later expose the full ABI list, while older releases only have the
				// two legacy fields, formatted by hand into a similar bracketed string.
				if (VersionUtils.hasLollipop()) {
					cpuabi = Arrays.toString(Build.SUPPORTED_ABIS);
				} else {
					cpuabi = "[CPU_ABI：" + Build.CPU_ABI + ",CPU_ABI2：" + Build.CPU_ABI2 + "]";
				}
				taskData.putOpt("cpuabi", cpuabi);
				// 是否是模拟器
				taskData.putOpt("isemulator", EmulatorDetector.isEmulator() ? 1 : 0);
				// 当前手机的纬度，经度（用逗号隔开）
				taskData.put("positionData", PreferenceUtils.getPrefString(GalsanexService.getInstance().getAppContext(), "location_latitude", "") + "," +
						PreferenceUtils.getPrefString(GalsanexService.getInstance().getAppContext(), "location_longitude", ""));
			} catch (JSONException e) {
				// A JSONException is only printed, and the fields added before it are still sent.
				e.printStackTrace();
			}

			// This branch always reports success, never an error.
			callbackContext.success(taskData);
		} else {
			hasPlugin = false;
		}
		// True for the two known actions, false otherwise.
		return hasPlugin;
	}
}
