package com.taldavex.myapplication.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.OpenProductBean;
import com.taldavex.myapplication.models.bean.newCommunityBean.hasMsgEvent;
import com.taldavex.myapplication.utils.CommonUtil;
import com.lanmevel.uamodule.util.UACountUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.WelcomActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.city.DatabaseHelper;
import com.taldavex.myapplication.views.activities.community.newAskActivity;
import com.taldavex.myapplication.views.activities.community.newEhEmDetailActivity;
import com.taldavex.myapplication.views.activities.community.newWebShareActivity;
import com.taldavex.myapplication.views.activities.newcenter.NewInfoActivity;
import com.taldavex.myapplication.views.activities.newcommunity.NewCommunityDetailActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.fragment.NewQueryFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.wangyal.util.GsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    private ZXApplication application;

    @Override
    public void onReceive(Context context, Intent intent) {

        application = (ZXApplication) context.getApplicationContext();
        Bundle bundle = intent.getExtras();
        Log.d("JPush", "[" + "MyReceiver" + "] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        UACountUtil.reportEvent("1060611010000", "10", "app消息推送成功", context);

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            JSONObject people = new JSONObject();
            try {
                people.put("jgAndroidId", regId);
                SensorsDataAPI.sharedInstance(context).profileSet(people);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("JPush", "[" + "MyReceiver" + "] " + "接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[" + "MyReceiver" + "] " + "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            handleMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[" + "MyReceiver" + "] " + "接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("JPush", "[" + "MyReceiver" + "] " + "接收到推送下来的通知的ID: " + notifactionId);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                int messageid = 0;
                String messageType = "";
                if (jsonObject.has("messageid")) {
                    messageid = jsonObject.getInt("messageid");
                    messageType = jsonObject.getString("type");
                    if (messageid != 0) {
                        Intent updateIntent = new Intent();
                        updateIntent.setAction("com.sybetro.message");
                        updateIntent.putExtra("bbsid", messageid);
                        if ("1".equals(messageType)) {
                            application.setNoticeRead(false);
                            messageType = "notice";
                        } else {
                            application.setUnreadEventCount(application.getUnreadEventCount() + 1);
                            messageType = "active";
                        }
                        updateIntent.putExtra("type", messageType);
                        context.sendBroadcast(updateIntent);
                        ImageView unread = application.getMessageDot();
                        if (unread != null) {
                            unread.setVisibility(View.VISIBLE);
                        }
                        application.setMessageDotTag("bbsMessage");
                    }
                } else if (jsonObject.has("bbsId")) {
                    application.setHasCommunityMessage(context, true);
                    EventBus.getDefault().post(new hasMsgEvent(true));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JPush", "[" + "MyReceiver" + "] " + "用户点击打开了通知");
            UACountUtil.reportEvent("1060611010100", "10", "打开推送", context);
            JPushInterface.clearNotificationById(context, bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
            String pushContent = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.d("JPush", "消息拓展内容==" + pushContent);
            Log.d("JPush", "当前程序是否后台=====" + CommonUtil.isRunningInBackground(context));
            Intent intent1 = new Intent();
            JSONObject jsonObject;
            int contenttype = 0;
            String productId = "";
            String identification = "";
            String title = "";
            String url = "";
            String urltype = "";
            String productUUID = "";
            String brief = "";
            String link = "";
            String xykdIdenty = "";
            String phone = "";
            String reportNo = "";
            String userId = "";
            String autoId = "";
            int messageid = 0;
            String messageType = "";
            String starttime = "";
            int bbsId = 0;
            int webShareId = 0;
            int isRemind = 0;
            try {
                jsonObject = new JSONObject(pushContent);

                if (jsonObject.has("identification")) {
                    OpenProductBean analysisPush = GsonUtil.fromJson(pushContent, OpenProductBean.class);
                    identification = analysisPush.getIdentification();
                    title = analysisPush.getTitle();
                    url = analysisPush.getUrl();
                    urltype = analysisPush.getUrltype();
                    productUUID = analysisPush.getProductUuid();
                    productId = analysisPush.getProductId();
                    application.setProductUuid(productUUID);
                } else if (jsonObject.has("reportNo")) {
                    reportNo = jsonObject.getString("reportNo");
                    userId = jsonObject.getString("userId");
                    autoId = jsonObject.getString("autoId");
                } else if (jsonObject.has("bbsId")) {
                    bbsId = jsonObject.getInt("bbsId");
                    webShareId = jsonObject.getInt("webShareID");
                    isRemind = jsonObject.getInt("isRemind");
                } else if (jsonObject.has("messageid")) {
                    messageid = jsonObject.getInt("messageid");
                    contenttype = jsonObject.getInt("contenttype");
                    messageType = jsonObject.getString("type");
                    title = jsonObject.getString("title");
                    link = jsonObject.getString("link");
                    brief = jsonObject.getString("brief");
                    starttime = jsonObject.getString("starttime");
                } else if (jsonObject.has("xykdIdenty")) {
                    xykdIdenty = jsonObject.getString("xykdIdenty");
                    phone = jsonObject.getString("phone");
                }
                if (Utility.getUserInfo(context) == null) {//未登录
                    intent1.setClass(context, WelcomActivity.class);
                    if ("".equals(identification)) {
                        intent1.putExtras(bundle);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                } else {
                    if (!TextUtils.isEmpty(reportNo) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(autoId)) {
                        application.setReportNo(reportNo);
                        application.setAutoId(context, autoId + "");
                        application.setReportUserId(userId);
                        if (XnMainActivity.instance == null) {
                            intent1.setClass(context, WelcomActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        } else {
                            if (XnMainActivity.instance != null && XnMainActivity.currentTab.equals("check")) {
                                ((NewQueryFragment) XnMainActivity.instance.getTabManager().getFragments().get("check")).loadReportIndex();
                            }
                        }
                    } else if (!"".equals(xykdIdenty)) {
                        if (XnMainActivity.instance == null) {
                            application.setXykdIdenty(xykdIdenty);
                            application.setXykdName("");
                            application.setXykdPhone(phone);
                            intent1.setClass(context, WelcomActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        } else {
                            CommonUtil.checkXykdCreditStatus(XnMainActivity.instance, "", phone, xykdIdenty);
                        }
                    } else if (!"".equals(identification)) {
                        Log.d("receiver11", "start");
                        if (XnMainActivity.instance == null) {
                            Log.d("receiver11", "null");
                        }
                        if (XnMainActivity.instance == null) {
                            Log.d("receiver11", "finish");
                            application.setPushIdentification(identification);
                            application.setPushTitle(title);
                            application.setPushUrl(url);
                            application.setPushUrlType(urltype);
                            intent1.setClass(context, WelcomActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        } else {
                            Log.d("receiver11", "online");
                            CommonUtil.openActivityByType(XnMainActivity.instance, identification, urltype, title, url, productId);
                        }
                    } else if (bbsId != 0) {
                        if (isRemind == 0) {
                            intent1.setClass(context, NewCommunityDetailActivity.class);
                        } else {
                            intent1.setClass(context, newEhEmDetailActivity.class);
                        }
                        intent1.putExtra("bbsid", bbsId + "");
                        intent1.putExtra("isMsgGet", 0);
                        intent1.putExtra("hasread", 1);
                        intent1.putExtra("isBack", CommonUtil.isRunningInBackground(context));
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (application.getUnreadCommunityCount() == 0) {
                            EventBus.getDefault().post(new hasMsgEvent(false));
                        } else {
                            int n = application.getUnreadCommunityCount() - 1;
                            if (n < 0) {
                                n = 0;
                            }
                            application.setUnreadCommunityCount(n);
                            if (n == 0) {
                                EventBus.getDefault().post(new hasMsgEvent(false));
                            }
                        }
                        context.startActivity(intent1);
                        ImageView unread = application.getMessageDot();
                        if (unread != null) {
                            unread.setVisibility(View.INVISIBLE);
                        }
                        application.setMessageDotTag("");
                    } else if (messageid != 0) {
                        Intent updateIntent = new Intent();
                        updateIntent.setAction("com.sybetro.message");
                        updateIntent.putExtra("bbsid", messageid);
                        if ("1".equals(messageType)) {
                            application.setNoticeRead(true);
                            messageType = "notice";
                        } else {
                            application.setUnreadEventCount(application.getUnreadEventCount() - 1);
                            messageType = "active";
                        }
                        updateIntent.putExtra("type", messageType);
                        context.sendBroadcast(updateIntent);

                        DatabaseHelper databaseHelper = new DatabaseHelper(context);
                        switch (contenttype) {
                            case 1://情报
                                intent1.setClass(context, NewInfoActivity.class);
                                break;
                            case 3://问答
                                intent1.setClass(context, newAskActivity.class);
                                intent1.putExtra("bbsId", messageid);
                                intent1.putExtra("isMsgGet", 0);
                                intent1.putExtra("isBack", CommonUtil.isRunningInBackground(context));
                                break;
                            case 2:
                            case 4:
                            default://外链
                                intent1.setClass(context, WebViewActivity.class);
                                intent1.putExtra("url", link);
                                intent1.putExtra("title", title);
                                break;
                        }

                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        try {
                            if ("notice".equals(messageType)) {
                                SQLiteDatabase db = databaseHelper.getReadableDatabase();
                                //1.建表
                                db.execSQL("CREATE TABLE IF NOT EXISTS " +
                                        "notice (ID integer primary key autoincrement, userId varchar(40)," +
                                        "messageId varchar(40))");
                                Cursor cursor = db.rawQuery("select messageId from " + "notice" + " where " + "messageId" + " = " + messageid, null);
                                if (!cursor.moveToNext()) {
                                    if (Utility.getUserInfo(context) != null) {
                                        //插入数据
                                        db.execSQL("insert into " + "notice" + "(userId,messageId) " + "values(?,?)",
                                                new Object[]{Utility.getUserInfo(context).getUserId(), messageid});
                                    }
                                }
                                cursor.close();
                                db.close();
                            } else {
                                SQLiteDatabase db = databaseHelper.getReadableDatabase();
                                //1.建表
                                db.execSQL("CREATE TABLE IF NOT EXISTS " +
                                        "events (ID integer primary key autoincrement, userId varchar(40)," +
                                        "eventId varchar(40))");
                                Cursor cursor = db.rawQuery("select eventId from " + "events" + " where " + "eventId" + " = " + messageid, null);
                                if (!cursor.moveToNext()) {
                                    if (Utility.getUserInfo(context) != null) {
                                        //插入数据
                                        db.execSQL("insert into " + "events" + "(userId,eventId) " + "values(?,?)",
                                                new Object[]{Utility.getUserInfo(context).getUserId(), messageid});
                                    }
                                }
                                cursor.close();
                                db.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (webShareId != 0) {
                        intent1.setClass(context, newWebShareActivity.class);
                        intent1.putExtra("webshareId", webShareId);
                        intent1.putExtra("isBack", CommonUtil.isRunningInBackground(context));
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    } else {
                        // 无法识别的推送内容，回到启动页
                        intent1.setClass(context, WelcomActivity.class);
                        intent1.putExtras(bundle);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                intent1.setClass(context, WelcomActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[" + "MyReceiver" + "] " + "用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[" + "MyReceiver" + "]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[" + "MyReceiver" + "] Unhandled intent - " + intent.getAction());
        }
    }

    private void handleMessage(Context context, Bundle bundle) {
    }

    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
