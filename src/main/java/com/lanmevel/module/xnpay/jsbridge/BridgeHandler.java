package com.lanmevel.module.xnpay.jsbridge;

/**
 * 页面按名字调用的原生处理方法：data 为页面传来的数据，function 把结果回传给页面。
 */
public interface BridgeHandler {

    void handle(String data, CallBackFunction function);
}
