/*
 * Entry screen that checks the caller's order parameters before payment starts. onCreate clears
 * the previous result, parses the "xml" intent extra into AppConfig, rejects the call with code
 * 9905 when a required field is empty, and otherwise records device details and starts InitTask.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.TextView;

import com.lanvilio.chinapay.core.ConfigXmlParser;
import com.lanvilio.chinapay.core.InitTask;
import com.lanvilio.chinapay.payment.AppConfig;
import com.lanvilio.chinapay.payment.ChinaPayUtils;

import java.io.StringReader;

public class Initialize extends Activity {
	public static TextView initInfoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ChinaPayUtils.resultXml = "";
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ChinaPayUtils.setPackageName(getPackageName());
        setContentView(ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
        		"layout", "chinapay_main"));
    	// Cleared before parsing so values from an earlier call cannot satisfy the checks below.
    	AppConfig.reset();

		initInfoView = (TextView)findViewById(
				ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
						"id", "init_info"));

        String xmlParam = getIntent().getStringExtra("xml");
		
		ConfigXmlParser xmlParser = new ConfigXmlParser();
		// A parse failure is only logged; the empty AppConfig fields then trip the checks below
		// and end the call with 9905.
		try {
			xmlParser.setParseMode(5);
			xmlParser.parse(new StringReader(
					ChinaPayUtils.decodeXml(xmlParam)));
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 初始化设备信息
    	ChinaPayUtils.loadConfig(this);
		
    	// 检查指定参数，非法时显示提示信息并结束操作
    	String msg = null;
		// Fields are checked in this order and only the first empty one is reported; a blank
		// merchant id and a blank sign yield only the merchant id message.
		if (null == AppConfig.merchantId 
				|| "".equals(AppConfig.merchantId)) {
    		msg = "商户号为空";
    		
		} else if (null == AppConfig.merchantOrderId 
				|| "".equals(AppConfig.merchantOrderId)) {
    		msg = "订单号为空";
    		
		} else if (null == AppConfig.merchantOrderTime 
				|| "".equals(AppConfig.merchantOrderTime)) {
    		msg = "订单时间为空";
    		
		} else if (null == AppConfig.orderKey 
				|| "".equals(AppConfig.orderKey)) {
			msg = "特征码为空";
    		
		} else if (null == AppConfig.sign 
				|| "".equals(AppConfig.sign)) {
			msg = "签名为空";
    		
		}
		
		if (null != msg) {
	    	// Returning here means InitTask is never started for an invalid call.
	    	ChinaPayUtils.showResultDialog(this, "9905", "非法调用", msg);
			return;
		}
		
		AppConfig.terminalModel = Build.MODEL;
        AppConfig.terminalOs = "Android " + Build.VERSION.RELEASE;
        AppConfig.terminalPhysicalNo = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE))
	                .getDeviceId();
        
        new InitTask(this).execute(new Integer[0]);
    }

    /**
     * Left empty so the back key does nothing while initialization runs.
     */
    @Override
    public void onBackPressed() {
    	// 初始化时屏蔽返回键
    }
}
