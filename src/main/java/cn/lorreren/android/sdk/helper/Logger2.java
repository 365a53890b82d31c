package cn.lorreren.android.sdk.helper;

import android.util.Log;

/**
 * The SDK's log switches (debug, error, info) and the error texts that getDeviceInfo hands back in place of the
 * black box.
 */
public class Logger2 {

	public static boolean debug;
	public static boolean stackTraceEnabled;
	private static boolean errorEnabled = true;
	private static boolean infoEnabled;

	/** Debug logging; stack traces are printed with it. */
	public static void debug(boolean isDebug) {
		debug = isDebug;
		stackTraceEnabled = isDebug;
	}

	public static void error(boolean isError) {
		errorEnabled = isError;
	}

	public static void info(boolean isInfo) {
		infoEnabled = isInfo;
	}

	public static void d(String tag, String message) {
		logDebug(tag, message);
	}

	public static void logDebug(String tag, String message) {
		if (debug) {
			Log.d(tag, message);
		}
	}

	public static void logError(String tag, String message) {
		if (errorEnabled) {
			Log.e(tag, message);
		}
	}

	public static void logInfo(String tag, String message) {
		if (infoEnabled) {
			Log.i(tag, message);
		}
	}

	/** The text returned instead of the black box: "error: " and the reason. */
	public static String errorMessage(String message) {
		logError("DeviceManager", message);
		return "error: " + message;
	}

	public static String exceptionMessage(Exception e) {
		return errorMessage(String.valueOf(e));
	}
}
