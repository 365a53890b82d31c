/*
 * Opens the in-app web page screen with an implicit intent that uses the action
 * Constant.APP_WEBVIEWACTIVITY_ACTION, passing the url, an optional title and two fixed flags.
 */
package com.sybetro.pubmodle.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sybetro.pubmodle.Common.Constant;

/**
 * 跳转工具
 *
 */
public class JumpUtils {
	public static void jumpAppWebViewActivity(Context context,String url){
		// An empty title means no title extra is added.
		jumpAppWebViewActivity(context,"",url);
		
	}
	public static void jumpAppWebViewActivity(Context context,String title,String url){
		Intent intent = new Intent();
		intent.setAction(Constant.APP_WEBVIEWACTIVITY_ACTION);
		if(!TextUtils.isEmpty(title)){
			intent.putExtra("title", title);
		} 
		intent.putExtra("url", url);
		// rightOpen is a boolean, but isNative is the string "true", so the receiver must read
		// each one with the matching type.
		intent.putExtra("rightOpen", false);
		intent.putExtra("isNative","true");
		context.startActivity(intent);
	}

}
