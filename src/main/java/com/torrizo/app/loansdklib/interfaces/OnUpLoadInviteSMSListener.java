/*
 * Declares no methods; any class can implement it without writing code.
 */
package com.torrizo.app.loansdklib.interfaces;

public interface OnUpLoadInviteSMSListener {
}
