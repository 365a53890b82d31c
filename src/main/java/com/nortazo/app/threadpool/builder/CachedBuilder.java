package com.nortazo.app.threadpool.builder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedBuilder extends ThreadPoolBuilder<ExecutorService> {

    @Override
    public ExecutorService createExecutor() {
        return Executors.newCachedThreadPool(threadFactory());
    }
}
