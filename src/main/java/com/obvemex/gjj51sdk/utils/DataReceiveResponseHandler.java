/*
 * Callback base class with empty methods, so subclasses override only the results they need.
 */
package com.obvemex.gjj51sdk.utils;

public class DataReceiveResponseHandler {
	public void onResult(String error, Object result){}
	public void onProgress(int i, int length){}
	public void onProgress(long totalBytes,long currentBytes){}
}
