/*
 * Converts successive cumulative readings into a per-second rate scaled down by a fixed factor,
 * and reports only that rate. The first reading only primes the state.
 */
package com.fenvetra.ee.agent.systemagent.task.sigar;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregator;

public class FactorAndDeltaReporter {

    private IMetricAggregator agg;
    private long lastValue = -1;
    private long lastTimestamp = -1;
    private int factor;

    public FactorAndDeltaReporter(IMetricAggregator agg, int factor) {
        this.agg = agg;
        this.factor = factor;
    }

    public long report(long value) {
        long kbValuePerSec = 0;
        if (lastValue != -1) {
            // report diffs
            long timeInSeconds = (System.currentTimeMillis() - lastTimestamp) / 1000;
            // Example: 0, then 6144000 sixty seconds later with factor 1024, gives 6000 / 60 =
            // 100. The elapsed time is truncated to whole seconds, and the result is truncated to
            // long.
            kbValuePerSec = (long) (((value - lastValue) * 1.0/factor) / timeInSeconds);
            agg.report(kbValuePerSec);
        }
        lastValue = value;
        lastTimestamp = System.currentTimeMillis();
        return kbValuePerSec;
    }
}
