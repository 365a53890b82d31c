package cn.lorreren.android.sdk.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;

/**
 * Hears the battery broadcast: keeps its level and status in the fmUdid_prefs file (read by getDeviceInfo), then
 * reads the battery statistics once on a worker thread (BatteryStatusTask), which unregisters this receiver.
 */
public class BatteryReceiver extends BroadcastReceiver {

	public static final String TAG = "BatteryReceiver";

	public final Context context;
	public final SharedPreferences.Editor prefs;

	public BatteryReceiver(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("fmUdid_prefs", Context.MODE_PRIVATE).edit();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		prefs.putInt("BartteyLevel", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
		prefs.putString("BartteyStatus", status(intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)));
		prefs.commit();
		new Thread(new BatteryStatusTask(this)).start();
	}

	private static String status(int status) {
		switch (status) {
			case BatteryManager.BATTERY_STATUS_CHARGING: return "charging";
			case BatteryManager.BATTERY_STATUS_DISCHARGING: return "discharging";
			case BatteryManager.BATTERY_STATUS_NOT_CHARGING: return "not charging";
			case BatteryManager.BATTERY_STATUS_FULL: return "full";
			default: return "unknown";
		}
	}
}
