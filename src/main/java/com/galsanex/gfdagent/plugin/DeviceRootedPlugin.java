/*
 * Answers two JavaScript actions. "check" returns 1 or 0 for whether the device appears rooted,
 * and "params" returns one JSON object that describes the device, network, app and signed-in user.
 * Values come from the GFDAgent singleton, Build fields and helper utilities. A JSONException
 * while building the object is printed, and the partly filled object is still returned.
 */
package com.galsanex.gfdagent.plugin;

import android.os.Build;

import com.galsanex.cordova.CallbackContext;
import com.galsanex.cordova.CordovaPlugin;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.gfdagent.volley.net.NetUtils;
import com.galsanex.treefinancetools.AndroidUtil;
import com.galsanex.treefinancetools.EmulatorDetector;
import com.galsanex.treefinancetools.PreferenceUtils;
import com.galsanex.treefinancetools.VersionUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 是否是越狱设备
 */
public class DeviceRootedPlugin extends CordovaPlugin {

    /**
     * Action names compared with the action string; anything else returns false so Cordova treats
     * it as unhandled.
     */
    private static final String DEVICE_ROOT_ACTIONS = "check";
    private static final String PARAMS_ACTIONS = "params";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean handled = true;
        if (DEVICE_ROOT_ACTIONS.equals(action)) {
            boolean rooted = EmulatorDetector.isDeviceRooted();
            callbackContext.success(rooted ? 1 : 0);
        } else if (PARAMS_ACTIONS.equals(action)) {
            JSONObject object = new JSONObject();
            try {
                // userid is added only when login info exists. putOpt skips null values, so any
                // helper returning null leaves that key out.
                if (GFDAgent.getInstance().getLoginUserInfo() != null) {
                    object.putOpt("userid", GFDAgent.getInstance().getLoginUserInfo().getUserId());
                }
                object.putOpt("channelsource", GFDAgent.getAppId());
                object.putOpt("platformid", 2);
                object.putOpt("appversion", GFDAgent.SDK_VERSION);
                object.putOpt("phonebrand", Build.MANUFACTURER);
                object.putOpt("operatorname", NetUtils.getOperatorName(GFDAgent.getInstance().getAppContext()));
                // The API level is sent as a string, e.g. "28".
                object.putOpt("phoneversion", String.valueOf(Build.VERSION.SDK_INT));
                object.putOpt("netmodel", NetUtils.getNetworkType(GFDAgent.getInstance().getAppContext()));
                object.putOpt("phonemodel", Build.MODEL);
                object.putOpt("imei", AndroidUtil.getImei(GFDAgent.getInstance().getAppContext()));
                object.putOpt("macaddress", AndroidUtil.getWifiMacAddress(GFDAgent.getInstance().getAppContext()));
                object.putOpt("operatorcode", NetUtils.getOperatorCode(GFDAgent.getInstance().getAppContext()));
                object.putOpt("isjailbreak", EmulatorDetector.isDeviceRooted());
                object.putOpt("imsi",AndroidUtil.getImsi(GFDAgent.getInstance().getAppContext()));
                object.putOpt("comment",EmulatorDetector.getDeviceListing());
                // Build.SUPPORTED_ABIS exists from API 21 on, giving text such as "[arm64-v8a,
                // armeabi-v7a]". Older devices report the two legacy fields instead.
                if(VersionUtils.hasLollipop()){
                    object.putOpt("cpuabi" , Arrays.toString(Build.SUPPORTED_ABIS));//设备支持的cpu
                }else {
                    object.putOpt("cpuabi" , "CPU_ABI：" + Build.CPU_ABI + "，CPU_ABI2："+ Build.CPU_ABI2);//设备支持的cpu
                }
                // The root flag above goes out as a boolean, while the emulator flag is converted
                // to 1 or 0.
                object.putOpt("isemulator", EmulatorDetector.isEmulator() ? 1 : 0); // 是否是模拟器
                // Latitude and longitude are read from preferences and joined with a comma, e.g.
                // "31.2,121.4". put is used here, unlike the putOpt calls above.
                object.put("positionData", PreferenceUtils.getPrefString(GFDAgent.getInstance().getAppContext(),"location_latitude","") + "," + PreferenceUtils.getPrefString(GFDAgent.getInstance().getAppContext(),"location_longitude",""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callbackContext.success(object);
        } else {
            handled = false;
        }
        return handled;
    }

}
