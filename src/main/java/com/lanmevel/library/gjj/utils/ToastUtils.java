/*
 * Shows toast messages; the two-argument show, show4 and showToast all use the short duration,
 * while the three-argument show accepts any Toast duration.
 */
package com.lanmevel.library.gjj.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {


	public static void show(Context context, CharSequence text) {
		show(context, text, Toast.LENGTH_SHORT);
	}
	
	public static void show(Context context, CharSequence text, int duration) {
		// Toasts must be shown from a thread with a Looper, normally the main thread.
		Toast.makeText(context, text, duration).show();
	}

	public static void show4(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showToast(Context context, CharSequence text) {
		show(context, text);
	}
}
