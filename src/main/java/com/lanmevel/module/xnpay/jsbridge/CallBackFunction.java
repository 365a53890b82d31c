package com.lanmevel.module.xnpay.jsbridge;

/**
 * 把处理结果回传给页面本次调用的回调。
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
