package cn.evrorio.analysis;

import android.content.Context;

/** The application context of the A/B SDK, set when the app's process starts its TestinABContentProvider. */
public class AppHolder {

	public static Context context;
}
