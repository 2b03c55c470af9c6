package com.fenvetra.ee.agent.systemagent.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Provides the default thread pools that are used for task execution ,
 *
 */
public class TaskThreadPools {
    /**
     * A single pool backs all three getters, so tasks, verifiers and stream polling compete for
     * the same 10 threads. Each exec task alone holds its executer and two polling schedules.
     */
    private final static ScheduledExecutorService taskThreadPool;


    // Limiting the pool to 10 daemon threads, shared by tasks, verifiers and output capture
    static {
        int  poolSize = 10;
        taskThreadPool = Executors.newScheduledThreadPool(poolSize,
                new ThreadFactory() {
                    private final Object lock = new Object();
                    private long count = 0;

                    public Thread newThread(Runnable r) {

                        long currentCount;
                        synchronized (lock) {
                            // The counter is guarded because the pool may create threads from
                            // different callers, and names run Worker-1, Worker-2 and so on.
                            currentCount = ++count;
                        }
                        Thread t = new Thread(r);
                        t.setName("Worker-" + currentCount);
                        // Daemon threads do not keep the JVM alive once all other threads have
                        // ended.
                        t.setDaemon(true);
                        return t;
                    }
                } );
    }

    /**
     * Returns the default thread pool to execute tasks
     *
     * @return ExecutorService
     */
    public static ExecutorService getTaskThreadPool() {
        return taskThreadPool;
    }

    /**
     * Returns the pool which is used to execute the verifiers for the tasks
     *
     * @return ScheduledExecutorService
     */
    public static ScheduledExecutorService getVerifierThreadPool() {
        return taskThreadPool;
    }

    /**
     * Returns the pool which is used to capture output and error streams
     *
     * @return ScheduledExecutorService
     */
    public static ScheduledExecutorService getOutputCaptureThreadPool() {
        return taskThreadPool;
    }
}
