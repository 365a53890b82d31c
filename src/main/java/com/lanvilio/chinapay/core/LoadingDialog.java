package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lanvilio.chinapay.payment.ChinaPayUtils;

/**
 * The partner-style progress dialog; its message goes to the layout's tv_loading.
 */
public class LoadingDialog extends Dialog {

	final String message;

	public LoadingDialog(Activity activity, int theme, String message) {
		super(activity, theme);
		this.message = message;
	}

	@Override
	protected void onStart() {
		super.onStart();
		TextView text = (TextView) findViewById(ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage, "id", "tv_loading"));
		if (text != null) {
			text.setText(message);
		}
	}
}
