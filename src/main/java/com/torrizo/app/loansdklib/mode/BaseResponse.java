/*
 * Holds the code, msg and time fields of a JSON reply. A null object is ignored, missing keys keep
 * their earlier values, and code starts at 0.
 */
package com.torrizo.app.loansdklib.mode;

import org.json.JSONException;
import org.json.JSONObject;

/** 接口返回基类 **/
public class BaseResponse {
	private int code;
	private String msg;
	private String time;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void parseJson(JSONObject json) {
		if (json == null) {
			return;
		}
		
		// One bad value ends parsing: for example, a non-numeric code makes getInt throw, so msg
		// and time keep their old values and only a stack trace is logged.
		try {
			if (json.has("code")) {
				code = json.getInt("code");
			}
			if (json.has("msg")) {
				msg = json.getString("msg");
			}
			if (json.has("time")) {
				time = json.getString("time");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
