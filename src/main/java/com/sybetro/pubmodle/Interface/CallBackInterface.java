/*
 * Single-method callback that delivers one string to its registered implementer.
 */
package com.sybetro.pubmodle.Interface;

/**
 * 接口回调文件
 */

public interface CallBackInterface {
    public void callBack(String struts);//参数传递状态
}
