/*
 * Derives a disk utilisation percentage from cumulative read and write counts and an average
 * service time. It reports that percentage, along with service and queue times, to three metrics
 * under "Disks". Each report call compares the new counts with the lastData kept from the previous
 * call, so the first call only stores a baseline. calculateUsagePercentage is static and receives
 * the previous sample and the interval as arguments.
 */
package com.fenvetra.ee.agent.systemagent.task.sigar;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricReporter;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricOverflowException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricReporterTypeMismatchException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class IOPSReporter  extends AggGroup {

    /**
     * Suffixes for the three metric names built by getMN.
     */
    private static final String IOPS_USE_PERC = "% CPU Time";
    private static final String IOPS_SERVICE_TIME = "Avg Service Time (ms)";
    private static final String IOPS_QUEUE_TIME = "Avg Queue Time (ms)";

    private SigarMinuteTask task;
    private IMetricAggregator diskUsagePercentageAgg;
    private IMetricAggregator diskServiceTimeAgg;
    private IMetricReporter diskQueueTimeAgg;


    /**
     * Previous sample; null until the first report call completes.
     */
    private LastData lastData = null;


    public IOPSReporter(String diskName, SigarMinuteTask task) {
        super("Disks");
        this.task = task;
        try {
            diskUsagePercentageAgg = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION, SigarMinuteTask.getMI(getMN(diskName, IOPS_USE_PERC)));
            diskServiceTimeAgg = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION, SigarMinuteTask.getMI(getMN(diskName, IOPS_SERVICE_TIME)));
            diskQueueTimeAgg = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION, SigarMinuteTask.getMI(getMN(diskName, IOPS_QUEUE_TIME)));
        } catch (MetricReporterTypeMismatchException e) {
            e.printStackTrace();
        } catch (MetricOverflowException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads and writes are cumulative totals. Service and queue times are reported as given,
     * truncated to long.
     */
    public void report(long diskReads, long diskWrites, double diskServiceTime, double diskQueue) {
        // log4j getLevel returns only the level set on this logger itself, so the trace line
        // appears only when that level is exactly TRACE.
        if (task.getLogger().getLevel() == Level.TRACE)
            task.getLogger().trace("[diskReads, diskWrites, diskServiceTime, diskQueue]=[" + diskReads + ", " + diskWrites + ", " + diskServiceTime + ", " + diskQueue + "]");

        if (lastData != null) {
            // report diffs
            long interval = (System.currentTimeMillis() - lastData.timestamp) / 1000; // seconds
            // The interval is whole seconds, so a call less than a second after the previous one
            // passes 0 and the usage comes out as 0.
            long usagePercentage = calculateUsagePercentage(lastData, task.getLogger(), diskReads, diskWrites, diskServiceTime, interval);

            diskUsagePercentageAgg.report(usagePercentage);
            // Non-positive times are skipped rather than reported as zero.
            if (diskServiceTime > 0) {
                diskServiceTimeAgg.report((long)diskServiceTime);
            }
            if (diskQueue > 0) {
                diskQueueTimeAgg.report((long)diskQueue);
            }
        } else {
            // First call: no metric is reported, and with lastData null this returns 0.
            calculateUsagePercentage(lastData, task.getLogger(), diskReads, diskWrites, diskServiceTime, 0);
        }
        // remember this sample for the next interval
        lastData = new LastData();
        lastData.diskReads = diskReads;
        lastData.diskWrites = diskWrites;
        lastData.timestamp = System.currentTimeMillis();
    }

    /**
     * Returns 0 unless there is a previous sample, a positive interval, positive read and write
     * totals and a positive service time. Example: reads going from 1000 to 1600 and writes from
     * 300 to 900 over 60 seconds give 10 reads/sec and 10 writes/sec. With a 2.5 ms service time,
     * usage is round(20 * 2.5 / 10) = 5.
     */
    public static long calculateUsagePercentage(LastData lastData, Logger logger, long diskReads, long diskWrites, double diskServiceTime, long interval) {
        try {
            long usage = 0;
            // %util  = (reads/sec + writes/sec) *  svctm  / 10
            if ((lastData != null) && (interval != 0) && diskReads > 0 && diskWrites > 0 && diskServiceTime > 0 && interval > 0) {
                double diskReadsPerSec = ((diskReads - lastData.diskReads) * 1.0 / interval);
                double diskWritesPerSec = ((diskWrites - lastData.diskWrites) * 1.0 / interval);
                // Operations per second times milliseconds per operation is busy milliseconds per
                // second; dividing by 10 turns that into percent, since 1000 ms is 100%.
                usage = Math.round(((diskReadsPerSec + diskWritesPerSec) * diskServiceTime) / 10);

                if (logger.isDebugEnabled()) {
                    logger.debug("iostat : " + interval + " " + diskReadsPerSec + " " + diskWritesPerSec + " " + diskServiceTime + " " + usage + "%");
                }
            }
            return usage;
        } finally {
            lastData = new LastData();
            lastData.diskReads = diskReads;
            lastData.diskWrites = diskWrites;
            lastData.timestamp = System.currentTimeMillis();
        }
    }
}
