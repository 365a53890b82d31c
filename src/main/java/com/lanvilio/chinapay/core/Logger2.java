package com.lanvilio.chinapay.core;

import android.util.Log;

public final class Logger2 {

	private Logger2() {
	}

	public static void log(String msg) {
		Log.d("ChinaPay", msg);
	}
}
