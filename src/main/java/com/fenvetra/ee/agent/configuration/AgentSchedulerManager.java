/*
 * Keeps the agent's scheduled executors in static fields, which three init methods create and
 * getters hand out. A getter throws IllegalStateException while its field is null. init builds the
 * global, metric, transient event channel, hotspot and top-backends pools.
 * initSnapshotServicePools and initProxySchedulers build the rest from sizes the caller passes in,
 * so each getter works only after its own init has run. Every executor is made with the shared
 * listener list, so listeners are told of each new thread and of shutdown. shutdownNow stops every
 * executor and nulls every field, and after that the getters throw again until the pools are
 * initialised again.
 */
package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;
import com.fenvetra.ee.util.spi.IAgentScheduledThreadPoolExecutor;

import java.util.List;

public class AgentSchedulerManager extends ThreadPoolIdentifier {

    private static IAgentScheduledThreadPoolExecutor globalScheduler;

    /**
     * Set by init to the same executor as globalScheduler, so registration tasks share the two
     * global threads.
     */
    private static IAgentScheduledThreadPoolExecutor btRegistration;

    private static IAgentScheduledThreadPoolExecutor metricReporter;

    /**
     * Set by init to the same executor as metricReporter, so aggregation and reporting share one
     * thread.
     */
    private static IAgentScheduledThreadPoolExecutor metricAggregator;

    /**
     * Also an alias of globalScheduler once init has run.
     */
    private static IAgentScheduledThreadPoolExecutor outlierEvaluator;

    /**
     * Created only by initSnapshotServicePools; getSampler throws until then.
     */
    private static IAgentScheduledThreadPoolExecutor sampler;

    private static IAgentScheduledThreadPoolExecutor sampleProcessor;

    private static IAgentScheduledThreadPoolExecutor hotspotProcessor;

    private static IAgentScheduledThreadPoolExecutor topBackendsProcessor;

    /**
     * The three proxy executors are created only by initProxySchedulers.
     */
    private static IAgentScheduledThreadPoolExecutor proxyAsyncMsgProcessor;

    private static IAgentScheduledThreadPoolExecutor proxyAsyncReqProcessor;

    private static IAgentScheduledThreadPoolExecutor proxySyncReqProcessor;
    
    //All events on the transient channel will be fetched using this scheduler
    private static IAgentScheduledThreadPoolExecutor transientEventChannelScheduler;

    /**
     * Thread count of the global pool, which also carries BT registration and outlier evaluation
     * work.
     */
    private static final int globalThreadPoolSize = 2;
    private static final int proxyThreadPoolSize = 10;

    /**
     * Copy-on-write, so listeners can be added while thread factories or shutdownNow iterate it.
     * The factory keeps this list itself, so listeners added later still see threads created
     * afterwards.
     */
    private static final List<AgentThreadListener> listeners = CollectionHelper.createCopyOnWriteList();

    /**
     * Thread counts come from the caller; the sync request pool always gets a single thread.
     */
    public static void initProxySchedulers(int asyncMsgThreadCount, int asyncReqThreadCount) {
        proxyAsyncMsgProcessor = createScheduler(asyncMsgThreadCount, PROXY_ASYNC_MSG_POOL);
        proxyAsyncReqProcessor = createScheduler(asyncReqThreadCount, PROXY_ASYNC_REQ_POOL);
        proxySyncReqProcessor = createScheduler(1, PROXY_SYNC_REQ_POOL);
    }

    /**
     * Calling init again replaces the stored references with new executors.
     */
    public static void init() {
        globalScheduler = createScheduler(globalThreadPoolSize, GLOBAL_POOL);
        btRegistration = globalScheduler;
        outlierEvaluator = globalScheduler;

        metricReporter = createScheduler(1, METRIC_REPORTER);
        metricAggregator = metricReporter;
        
        transientEventChannelScheduler = createScheduler(1, TRANSIENT_EVENT_CHANNEL);

        hotspotProcessor = createScheduler(1, HOTSPOT_PROCESSOR);
        topBackendsProcessor = createScheduler(1, TOP_BACKENDS_PROCESSOR);
    }

    /**
     * Marker value stored against each thread in the factory's agentThreads map; only the key
     * matters.
     */
    static Object DUMMY_OBJ = new Object();

    public static void initSnapshotServicePools(int samplerPoolSize, int sampleProcessorPoolSize) {
        sampler = createScheduler(samplerPoolSize, CSS_POOL);
        sampleProcessor = createScheduler(sampleProcessorPoolSize, CGG_POOL);
    }

    /**
     * True only for threads created by this class's thread factories since the last shutdownNow,
     * because shutdownNow clears the map.
     */
    public static boolean isAgentThread(Thread t) {
        return AgentSchedulerThreadPoolExecutorFactory.agentThreads.containsKey(t);
    }

    /**
     * Each executor is shut down inside its own try block, so one failure does not stop the others
     * and every field still ends up null. Aliased fields point to the same executor, so that
     * executor gets shutdownNow more than once.
     */
    public static void shutdownNow() {
        // Each failure overwrites this, so only the last failure is thrown, and earlier causes are
        // lost.
        RuntimeException exception = null;
        // Cleared first, so isAgentThread returns false for old pool threads even while they are
        // still stopping.
        AgentSchedulerThreadPoolExecutorFactory.agentThreads.clear();

        if (globalScheduler != null) {
            try {
                globalScheduler.shutdownNow();
            } catch (Throwable e) {
                exception = new RuntimeException("Failed to shut down global scheduler", e);
            }
            globalScheduler = null;
        }

        if (btRegistration != null) {
            try {
                btRegistration.shutdownNow();
            } catch (Throwable e) {
                exception = new RuntimeException("Failed to shut down bt registration scheduler", e);
            }
            btRegistration = null;
        }

        if (metricReporter != null) {
            try {
                metricReporter.shutdownNow();
            } catch (Throwable e) {
                exception = new RuntimeException("Failed to shut down metric reporter", e);
            }
            metricReporter = null;
        }

        if (metricAggregator != null) {
            try {
                metricAggregator.shutdownNow();
            } catch (Throwable e) {
                exception = new RuntimeException("Failed to shut down metric aggregator", e);
            }
            metricAggregator = null;
        }

        if (outlierEvaluator != null) {
            try {
                outlierEvaluator.shutdownNow();
            } catch (Throwable e) {
                exception = new RuntimeException("Failed to shut down outlier evaluator", e);
            }
            outlierEvaluator = null;
        }

        if (sampler != null) {
            try {
                sampler.shutdownNow();
            } catch (Throwable e) {
                exception = new RuntimeException("Failed to shut down sampler", e);
            }
            sampler = null;
        }

        if (sampleProcessor != null) {
            try {
                sampleProcessor.shutdownNow();
            } catch (Throwable e) {
                exception = new RuntimeException("Failed to shut down sample processor", e);
            }
            sampleProcessor = null;
        }

        if (null != transientEventChannelScheduler) {
            try {
                transientEventChannelScheduler.shutdownNow();
            }
            catch (Throwable e) {
                exception = new RuntimeException("Failed to shut down transient event channel scheduler", e);
            }

            transientEventChannelScheduler = null;
        }

        if (null != hotspotProcessor) {
            try {
                hotspotProcessor.shutdownNow();
            }
            catch (Throwable e) {
                exception = new RuntimeException("Failed to shut down hotspot processor", e);
            }

            hotspotProcessor = null;
        }

        if (null != topBackendsProcessor) {
            try {
                topBackendsProcessor.shutdownNow();
            }
            catch (Throwable e) {
                exception = new RuntimeException("Failed to shut down top backends processor scheduler", e);
            }

            topBackendsProcessor = null;
        }

        if (null != proxyAsyncMsgProcessor) {
            try {
                proxyAsyncMsgProcessor.shutdownNow();
            }
            catch (Throwable e) {
                exception = new RuntimeException("Failed to shut down proxy async message processor", e);
            }

            proxyAsyncMsgProcessor = null;
        }

        if (null != proxyAsyncReqProcessor) {
            try {
                proxyAsyncReqProcessor.shutdownNow();
            }
            catch (Throwable e) {
                exception = new RuntimeException("Failed to shut down proxy async request processor", e);
            }

            proxyAsyncReqProcessor = null;
        }

        if (null != proxySyncReqProcessor) {
            try {
                proxySyncReqProcessor.shutdownNow();
            }
            catch (Throwable e) {
                exception = new RuntimeException("Failed to shut down proxy sync request processor", e);
            }

            proxySyncReqProcessor = null;
        }

        // The exception is thrown after all fields are nulled but before listeners run, so on any
        // failure onShutdown is not called.
        if (exception != null) {
            throw exception;
        }

        for (AgentThreadListener listener : listeners) {
            listener.onShutdown();
        }
    }

    /**
     * Should be registered before the init methods run if the listener must see every pool thread,
     * because registerThread is only called when a thread is created.
     */
    public static void addThreadListener(AgentThreadListener listener) {
        listeners.add(listener);
    }

    /**
     * Passes the live listener list, not a copy, to the factory.
     */
    private static IAgentScheduledThreadPoolExecutor createScheduler(int poolSize, String name) {
        return AgentSchedulerThreadPoolExecutorFactory
                        .createExecutor(poolSize, name, listeners);
    }

    /**
     * <p>Get the transient Event Channel scheduler</p>
     *
     * @return An IAgentScheduledExecutorService transient event channel scheduler
     * @throws IllegalStateException if the transient event channel scheduler has not been initialized.
     */
    public static IAgentScheduledExecutorService getTransientEventChannelScheduler() {
        // Null both before init and after shutdownNow.
        if (null == transientEventChannelScheduler) {
            throw new IllegalStateException("Transient Event Channel Scheduler not initialized");
        }

        return transientEventChannelScheduler;
    }

    public static IAgentScheduledExecutorService getAgentGlobalScheduler() {
        if (globalScheduler == null) {
            throw new IllegalStateException("Agent Scheduler not initialized");
        }
        return globalScheduler;
    }

    /**
     * @return AgentScheduledExecutorService to be used for business transaction registration
     * @throws IllegalStateException if the BTRegistration scheduler has not been initialized
     */
    public static IAgentScheduledExecutorService getBtRegistration() {
        if (btRegistration == null) {
            throw new IllegalStateException("BT Registration not initialized");
        }
        return btRegistration;
    }

    /**
     * @return AgentScheduledExecutorService to be used for outlier evaluation
     * @throws IllegalStateException if the outlier evaluator scheduler has not been initialized
     */
    public static IAgentScheduledExecutorService getAgentOutlierEvaluator() {
        if (outlierEvaluator == null) {
            throw new IllegalStateException("Outlier Evaluator not initialized");
        }
        return outlierEvaluator;
    }

    /**
     * @return IAgentScheduledThreadPoolExecutor the scheduler to be used for
     * Constant Stack Sampling
     */
    public static IAgentScheduledThreadPoolExecutor getSampler() {
        if (sampler == null) {
            throw new IllegalStateException("Sampler not initialized");
        }
        return sampler;
    }

    /**
     * @return IAgentScheduledThreadPoolExecutor the scheduler to be used for
     * Collection and processing of Samples
     */
    public static IAgentScheduledThreadPoolExecutor getSampleProcessor() {
        if (sampleProcessor == null) {
            throw new IllegalStateException("Sample Processor not initialized");
        }
        return sampleProcessor;
    }

    public static IAgentScheduledExecutorService getAgentHotspotScheduler() {
        if (hotspotProcessor == null) {
            throw new IllegalStateException("Hotspot processor not initialized");
        }
        return hotspotProcessor;
    }

    /**
     * Returns the metric reporter executor, because init aliases the two.
     */
    public static IAgentScheduledExecutorService getAgentMetricAggregator() {
        if (metricAggregator == null) {
            throw new IllegalStateException("Metric Aggregator not initialized");
        }
        return metricAggregator;
    }

    public static IAgentScheduledExecutorService getAgentMetricReporter() {
        if (metricReporter == null) {
            throw new IllegalStateException("Metric Reporter not initialized");
        }
        return metricReporter;
    }

    public static IAgentScheduledExecutorService getTopBackendsProcessor() {
        if (topBackendsProcessor == null) {
            throw new IllegalStateException("Top Backends Processor not initialized");
        }
        return topBackendsProcessor;
    }

    public static IAgentScheduledExecutorService getProxyAsyncMsgProcessor() {
        if (proxyAsyncMsgProcessor == null) {
            throw new IllegalStateException("Proxy Async Msg Processor not initialized");
        }
        return proxyAsyncMsgProcessor;
    }

    public static IAgentScheduledExecutorService getProxyAsyncReqProcessor() {
        if (proxyAsyncReqProcessor == null) {
            throw new IllegalStateException("Proxy Async Req Processor not initialized");
        }
        return proxyAsyncReqProcessor;
    }

    public static IAgentScheduledExecutorService getProxySyncReqProcessor() {
        if (proxySyncReqProcessor == null) {
            throw new IllegalStateException("Proxy Sync Req Processor not initialized");
        }
        return proxySyncReqProcessor;
    }
}
