package cn.evrorio.analysis;

import android.content.Context;

import java.util.UUID;

/** Makes the SDK's id of this install (testinId). */
public class IdGenerator {

	public String generate(Context context) {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
