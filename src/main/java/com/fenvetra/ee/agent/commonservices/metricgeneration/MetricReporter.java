/*
 * Buffers finished metric timeslices and, when run as an agent task, hands them one at a time to
 * the metric subscriber. collectMetrics appends under the queue lock and drops the oldest entry
 * once the service's length limit is reached. run drains the queue through nextTimeslice, taking
 * the lock once per entry so producers are not held up while a timeslice is being published.
 * Before publishing, a timeslice's unregistered metrics go through the service's registration, and
 * only those that came back with an id are merged into the registered list.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.AgentRawMetricData;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricSubscriber;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricRegistrationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricsForTimeslice;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues the aggregated timeslices and, on each run, registers their new metrics and publishes them
 * to the subscriber, oldest first. The queue keeps at most maxPublishQueueLength timeslices.
 */
class MetricReporter implements IAgentRunnable
{
    private final MetricGenerationService metricGenerationService;
    private final LinkedList<MetricsForTimeslice> queue = new LinkedList<MetricsForTimeslice>();

    MetricReporter(MetricGenerationService metricGenerationService)
    {
        this.metricGenerationService = metricGenerationService;
    }

    void collectMetrics(MetricsForTimeslice metrics)
    {
        synchronized (queue)
        {
            // When the queue is full, the oldest entry is removed before the new one is appended:
            // with a limit of 3 and a queue of t1, t2, t3, collecting t4 leaves t2, t3, t4.
            if (queue.size() >= metricGenerationService.getMaxPublishQueueLength())
            {
                MetricsForTimeslice dropped = queue.removeFirst();
                metricGenerationService.getLogger().warn("Metric publish queue is full, dropping the metrics of timeslice ["
                        + dropped.getTimesliceStartTimestamp() + "]");
            }
            queue.addLast(metrics);
        }
    }

    void clearQueue()
    {
        synchronized (queue)
        {
            queue.clear();
        }
    }

    /**
     * Returns null when the queue is empty, which ends the loop in run; taking one entry per call
     * releases the lock between publishes.
     */
    private MetricsForTimeslice nextTimeslice()
    {
        synchronized (queue)
        {
            return queue.isEmpty() ? null : queue.removeFirst();
        }
    }

    public void run()
    {
        IMetricSubscriber subscriber = metricGenerationService.getSubscriber();
        // If metric data is not requested, or the subscriber is missing or not initialized,
        // nothing is dequeued, so timeslices stay queued (still bounded by the length limit) until
        // a later run.
        if (!metricGenerationService.isMetricDataRequest() || subscriber == null || !subscriber.isInitialized())
        {
            return;
        }
        MetricsForTimeslice timeslice;
        while ((timeslice = nextTimeslice()) != null)
        {
            try
            {
                publish(timeslice, subscriber);
            }
            catch (Throwable e)
            {
                metricGenerationService.getLogger().error("Error publishing metrics of timeslice ["
                        + timeslice.getTimesliceStartTimestamp() + "]", e);
            }
        }
    }

    private void publish(MetricsForTimeslice timeslice, IMetricSubscriber subscriber)
    {
        // The registered metrics are copied into a mutable list because newly registered ones are
        // appended to it below.
        List<AgentRawMetricData> registered = new ArrayList<AgentRawMetricData>();
        for (AgentRawMetricData metric : timeslice.getMetrics().getRegisteredMetrics())
        {
            registered.add(metric);
        }
        List<AgentRawMetricData> unregistered = metricGenerationService.separateUnregisteredMetrics(timeslice, registered);
        try
        {
            metricGenerationService.registerMetrics(unregistered);
        }
        catch (MetricRegistrationException e)
        {
            metricGenerationService.getLogger().warn("Could not register " + unregistered.size() + " metrics", e);
        }
        // metrics that got an id are published with this timeslice, the others are tried again with the next one
        for (AgentRawMetricData metric : unregistered)
        {
            if (metric.getMetricIdentifier().getId() != 0)
            {
                registered.add(metric);
            }
        }
        // The timeslice is rewritten in place: every metric it publishes ends up in the registered
        // array and the unregistered array is emptied, before duplicates are fixed and the
        // timeslice is published.
        timeslice.getMetrics().setRegisteredMetrics(registered.toArray(AgentRawMetricData.EMPTY_ARRAY));
        timeslice.getMetrics().setUnregisteredMetrics(AgentRawMetricData.EMPTY_ARRAY);
        timeslice.getMetrics().fixDuplicateMetrics();
        subscriber.publish(timeslice);
    }
}
