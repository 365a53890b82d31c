/*
 * Receives location results; the manager implements it to take results from the client before
 * passing them to its listeners.
 */
package com.torrizo.app.loansdklib.location;

public interface U51LocationResultListener {
	/** 返回的位置信息 **/
	public void onLocationResult(U51LocationData locationResult);
}
