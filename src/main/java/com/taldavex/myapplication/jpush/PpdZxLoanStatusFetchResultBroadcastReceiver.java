/*
 * Handles a status-result broadcast. It copies the "code", "content" and "msg" extras into a
 * PpdSecondQuotaOutput and serializes that to JSON. It then either opens login or calls
 * requestQuotaSecond with the JSON and routes on the callback's result. The page to act from comes
 * from the static XnMainActivity.resumedInstance, so it depends on whichever main activity
 * instance last stored itself there.
 */
package com.taldavex.myapplication.jpush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.taldavex.myapplication.interfaces.QuotaSecondInterface;
import com.taldavex.myapplication.models.bean.PpdSecondQuotaOutput;
import com.taldavex.myapplication.models.bean.output.QuotaSecondOutput;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;

public class PpdZxLoanStatusFetchResultBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, Intent intent) {

		// The action is built from the package name, so only broadcasts naming this app's package
		// match; for package "a.b" it is "a.b.action.DALDETEC_ZHENGXIN_STATUS_FETCH_RESULT".
		String action = context.getPackageName() + ".action.DALDETEC_ZHENGXIN_STATUS_FETCH_RESULT";
		if (intent == null || !action.equals(intent.getAction())) {
			return;
		}

		// A missing "code" extra reads as -1.
		int code = intent.getIntExtra("code", -1);
		String statusResponseInfoJsonStr = intent.getStringExtra("content");
		String msg = intent.getStringExtra("msg");
		PpdSecondQuotaOutput ppdSecondQuotaOutput = new PpdSecondQuotaOutput();
		ppdSecondQuotaOutput.setContent(statusResponseInfoJsonStr);
		ppdSecondQuotaOutput.setCode(code);
		ppdSecondQuotaOutput.setMsg(msg);
		// null values are serialized as empty strings
		String dataJson = JSONObject.toJSONString(ppdSecondQuotaOutput,
				new ValueFilter() {
					@Override
					public Object process(Object o, String s, Object o1) {
						if (o1 == null) o1 = "";
						return o1;
					}
				});
		final Context resumed = XnMainActivity.resumedInstance;
		// The check runs on the whole serialized JSON, so the marker appearing in content or msg
		// sends the user to login instead of making the quota request.
		if (dataJson.contains("\u767b\u5f55")) {
			CommonUtil.goLogin((Activity) resumed, "secondPpd", "", "", "");
		} else {
			CommonUtil.requestQuotaSecond(resumed, dataJson, new QuotaSecondInterface() {
				@Override
				public void onQuotaSecondLoaded(QuotaSecondOutput quotaSecondOutput) {
					if (quotaSecondOutput.getFlag()) {
						// Even when the flag is true, a ppdCode of "N" sends the user to login
						// rather than to the web page.
						if ("N".equals(quotaSecondOutput.getPpdCode())) {
							CommonUtil.goLogin((Activity) resumed, "secondPpd", "", "", "");
							return;
						}
						Intent intent = new Intent(context, WebViewActivity.class);
						intent.putExtra("url", quotaSecondOutput.getUrl());
						intent.putExtra("title", quotaSecondOutput.getTitle());
						// The context here is the receiver's, not an Activity, so
						// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from it.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent);
					} else {
						// When the flag is false, only the returned message is shown as a toast.
						ToastUtil.show2(context, quotaSecondOutput.getMsg());
					}
				}
			});
		}

	}
}
