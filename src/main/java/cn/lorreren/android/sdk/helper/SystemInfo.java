package cn.lorreren.android.sdk.helper;

import android.os.SystemProperties;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

/** System facts read from the kernel and the system properties. */
public class SystemInfo {

	/** The kernel's version line (/proc/version); "" where it can't be read. */
	public static String getFile() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/version"));
			try {
				String line = reader.readLine();
				return line == null ? "" : line;
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			Logger2.logDebug("SystemInfo", "read /proc/version failed");
			return "";
		}
	}

	/** The ro.product properties the black box reports; an unset one is left out. */
	public static Map getSystemProperties() {
		Map<String, String> properties = new HashMap<String, String>();
		for (String key : new String[]{"ro.product.device", "ro.product.model", "ro.product.name"}) {
			String value = SystemProperties.get(key);
			if (value != null && value.length() > 0) {
				properties.put(key, value);
			}
		}
		return properties;
	}
}
