/*
 * A Builder nested here stores thread-pool settings and, on build(), picks a builder class from
 * the ThreadPoolType given to its constructor, configures it and returns the ExecutorService that
 * builder creates. Only the thread name can be changed after construction; the other settings keep
 * the initial values of their private fields. If the type matches none of the five branches, for
 * example null, no builder is chosen and build() throws NullPointerException.
 */
package com.nortazo.app.threadpool;

import com.nortazo.app.threadpool.builder.CachedBuilder;
import com.nortazo.app.threadpool.builder.CustomBuilder;
import com.nortazo.app.threadpool.builder.FixedBuilder;
import com.nortazo.app.threadpool.builder.ScheduledBuilder;
import com.nortazo.app.threadpool.builder.SingleBuilder;
import com.nortazo.app.threadpool.builder.ThreadPoolBuilder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelp {

    /**
     * 线程池类型Builder
     * 用于辅助创建线程池类型
     * @see     com.nortazo.app.threadpool.ThreadPoolType
     */
    public static class Builder {

        private String threadName = null;
        private ThreadPoolType type = null;
        /**
         * Read only by the FIXED branch, so a fixed pool built here always has one thread.
         */
        private int fixedThreadCount = 1;
        private int customCorePoolSize = 1;
        /**
         * Defaults used only by the CUSTOM branch: core size 1, maximum Integer.MAX_VALUE, and
         * idle threads kept alive for 60 seconds.
         */
        private int customMaxPoolSize = Integer.MAX_VALUE;
        private long keepAliveTime = 60L;
        private TimeUnit timeUnit = TimeUnit.SECONDS;
        /**
         * A SynchronousQueue holds no tasks, so every submitted task must be taken directly by a
         * thread. Each executor this Builder creates gets its own queue instance.
         */
        private BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();
        /**
         * Replaced on every build() call, so building twice creates two separate executors instead
         * of returning the first one.
         */
        private ThreadPoolBuilder<ExecutorService> builder = null;

        /**
         * 采用有参构造函数，另外Builder只提供一个公开修饰符的构造函数
         * @param type  线程池类型
         * @see    com.nortazo.app.threadpool.ThreadPoolType
         */
        public Builder(ThreadPoolType type) {
            this.type = type;
        }

        /**
         * Shorthand for new Builder(ThreadPoolType.CACHED).
         */
        public static Builder newCachedBuilder() {
            return new Builder(ThreadPoolType.CACHED);
        }

        public Builder setThreadName(String threadName) {
            this.threadName = threadName;
            return this;
        }

        /**
         * selectBuilder must run first because builder starts out null.
         */
        public ExecutorService build() {
            selectBuilder();
            return builder.createExecutor();
        }

        private void selectBuilder() {
            if (type == ThreadPoolType.CACHED) {
                builder = new CachedBuilder().withPoolName(threadName);
            } else if (type == ThreadPoolType.FIXED) {
                builder = new FixedBuilder().withThreadCount(fixedThreadCount).withPoolName(threadName);
            } else if (type == ThreadPoolType.SCHEDULED) {
                builder = new ScheduledBuilder().withPoolName(threadName);
            } else if (type == ThreadPoolType.SINGLE) {
                builder = new SingleBuilder().withPoolName(threadName);
            } else if (type == ThreadPoolType.CUSTOM) {
                workQueue = new SynchronousQueue<>();
                // The CUSTOM chain passes every stored setting, while the other branches pass only
                // the thread name, and for FIXED the thread count.
                builder = new CustomBuilder().withCorePoolSize(customCorePoolSize).withMaxPoolSize(customMaxPoolSize).withKeepAliveTime(keepAliveTime).withTimeUnit(timeUnit).withWorkQueue(workQueue).withPoolName(threadName);
            }
        }
    }
}
