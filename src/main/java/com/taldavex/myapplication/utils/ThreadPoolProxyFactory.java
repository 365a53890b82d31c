package com.taldavex.myapplication.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool for background work (calendar reminders, image files).
 */
public class ThreadPoolProxyFactory {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);

    public static ExecutorService getInstance() {
        return POOL;
    }
}
