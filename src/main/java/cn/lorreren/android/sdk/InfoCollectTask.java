package cn.lorreren.android.sdk;

import cn.lorreren.android.sdk.entity.BatteryInfo;
import cn.lorreren.android.sdk.helper.Logger2;

/**
 * Started on its own thread by init, beside DataCollectTask: the local IP addresses and the hash of the music
 * library.
 */
final class InfoCollectTask implements Runnable {

	@Override
	public void run() {
		try {
			DeviceManager.deviceInfo.setLocalIp(BatteryInfo.getLocalIpAddress());
			DeviceManager.deviceInfo.setMusicHash(BatteryInfo.getMusicHash(DeviceManager.mContext));
		} catch (Exception e) {
			Logger2.logDebug("DeviceManager", "Thread 1 ：数据获取异常");
			if (Logger2.stackTraceEnabled)
				e.printStackTrace();
		}
	}
}
