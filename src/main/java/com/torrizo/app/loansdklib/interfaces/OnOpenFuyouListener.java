/*
 * Declares no methods, so an implementing class takes on nothing to implement.
 */
package com.torrizo.app.loansdklib.interfaces;

public interface OnOpenFuyouListener {

}
