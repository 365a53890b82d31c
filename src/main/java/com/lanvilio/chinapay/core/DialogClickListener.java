package com.lanvilio.chinapay.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanvilio.chinapay.activity.HelpMain;

/**
 * Dials the help screen's service number.
 */
public class DialogClickListener implements DialogInterface.OnClickListener {

	final HelpMain activity;

	public DialogClickListener(HelpMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String number = activity.telNumberView.getText().toString().trim();
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}
}
