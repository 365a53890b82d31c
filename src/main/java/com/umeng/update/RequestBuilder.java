/*
 * Builds the update-check request as a JSON object holding app, device and channel details. When
 * encrypt mode is on, it also wraps the AES-encrypted JSON in a protobuf message. That message
 * carries a serial number from shared preferences, a timestamp in seconds, a digest of the
 * ciphertext as checksum, and a salt digested over appkey, timestamp and checksum. The serial
 * number is kept in a field so the caller can match the response against it. Callers read the JSON
 * or the bytes through the getters.
 */
package com.umeng.update;

import android.content.Context;

import com.umeng.update.protobuffer.UpdateRequestNew;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder extends RequestBase {
	private final String tag = RequestBuilder.class.getName();
	private static final String protoVersion = "1.0"; //protobuf version
	private static final String prefsName = "umeng_update";
	private final String type;
	private int serialNo;
	private byte[] requestBytes;
	private JSONObject requestJson;

	private static final String serialNoKey = "umeng_update_serialno";

	public RequestBuilder(Context context) {
		super(null);
		type = "update";
		// buildRequestJson returns null on any exception, so requestJson and the JSON handed to
		// encryptRequest can be null.
		requestJson = buildRequestJson(context);

		if (UpdateConfig.isEncryptModel()) {
			requestBytes = encryptRequest(requestJson, context);
		}
	}

	private JSONObject buildRequestJson(Context context) {
		JSONObject requestJSON = new JSONObject();
		try {
			requestJSON.put("type", "update");
			requestJSON.put("appkey", UpdateConfig.getAppkey(context));
			requestJSON.put("version_code",
					DeviceInfo2.getVersionCode(context));

			requestJSON.put("current_version", DeviceInfo2.getVersionName(context));

			requestJSON.put("package", DeviceInfo2.getPackageName(context));
			requestJSON.put("idmd5",
					HashUtil.md5(DeviceInfo2.getDeviceId(context)));
			requestJSON.put("channel", UpdateConfig.getChannel(context));
			requestJSON.put("proto_ver", "1.5");
			requestJSON.put("sdk_version", "2.8.0.0.20160506");
		} catch (Exception e) {
			Logger2.error(tag, "exception in updateInternal", e);
			return null;
		}

		return requestJSON;
	}

	public byte[] encryptRequest(JSONObject request, Context context) {
		byte[] res = null;
		String appkey = UpdateConfig.getAppkey(context);
		if (appkey == null)
			return null;
		else if (appkey.equals(""))
			return null;

		// Reads the stored serial number, defaulting to 1, and keeps it in the field so the
		// checker can compare the response's serial number with it.
		int serialNo = this.serialNo = context.getApplicationContext()
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(serialNoKey, 1);
		// Truncated to whole seconds and cast to int. The same value goes into both the salt and
		// the message.
		int mTimestamp = (int) (System.currentTimeMillis() / 1000L);
		String encryptedBody = null;
		ByteString requestBody = null;
		try {
			// The first 16 characters of the appkey serve as the AES key. A shorter appkey throws
			// here, which is caught and leaves encryptedBody and requestBody null.
			encryptedBody = AesCipher.encrypt(request.toString(),
					"utf-8",
					appkey.substring(0, 16));
			requestBody = ByteString.of(encryptedBody.getBytes(),
					0,
					encryptedBody.getBytes().length);
		} catch (JSONException e3) {
			e3.printStackTrace();
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		String checkSum = HashUtil.digest(encryptedBody);
		// Example: appkey K, timestamp 1000 and ciphertext digest C give the digest of "K1000C".
		// The checker recomputes it the same way from the response.
		String salt = HashUtil.digest(appkey
				+ mTimestamp
				+ HashUtil.digest(encryptedBody));
		Logger2.debug(tag,
				"mTimestamp = " + mTimestamp
						+ ",checkSum = " + checkSum
						+ ", salt = " + salt + ",serialNo = " + serialNo);
		// The appkey itself is sent as the signature field, and the version string equals
		// protoVersion.
		res = new UpdateRequestNew.Builder()
				.version("1.0")
				.serialNo(serialNo)
				.signature(appkey)
				.timestamp(mTimestamp)
				.encryption(UpdateRequestNew.entityEncodingFormat.JSON_AES)
				.entity(requestBody).checksum(checkSum).salt(salt).build()
				.encode();

		Logger2.debug(tag, "res = " + res.length);
		return res;
	}

	@Override
	public JSONObject getJson() {
		return requestJson;
	}

	@Override
	public byte[] getRequestBytes() {
		return requestBytes;
	}

	@Override
	public String getEndpoint() {
		return endpoint;
	}

	public int getSerialNo() {
		return serialNo;
	}
}
