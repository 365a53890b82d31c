/*
 * Wraps the Sensors Analytics SDK singleton. It enables automatic tracking of app start, app end,
 * screen views and clicks, reads the anonymous id, and sends two custom events, an install event
 * and a new-user event. Each method obtains the SDK through
 * SensorsDataAPI.sharedInstance(context), so all of them act on the same shared SDK object.
 */
package com.taldavex.myapplication.utils;

import android.content.Context;

import com.taldavex.myapplication.common.Constant;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.lanmevel.library.gjj.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsUtils {

    public static void initAutoTrack(Context context) {
        //Sensors Analytics 自动追踪
        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);     // $AppStart
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);       // $AppEnd
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);   // $AppViewScreen
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);    //   $AppClick
        // Only the four event types added above are passed to enableAutoTrack.
        SensorsDataAPI.sharedInstance(context).enableAutoTrack(eventTypeList);
    }

    public static String getAnonymousId2(Context context) {
        SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(context);
        // Returns the id the SDK currently holds, with nothing cached in this class.
        return sensorsDataAPI.getAnonymousId();
    }

    //安装事件
    public static void trackAppInstall(Context context) {
        JSONObject properties = new JSONObject();
        try {
            // The channel meta-data value is read twice, once for this log line and once for the
            // property.
            MyLog.print("当前渠道：" + CommonUtil.getMetaDataString(context, "UMENG_CHANNEL"));
            properties.put("DownloadChannel", CommonUtil.getMetaDataString(context, "UMENG_CHANNEL"));
            properties.put("appName", Constant.APP_PREFIX + ":zhengxindaikuan");
            // This call sits inside the try, so if any put throws a JSONException, no install
            // event is sent.
            SensorsDataAPI.sharedInstance(context).trackInstallation("AppInstall", properties);
        } catch (JSONException e) {
            // The exception is only printed and never rethrown to the caller.
            e.printStackTrace();
        }
    }

    /**
     * 注册事件
     *
     * @param name String
     */
    public static void trackAddNewUser(Context context, String name) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("DownloadChannel", CommonUtil.getMetaDataString(context, "UMENG_CHANNEL"));
            // Uses DateUtil's current time at the moment this event is built.
            properties.put("FirstUseTime", DateUtil.getCurrentTime());
            // The name argument is sent under the UserPhone property.
            properties.put("UserPhone", name);
            properties.put("appName", Constant.APP_PREFIX + ":zhengxindaikuan");
            // Logs the full property set, including the name, before sending.
            MyLog.printWithTag("addusername", properties.toString());
            // If a JSONException is thrown by any earlier put, this track call is skipped and the
            // error is only printed.
            SensorsDataAPI.sharedInstance(context).track("AddNewUser", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
