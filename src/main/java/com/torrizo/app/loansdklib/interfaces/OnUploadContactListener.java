/*
 * Callback pair for contact upload outcomes; the failure path carries an integer code and a
 * message string.
 */
package com.torrizo.app.loansdklib.interfaces;

public interface OnUploadContactListener {
	
	/** 联系人信息上传成功 **/
	public void onUploadComplete();
	
	/** 联系人信息上传失败 **/
	public void onUploadFailed(int errorCode, String error);

}
