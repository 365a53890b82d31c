/*
 * A loading dialog whose theme, layout and view ids are looked up by name through MResource. The
 * most recently started instance is kept in a static field. The static setMessage updates
 * whichever dialog createDialog made or onStart last registered, and onStop clears that field only
 * for the dialog that still owns it.
 */
package com.obvemex.gjj51sdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomProgressDialog extends Dialog {
	private static Context context = null;
	private static CustomProgressDialog dialog = null;

	private CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		// This assigns the static field, which all instances share.
		this.context = context;
	}

	public static CustomProgressDialog createDialog(Context context) {
		dialog = new CustomProgressDialog(context, MResource.getIdByName(
				context, "style", "CustomProgressDialog"));
		dialog.setContentView(MResource.getIdByName(context, "layout",
				"custom_progress_dialog"));
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

		return dialog;
	}

	@Override
	protected void onStart() {
		super.onStart();
		dialog = this;
		context = getContext();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The check stops an older dialog that stops late from clearing a newer dialog's
		// registration.
		if (dialog == this) {
			dialog = null;
			context = null;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (dialog == null) {
			return;
		}

		ImageView imageView = (ImageView) this
				.findViewById(MResource.getIdByName(getContext(), "id",
						"progressLoadingImageView"));
		// 获取ImageView上的动画背景
		AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
		// 开始动画
		spinner.start();
	}

	/**
	 * Needs a dialog from createDialog first. A layout without the message view is silently
	 * ignored.
	 */
	public static CustomProgressDialog setMessage(Context context,String string) {
		TextView tv = (TextView) dialog
				.findViewById(MResource.getIdByName(context, "id",
						"id_tv_loadingmsg"));
		if (tv != null) {
			tv.setText(string);
		}
		return dialog;
	}
}
