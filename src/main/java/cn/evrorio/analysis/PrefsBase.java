package cn.evrorio.analysis;

import android.content.Context;
import android.content.SharedPreferences;

/** One preferences file of the SDK. */
public class PrefsBase {

	protected final Context context;
	private final SharedPreferences prefs;

	public PrefsBase(Context context, String name) {
		this.context = context.getApplicationContext();
		prefs = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public SharedPreferences getPrefs() {
		return prefs;
	}

	public SharedPreferences.Editor getEditor() {
		return prefs.edit();
	}
}
