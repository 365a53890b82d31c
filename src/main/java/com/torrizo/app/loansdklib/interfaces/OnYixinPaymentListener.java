/*
 * An empty interface with no methods for an implementing class to provide.
 */
package com.torrizo.app.loansdklib.interfaces;

public interface OnYixinPaymentListener {

}
