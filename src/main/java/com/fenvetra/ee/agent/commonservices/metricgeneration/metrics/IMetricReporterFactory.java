package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregator;

/**
 * Aggregators are keyed by AgentRawMetricIdentifier, and its equality uses only the name.
 * Registering, looking up or unregistering with a second identifier of the same name therefore
 * reaches the first one's aggregator, even if the rollup or hole types differ. The id and alert
 * config id are also ignored. There are two unregister forms, one by key and one by aggregator
 * instance, and getRegisteredMetrics promises no order.
 */
public interface IMetricReporterFactory
{
    /**
     * This is safe to invoke from any thread.  If an aggregator for this identifier exists it will be returned with no side effects.  If it does not exist
     * the safest solution will be chosen.
     *
     * @param aggregatorType the type of aggregator to return if it needs to be created
     * @param metricIdentifier an identifier for this metric's data
     * @return the safest IMetricAggregator
     * @throws MetricReporterTypeMismatchException an aggregator of a different type was registered so the safest thing is to throw that exception
     * @throws MetricOverflowException metrics have overflowed the aggregators cap
     */
    IMetricAggregator safeGetAggregator(MetricAggregatorType aggregatorType, AgentRawMetricIdentifier metricIdentifier) throws MetricReporterTypeMismatchException, MetricOverflowException;

    /**
     * This is safe to invoke from any thread.  If an aggregator for this identifier exists it will be returned with no side effects.  If it does not exist
     * the safest solution will be chosen.
     *
     * @param aggregatorType the type of aggregator to return if it needs to be created
     * @param metricIdentifier the metric identifier for the aggregator to be returned.
     * @param dependents the metrics on which the created aggregator will depend
     * @return the safest IMetricAggregator
     * @throws MetricReporterTypeMismatchException an aggregator of a different type was registered so the safest thing is to throw that exception
     * @throws MetricOverflowException metrics have overflowed the aggregators cap
     */
    IMetricAggregator safeGetAggregator(MetricAggregatorType aggregatorType, AgentRawMetricIdentifier metricIdentifier, AgentRawMetricIdentifier[] dependents) throws MetricReporterTypeMismatchException, MetricOverflowException;



    /**
     * Returns an aggregator to observe data points.
     *
     * @param type the type of aggregator to return
     * @return a suitable IMetricAggregator
     */
    IMetricAggregator createAggregator(MetricAggregatorType type);

    /**
     * Registers an aggregator that can then be used elsewhere. A state of the method is as follows:<br/>
     *
     * If registered metrics so far have already overflowed the cap, no new metrics are registered.<br/>
     * <br/>
     * <b>If an aggregator is already registered against the key</b>:<br/>
     *     The method returns the safest aggregator of the perceived duplicates through {@link #safeGetAggregator}.
     *     See that method for details.<br/>
     * <br/>
     * <b>If an aggregator was not registered against the key.</b><br/>
     *      A new aggregator is registered against that key and new metrics reported are safe.<br/>
     *
     *
     * @param identifier a unique identifier for this data supplier, note that equality and hashCode of this object are based solely on the name field.
     * @param aggregatorForType the suiting type of aggregator for the data to be reported. You can create a suitable aggregator using {@link #createAggregator}.
     * @return an IMetricAggregator which is the safest aggregator under the circumstances.
     */
    IMetricAggregator registerAggregator(AgentRawMetricIdentifier identifier, IMetricAggregator aggregatorForType);


    /**
     * Unregisters a previously registered aggregator.  Does nothing if no such aggregator is registered.
     *
     * @param identifier an identifier under which an aggregator was previously registered.
     */
    void unregisterAggregator(AgentRawMetricIdentifier identifier);

    /**
     * Unregisters a previously registered aggregator.  Does nothing if no such aggregator is registered.
     *
     * @param aggregator an instance of an aggregator to unregister
     */
    void unregisterAggregator(IMetricAggregator aggregator);

    /**
     * Returns an IMetricAggregator previously registered by {@link #registerAggregator} with the specified unique identifier.
     *
     * @param identifier the key of the requested aggregator
     * @return a previously registered IMetricAggregator
     * @throws MetricUnavailableException if the aggregator for the specified key could not be found
     */
    IMetricAggregator getAggregator(AgentRawMetricIdentifier identifier) throws MetricUnavailableException;

    /**
     * Removes all aggregators.
     */
    void clearAllAggregators();

    /**
     * Gets the currently registered metrics.
     * @return an array (in no particular order) of all currently registered metrics
     */
	AgentRawMetricIdentifier[] getRegisteredMetrics();
}
