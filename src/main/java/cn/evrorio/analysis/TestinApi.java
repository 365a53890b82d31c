package cn.evrorio.analysis;

/**
 * The A/B flags the app reads: the value the A/B server assigned this device, or the caller's default while none
 * is known or the value is of another type.
 */
public class TestinApi {

	public static boolean getBooleanFlag(String name, boolean defaultValue) {
		Object value = ConfigManager.getFlag(name);
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}

	public static String getStringFlag(String name, String defaultValue) {
		Object value = ConfigManager.getFlag(name);
		return value instanceof String ? (String) value : defaultValue;
	}
}
