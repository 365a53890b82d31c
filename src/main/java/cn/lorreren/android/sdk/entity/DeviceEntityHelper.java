package cn.lorreren.android.sdk.entity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Gives the device its id (fmUdid, kept in the fmUdid_prefs file that getDeviceInfo reads) on the first init.
 */
public final class DeviceEntityHelper {

	/** The map ValueComparator ranks its keys by (largest value first). */
	final Map values = new HashMap();

	public static void initialize(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("fmUdid_prefs", Context.MODE_PRIVATE);
		if (prefs.getString("fmUdid", "").length() == 0) {
			prefs.edit().putString("fmUdid", UUID.randomUUID().toString().replace("-", "")).commit();
		}
	}
}
