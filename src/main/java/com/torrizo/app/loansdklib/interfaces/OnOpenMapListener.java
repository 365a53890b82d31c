/*
 * An empty callback type with no methods for implementers to supply.
 */
package com.torrizo.app.loansdklib.interfaces;

public interface OnOpenMapListener {

}
