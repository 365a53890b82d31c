/*
 * Reports user-behaviour events to a logging endpoint. The event calls build a UADataEvents record
 * and pass it through sendEvents to postEvents. postEvents refreshes the session, signs userId,
 * userPhone and timestamp with an MD5 "sign", and attaches the JSON from buildEventJson. It then
 * adds location and device fields, adds a second MD5 "zxSign" over nearly everything, and posts
 * the map. trackButtonClick posts a smaller signed map with no event JSON. The static recommend
 * field and the previous-event values kept in UaManager are shared across calls, so each event is
 * chained to the one sent before it.
 */
package com.lanmevel.uamodule.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.lanmevel.uamodule.UaManager;
import com.lanmevel.uamodule.bean.Behavior;
import com.lanmevel.uamodule.bean.ExposeData;
import com.lanmevel.uamodule.bean.RequestUtils;
import com.lanmevel.uamodule.bean.UADataApp;
import com.lanmevel.uamodule.bean.UADataContent;
import com.lanmevel.uamodule.bean.UADataDevice;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.bean.UADataModel;
import com.lanmevel.uamodule.bean.UADataNetwork;
import com.lanmevel.uamodule.bean.UADataUser;
import com.lanmevel.uamodule.bean.UAVs;
import com.lanmevel.uamodule.bean.output.CreateSessionOutput;
import com.lanmevel.uamodule.bean.output.UARecommend;
import com.zenlenix.xnnetworklibrary.impl.RequestResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class UACountUtil {
    private static String TAG = "UACountUtil";
    /**
     * Set by trackEventFull and read by the next buildEventJson call, which then resets it to
     * null, so a recommendation travels with one event only.
     */
    private static UARecommend recommend;

    public static void trackEvent(String finalEVENT_ENTITY1, String finalPage_id1, String finalEVENT_ENTITY2) {
        trackEvent(finalEVENT_ENTITY1, finalPage_id1, finalEVENT_ENTITY2, UaManager.getInstance().getContext());
    }

    public static void trackEventWithRecommend(String finalEVENT_ENTITY1, String finalPage_id1, String finalEVENT_ENTITY2, UARecommend recommend) {
        trackEventFull(finalEVENT_ENTITY1, finalPage_id1, finalEVENT_ENTITY2, recommend, UaManager.getInstance().getContext());
    }

    /**
     * Any exception thrown while building or sending is printed and not rethrown to the caller.
     */
    public static void trackEvent(String finalEVENT_ENTITY1, String finalPage_id1, String finalEVENT_ENTITY2, Context context) {
        try {
            UADataEvents uaDataEvents = new UADataEvents();
            uaDataEvents.setCurrent_event(finalEVENT_ENTITY1);
            uaDataEvents.setCurrent_page(finalPage_id1);
            // buildEventJson stores this end time in UaManager, where it becomes the next event's
            // start time.
            uaDataEvents.setEnd_time(System.currentTimeMillis());
            uaDataEvents.setEvent_remark(finalEVENT_ENTITY2);
            sendEvents(uaDataEvents, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEventFull(String finalEVENT_ENTITY1, String finalPage_id1, String finalEVENT_ENTITY2, UARecommend recommend, Context context) {
        try {
            UADataEvents events = new UADataEvents();
            events.setCurrent_event(finalEVENT_ENTITY1);
            events.setCurrent_page(finalPage_id1);
            events.setEnd_time(System.currentTimeMillis());
            events.setEvent_remark(finalEVENT_ENTITY2);
            // Kept in a static field because sendEvents and postEvents take no recommendation
            // parameter; buildEventJson picks it up from here.
            UACountUtil.recommend = recommend;
            sendEvents(events, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendEvents(UADataEvents events, Context context) {
        // isClosed is false on this path, so the packet's behaviour part is an empty Behavior and
        // manager.buildBehavior() is not used.
        postEvents(events, context, false);
    }

    /**
     * Unlike postEvents, the user id and phone go into the map exactly as UaManager returns them,
     * with no conversion of empty values.
     */
    public static void trackButtonClick(String buttonId, Context context) {
        HashMap<String, Object> map = new HashMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String key = "Y2xpY2tCdXR0b25Mb2c=";
        map.put("userId", UaManager.getInstance().getUserId());
        map.put("userPhone", UaManager.getInstance().getUserPhone());
        map.put("buttonId", buttonId);
        map.put("timestamp", timestamp);
        // sign over the key-sorted parameters plus the fixed key
        String signString = MapUtil.getInstance().buildQueryString(map);
        // The sorted key order is buttonId, timestamp, userId, userPhone, so the hashed text is
        // "buttonId=…&timestamp=…&userId=…&userPhone=…" followed by the fixed key. channel is
        // added after signing and is not covered by sign.
        String sign = getMD5_32small.toMd5Hex(signString + key);
        map.put("sign", sign);
        map.put("channel", UaManager.appName);
        Log.v(TAG, "--btnId-->" + buttonId);
        // The response is not read; onSuccess only calls the superclass.
        RequestUtils.getInstance().getDataPath(UaConstantUrl.BUTTON_CLICK_URL,map, 0, new RequestResultListener() {
            @Override
            public void onSuccess(String tag, String response) {
                super.onSuccess(tag, response);

            }
        });
    }

    private static void postEvents(UADataEvents events, Context context, boolean isClosed) {
        // The session id is replaced only inside refreshSession's success callback, so this event
        // may carry the id held before the refresh.
        refreshSession();

        HashMap<String, Object> map = new HashMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // A null or empty id or phone becomes "", so the signed text never contains the word null.
        String userId = TextUtils.isEmpty(UaManager.getInstance().getUserId()) ? "" : UaManager.getInstance().getUserId();
        String userPhone = TextUtils.isEmpty(UaManager.getInstance().getUserPhone()) ? "" : UaManager.getInstance().getUserPhone();

        String key = "Y2xpY2tCdXR0b25Mb2c=";
        map.put("userId", userId);
        map.put("userPhone", userPhone);
        map.put("timestamp", timestamp);

        // sign covers only timestamp, userId and userPhone, in that sorted order, with the fixed
        // key appended.
        String signString = MapUtil.getInstance().buildQueryString(map);
        String sign = getMD5_32small.toMd5Hex(signString + key);
        map.put("sign", sign);
        map.put("channel", UaManager.appName);
        String eventsJson = buildEventJson(context, events, isClosed);
        // The event JSON is added after sign is computed, so only zxSign covers it.
        map.put("u_vs", eventsJson);
        Log.d("---新打点统计数据json--->>>", eventsJson);
        HashMap<String, Object> map2 = new HashMap<>();
        String areaName = "";
        int areaId = 0;
        int cityId = 0;
        if (UaManager.getInstance().getCity() != null) {
            areaName = UaManager.getInstance().getCity().getCityName();
            areaId = UaManager.getInstance().getCity().getAreaId();
            cityId = UaManager.getInstance().getCity().getCityId();
        }
        map.put("a_or_ios", "A");
        map.put("appName", UaManager.appVersion);
        map.put("version_a", CommonUtil.getVersionName(context));
        map.put("cityId", cityId + "");
        map.put("OSVERSION", DeviceInfo.getOsVersion());
        map.put("OSDEVICEID", DeviceInfo.getDeviceId(context));
        map.put("channel", UaManager.appName);
        // area names ending in "市" are sent without that suffix
        if (!map.containsKey("areaId") && !map.containsKey("area")) {
            map.put("areaId", areaId + "");
            // With no city in UaManager, areaId is sent as "0" and area as "".
            map.put("area", !TextUtils.isEmpty(areaName) && areaName.endsWith("市") ? areaName.substring(0, areaName.length() - 1) : areaName);
        } else if (map.get("area").toString().contains("市")) {
            String area = map.get("area").toString();
            map.put("area", area.substring(0, area.length() - 1));
        }

        // map2 is a copy without sign, zxSign and format. It is used only to compute zxSign, so
        // zxSign covers every other parameter, including u_vs and the area fields.
        map2.putAll(map);
        if (map2.containsKey("sign")) {
            map2.remove("sign");
        }
        if (map2.containsKey("zxSign")) {
            map2.remove("zxSign");
        }
        if (map2.containsKey("format")) {
            map2.remove("format");
        }
        // The key is UaManager.appSource. String.compareTo puts uppercase before lowercase, so the
        // hashed text begins "OSDEVICEID=…&OSVERSION=…&a_or_ios=A&appName=…".
        map.put("zxSign", getMD5_32small.toMd5Hex(MapUtil.getInstance().buildQueryString(map2) + UaManager.appSource));
        Log.v(TAG, "btn-input:" + CommonUtil.mapToString(map));

        Log.e(TAG, "btn-mapToString:--->" + CommonUtil.mapToString(map));
        // Events are posted to the same address as button clicks, and the response is not read.
        RequestUtils.getInstance().getDataPath(UaConstantUrl.BUTTON_CLICK_URL,map, 0, new RequestResultListener() {
            @Override
            public void onSuccess(String tag, String response) {
                super.onSuccess(tag, response);

            }
        });

    }

    /**
     * 数据打包
     */
    private static String buildEventJson(Context context, UADataEvents uaDataEvents, boolean isClosed) {
        UaManager manager = UaManager.getInstance();
        UADataModel uaDataModel = new UADataModel();
        // seq_id is whatever session id UaManager holds now, as last set by createSession or
        // refreshSession.
        uaDataModel.setSeq_id(UaManager.getInstance().getSessionId());
        // Each packet gets a fresh random UUID, which is stored below as the previous uuid for the
        // next packet.
        uaDataModel.setUuid(UUID.randomUUID().toString());
        uaDataModel.setService("");
        uaDataModel.setTime(String.valueOf(System.currentTimeMillis()));

        UADataContent uaDataContent = new UADataContent();
        UADataApp uaDataApp = new UADataApp();
        UADataUser uaDataUser = new UADataUser();
        UADataNetwork uaDataNetwork = new UADataNetwork();
        UADataDevice uaDataDevice = new UADataDevice();

        // A model "M1" with OS version "10" gives "M1;+ANDROID+10".
        uaDataApp.setUser_agent(DeviceInfo.getModel() + ";" + "+ANDROID+" + DeviceInfo.getOsVersion());
        uaDataApp.setGap("1");
        uaDataApp.setBig_app_id(UaManager.appKey);
        uaDataApp.setApp_id(UaManager.appId);
        uaDataApp.setPlat("2");
        uaDataApp.setVersion(CommonUtil.getVersionName(context));
        uaDataApp.setChannel(UaManager.appChannel);

        // User fields with empty sources are left unset and are written as "" by the filter at
        // serialisation.
        if (!TextUtils.isEmpty(manager.getUserToken())) {
            uaDataUser.setId_card(manager.getUserToken());
        }
        //手机号
        if (!TextUtils.isEmpty(manager.getUserPhone())) {
            uaDataUser.setMobile(manager.getUserPhone());
            uaDataUser.setUser_name(manager.getUserPhone());
        }
        //uid
        if (!TextUtils.isEmpty(manager.getUserId())) {
            uaDataUser.setUser_id(manager.getUserId());
        }
        //渠道
        uaDataUser.setOriginal_channel(UaManager.appName);

        //运营商类型
        uaDataNetwork.setCarrier(CommonUtil.getCarrier(context));
        //网络类型
        uaDataNetwork.setNetwork_type(getNetworkType(context));
        // wifi is "true" only when getNetworkType returns "2", its Wi-Fi code.
        uaDataNetwork.setWifi("2".equals(getNetworkType(context)) ? "true" : "false");
        //Wi-Fi mac地址
        uaDataNetwork.setWifi_bssid(CommonUtil.getWifiBssid(context));
        //wifi名称
        uaDataNetwork.setWifi_ssid(CommonUtil.getWifiSsid(context));

        //省市行政编码
        if (UaManager.getInstance().getCity() != null) {
            uaDataNetwork.setProvince_code(manager.getCity().getProvinceId() + "");
            uaDataNetwork.setCity_code(manager.getCity().getCityId() + "");
            //其他定位信息
            if (manager.getCity().getLongitude() > 0 || manager.getCity().getLatitude() > 0) {
                uaDataNetwork.setLng(String.valueOf(manager.getCity().getLongitude()));
                uaDataNetwork.setLat(String.valueOf(manager.getCity().getLatitude()));
            }
            if (!TextUtils.isEmpty(manager.getCity().getProviceName())) {
                uaDataNetwork.setProvince(manager.getCity().getProviceName());
            }
            if (!TextUtils.isEmpty(manager.getCity().getCityName())) {
                uaDataNetwork.setCity(manager.getCity().getCityName());
            }
        }

        //设备基本信息
        uaDataDevice.setDevice_key(DeviceInfo.getDeviceId(context));
        //操作系统
        uaDataDevice.setOs("ANDROID");
        //操作系统版本号
        uaDataDevice.setOs_version(DeviceInfo.getOsVersion());
        //设备制造商
        uaDataDevice.setManufacturer(Build.BRAND);
        //设备型号
        uaDataDevice.setModel(DeviceInfo.getModel());
        // This is filled before the id is generated further down, so a newly generated id first
        // appears in the next packet.
        uaDataDevice.setAnonymousId(manager.getDeviceId());
        //屏幕宽度 屏幕高度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        uaDataDevice.setScreen_height(String.valueOf(screenHeight));
        uaDataDevice.setScreen_width(String.valueOf(screenWidth));
        //前事件
        uaDataEvents.setPrevious_event(!TextUtils.isEmpty(manager.getDeviceModel()) ? manager.getDeviceModel() : "");
        uaDataEvents.setPrevious_page(!TextUtils.isEmpty(manager.getOsVersion()) ? manager.getOsVersion() : "");
        uaDataEvents.setPrevious_uuid(!TextUtils.isEmpty(manager.getPreviousUuid()) ? manager.getPreviousUuid() : "");
        // 事件触发开的始时间戳
        uaDataEvents.setStart_time(0);
        // start_time is the previous event's end_time. For example, a previous end of 1000 and a
        // current end of 1500 give start 1000 and end 1500. It stays 0 on the first event or when
        // both times are equal.
        if (manager.getSessionStartTime() > 0 && manager.getSessionStartTime() != uaDataEvents.getEnd_time()) {
            uaDataEvents.setStart_time(manager.getSessionStartTime());
        }

        // These writes must come after the reads above. If moved before them, each event would
        // report itself as its own predecessor.
        manager.setDeviceModel(uaDataEvents.getCurrent_event());
        manager.setOsVersion(uaDataEvents.getCurrent_page());
        manager.setPreviousUuid(uaDataModel.getUuid());
        manager.setSessionStartTime(uaDataEvents.getEnd_time());
        // The anonymous device id is generated once and then kept for later packets.
        if (TextUtils.isEmpty(manager.getDeviceId())) {
            manager.setDeviceId(UUID.randomUUID().toString());
        }

        // Guarantees a recommendation object with non-null expose data, so the JSON always has the
        // recommend block, empty if nothing was set.
        if (recommend == null) {
            recommend = new UARecommend();
            ExposeData exposeData = new ExposeData();
            recommend.setExpose_data(exposeData);
        } else if (recommend.getExpose_data() == null) {
            ExposeData exposeData = new ExposeData();
            recommend.setExpose_data(exposeData);
        }
        // msg carries the value that reportAbTest last stored through setNetworkType.
        uaDataEvents.setMsg(manager.getNetworkType());
        uaDataContent.setApp(uaDataApp);
        uaDataContent.setDevice(uaDataDevice);
        uaDataContent.setEvents(uaDataEvents);
        uaDataContent.setNetWork(uaDataNetwork);
        uaDataContent.setUser(uaDataUser);
        uaDataContent.setVs(UAVs.getInstance(context));

        uaDataContent.setRecommend(recommend);
        // Reset right after attaching, so the next event gets a fresh empty recommendation unless
        // trackEventFull sets a new one.
        recommend = null;
        // Only a closing call (isClosed true) sends the behaviour built by UaManager. Other calls
        // send an empty Behavior.
        uaDataContent.setBehavior(isClosed ? manager.buildBehavior() : new Behavior());

        uaDataModel.setContent(uaDataContent);
        // The filter turns each null property value into "", so unset fields are written as empty
        // strings.
        String json = JSONObject.toJSONString(uaDataModel, new ValueFilter() {
            @Override
            public Object process(Object object, String name, Object value) {
                if (value == null) {
                    return "";
                }
                return value;
            }

        });
        return json;
    }


    /**
     * Returns "0" when there is no active, available network, "2" for Wi-Fi, and "1" for any other
     * connection type.
     */
    private static String getNetworkType(Context context) {
        String netType = "0";
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo != null
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = "2";
            } else {
                netType = "1";
            }
        }
        return netType;
    }

    /**
     * Requests a new session for the current device id. Only a response whose result reports
     * success replaces UaManager's session id; other responses leave it as it was.
     */
    public static void createSession() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceNo", UaManager.getInstance().getDeviceId());
        RequestUtils.getInstance().getDataPath("https://api.tracking.example/base-user-gateway/session/create",map, 0, new RequestResultListener() {
            @Override
            public void onSuccess(String tag, String response) {
                super.onSuccess(tag, response);
                CreateSessionOutput output = JSONObject.parseObject(response, CreateSessionOutput.class);
                if (output != null && output.getResult() != null && output.getResult().isSuccess()) {
                    UaManager.getInstance().setSessionId(output.getData().getSessionInfo().getSessionId());
                }
            }
        });
    }

    public static void refreshSession() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceNo", UaManager.getInstance().getDeviceId());
        // Sends the id to be refreshed; a successful reply replaces it in the same way as
        // createSession.
        map.put("sessionId", UaManager.getInstance().getSessionId());
        RequestUtils.getInstance().getDataPath("https://api.tracking.example/base-user-gateway/session/refresh",map, 0, new RequestResultListener() {
            @Override
            public void onSuccess(String tag, String response) {
                super.onSuccess(tag, response);
                CreateSessionOutput output = JSONObject.parseObject(response, CreateSessionOutput.class);
                if (output != null && output.getResult() != null && output.getResult().isSuccess()) {
                    UaManager.getInstance().setSessionId(output.getData().getSessionInfo().getSessionId());
                }
            }
        });
    }

    /**
     * Clears only the user id and phone; the session id and anonymous device id remain.
     */
    public static void clearUserInfo(){
        UaManager.getInstance().setUserId("");
        UaManager.getInstance().setUserPhone("");
    }

    /**
     * Wraps the map in a one-element JSON list, such as [{"exp":"a"}]. It stores the list through
     * setNetworkType, so each later event carries it in msg. A new call replaces the earlier value
     * rather than adding to it.
     */
    public static void reportAbTest(HashMap<String, Object> map) {
        List<HashMap<String, Object>> list = new ArrayList<>();
        list.add(map);
        String abtest = JSON.toJSONString(list);
        UaManager.getInstance().setNetworkType(abtest);
        Log.v("abtest", abtest);
    }

    // The names below are other forms of the calls above that the app uses; each one hands on to the call that does the work.

    public static void countEvent(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void trackEventWithContext(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void recordEvent(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void countClick(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void onEvent(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void trackEventInContext(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void count(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void trackPageEvent(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void onClickEvent(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void countPageEvent(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void sendEvent(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void countDescribedEvent(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void reportEvent(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void recordEventWithContext(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void countEventWithLabel(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void countEventDetail(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void countAction(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void sendClickEvent(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    /**
     * This overload has no recommendation parameter, so it goes through trackEvent and attaches
     * none.
     */
    public static void trackEventWithRecommend(String event, String page, String remark, Context context) {
        trackEvent(event, page, remark, context);
    }

    public static void countEvent(String event, String page, String remark) {
        trackEvent(event, page, remark);
    }

    public static void recordEvent(String event, String page, String remark) {
        trackEvent(event, page, remark);
    }

    public static void onEvent(String event, String page, String remark) {
        trackEvent(event, page, remark);
    }

    public static void sendPageEvent(String event, String page, String remark) {
        trackEvent(event, page, remark);
    }

    /**
     * These two-argument forms record a button click, not a page event.
     */
    public static void countEvent(String buttonId, Context context) {
        trackButtonClick(buttonId, context);
    }

    public static void countClick(String buttonId, Context context) {
        trackButtonClick(buttonId, context);
    }

    public static void onEvent(String buttonId, Context context) {
        trackButtonClick(buttonId, context);
    }

    public static void count(String buttonId, Context context) {
        trackButtonClick(buttonId, context);
    }

    public static void trackAdvertClick(String buttonId, Context context) {
        trackButtonClick(buttonId, context);
    }

    /**
     * A prebuilt record still has its previous event, page, uuid and start time overwritten by
     * buildEventJson.
     */
    public static void countEvent(UADataEvents events, Context context) {
        sendEvents(events, context);
    }

    public static void sendEvent(UADataEvents events, Context context) {
        sendEvents(events, context);
    }

    public static void uploadEvent(UADataEvents events, Context context) {
        sendEvents(events, context);
    }

    public static void uploadEvents(UADataEvents events, Context context) {
        sendEvents(events, context);
    }

    public static void initSession() {
        createSession();
    }

    /**
     * Clears only the user id and phone, not the session.
     */
    public static void clearSession() {
        clearUserInfo();
    }
}
