package com.nortazo.app.threadpool.builder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池构建基类：线程以 poolName-序号 命名，poolName 为空时用系统默认的名字
 */
public abstract class ThreadPoolBuilder<T extends ExecutorService> {

    protected String poolName;

    public ThreadPoolBuilder<T> withPoolName(String poolName) {
        this.poolName = poolName;
        return this;
    }

    public abstract T createExecutor();

    protected ThreadFactory threadFactory() {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                if (poolName != null) {
                    thread.setName(poolName + "-" + count.incrementAndGet());
                }
                return thread;
            }
        };
    }
}
