/*
 * Keeps one shared ScreenUtil whose Display and DisplayMetrics come from an Activity and are
 * refreshed whenever getInstance receives another Activity. The width, height and dp conversion
 * methods all read that cached state.
 */
package com.taldavex.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * desctription：屏幕工具类
 *
 */
public class ScreenUtil {

	private DisplayMetrics metrics = new DisplayMetrics();
	private Display display;
	private Context context;
	private static ScreenUtil instance;
	public  ScreenUtil(Context context) {
		// Casts to Activity, so the first call must pass an Activity or it throws
		// ClassCastException.
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
	display.getMetrics(metrics);
	this.context = context.getApplicationContext();
	}


	public static ScreenUtil getInstance(Context context) {
		if (instance == null) {
			instance = new ScreenUtil(context);
		} else if (context instanceof Activity) {
			instance.display = ((Activity) context).getWindowManager().getDefaultDisplay();
			instance.display.getMetrics(instance.metrics);
		}
		return instance;
	}

	public int getWidth() {
		return display.getWidth();
	}

	public int getHeight() {
		return display.getHeight();
	}

	public int dpToPx(int dp) {
		// Truncates toward zero: a density of 2.75 with 3 dp gives 8.25, which is returned as 8.
		return (int) (metrics.density * dp);
}
	

	public int getScreenWidth() {
		return getWidth();
	}

	public int getScreenHeight() {
		return getHeight();
	}
}
