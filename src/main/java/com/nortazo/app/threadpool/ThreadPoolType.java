package com.nortazo.app.threadpool;

/**
 * 线程池类型
 */
public enum ThreadPoolType {
    CACHED, FIXED, SCHEDULED, SINGLE, CUSTOM
}
