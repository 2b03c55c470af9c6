/*
 * Turns successive readings of a cumulative counter into a per-interval difference and a
 * per-second rate, and sends each to its own aggregator. The first reading only primes the stored
 * state.
 */
package com.fenvetra.ee.agent.systemagent.task.sigar;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregator;

public class DiffReporter {

    private long lastValue = -1;
    private long lastTimeStamp = -1;

    IMetricAggregator agg = null;
    IMetricAggregator deltaAgg = null;

    public DiffReporter(IMetricAggregator agg, IMetricAggregator deltaAgg) {
        this.agg = agg;
        this.deltaAgg = deltaAgg;
    }

    /**
     * Example: 1000, then 7000 sixty seconds later, reports 6000 to agg and 100 to deltaAgg and
     * returns 100. Elapsed time is truncated to whole seconds, and -1 in lastValue marks that
     * there is no prior reading.
     */
    public long report(long value) {
        long valuePerSec = 0;
        if (lastValue != -1) {
            // report diffs
            long timeInSeconds = (System.currentTimeMillis() - lastTimeStamp) / 1000;
            valuePerSec = (long) (((value - lastValue) * 1.0) / timeInSeconds);
            deltaAgg.report(valuePerSec);
            agg.report(value - lastValue);
        }
        lastValue = value;
        lastTimeStamp = System.currentTimeMillis();
        return valuePerSec;
    }
}
