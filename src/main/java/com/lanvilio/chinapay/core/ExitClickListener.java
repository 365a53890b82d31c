package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Leaves the payment when the user confirms the exit.
 */
public class ExitClickListener implements DialogInterface.OnClickListener {

	final Activity activity;

	public ExitClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
