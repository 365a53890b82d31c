package com.nortazo.app.threadpool.builder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleBuilder extends ThreadPoolBuilder<ExecutorService> {

    @Override
    public ExecutorService createExecutor() {
        return Executors.newSingleThreadExecutor(threadFactory());
    }
}
