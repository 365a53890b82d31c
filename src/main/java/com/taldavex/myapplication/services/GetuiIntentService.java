package com.taldavex.myapplication.services;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.newCommunityBean.hasMsgEvent;
import com.taldavex.myapplication.utils.CommonUtil;
import com.lanmevel.uamodule.util.UACountUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.NewsCenterActivity;
import com.taldavex.myapplication.views.activities.ServiceDetailActivity;
import com.taldavex.myapplication.views.activities.WelcomActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.city.DatabaseHelper;
import com.taldavex.myapplication.views.activities.community.newWebShareActivity;
import com.taldavex.myapplication.views.activities.creditbills.BillDetailActivity;
import com.taldavex.myapplication.views.activities.newcommunity.NewCommunityDetailActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.fragment.NewQueryFragment;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.lanmevel.library.gjj.utils.MyLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onReceiveMessageData 处理透传（payload）消息
 * 
 * onReceiveClientId 接收 cid
 * 
 * onReceiveOnlineState cid 离线上线通知
 * 
 * onReceiveCommandResult 各种事件处理回执
 */

public class GetuiIntentService extends GTIntentService
{
	private ZXApplication app;
	
    
    @Override
    public void onReceiveServicePid(Context context, int pid)
    {}
    
    
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg)
    {
    	app = (ZXApplication) context.getApplicationContext();
    	
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        MyLog.debug("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        MyLog.debug("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);
        
        if (payload == null)
        {
            MyLog.warn("GTIntentService", "receiver payload = null");
        }else{
			UACountUtil.recordEvent("1060611010000", "10", "app消息推送成功",
					context);
        	String data = new String(payload);
            MyLog.debug("GTIntentService", "receiver payload = " + data);
            
            Intent intent = new Intent();

            JSONObject jsonObject;
            try {
            	jsonObject = new JSONObject(data);
            	String needLogin = "";
            	String jumpUrl = "";
            	String productId = "";
            	String reportNo = "";
            	String userID = "";
            	String autoID = "";
            	int bbsId = 0;
            	int webShareId = 0;
            	int isRemind = 0;
            	int msgId = 0;
            	int contentType = 0;
            	String msgType = "";
            	String url = "";
            	String title = "";
            	String xykdIdenty = "";
            	String phone = "";
            	String billId = "";
            	String updateCreditUrl = "";
            	String articleId = "";
            	if (jsonObject.has("jumpUrl")){
            		jumpUrl = jsonObject.getString("jumpUrl");
            		needLogin = jsonObject.getString("needLogin");
            	}else if(jsonObject.has("pid")){
            		productId = jsonObject.getString("pid");
            		
                	if (jsonObject.has("productOriented")){
                		String productOriented = jsonObject.getString("productOriented");
                		app.setProductId(productOriented);
                	}
            	}else if(jsonObject.has("reportNo")){
                	reportNo = jsonObject.getString("reportNo");
                	userID = jsonObject.getString("userId");
					autoID = jsonObject.getString("autoId");
                	
				} else if (jsonObject.has("bbsId")) {// 评论、回复
					bbsId = jsonObject.getInt("bbsId");
					webShareId = jsonObject.getInt("webShareID");
					isRemind = jsonObject.getInt("isRemind");
				} else if (jsonObject.has("messageid")) {// 信箱、活动、专家解答
					msgId = jsonObject.getInt("messageid");
					contentType = jsonObject.getInt("contenttype");
					msgType = jsonObject.getString("type");
					url = jsonObject.getString("link");
					title = jsonObject.getString("title");
				} else if (jsonObject.has("xykdIdenty")) {
					xykdIdenty = jsonObject.getString("xykdIdenty");
					phone = jsonObject.getString("phone");
				} else if (jsonObject.has("urlCommand")) {
					String urlCommand = jsonObject.getString("urlCommand");
					if (urlCommand != null) {
						Intent i = new Intent();
						i.setClass(context, WelcomActivity.class);
						i.setData(Uri.parse(urlCommand));
						i.putExtra("deepjump", true);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
						return;
					}
					return;
				} else if (jsonObject.has("billId")) {
					billId = jsonObject.getString("billId");
					updateCreditUrl = jsonObject
							.getString("updateCreditUrl");
				} else if (jsonObject.has("articleId")) {
					articleId = jsonObject.getString("articleId");
				}

            	if (Utility.getAccount(context)==null) {
                		 if (!TextUtils.isEmpty(jumpUrl)) {
        					if (null == XnMainActivity.instance) {
        						app.setGetuiJumpUrl(jumpUrl);
        						app.setGetuiJumNeedLogin(needLogin);
        						intent.setClass(context, WelcomActivity.class);
        						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        						context.startActivity(intent);
        					} else {
    							if ("false".equals(needLogin)) {
        							intent.setClass(context, WebViewActivity.class);
        							intent.putExtra("url", jumpUrl);
								}else {
									intent.setClass(context, LoginActivity.class);
									intent.putExtra("jumpUrl", jumpUrl);
								}
    							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
    									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        						context.startActivity(intent);

        					}
        				} else if (!TextUtils.isEmpty(productId)) {
        					if (null == XnMainActivity.instance) {
        						app.setSendProductID(productId);
        						intent.setClass(context, WelcomActivity.class);
        						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        						context.startActivity(intent);
        					} else {
        						app.setSendProductID(productId);
        						WealthUtil
        								.loadAndOpenProductDetail(
        										XnMainActivity.instance,
        										productId, 30002);
        					}

        				} else {
        					intent.setClass(context, WelcomActivity.class);
        					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        					context.startActivity(intent);
        				}
        			
				} else {
					if (!TextUtils.isEmpty(jumpUrl)) {

						if (null == XnMainActivity.instance) {
							app.setGetuiJumpUrl(jumpUrl);
							app.setGetuiJumNeedLogin(needLogin);
							intent.setClass(context, WelcomActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
						} else {

							intent.setClass(context, WebViewActivity.class);
							intent.putExtra("url", jumpUrl);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);

						}
					} else if (!TextUtils.isEmpty(billId)) {
						/**
						 * 推送提醒
						 */
						UACountUtil.recordEvent("1020222000000", "", "信用账单推送提醒",
								context);
						if (null == XnMainActivity.instance) {
							intent.setClass(context, WelcomActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
						} else {
							intent.setClass(context, BillDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("id", billId);
							bundle.putString("updateUrl", updateCreditUrl);
							intent.putExtras(bundle);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
						}
					} else if (!TextUtils.isEmpty(articleId)) {
						if (null == XnMainActivity.instance) {
							intent.setClass(context, WelcomActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
						} else {
							intent.setClass(context, ServiceDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("articleId", articleId);
							intent.putExtras(bundle);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
						}
					}else if(!TextUtils.isEmpty(reportNo) && !TextUtils.isEmpty(userID) && !TextUtils.isEmpty(autoID)){
            			app.setReportNo(reportNo);
						app.storeAutoID(context, autoID+"");
						app.setCreditPPDPushUserId(userID);
            			if (null==XnMainActivity.instance) {
							intent.setClass(context, WelcomActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
            			}else{
	        				if (XnMainActivity.instance!=null&&XnMainActivity.currentTab.equals("check")) {
	        					((NewQueryFragment)XnMainActivity.instance.getTabManager().getFragments().get("check")).loadReportIndex();
							}
        				}
            			
            		}else if (!TextUtils.isEmpty(xykdIdenty)) {
						if (null == XnMainActivity.instance) {
							app.setXykdIdenty(xykdIdenty);
							app.setXykdUserName("");
							app.setXykdPhone(phone);
							intent.setClass(context, WelcomActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
						} else {
							CommonUtil.openXykd(XnMainActivity.instance, "", phone,
									xykdIdenty);
						}
					} else if (!TextUtils.isEmpty(productId)) {
						if (null == XnMainActivity.instance) {
							app.setSendProductID(productId);
							intent.setClass(context, WelcomActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(intent);
						} else {
							WealthUtil.loadAndOpenProductDetail(
									XnMainActivity.instance, productId, 0);
						}
					} else if (0 != bbsId) {
						if (isRemind == 0) {
							intent.setClass(context,
									NewCommunityDetailActivity.class);
						}
						intent.putExtra("bbsid", bbsId + "");
						intent.putExtra("isMsgGet", 0);
						intent.putExtra("hasread", 1);
						intent.putExtra("isBack",
								CommonUtil.isAppInBackground(context));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);

						if (app.getAskCount() == 0) {
							EventBus
									.getDefault()
									.post(new hasMsgEvent(false));
						} else {
							int askCount = app.getAskCount() - 1;
							if (askCount < 0) {
								askCount = 0;
							}
							app.setAskCount(askCount);
							if (askCount == 0) {
								EventBus
										.getDefault()
										.post(new hasMsgEvent(false));
							}
						}
						if (intent.getComponent() != null) {
							context.startActivity(intent);
						}

						ImageView imgRemindWen = app.getImgRemindWen();
						if (null != imgRemindWen) {
							imgRemindWen.setVisibility(View.INVISIBLE);
						}
						app.setMesg("");
					} else if (0 != msgId) {
						String shareType = "";
						if ("1".equals(msgType)) {// 公告
							shareType = "notice";
							app.setReadNotice(true);
						} else {
							int notReadCount = app.getHasNotReadCound();
							shareType = "active";
							notReadCount--;
							app.setHasNotReadCound(notReadCount);
						}
						Intent icount = new Intent();
						icount.setAction("com.sybetro.message");
						icount.putExtra("bbsid", msgId);
						icount.putExtra("type", shareType);
						context.sendBroadcast(icount);

						DatabaseHelper databaseHelper = new DatabaseHelper(
								context);
						if (contentType == 1) {// 0：外连接，1：内连接
							intent.setClass(context, NewsCenterActivity.class);
						} else {
							intent.setClass(context, WebViewActivity.class);
							intent.putExtra("url", url);
							intent.putExtra("title", title);
						}
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent);

						// 记录已读的公告 / 活动
						try {
							if ("1".equals(msgType)) {
								SQLiteDatabase db = databaseHelper
										.getReadableDatabase();
								db.execSQL("CREATE TABLE IF NOT EXISTS notice (ID integer primary key autoincrement, userId varchar(40),messageId varchar(40))");
								Cursor cur = db
										.rawQuery(
												"select messageId from notice where messageId = "
														+ msgId, null);

								if (!cur.moveToNext()
										&& Utility.getAccount(context) != null) {
									db.execSQL("insert into notice(userId,messageId) values(?,?)",
											new Object[] {
													Utility.getAccount(context)
															.getUserId(),
													msgId });
								}
								cur.close();
								db.close();
							} else {
								SQLiteDatabase db = databaseHelper
										.getReadableDatabase();
								db.execSQL("CREATE TABLE IF NOT EXISTS events (ID integer primary key autoincrement, userId varchar(40),eventId varchar(40))");
								Cursor cur = db
										.rawQuery(
												"select eventId from events where eventId = "
														+ msgId, null);
								if (!cur.moveToNext()
										&& Utility.getAccount(context) != null) {
									db.execSQL("insert into events(userId,eventId) values(?,?)",
											new Object[] {
													Utility.getAccount(context)
															.getUserId(),
													msgId });
								}
								cur.close();
								db.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (0 != webShareId) {
						intent.setClass(context, newWebShareActivity.class);
						intent.putExtra("webshareId", webShareId);
						intent.putExtra("isBack", CommonUtil.isAppInBackground(context));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				intent.setClass(context, WelcomActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}
            
        }
        
    }

    @Override
    public void onReceiveClientId(Context context, String clientid)
    {
        MyLog.warn("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);

        // 存储ID
        if (null != context)
        {
        	Utility.saveGeTuiClientId(context, clientid);
        }

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online)
    {}

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage)
    {
        int action = cmdMessage.getAction();

        if (action == 10009)
        {
            handleSetTagResult((SetTagCmdMessage) cmdMessage);
        }
        else if (action == 10010)
        {
            handleBindAliasResult((BindAliasCmdMessage) cmdMessage);
        }
        else if (action == 10011)
        {
            handleUnBindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        }
        else if (action == 10006)
        {
            handleFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }
    
    private void handleSetTagResult(SetTagCmdMessage cmdMessage)
    {
        String sn = cmdMessage.getSn();
        String code = cmdMessage.getCode();
        
        int text = R.string.add_tag_unknown_exception;
        
        switch (Integer.valueOf(code))
        {
            case 0:
                text = R.string.add_tag_success;
                break;
            case 20001:
                text = R.string.add_tag_error_count;
                break;
            case 20002:
                text = R.string.add_tag_error_frequency;
                break;
            case 20003:
                text = R.string.add_tag_error_repeat;
                break;
            case 20004:
                text = R.string.add_tag_error_unbind;
                break;
            case 20006:
                text = R.string.add_tag_error_null;
                break;
            case 20008:
                text = R.string.add_tag_error_not_online;
                break;
            case 20009:
                text = R.string.add_tag_error_black_list;
                break;
            case 20010:
                text = R.string.add_tag_error_exceed;
                break;
        }
        
        MyLog.debug("GTIntentService", "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }
    
    private void handleBindAliasResult(BindAliasCmdMessage cmdMessage)
    {
        String sn = cmdMessage.getSn();
        String code = cmdMessage.getCode();

        int text = R.string.bind_alias_unknown_exception;
        switch (Integer.valueOf(code))
        {
            case 0:
                text = R.string.bind_alias_success;
                break;
            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;
        }

        MyLog.debug("GTIntentService", "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    private void handleUnBindAliasResult(UnBindAliasCmdMessage cmdMessage)
    {
        String sn = cmdMessage.getSn();
        String code = cmdMessage.getCode();

        int text = R.string.unbind_alias_unknown_exception;
        switch (Integer.valueOf(code))
        {
            case 0:
                text = R.string.unbind_alias_success;
                break;
            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;
        }

        MyLog.debug("GTIntentService", "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }
    
    private void handleFeedbackResult(FeedbackCmdMessage cmdMessage)
    {
        String appid = cmdMessage.getAppid();
        String taskid = cmdMessage.getTaskId();
        String actionid = cmdMessage.getActionId();
        String result = cmdMessage.getResult();
        long timestamp = cmdMessage.getTimeStamp();
        String cid = cmdMessage.getClientId();

        MyLog.debug("GTIntentService", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = "
                + timestamp);
    }


	@Override
	public void onNotificationMessageArrived(Context context,
			GTNotificationMessage msg) {
		UACountUtil.recordEvent("1060611010000+个推+" + msg.getTaskId(),
				"app消息推送", "app消息推送成功", context);
		String title = msg.getTitle();
		if (!TextUtils.isEmpty(title)) {
			//xxx 回复 y
			if (title.indexOf("回复") != -1) {
				Intent icount = new Intent();
				icount.setAction("android.service.myReplay");
				context.sendBroadcast(icount);
			}
		}

		MyLog.debug("GTIntentService", "onNotificationMessageArrived -> appid = "
				+ msg.getAppid() + "\ntaskid = " + msg.getTaskId()
				+ "\nmessageid = " + msg.getMessageId() + "\npkg = "
				+ msg.getPkgName() + "\ncid = " + msg.getClientId()
				+ "\ntitle = " + msg.getTitle() + "\ncontent = "
				+ msg.getContent());
	}

	@Override
	public void onNotificationMessageClicked(final Context context,
			GTNotificationMessage msg) {
		app = (ZXApplication) context.getApplicationContext();
		UACountUtil.recordEvent("1060611010100+个推+" + msg.getTaskId(), "app消息推送成功",
				"打开推送", context);

		MyLog.debug("GTIntentService", "onNotificationMessageArrived -> appid = "
				+ msg.getAppid() + "\ntaskid = " + msg.getTaskId()
				+ "\nmessageid = " + msg.getMessageId() + "\npkg = "
				+ msg.getPkgName() + "\ncid = " + msg.getClientId()
				+ "\ntitle = " + msg.getTitle() + "\ncontent = "
				+ msg.getContent());
		MyLog.debug("GTIntentService", "消息拓展内容==" + msg.getContent());
		MyLog.debug("GTIntentService",
				"当前程序是否后台====="
						+ CommonUtil.isAppInBackground(context));

		try {
			JSONObject jsonObject = new JSONObject(msg.getContent());

			if (jsonObject.has("messageid")) {
				int msgId = jsonObject.getInt("messageid");
				String msgType = jsonObject.getString("type");
				if (0 != msgId) {
					// 公告、活动
					String shareType = "";
					if ("1".equals(msgType)) {// 公告
						shareType = "notice";
						app.setReadNotice(false);
					} else {
						shareType = "active";
						int notReadCount = app.getHasNotReadCound();
						notReadCount++;
						app.setHasNotReadCound(notReadCount);
					}
					Intent intent = new Intent();
					intent.setAction("com.sybetro.message");
					intent.putExtra("bbsid", msgId);
					intent.putExtra("type", shareType);
					context.sendBroadcast(intent);

					ImageView imgRemindWen = app.getImgRemindWen();
					if (null != imgRemindWen) {
						imgRemindWen.setVisibility(View.VISIBLE);
					}
					app.setMesg("bbsMessage");
				}
			} else if (jsonObject.has("bbsId")) {// 评论回复
				app.storegetHasBbsMsg(context, true);
				EventBus.getDefault()
						.post(new hasMsgEvent(true));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
