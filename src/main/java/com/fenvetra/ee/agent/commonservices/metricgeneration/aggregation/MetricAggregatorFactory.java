/*
 * Keeps one aggregator per metric in a concurrent map and turns the aggregators into per-timeslice
 * metric data. Callers obtain aggregators through safeGetAggregator or registerAggregator; both go
 * through register, which enforces the metric count limit and lets the first registration of a
 * metric win. aggregateAll walks every registration, counts timeslices without reports, removes
 * long-idle registrations, and splits the produced values by whether the metric identifier already
 * has a non-zero id. registerAggregator needs setLogger to have been called before it can log a
 * warning.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.AgentRawMetricData;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.AgentRawMetricIdentifier;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricOverflowException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricReporterTypeMismatchException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricUnavailableException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.RawMetrics;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.logging.ILogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MetricAggregatorFactory implements IMetricAggregatorFactory
{
    // keyed by metric name (AgentRawMetricIdentifier equality); the registration keeps the identifier that gets the id
    private final ConcurrentHashMap<AgentRawMetricIdentifier, Registration> aggregators = new ConcurrentHashMap<AgentRawMetricIdentifier, Registration>();
    /**
     * Defaults to no practical limit; lowering it stops new metrics from being added but never
     * removes metrics already registered.
     */
    private volatile int maxMetricsAllowed = Integer.MAX_VALUE;
    private ILogger logger;

    private static class Registration
    {
        final AgentRawMetricIdentifier identifier;
        final IMetricAggregator aggregator;
        /**
         * Number of consecutive aggregateAll calls in which the aggregator reported nothing; reset
         * to 0 once it has reported.
         */
        int inactiveTimeSlices;

        Registration(AgentRawMetricIdentifier identifier, IMetricAggregator aggregator)
        {
            this.identifier = identifier;
            this.aggregator = aggregator;
        }
    }

    public void setMaxMetricsAllowed(int maxMetricsAllowed)
    {
        this.maxMetricsAllowed = maxMetricsAllowed;
    }

    public void setLogger(ILogger logger)
    {
        this.logger = logger;
    }

    /**
     * Creates an aggregator only on a miss, and throws MetricOverflowException if the limit blocks
     * the new metric. When another thread wins the race, that thread's aggregator is returned and
     * the fresh one is discarded, still subject to the type check.
     */
    public IMetricAggregator safeGetAggregator(MetricAggregatorType aggregatorType, AgentRawMetricIdentifier metricIdentifier)
            throws MetricReporterTypeMismatchException, MetricOverflowException
    {
        Registration registration = aggregators.get(metricIdentifier);
        if (registration == null)
        {
            registration = register(metricIdentifier, createAggregator(aggregatorType));
            if (registration == null)
            {
                throw new MetricOverflowException("Metric limit [" + maxMetricsAllowed + "] reached, cannot register metric ["
                        + metricIdentifier.getName() + "]");
            }
        }
        // An existing metric requested with a different aggregator type is rejected rather than
        // replaced.
        if (registration.aggregator.getType() != aggregatorType)
        {
            throw new MetricReporterTypeMismatchException("Metric [" + metricIdentifier.getName() + "] is registered with aggregator type ["
                    + registration.aggregator.getType() + "], requested [" + aggregatorType + "]");
        }
        return registration.aggregator;
    }

    public IMetricAggregator safeGetAggregator(MetricAggregatorType aggregatorType, AgentRawMetricIdentifier metricIdentifier,
                                               AgentRawMetricIdentifier[] dependents)
            throws MetricReporterTypeMismatchException, MetricOverflowException
    {
        return safeGetAggregator(aggregatorType, metricIdentifier);
    }

    /**
     * AVERAGE, and any type without its own case, falls through to the plain average aggregator.
     */
    public IMetricAggregator createAggregator(MetricAggregatorType type)
    {
        switch (type)
        {
            case SUM:
                return new SumMetricAggregator();
            case OBSERVATION:
                return new ObservationMetricAggregator();
            case OBSERVATION_FOREVERINCREASING:
                return new ObservationForeverIncreasingMetricAggregator();
            case ADVANCED_AVERAGE:
                return new AdvancedAverageMetricAggregator();
            default:
                return new AverageMetricAggregator();
        }
    }

    /**
     * Unlike safeGetAggregator, this never throws: on the limit or a type clash it logs a warning
     * and hands back the caller's own aggregator, which is not in the map and so never reaches
     * aggregateAll.
     */
    public IMetricAggregator registerAggregator(AgentRawMetricIdentifier identifier, IMetricAggregator aggregatorForType)
    {
        Registration registration = register(identifier, aggregatorForType);
        if (registration == null)
        {
            logger.warn("Metric limit [" + maxMetricsAllowed + "] reached, metric [" + identifier.getName() + "] is not registered");
            return aggregatorForType;
        }
        if (registration.aggregator.getType() != aggregatorForType.getType())
        {
            logger.warn("Metric [" + identifier.getName() + "] is registered with aggregator type [" + registration.aggregator.getType()
                    + "], the aggregator of type [" + aggregatorForType.getType() + "] is not registered");
            return aggregatorForType;
        }
        return registration.aggregator;
    }

    // returns the existing or new registration, or null if the metric is new and the limit is reached
    private Registration register(AgentRawMetricIdentifier identifier, IMetricAggregator aggregator)
    {
        Registration registration = aggregators.get(identifier);
        // The size check applies only to metrics not yet present, so a registered metric is always
        // found, even at the limit.
        if (registration != null || aggregators.size() >= maxMetricsAllowed)
        {
            return registration;
        }
        Registration created = new Registration(identifier, aggregator);
        // putIfAbsent keeps the first registration when two threads register the same metric at
        // once; the losing thread gets the winner's registration.
        registration = aggregators.putIfAbsent(identifier, created);
        return registration == null ? created : registration;
    }

    public void unregisterAggregator(AgentRawMetricIdentifier identifier)
    {
        aggregators.remove(identifier);
    }

    /**
     * Matches by instance identity and removes every registration that holds that aggregator.
     */
    public void unregisterAggregator(IMetricAggregator aggregator)
    {
        for (Iterator<Registration> it = aggregators.values().iterator(); it.hasNext();)
        {
            if (it.next().aggregator == aggregator)
            {
                it.remove();
            }
        }
    }

    public IMetricAggregator getAggregator(AgentRawMetricIdentifier identifier) throws MetricUnavailableException
    {
        Registration registration = aggregators.get(identifier);
        if (registration == null)
        {
            throw new MetricUnavailableException("No aggregator registered for metric [" + identifier.getName() + "]");
        }
        return registration.aggregator;
    }

    public void clearAllAggregators()
    {
        aggregators.clear();
    }

    public AgentRawMetricIdentifier[] getRegisteredMetrics()
    {
        // Returns a snapshot of the map keys as they are at the time of the call.
        return aggregators.keySet().toArray(new AgentRawMetricIdentifier[0]);
    }

    public void purge(AgentRawMetricIdentifier identifier)
    {
        unregisterAggregator(identifier);
    }

    public RawMetrics aggregateAll(int maxInactiveTimeSlices, ILogger logger)
    {
        List<AgentRawMetricData> registered = new ArrayList<AgentRawMetricData>();
        List<AgentRawMetricData> unregistered = new ArrayList<AgentRawMetricData>();
        for (Iterator<Registration> it = aggregators.values().iterator(); it.hasNext();)
        {
            Registration registration = it.next();
            // Only AMetricAggregator subclasses can be skipped as idle; any other aggregator is
            // aggregated on every call.
            if (registration.aggregator instanceof AMetricAggregator && !((AMetricAggregator) registration.aggregator).isChanged())
            {
                // The counter is raised before the comparison: with maxInactiveTimeSlices 2, a
                // registration survives two idle calls and is removed on the third.
                if (++registration.inactiveTimeSlices > maxInactiveTimeSlices)
                {
                    // A ConcurrentHashMap allows removal through its iterator while other threads
                    // are using the map.
                    it.remove();
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("Dropping aggregator of metric [" + registration.identifier.getName() + "], nothing reported for "
                                + maxInactiveTimeSlices + " timeslices");
                    }
                }
                continue;
            }
            registration.inactiveTimeSlices = 0;
            RawMetricValue value = registration.aggregator.aggregate();
            // A null value, such as the forever-increasing aggregator returns when there is no
            // increase, produces no data but still counts as activity.
            if (value == null)
            {
                continue;
            }
            AgentRawMetricData data = new AgentRawMetricData();
            data.setMetricIdentifier(registration.identifier);
            data.setMetricValue(value);
            // An id of 0 means the metric has no id yet, so its data goes to the list that still
            // needs registering.
            if (registration.identifier.getId() == 0)
            {
                unregistered.add(data);
            }
            else
            {
                registered.add(data);
            }
        }
        return new RawMetrics(registered.toArray(AgentRawMetricData.EMPTY_ARRAY), unregistered.toArray(AgentRawMetricData.EMPTY_ARRAY));
    }
}
