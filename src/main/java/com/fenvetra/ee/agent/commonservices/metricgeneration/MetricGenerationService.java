/*
 * Owns the agent's metric pipeline: an aggregator factory that accumulates metrics, a
 * MetricAggregator task, and a MetricReporter that runs every 10 seconds. The constructor
 * configures the factory and schedules both tasks, and MetricAggregator reads its settings back
 * through this service's getters. propertyChanged switches the request and aggregation flags, and
 * hotDisable and hotEnable switch the block flag; all three are volatile so the scheduled threads
 * see changes. separateUnregisteredMetrics and registerMetrics handle registration of new metrics,
 * either through the subscriber or with local ids in test mode. finalize cancels both scheduled
 * tasks.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.IPropertyChangeListener;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregatorFactory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregatorFactory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.AgentRawMetricData;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricReporterFactory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricSubscriber;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricRegistrationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricsForTimeslice;
import com.fenvetra.ee.agent.commonservices.timeskewhandling.IControllerTimeSkewHandler;
import com.fenvetra.ee.agent.configuration.AgentSchedulerManager;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;
import com.fenvetra.ee.util.spi.IAgentScheduledFuture;
import com.fenvetra.ee.util.string.StringOperations;
import com.fenvetra.ee.util.system.SystemUtilsTranslateable;

import java.util.ArrayList;
import java.util.List;

public final class MetricGenerationService implements IPropertyChangeListener
{
    /**
     * The field is typed by interface, but the constructor casts it to MetricAggregatorFactory to
     * set the metric cap and logger.
     */
    private final IMetricAggregatorFactory metricAggregatorFactory = new MetricAggregatorFactory();
    private ILogger logger;
    private final MetricReporter metricReporter;


    public IMetricSubscriber getSubscriber()
    {
        return subscriber;
    }

    public IControllerTimeSkewHandler getSkewHandler()
    {
        return skewHandler;
    }

    private final IControllerTimeSkewHandler skewHandler;
    private final int maxInactiveTimeSlicesAllowed;
    private final int maxPublishQueueLength;
    /**
     * Both futures are kept only so that finalize can cancel the scheduled tasks.
     */
    private final IAgentScheduledFuture metricsReporterScheduledFuture;
    private final IAgentScheduledFuture aggregatorScheduledFuture;
    private boolean testMode;
    /**
     * Counter for ids handed out in test mode; it is pre-incremented, so the first id is 1 and
     * never the 0 that marks an unregistered metric.
     */
    private long testModeMetricIDSequence;

    public ILogger getLogger()
    {
        return logger;
    }

    public int getMaxPublishQueueLength()
    {
        return maxPublishQueueLength;
    }

    /**
     * Property names that propertyChanged compares against; any other name is ignored.
     */
    public final String METRIC_DATA_REQUEST = "metric-data-request";
    public final String METRIC_DATA_AGGREGATION = "metric-data-aggregation";

    public boolean isMetricDataRequest()
    {
        return metricDataRequest;
    }

    /**
     * Both flags default to true, so metric requests and aggregation are on until a property turns
     * them off.
     */
    private volatile boolean metricDataRequest = true;
    private volatile boolean metricDataAggregation = true;
    private volatile boolean blockMetricDataAggregation = false;
    private IMetricSubscriber subscriber;

    /**
     * Returns the same factory object without a cast, which compiles only because
     * IMetricAggregatorFactory is a subtype of IMetricReporterFactory.
     */
    public IMetricReporterFactory getMetricReporterFactory()
    {
        return metricAggregatorFactory;
    }

    /**
     * Order matters here. The logger, skew handler and factory settings are assigned before either
     * task is scheduled, because both tasks receive this service and MetricAggregator reads those
     * fields when it runs.
     */
    public MetricGenerationService(int maxInactiveTimeSlicesAllowed, int maxMetricsAllowed, int maxPublishQueueLength, int aggregationFrequencyInMillis, ILogger logger, IControllerTimeSkewHandler skewHandler)
    {
        this.maxInactiveTimeSlicesAllowed = maxInactiveTimeSlicesAllowed;
        this.logger = logger;
        this.skewHandler = skewHandler;

        // A system property, read with maxMetricsAllowed as its fallback, sets the metric cap that
        // is passed to the factory.
        int maxMetrics = SystemUtilsTranslateable.getPropertyAsInt("appdynamics.agent.maxMetrics", maxMetricsAllowed);
        ((MetricAggregatorFactory) metricAggregatorFactory).setMaxMetricsAllowed(maxMetrics);
        ((MetricAggregatorFactory) metricAggregatorFactory).setLogger(logger);

        this.maxPublishQueueLength = maxPublishQueueLength;

        logger.info("Initialized with maxMetricsAllowed ["
                                     + maxMetrics
                                     + "]"
                                     + ", maxInactiveTimeSlicesAllowed ["
                                     + maxInactiveTimeSlicesAllowed
                                     + "]"
                                     + ", maxPublishQueueLength ["
                                     + maxPublishQueueLength
                                     + "],"
                                     + " aggregationFrequencyInMillis ["
                                     + aggregationFrequencyInMillis
                                     + "]");

        // Must be created before the reporter is scheduled, and hotDisable relies on it being
        // non-null to clear its queue.
        metricReporter = new MetricReporter(this);

        IAgentScheduledExecutorService metricsReporterScheduler = AgentSchedulerManager.getAgentMetricReporter();

        // The reporter's first run comes after 10 s and then repeats every 10 s, independent of
        // aggregationFrequencyInMillis.
        metricsReporterScheduledFuture = metricsReporterScheduler.scheduleAtFixedRate(metricReporter, 10 * 1000, 10 * 1000, AgentTimeUnit.MILLISECONDS);

        IAgentScheduledExecutorService metricAggregatorScheduler = AgentSchedulerManager.getAgentMetricAggregator();

        // First aggregation runs after 40 seconds, then every aggregationFrequencyInMillis milliseconds.
        aggregatorScheduledFuture =
                metricAggregatorScheduler.scheduleAtFixedRate(new MetricAggregator(this), 40 * 1000, aggregationFrequencyInMillis, AgentTimeUnit.MILLISECONDS);
    }


    public void setMetricSubscriber(IMetricSubscriber subscriber)
    {
        this.subscriber = subscriber;
    }

    public void propertyChanged(String propertyName, String newPropertyValue)
    {
        if (propertyName.equals(METRIC_DATA_REQUEST))
        {
            // safeParseBoolean is given true as its fallback, so a value it cannot parse leaves
            // requests enabled.
            metricDataRequest = StringOperations.safeParseBoolean(newPropertyValue, true);
        }
        else if (propertyName.equals(METRIC_DATA_AGGREGATION))
        {
            metricDataAggregation = StringOperations.safeParseBoolean(newPropertyValue, true);
        }
    }



    /**
     *  Blocks metric aggregation and discards queued metrics and aggregator state.
     */
    public void hotDisable()
    {
        // Setting the block flag before clearing means that aggregator runs starting afterwards
        // return at their first check and do not queue new data.
        this.blockMetricDataAggregation = true;

        metricReporter.clearQueue();

        // Discards accumulated aggregator state, so when aggregation resumes it starts from empty
        // aggregators.
        metricAggregatorFactory.clearAllAggregators();

    }

    /**
     *  Allows metric aggregation again.
     */
    public void hotEnable()
    {
        // Only lifts the block; the queue and aggregator state cleared by hotDisable are not
        // restored.
        this.blockMetricDataAggregation = false;
    }

    /**
     * Splits the unregistered metrics of the timeslice: metrics with id 0 are returned as unregistered,
     * metrics that already have an id are added to registeredMetrics.
     *
     * @param metricsForTimeslice source object containing the unregistered metrics
     * @param registeredMetrics   list that receives the metrics which already have an id
     * @return the metrics that are still unregistered
     */
    List<AgentRawMetricData> separateUnregisteredMetrics(MetricsForTimeslice metricsForTimeslice, List<AgentRawMetricData> registeredMetrics)
    {
        AgentRawMetricData[] unregisteredMetrics = metricsForTimeslice.getMetrics().getUnregisteredMetrics();
        List<AgentRawMetricData> verifiedUnregisteredMetrics = new ArrayList<AgentRawMetricData>();
        // An empty array skips the loop and yields an empty, non-null list.
        if (unregisteredMetrics.length > 0)
        {
            for (AgentRawMetricData unregisteredMetric : unregisteredMetrics)
            {
                // Id 0 marks a metric that has not yet been registered. For ids 0, 17 and 0, two
                // metrics are returned and the one with id 17 goes to registeredMetrics.
                if ((unregisteredMetric.getMetricIdentifier().getId() == (long) 0))
                {
                    if(logger.isDebugEnabled()) {
                    logger.debug("adding unregistered metric " + unregisteredMetric.getMetricIdentifier().getName());
                    }
                    verifiedUnregisteredMetrics.add(unregisteredMetric);
                }
                else
                {
                    if(logger.isDebugEnabled()) {
                    logger.debug("adding registered metric " + unregisteredMetric.getMetricIdentifier().getName());
                    }
                    // Appends to the caller's list, so registeredMetrics is mutated in place and
                    // is not replaced.
                    registeredMetrics.add(unregisteredMetric);
                }
            }
        }
        return verifiedUnregisteredMetrics;
    }

    public boolean isTestMode()
    {
        return testMode;
    }

    public void setTestMode(boolean testMode)
    {
        this.testMode = testMode;
    }

    public IMetricAggregatorFactory getMetricAggregatorFactory()
    {
        return metricAggregatorFactory;
    }

    MetricReporter getMetricReporter()
    {
        return metricReporter;
    }

    public boolean isBlockMetricDataAggregation()
    {
        return blockMetricDataAggregation;
    }

    public boolean isMetricDataAggregation()
    {
        return metricDataAggregation;
    }

    public int getMaxInactiveTimeSlicesAllowed()
    {
        return maxInactiveTimeSlicesAllowed;
    }

    /**
     * Registers metrics through the subscriber; in test mode assigns sequential ids instead.
     */
    void registerMetrics(List<AgentRawMetricData> verifiedUnregisteredMetrics) throws MetricRegistrationException
    {
        if(testMode)
        {
            for (AgentRawMetricData metric : verifiedUnregisteredMetrics)
            {
                // Ids keep rising across calls, because the sequence field is never reset; for
                // example, two calls of two metrics each yield ids 1, 2, 3 and 4.
                metric.getMetricIdentifier().setId(++testModeMetricIDSequence);
            }
        }
        else if (verifiedUnregisteredMetrics != null
                && verifiedUnregisteredMetrics.size() > 0)
        {
            // Reached only outside test mode with a non-empty list, so the subscriber must already
            // have been set through setMetricSubscriber by then.
            subscriber.registerMetrics(verifiedUnregisteredMetrics, metricAggregatorFactory);
        }
    }


    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            // The inner try makes sure both futures are cancelled even if super.finalize throws.
            try
            {
                super.finalize();
            }
            finally
            {
                if (aggregatorScheduledFuture != null)
                {
                    // Passing true lets an aggregator run that is in progress be interrupted as
                    // well as stopping future runs.
                    aggregatorScheduledFuture.cancel(true);
                }

                if (metricsReporterScheduledFuture != null)
                {
                    metricsReporterScheduledFuture.cancel(true);
                }
            }
        }
        catch (Throwable throwable)
        {
            // We don't care
        }
    }
}
