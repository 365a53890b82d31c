/*
 * Thin wrappers around android.util.Log at error and debug level. Variants without a tag use the
 * class's simple name "Trace" as the tag.
 */
package com.obvemex.gjj51sdk.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志输出工具类
 * 
 */
public class Trace {
	private static final String TAG = Trace.class.getSimpleName();

	public static final void e(String tag, String message, Throwable throwable) {
		Log.e(tag, message, throwable);
	}

	public static final void e(String tag, String message) {
		Log.e(tag, message);
	}

	public static final void e(String message) {
		Log.e(TAG, message);
	}

	public static final void e(Throwable throwable) {
		Log.e(TAG, "", throwable);
	}

	public static final void d(String tag, String message) {
		// Null or empty messages are passed to Log as an empty string.
		Log.d(tag, TextUtils.isEmpty(message) ? "" : message);
	}
	public static final void d(String message) {
		Log.d(TAG, TextUtils.isEmpty(message) ? "" : message);
	}

	public static final void d(Throwable throwable) {
		Log.d(TAG, "", throwable);
	}


}
