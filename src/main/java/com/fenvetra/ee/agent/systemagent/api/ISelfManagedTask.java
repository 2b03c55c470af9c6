package com.fenvetra.ee.agent.systemagent.api;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregatorFactory;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

/**
 * This interface is responsible for defining the requirements of a task
 * which wants its own scheduling and metric aggregation management.
 * When init is called, the task can schedule metrics to be collected and pushed at regular intervals.
 */
public interface ISelfManagedTask extends ITask {

    /**
     * Gives the task the factory and executor it uses to schedule its own metric collection and
     * pushing.
     */
    public void init(IMetricAggregatorFactory metricAggregatorFactory, IAgentScheduledExecutorService scheduledExecutorService);
}
