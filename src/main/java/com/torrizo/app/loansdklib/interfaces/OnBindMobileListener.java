/*
 * Declares no methods, so implementing it imposes no obligations on a class.
 */
package com.torrizo.app.loansdklib.interfaces;

public interface OnBindMobileListener {

}
