package me.andpay.ma.fastpay.sdk;

/**
 * 宿主接收 SDK 事件的监听。
 */
public interface FastPayEventListener {

    void onFastPayEvent(FastPayEvent event);
}
