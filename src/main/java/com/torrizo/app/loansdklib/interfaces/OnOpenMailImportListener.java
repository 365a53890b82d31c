/*
 * No methods are declared here, so implementing it requires nothing further.
 */
package com.torrizo.app.loansdklib.interfaces;

public interface OnOpenMailImportListener {

}
