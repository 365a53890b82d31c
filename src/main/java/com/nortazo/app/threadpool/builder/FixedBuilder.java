package com.nortazo.app.threadpool.builder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FixedBuilder extends ThreadPoolBuilder<ExecutorService> {

    private int threadCount = 1;

    public FixedBuilder withThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    @Override
    public ExecutorService createExecutor() {
        return Executors.newFixedThreadPool(threadCount, threadFactory());
    }
}
