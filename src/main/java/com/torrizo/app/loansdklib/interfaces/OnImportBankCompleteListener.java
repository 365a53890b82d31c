/*
 * Callback with one method that takes no arguments and returns nothing.
 */
package com.torrizo.app.loansdklib.interfaces;

public interface OnImportBankCompleteListener {
	/** 完成导入银行卡流程 **/
	public void onImportBankComplete();
}
