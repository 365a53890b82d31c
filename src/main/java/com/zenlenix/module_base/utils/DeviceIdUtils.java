package com.zenlenix.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * @Description: 硬件ID工具类
 */
public class DeviceIdUtils {

	/**
	 * Shared by all instances and written at most once; volatile so other threads see the value
	 * set inside the lock.
	 */
	protected static volatile String deviceId = null;

	public DeviceIdUtils(Context context) {
		// Double-checked locking: only the first constructor call resolves the ID, and later calls
		// return at once.
		if (deviceId == null) {
			synchronized (DeviceIdUtils.class) {
				if (deviceId == null) {
					try {
						TelephonyManager telephonyManager = (TelephonyManager) context
								.getSystemService(Context.TELEPHONY_SERVICE);
						// Without phone-state permission the stored or random UUID is used; any other
						// exception here, or a malformed stored UUID, is caught and leaves
						// deviceId null, so the next construction tries again.
						String imei = null;
						try {
							imei = telephonyManager.getDeviceId();
						} catch (SecurityException e) {
							e.printStackTrace();
						}
						if (!StringUtils.isBlank(imei)) {
							deviceId = imei;

						} else {
							SharedPreferences pref = context
									.getSharedPreferences("device_id.xml",
											Context.MODE_PRIVATE);
							String uuid = pref.getString("device_id", null);
							if (uuid != null) {
								// fromString throws on a malformed stored value, which sends this
								// call to the catch block.
								deviceId = UUID.fromString(uuid).toString();
								return;
							}
							deviceId = UUID.randomUUID().toString();
							// commit writes synchronously, so the UUID is on disk before the lock
							// is released.
							pref.edit().putString("device_id", deviceId.toString()).commit();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}

	}


}
