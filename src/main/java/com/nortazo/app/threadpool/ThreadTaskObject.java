/*
 * Abstract Runnable base that, when constructed, gets a cached-type executor from
 * ThreadPoolHelp.Builder and keeps it in a private field.
 */
package com.nortazo.app.threadpool;

import java.util.concurrent.ExecutorService;

/**
 * 对线程进行封装，采用缓存线程池
 */
public abstract class ThreadTaskObject implements Runnable {

    private ExecutorService executor = null;
    private String threadName = null;

    public ThreadTaskObject() {
        initExecutor();
    }

    /**
     * 初始化线程池执行器
     * 采用缓存线程池
     */
    private void initExecutor() {
        // Nothing assigns threadName before this call, so the pool is built with a null name.
        executor = ThreadPoolHelp.Builder.newCachedBuilder()
                .setThreadName(threadName)
                .build();
    }
}
