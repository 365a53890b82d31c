/*
 * Checks for an app update by sending RequestBuilder's request to each configured URL and turning
 * the reply into an UpdateResponse. In plain mode the reply is parsed straight into an object. In
 * encrypt mode the reply bytes are decoded as a protobuf message, and its checksum, salt and
 * serial number are checked against values recomputed here. Only when all three match is the
 * entity decrypted and parsed as JSON, after which the stored serial number advances by one.
 */
package com.umeng.update;

import android.content.Context;

import com.umeng.update.protobuffer.UpdateRequestNew;

import java.io.IOException;

import org.json.JSONObject;

public class UpdateChecker extends UpdateTask {

	Context context;

	public UpdateChecker(Context context) {
		super();
		this.context = context;
	}

	@Override
	public boolean useEncryption() {
		return false;
	}

	public UpdateResponse checkUpdate() {
		RequestBuilder requestBuilder = new RequestBuilder(context);
		byte[] reqBytes = null;
		UpdateResponse r = null;

		// URLs are tried in turn and a later result overwrites an earlier one, so with a single
		// URL the result is that one call's.
		for (int i = 0; i < this.urls.length; ++i) {
			requestBuilder.setUrl(urls[i]);
			if (UpdateConfig.isEncryptModel()) {
				reqBytes = executeForBytes(requestBuilder);
			} else {
				r = executeForObject(requestBuilder, UpdateResponse.class);
			}
		}

		if (UpdateConfig.isEncryptModel()) {
			UpdateRequestNew res = decodeRequest(reqBytes);
			String appkey;
			if (res == null) {
				return null;
			} else if ((appkey = UpdateConfig.getAppkey(context)) == null) {
				return null;
			} else if (appkey.equals("")) {
				return null;
			}

			try {
				String body = new String(res.entity.toByteArray(), "utf-8");
				String checkSum = HashUtil.digest(body);
				Boolean checkCr = checkSum.equals(res.checksum);
				// Recomputes the salt as RequestBuilder made it, from appkey, timestamp and entity
				// digest.
				String requestSalt = HashUtil.digest(appkey + res.timestamp
						+ checkSum);
				Boolean checkSalt = requestSalt.equals(res.salt);
				Boolean checkSerialNo = res.serialNo.intValue() == requestBuilder
						.getSerialNo();

				JSONObject e = null;
				// Only trust the response if checksum, salt and serial number all match
				if (checkCr && checkSalt && checkSerialNo) {
					String decrypt = AesCipher.decrypt(body,
							"utf-8",
							appkey.substring(0, 16));
					e = new JSONObject(decrypt);

					// Advances the stored serial number so the next request sends a new one, for
					// example 5 becomes 6.
					context.getApplicationContext()
							.getSharedPreferences("umeng_update",
									Context.MODE_PRIVATE)
							.edit()
							.putInt("umeng_update_serialno",
									1 + requestBuilder.getSerialNo()).commit();
				} else {
					// When any check fails, the response is built from false.
					r = new UpdateResponse(Boolean.valueOf(false));
				}

				if (e == null) {
					return r;
				}
				r = new UpdateResponse(e);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return r;
	}

	private UpdateRequestNew decodeRequest(byte[] responseBytes) {
		UpdateRequestNew res = null;
		if (responseBytes == null) {
			return null;
		}
		try {
			res = UpdateRequestNew.ADAPTER.decode(responseBytes);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return res;
	}

	private static final String tag = "com.umeng.update.p";
	private static final String prefsName = "umeng_update";
	private final String[] urls = new String[] {
	"https://au.umeng.com/api/check_app_update"
	};
	private static final String serialNoKey = "umeng_update_serialno";

}
