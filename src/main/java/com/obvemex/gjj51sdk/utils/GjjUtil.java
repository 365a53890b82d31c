/*
 * Small static helpers: mapping a touch point to a clamped -1000..1000 area, reading the screen
 * size, choosing a user message for an HTTP status, and building "and"-prefixed app and OS version
 * strings.
 */
package com.obvemex.gjj51sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;

public class GjjUtil {
	private static final String TAG = GjjUtil.class.getSimpleName();

	/**
	 * Maps an area of focus size times areaMultiple around (x, y) into a space where the given
	 * bounds span -1000 to 1000 on each axis. Example: bounds 0..1000 by 0..2000, areaWidth 100, x
	 * 500. Then unitx is 0.5, left2 is (500-50-500)/0.5 = -100, and right2 is -100+100/0.5 = 100.
	 * Note that areaWidth / 2 is integer division.
	 */
	public static Rect calculateTapArea(int focusWidth,int focusHeight, float areaMultiple, float x, float y,int left, int right, int top, int bottom) {
		int areaWidth = (int) (focusWidth * areaMultiple);
		int areaHeight = (int) (focusHeight * areaMultiple);
		int centerX = (left + right) / 2;
		int centerY = (top + bottom) / 2;

		double unitx = ((double) right - left) / 2000;
		double unity = ((double) bottom - top) / 2000;
		int left2 = clamp((int) (((x - areaWidth / 2 - centerX) / unitx)), -1000, 1000);
		int top2 = clamp((int) (((y - areaHeight / 2 - centerY) / unity)), -1000, 1000);
		// Right and bottom are built from the already clamped left and top, then clamped again.
		int right2 = clamp((int) (left2 + areaWidth/unitx), -1000, 1000);
		int bottom2 = clamp((int) (top2 + areaHeight /unity), -1000, 1000);
		return new Rect(left2, top2, right2, bottom2);
	}

	public static int clamp(int x, int min, int max) {
		if (x > max)
			return max;
		if (x < min)
			return min;
		return x;
	}

	public static final int  getHeightInPx(Context con){
        final  int  height=con.getResources().getDisplayMetrics().heightPixels;
        return  height;
    }
    /**读取屏幕宽度*/
    public static final int  getWidthInPx(Context con){
        final  int  width=con.getResources().getDisplayMetrics().widthPixels;
        return  width;
   }
	public static DisplayMetrics getScreenWH(Context context){
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		return dm;
	}
	/**
	 * Codes 4xx, 5xx and 0 each get their own message. Any other code, including 2xx and 3xx, gets
	 * the fallback.
	 */
	public static String getNetworkErrorString(int statusCode){
		String error = null;
		if (statusCode >= 400 && statusCode <= 499) {
			error = "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
        } else if(statusCode >= 500 && statusCode <= 599){
			error = "\u670d\u52a1\u5668\u7ef4\u62a4\u4e2d,\u8bf7\u7a0d\u540e\u518d\u8bd5";
		} else if(statusCode == 0){
			error = "\u8bf7\u786e\u5b9a\u60a8\u7684\u8bbe\u5907\u5df2\u7ecf\u8054\u7f51";
		} else {
			error = "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
		} 
		return error;
	}

	/**
	 * 获得app version
	 *
	 * @param context
	 * @return
	 */
	public static String getVersion(Context context) {
		String appVersion = "";
		try {
			PackageInfo pInfo = null;
			pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// 版本名字
            appVersion = "and" + pInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appVersion;
	}
	
	/**
	 * 获得os version
	 *
	 * @return
	 */
	public static String getOsVersion() {
		int osVersion = Build.VERSION.SDK_INT;
		 Trace.d(TAG,"osversion = "+osVersion);
		 return "and" + osVersion;
	}

}
