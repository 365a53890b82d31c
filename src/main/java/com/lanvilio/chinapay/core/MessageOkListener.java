package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the screen once its message is acknowledged.
 */
public class MessageOkListener implements DialogInterface.OnClickListener {

	final Activity activity;

	public MessageOkListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
