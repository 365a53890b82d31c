package me.andpay.ma.fastpay.sdk;

import java.util.Map;

/**
 * 页面上报给宿主的事件：类型（如 TS 交易成功、TF 交易失败）与数据（如 message）。
 */
public class FastPayEvent {

    private final String eventType;
    private final Map<String, Object> eventData;

    public FastPayEvent(String eventType, Map<String, Object> eventData) {
        this.eventType = eventType;
        this.eventData = eventData;
    }

    public String getEventType() {
        return eventType;
    }

    public Map<String, Object> getEventData() {
        return eventData;
    }
}
