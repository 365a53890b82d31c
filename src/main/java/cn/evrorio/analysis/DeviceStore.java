/*
 * Keeps per-install device data in the "TESTIN_AB" preferences file: a device id, user labels,
 * recent boot times, the time the current app version was first seen, and a cached hardware
 * summary. Most getters read a key and, when it is absent, compute the value once and write it
 * back with apply(), so later calls return the stored value. Labels also live in a static
 * in-memory JSON cache shared by all instances. The static labelsLoaded flag makes sure stored
 * labels are merged into that cache only once per process.
 */
package cn.evrorio.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStore extends PrefsBase {
	/**
	 * Cached answer of isFirstStart. It is null until first asked, so the answer stays fixed for
	 * this object even after the marker key is written.
	 */
	private Boolean firstStart;
	/**
	 * Set by loadLabels the first time stored labels are read. Both label methods read and change
	 * it under the DeviceStore class lock.
	 */
	private static boolean labelsLoaded;
	private static JSONObject cachedLabels;

	public DeviceStore(Context context) {
		super(context, "TESTIN_AB");
	}

	/**
	 * With no stored DID, this falls back to the testinId (generating it if needed) and saves it
	 * as the DID, so both keys then hold the same value.
	 */
	public String getDid(Context context) {
		String did = getPrefs().getString("DID", null);
		if (TextUtils.isEmpty(did)) {
			did = getTestinId(context);
			saveDid(did);
		}
		return did;
	}

	public static synchronized void saveLabels(Context context, HashMap<String, Object> labels, boolean toDevice) {
		try {
			JSONObject newLabels = JsonUtil.toJson(labels);
			// The new labels reach the in-memory cache first, so getLabels reflects them even when
			// toDevice is false or context is null.
			cachedLabels = JsonUtil.merge(newLabels, cachedLabels);
			if (toDevice && context != null) {
				// Read before loadLabels runs, because loadLabels sets the flag to true.
				boolean wasLoaded = labelsLoaded;
				JSONObject stored = loadLabels(context);
				// Stored labels join the cache only on the first load, so they are not merged in
				// again on later calls.
				if (!wasLoaded) {
					cachedLabels = JsonUtil.merge(cachedLabels, stored);
				}
				// The persisted value is the new labels merged with what was stored, not the whole
				// cache, so labels saved with toDevice false stay in memory only.
				JSONObject all = JsonUtil.merge(newLabels, stored);
				ConfigManager.getDeviceStore(context).getEditor().putString("labels", all != null ? all.toString() : null).apply();
			}
		} catch (Exception e) {
			// Any failure drops the stored labels entirely. The app context is used here because
			// the given one may be null.
			if (toDevice && AppHolder.context != null) {
				ConfigManager.getDeviceStore(AppHolder.context).getEditor().remove("labels").apply();
			}
		}
	}

	public JSONObject getLabels() {
		synchronized (DeviceStore.class) {
			// Loads from disk only once; after that the cache alone is returned. It may be null if
			// nothing was ever stored or saved.
			if (!labelsLoaded) {
				try {
					JSONObject labels = JsonUtil.merge(loadLabels(AppHolder.context), (JSONObject) null);
					cachedLabels = JsonUtil.merge(cachedLabels, labels);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return cachedLabels;
		}
	}

	/**
	 * Callers must hold the DeviceStore class lock, as both shown callers do. Invalid stored JSON
	 * is removed so the next load starts empty. Returns null when nothing valid is stored.
	 */
	private static JSONObject loadLabels(Context context) {
		labelsLoaded = true;
		// Reads through the store from ConfigManager rather than this instance, since this method
		// is static.
		DeviceStore instance = ConfigManager.getDeviceStore(context);
		String labels = instance.getPrefs().getString("labels", null);
		if (!TextUtils.isEmpty(labels)) {
			try {
				return new JSONObject(labels);
			} catch (JSONException e) {
				instance.getEditor().remove("labels").apply();
			}
		}
		return null;
	}

	public void saveDid(String did) {
		// Empty or null ids are ignored, leaving any existing DID in place.
		if (!TextUtils.isEmpty(did)) {
			getEditor().putString("DID", did).apply();
		}
	}

	public String getDidFromAppContext() {
		return getDid(AppHolder.context);
	}

	public String getTestinId(Context ctx) {
		String testinId = getPrefs().getString("testinId", null);
		if (TextUtils.isEmpty(testinId)) {
			SharedPreferences.Editor editor = getEditor();
			testinId = new IdGenerator().generate(ctx);
			editor.putString("testinId", testinId).apply();
			return testinId;
		}
		return testinId;
	}

	public boolean isFirstStart() {
		if (firstStart == null) {
			// True only on the first call in an install, until preferences are cleared. Writing
			// the marker right away makes every later instance see false.
			firstStart = !getPrefs().contains("isFirstStart");
			getEditor().putBoolean("isFirstStart", true).apply();
		}
		return firstStart;
	}

	public String getSysStartTimes() {
		JSONArray startTimes = null;
		try {
			// Boot wall-clock time is now minus the time since boot. For example, now 1,000,000 ms
			// with 400,000 ms since boot gives 600,000.
			long lastSysStartTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
			String timesStr = getPrefs().getString("sysStartTime", null);
			if (TextUtils.isEmpty(timesStr)) {
				if (lastSysStartTime > 0) {
					startTimes = new JSONArray();
					startTimes.put(lastSysStartTime);
					getEditor().putString("sysStartTime", startTimes.toString()).apply();
				}
			} else {
				startTimes = new JSONArray(timesStr);
				long latest = startTimes.getLong(startTimes.length() - 1);
				// A new time is added only when it is more than one second after the last entry,
				// which absorbs clock drift between calls in the same boot. For example, last
				// 600,000 and new 600,800 count as the same boot.
				if (lastSysStartTime > 0 && lastSysStartTime > latest + 1000) {
					startTimes.put(lastSysStartTime);
					// Caps the history at five entries by dropping index 0, the oldest.
					if (startTimes.length() > 5) {
						startTimes = JsonUtil.removeAt(startTimes, 0);
					}
					getEditor().putString("sysStartTime", startTimes.toString()).apply();
				}
			}
		} catch (JSONException e) {
			ErrorLogger.log(e);
		}

		// Returns the serialized array, built from null when no time was recorded.
		return JsonUtil.toJsonString(startTimes);
	}

	/**
	 * 按当前应用版本取得对应的更新时间。
	 * 如果版本与上次记录的不同（包括卸载重装后数据已清空），则记录当前时间作为新的更新时间。
	 * @return 当前应用版本的更新时间
	 */
	public synchronized long getUpdateTime() {
		//用当前应用版本获得对应的updateTime
		String currentV = DeviceInfo2.getAppVersion(context);
		// Each app version gets its own key holding the time it was first seen. A value of 0 means
		// this version has not been recorded yet.
		long updateTtime = getPrefs().getLong(currentV, 0);
		if (updateTtime == 0) {
			//版本不同，更新记录的version,清除老的version对应的key。
			String lastV = getPrefs().getString("lastAv", null);
			SharedPreferences.Editor editor = getEditor();
			if (lastV != null) {
				// Removes the previous version's key so only the current version's timestamp
				// remains.
				editor.remove(lastV);
			}
			editor.putString("lastAv", currentV);
			updateTtime = System.currentTimeMillis();
			// Also kept under the fixed key "updateTime" next to the per-version key.
			editor.putLong("updateTime", updateTtime);
			editor.putLong(currentV, updateTtime);
			editor.apply();
		}

		return updateTtime;
	}

	/**
	 * Computed once and cached under "level3". Unreadable cached JSON is logged and recomputed. It
	 * takes the first entries of the memory and storage arrays, the CPU count and the "Hardware"
	 * entry of the CPU info map.
	 */
	public JSONObject getLevel3Info() {
		String level3Info = getPrefs().getString("level3", null);
		if (level3Info != null) {
			try {
				return new JSONObject(level3Info);
			} catch (JSONException e) {
				ErrorLogger.log(e);
			}
		}

		JSONObject propertyMap = new JSONObject();
		try {
			propertyMap.put("testin_ram_t", DeviceInfo2.getMemoryInfo(context)[0]);
			propertyMap.put("testin_store_t", DeviceInfo2.getStorageInfo(context)[0]);
			propertyMap.put("testin_cpu_n", DeviceInfo2.getCpuCount());
			Map<String, String> cpuTypeMap = DeviceInfo2.getCpuInfo();
			if (cpuTypeMap != null) {
				propertyMap.put("testin_cpu_m", cpuTypeMap.get("Hardware"));
			}
			// Cached only when every lookup succeeded. On failure the partial object is returned
			// but not stored.
			getEditor().putString("level3", propertyMap.toString()).apply();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return propertyMap;
	}
}
