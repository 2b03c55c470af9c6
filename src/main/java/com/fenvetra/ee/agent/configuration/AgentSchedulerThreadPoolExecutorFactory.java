/*
 * Creates the agent's scheduled executors and records every thread they start. Each executor gets
 * its own thread factory, which names threads from the pool name plus a counter. The factory marks
 * threads as daemons, announces them to the listeners and stores them in a shared identity map.
 * AgentSchedulerManager reads that map for isAgentThread and clears it on shutdown.
 */
package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.util.javaspecific.scheduler.ExecutorFactory;
import com.fenvetra.ee.util.spi.IAgentScheduledThreadPoolExecutor;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadFactory;

class AgentSchedulerThreadPoolExecutorFactory {

    /**
     * Keyed by Thread identity, not equals, and used only as a set of known agent threads.
     */
    final static Map<Thread, Object> agentThreads = new IdentityHashMap<Thread, Object>(16);

    private AgentSchedulerThreadPoolExecutorFactory() {
    }

    static IAgentScheduledThreadPoolExecutor createExecutor(int poolSize, final String name, final List<AgentThreadListener> agentThreadListeners) {
        return ExecutorFactory.newScheduledThreadPool(poolSize, createThreadFactory(name, agentThreadListeners));
    }

    private static ThreadFactory createThreadFactory(final String name, final List<AgentThreadListener> agentThreadListeners) {
        return new ThreadFactory() {
            // Per-factory counter, so numbering restarts at 0 for each pool.
            int i = 0;

            public Thread newThread(Runnable r) {
                // The counter is appended directly, so METRIC_REPORTER threads are named "AD
                // Thread-Metric Reporter0", "AD Thread-Metric Reporter1", and so on.
                Thread t = new Thread(r, name + (i++));
                // Daemon threads do not keep the JVM alive, so the agent's pools never block
                // application exit.
                t.setDaemon(true);
                for (AgentThreadListener listener : agentThreadListeners) {
                    listener.registerThread(t);
                }
                agentThreads.put(t, AgentSchedulerManager.DUMMY_OBJ);
                return t;
            }
        };
    }
}
