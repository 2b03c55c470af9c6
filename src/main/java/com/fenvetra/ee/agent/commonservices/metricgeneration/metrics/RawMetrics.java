package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * This object is to be used for passing of a chunk of metrics and unregistering a chunk of metrics
 *
 */
public class RawMetrics
{
    private AgentRawMetricData[] registeredMetrics;
    private AgentRawMetricData[] unregisteredMetrics;

    public RawMetrics(AgentRawMetricData[] registeredMetrics, AgentRawMetricData[] unregisteredMetrics)
    {
        this.registeredMetrics = registeredMetrics;
        this.unregisteredMetrics = unregisteredMetrics;
    }

    /**
     * @return an array of metrics to be published as raw metrics
     */
    public AgentRawMetricData[] getRegisteredMetrics()
    {
        return registeredMetrics;
    }

    public void setRegisteredMetrics(AgentRawMetricData[] registeredMetrics) {
        this.registeredMetrics = registeredMetrics;
    }

    /**
     * @return an array of metrics that the subscriber wants unregistered
     */
    public AgentRawMetricData[] getUnregisteredMetrics()
    {
        return unregisteredMetrics;
    }

    public void setUnregisteredMetrics(AgentRawMetricData[] unregisteredMetrics) {
        this.unregisteredMetrics = unregisteredMetrics;
    }


    /**
     * Merges registered entries that share an id into the first entry with that id. Throws
     * NullPointerException if registeredMetrics is null.
     */
    public synchronized void fixDuplicateMetrics()
    {
		Map<Long, AgentRawMetricData> map = new HashMap<Long, AgentRawMetricData>();
		boolean merged = false;
		for(AgentRawMetricData metric : registeredMetrics)
		{
			// Keyed by the numeric id, not by name. Entries whose id is still 0 are all merged
			// together.
			AgentRawMetricData exists = map.get(metric.getMetricIdentifier().getId());
			if(exists == null)
			{
				map.put(metric.getMetricIdentifier().getId(), metric);
			}
			else
			{
				merged = true;
				// The first entry's value is changed in place, using the later entry's time rollup
				// type.
				exists.getMetricValue().merge(metric.getMetricValue(), metric.getMetricIdentifier().getTimeRollupType());
			}
		}
		// The array is replaced only when something was merged, and the new order follows HashMap
		// iteration. For example, ids [5, 7, 5] become two entries, and id 5 carries both values.
		if(merged)
		{
			this.registeredMetrics = CollectionHelper.collectionToArray(map.values(), new AgentRawMetricData[map.size()]);
		}
	}
}
