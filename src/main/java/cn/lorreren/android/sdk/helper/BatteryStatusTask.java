/*
 * Runs after a battery broadcast. It loads the shared battery statistics if they are not cached
 * yet and stores whether they exist under "isBatteryUsage". It then unregisters the receiver held
 * in DeviceManager.
 */
package cn.lorreren.android.sdk.helper;

import cn.lorreren.android.sdk.DeviceManager;
import cn.lorreren.android.sdk.entity.BatteryInfo;

/**
 * @description 电量
 */
final class BatteryStatusTask implements Runnable {

	private BatteryReceiver receiver;

	BatteryStatusTask(BatteryReceiver batteryReceiver) {
		receiver = batteryReceiver;
	}

	@Override
	public final void run() {
		/* 获取电量使用信息 */
		BatteryInfo mBatteryInfo = new BatteryInfo();
		if (BatteryInfo.batteryStats == null) {
			BatteryInfo.batteryStats = mBatteryInfo.getBatteryStats();
		}
		boolean isBattery = BatteryInfo.batteryStats != null;
		receiver.prefs.putBoolean("isBatteryUsage", isBattery);
		receiver.prefs.commit();
		
		/* 注销电量广播 */
		try {
			if (DeviceManager.batteryReceiver != null) {
				 receiver.context.unregisterReceiver(DeviceManager.batteryReceiver);
				 // Clearing the static reference makes a later run skip unregistering; any
				 // exception from unregistering is ignored.
				 DeviceManager.batteryReceiver = null;
				Logger2.d(BatteryReceiver.TAG, "注销电量广播！");
			}
		} catch (Exception e) {}
	}
}
