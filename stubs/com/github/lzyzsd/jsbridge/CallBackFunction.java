// Stand-in for the JsBridge fork's answer function (com.github.lzyzsd.jsbridge.CallBackFunction):
// the string handed to it goes back to the page's callback for that call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
