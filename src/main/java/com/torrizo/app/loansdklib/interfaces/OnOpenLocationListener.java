/*
 * An empty interface: any class may implement it without adding methods.
 */
package com.torrizo.app.loansdklib.interfaces;

public interface OnOpenLocationListener {

}
