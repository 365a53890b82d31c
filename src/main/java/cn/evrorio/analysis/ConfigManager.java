package cn.evrorio.analysis;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The SDK's stores and the experiment flags of this device. The flags are those the A/B server assigned in its
 * last answer, kept in the TESTIN_AB preferences; the first flag read of a process asks the server again, on a
 * worker thread, with the device's id (and, while it gets no answer, the next read does).
 */
public class ConfigManager {

	static final String FLAGS_URL = "https://ab.evrorio.example/api/v1/flags";

	private static DeviceStore deviceStore;
	private static volatile boolean refreshed;

	public static synchronized DeviceStore getDeviceStore(Context context) {
		if (deviceStore == null) {
			deviceStore = new DeviceStore(context);
		}
		return deviceStore;
	}

	/** The flag's value, or null when no answer named it (or the SDK has no context yet). */
	static Object getFlag(String name) {
		Context context = AppHolder.context;
		if (context == null) {
			return null;
		}
		refresh(context);
		String flags = getDeviceStore(context).getPrefs().getString("flags", null);
		try {
			return flags == null ? null : new JSONObject(flags).opt(name);
		} catch (JSONException e) {
			ErrorLogger.log(e);
			return null;
		}
	}

	private static synchronized void refresh(final Context context) {
		if (refreshed) {
			return;
		}
		refreshed = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					DeviceStore store = getDeviceStore(context);
					JSONObject body = new JSONObject();
					body.put("did", store.getDid(context));
					body.put("packageName", context.getPackageName());
					body.put("appVersion", DeviceInfo2.getAppVersion(context));
					JSONObject answer = new JSONObject(post(body.toString()));
					store.getEditor().putString("flags", answer.getJSONObject("data").getJSONObject("flags").toString()).apply();
				} catch (Exception e) {
					// No answer (or a refusal): the next flag read asks again.
					ErrorLogger.log(e);
					refreshed = false;
				}
			}
		}).start();
	}

	private static String post(String json) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(FLAGS_URL).openConnection();
		connection.setRequestMethod("POST");
		connection.setConnectTimeout(20 * 1000);
		connection.setReadTimeout(20 * 1000);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		try {
			OutputStream out = connection.getOutputStream();
			try {
				out.write(json.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			try {
				for (int n; (n = in.read(buffer)) != -1; ) {
					bytes.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			return bytes.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
