/*
 * An empty callback interface; implementers need to provide no methods at all.
 */
package com.torrizo.app.loansdklib.interfaces;

public interface OnOpenActivityListener {

}
