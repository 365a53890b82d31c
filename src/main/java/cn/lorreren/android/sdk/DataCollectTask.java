package cn.lorreren.android.sdk;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.Display;
import android.view.WindowManager;

import cn.lorreren.android.sdk.entity.BatteryInfo;
import cn.lorreren.android.sdk.helper.AppLister;
import cn.lorreren.android.sdk.helper.Logger2;
import cn.lorreren.android.sdk.helper.PackageScanner;
import cn.lorreren.android.sdk.helper.SystemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Started on its own thread by init, after mContext, tm and wifiManager are set.
 */
final class DataCollectTask implements Runnable {

	@Override
	public void run() {
		// Any exception outside the inner try stops every field after it. The inner try keeps
		// network and telephony failures from doing so.
		try {
			PackageScanner ps = new PackageScanner(DeviceManager.mContext);
			List<String> sList = new ArrayList<String>();
			// 找出所有需要的类型
			for (int i = 0; i < ps.installedPackages.size(); i++) {
				String str = ((PackageInfo) ps.installedPackages.get(i)).applicationInfo.packageName;
				if (str.equals(ps.targetPackages[0])) {
					sList.add("0");
				}
				if (str.equals(ps.targetPackages[1])) {
					sList.add("1");
				}
				if (str.equals(ps.targetPackages[2])) {
					sList.add("2");
				}
				if (str.equals(ps.targetPackages[3])) {
					sList.add("3");
				}
			}
			// Strips the brackets from Arrays.toString. Matches at 0 and 2 give "[0, 2]", which
			// becomes "0, 2". No matches give "[]", which becomes "".
			String applications_pc = Arrays.toString(sList
					.toArray(new String[sList.size()]));
			String sres1 = applications_pc.substring(1,
					applications_pc.length() - 1);
			DeviceManager.deviceInfo.setDetectedPackages(sres1);

			List apps = new AppLister(DeviceManager.mContext).listApplications();
			String applications = Arrays.toString((String[]) apps
					.toArray(new String[apps.size()]));
			DeviceManager.deviceInfo.setApplications(applications.substring(1,
					applications.length() - 1));
			try {
				int ipaddress = DeviceManager.wifiManager.getDhcpInfo().gateway;
				DeviceManager.deviceInfo.setGateway(ipaddress);
				String macaddress = DeviceManager.wifiManager.getConnectionInfo()
						.getMacAddress();
				DeviceManager.deviceInfo.setMacAddress(macaddress);
				BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();
				String btmacaddress = "";
				// The Bluetooth address is read only when an adapter exists and is enabled;
				// otherwise it is "".
				if (null != bta && bta.isEnabled()) {
					btmacaddress = bta.getAddress();
				}
				DeviceManager.deviceInfo.setBluetoothMacAddress(btmacaddress);

				String batteryStatus = BatteryInfo.getBatteryState();
				DeviceManager.deviceInfo.setBatteryState(batteryStatus);

				String networkOperatorName = DeviceManager.tm.getNetworkOperatorName();
				DeviceManager.deviceInfo.setNetworkOperatorName(networkOperatorName);
				String networkCountryIso = DeviceManager.tm.getNetworkCountryIso();
				DeviceManager.deviceInfo.setNetworkCountryIso(networkCountryIso);
				int phoneType = DeviceManager.tm.getPhoneType();
				DeviceManager.deviceInfo.setPhoneType(phoneType);
				String simOperatorName = DeviceManager.tm.getSimOperatorName();
				DeviceManager.deviceInfo.setSimOperatorName(simOperatorName);

				ActivityManager am = (ActivityManager) DeviceManager.mContext
						.getSystemService(Context.ACTIVITY_SERVICE);
				ConfigurationInfo info = am.getDeviceConfigurationInfo();
				String deviceConfigurationInfo = info.toString();
				DeviceManager.deviceInfo.setDeviceConfigurationInfo(deviceConfigurationInfo);

				// Seconds since boot, counting deep sleep. The uptime below excludes deep sleep.
				long elapsedRealtime = SystemClock.elapsedRealtime() / 1000;
				DeviceManager.deviceInfo.setElapsedRealtime(elapsedRealtime);

				long uptimeMillis = SystemClock.uptimeMillis() / 1000;
				DeviceManager.deviceInfo.setUptime(uptimeMillis);

				// Boot time is wall-clock time minus time since boot. For example, 10,000,000 ms
				// minus 4,000,000 ms gives 6,000 s. It moves if the wall clock is changed.
				long before = System.currentTimeMillis()
						- SystemClock.elapsedRealtime();
				long boot_time = before / 1000;// second
				DeviceManager.deviceInfo.setBootTime(boot_time);

				String android_id = Settings.Secure.getString(
						DeviceManager.mContext.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
				DeviceManager.deviceInfo.setAndroidId(android_id);

			} catch (Exception e) {
				Logger2.logDebug("DeviceManager", "collect info error");
				if (Logger2.stackTraceEnabled)
					e.printStackTrace();
			}

			String device = Build.DEVICE;
			DeviceManager.deviceInfo.setDevice(device);
			String display = Build.DISPLAY;
			DeviceManager.deviceInfo.setDisplay(display);
			String model = Build.MODEL;
			DeviceManager.deviceInfo.setModel(model);
			String product = Build.PRODUCT;
			DeviceManager.deviceInfo.setProduct(product);
			int build_version_sdk_int = Build.VERSION.SDK_INT;
			DeviceManager.deviceInfo.setSdkInt(build_version_sdk_int);
			String brand = Build.BRAND;
			DeviceManager.deviceInfo.setBrand(brand);
			String hardware = Build.HARDWARE;
			DeviceManager.deviceInfo.setHardware(hardware);
			String host = Build.HOST;
			DeviceManager.deviceInfo.setHost(host);
			String tags = Build.TAGS;
			DeviceManager.deviceInfo.setTags(tags);

			String cpuinfo = BatteryInfo.getCpuInfo();
			if (cpuinfo != null && cpuinfo.length() > 0) {
				// Lines are split on ':' and keys compared case-insensitively. A later matching
				// line overwrites an earlier one. Only the text before a second colon is kept:
				// "Serial : ab:cd" gives "ab".
				String[] infoArray = cpuinfo.split("\n");
				for (int i = 0; i < infoArray.length; i++) {
					String[] split = infoArray[i].split(":");
					if (split.length == 0) {
						continue;
					}
					String m_cpuName = split[0].trim();
					if (m_cpuName.length() == 0) {
						continue;
					}
					String m_cpuValue = "";
					if (split.length > 1) {
						m_cpuValue = split[1].trim();
					}
					if (m_cpuName.equalsIgnoreCase("Processor")) {
						DeviceManager.deviceInfo.setCpuProcessor(m_cpuValue);
					}
					if (m_cpuName.equalsIgnoreCase("BogoMips")) {
						DeviceManager.deviceInfo.setCpuBogoMips(m_cpuValue);
					}
					if (m_cpuName.equalsIgnoreCase("Hardware")) {
						DeviceManager.deviceInfo.setCpuHardware(m_cpuValue);
					}
					if (m_cpuName.equalsIgnoreCase("Serial")) {
						DeviceManager.deviceInfo.setCpuSerial(m_cpuValue);
					}
				}
			}

			String cpu_number = BatteryInfo.getCpuNumber(DeviceManager.mContext);
			DeviceManager.deviceInfo.setCpuNumber(cpu_number);

			WindowManager wm = (WindowManager) DeviceManager.mContext
					.getSystemService(Context.WINDOW_SERVICE);
			Display defaultDisplay = wm.getDefaultDisplay();
			int width = defaultDisplay.getWidth();
			int height = defaultDisplay.getHeight();
			// Stored as "widthxheight", for example "1080x1920".
			String trueresolution = "" + width + "x" + height;
			DeviceManager.deviceInfo.setResolution(trueresolution);

			Context context = DeviceManager.mContext;
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Both factors are long, so the product does not overflow int. For example, 4096 ×
			// 1,000,000 gives 4,096,000,000 bytes, formatted as a readable size.
			String internal_storage_volume = Formatter.formatFileSize(context,
					availableBlocks * blockSize);
			DeviceManager.deviceInfo.setInternalStorage(internal_storage_volume);

			String cpu_info = SystemInfo.getFile();
			DeviceManager.deviceInfo.setFileInfo(cpu_info);

			// GET DEVICE_Name
			Map name = SystemInfo.getSystemProperties();
			// Properties missing from the map are stored as null.
			DeviceManager.deviceInfo.setPropDevice((String) name.get("ro.product.device"));
			DeviceManager.deviceInfo.setPropModel((String) name.get("ro.product.model"));
			DeviceManager.deviceInfo.setPropName((String) name.get("ro.product.name"));
		} catch (Exception e) {
			Logger2.logDebug("DeviceManager", "Thread 2 ：数据获取异常");
			if (Logger2.stackTraceEnabled)
				e.printStackTrace();
		}
	}
}
