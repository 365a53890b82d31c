package cn.evrorio.analysis;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

/** Device facts of the SDK's level-3 info. */
public class DeviceInfo2 {

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** Total and available memory in bytes. */
	public static long[] getMemoryInfo(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return new long[]{info.totalMem, info.availMem};
	}

	/** Total and available bytes of the data partition. */
	public static long[] getStorageInfo(Context context) {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return new long[]{stat.getTotalBytes(), stat.getAvailableBytes()};
	}

	public static int getCpuCount() {
		return Runtime.getRuntime().availableProcessors();
	}

	/** The "name : value" lines of /proc/cpuinfo (the last of a name wins); null where it can't be read. */
	public static Map<String, String> getCpuInfo() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			try {
				Map<String, String> info = new HashMap<String, String>();
				for (String line; (line = reader.readLine()) != null; ) {
					int colon = line.indexOf(':');
					if (colon > 0) {
						info.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
					}
				}
				return info;
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
			return null;
		}
	}
}
