/*
 * Declares an empty interface with no methods or constants.
 */
package com.lanmevel.module.xnpay.jsbridge;

public interface WebViewJavascriptBridge {
}
