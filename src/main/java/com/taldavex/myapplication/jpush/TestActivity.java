/*
 * Shows the extras of the intent that launched this activity as plain text filling the screen. Two
 * parallel arrays pair a display label with the push library key it reads. onCreate walks them by
 * index, appends one "label==value" line per key, and adds the text view as the content.
 */
package com.taldavex.myapplication.jpush;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

public class TestActivity extends Activity {

	/**
	 * Index i here must match extraConstants[i]. This array's length bounds the loop, so the other
	 * array must be at least as long.
	 */
	private String[] extraNames = { "EXTRA_ACTIVITY_PARAM","EXTRA_ALERT", "EXTRA_APP_KEY",
			"EXTRA_CONNECTION_CHANGE", "EXTRA_CONTENT_TYPE", "EXTRA_EXTRA",
			"EXTRA_MESSAGE", "EXTRA_MSG_ID", "EXTRA_NOTI_TYPE",
			"EXTRA_NOTIFICATION_DEVELOPER_ARG0", "EXTRA_NOTIFICATION_ID",
			"EXTRA_NOTIFICATION_TITLE", "EXTRA_PUSH_ID",
			"EXTRA_REGISTRATION_ID", "EXTRA_RICHPUSH_FILE_PATH",
			"EXTRA_RICHPUSH_FILE_TYPE", "EXTRA_RICHPUSH_HTML_RES",
			"EXTRA_RICHPUSH_HTML_PATH", "EXTRA_STATUS", "EXTRA_TITLE" };

	private String[] extraConstants = { JPushInterface.EXTRA_ACTIVITY_PARAM,JPushInterface.EXTRA_ALERT,
			JPushInterface.EXTRA_APP_KEY, JPushInterface.EXTRA_CONNECTION_CHANGE,
			JPushInterface.EXTRA_CONTENT_TYPE, JPushInterface.EXTRA_EXTRA,
			JPushInterface.EXTRA_MESSAGE, JPushInterface.EXTRA_MSG_ID,
			JPushInterface.EXTRA_NOTI_TYPE,
			JPushInterface.EXTRA_NOTIFICATION_DEVELOPER_ARG0,
			JPushInterface.EXTRA_NOTIFICATION_ID,
			JPushInterface.EXTRA_NOTIFICATION_TITLE,
			JPushInterface.EXTRA_PUSH_ID,
			JPushInterface.EXTRA_REGISTRATION_ID,
			JPushInterface.EXTRA_RICHPUSH_FILE_PATH,
			JPushInterface.EXTRA_RICHPUSH_FILE_TYPE,
			JPushInterface.EXTRA_RICHPUSH_HTML_RES,
			JPushInterface.EXTRA_RICHPUSH_HTML_PATH,
			JPushInterface.EXTRA_STATUS, JPushInterface.EXTRA_TITLE };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        TextView testView = new TextView(this);
        
        String text = "用户自定义打开的Activity \n\n";
        // Without extras the text view stays empty but is still added below.
        if (null != this.getIntent() && null != this.getIntent().getExtras()) {
        	Bundle bundle = this.getIntent().getExtras();
			for (int i = 0; i < extraNames.length; i++) {
				String extraName = extraNames[i];
				// getString yields null for an absent or non-string extra, which concatenation
				// prints as "null".
				String value = bundle.getString(extraConstants[i]);
				text += extraName + "==" + value + "\n";
			}
			testView.setText(text);
		}
        
        
        ViewGroup.LayoutParams param = new  ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(testView, param);
        
	}

}
