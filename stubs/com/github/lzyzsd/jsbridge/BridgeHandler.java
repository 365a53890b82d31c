// Stand-in for the JsBridge fork's handler interface (com.github.lzyzsd.jsbridge.BridgeHandler):
// called with the data a page sends to a registered handler name, and a function for its answer.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
