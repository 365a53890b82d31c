package cn.evrorio.analysis;

import android.util.Log;

/** Logs the SDK's caught errors. */
public class ErrorLogger {

	public static void log(Throwable e) {
		Log.w("TestinAB", e);
	}
}
