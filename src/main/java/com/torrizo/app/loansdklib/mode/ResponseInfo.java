package com.torrizo.app.loansdklib.mode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads code, msg and time from JSON. code stays -1 when the key is missing, and JSONException
 * propagates to the caller.
 */
public class ResponseInfo {
	private int code = -1;
	private String msg;
	private String time;

	public void parseJson(JSONObject json) throws JSONException{
		if (json.has("code")) {
			code = json.getInt("code");
		}
		if (json.has("msg")) {
			msg = json.getString("msg");
		}
		if (json.has("time")) {
			time = json.getString("time");
		}
	}
}
