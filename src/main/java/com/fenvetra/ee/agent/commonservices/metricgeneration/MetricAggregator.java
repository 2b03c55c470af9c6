/*
 * Scheduled task that closes out one metric timeslice per run. Unless MetricGenerationService has
 * aggregation blocked or disabled, it has the aggregator factory aggregate all metrics and stamps
 * the result with a skew-adjusted, minute-rounded time one period back. It then hands the result
 * to the MetricReporter through collectMetrics. Any Throwable is logged and does not escape run().
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricsForTimeslice;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.RawMetrics;
import com.fenvetra.ee.util.clock.ClockUtils;
import com.fenvetra.ee.util.clock.ClockUtilsHelper;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;

import java.util.Date;

class MetricAggregator implements IAgentRunnable
{

    /**
     * Length of one timeslice, 60,000 ms, used to step back from the current time to the start of
     * the slice being closed.
     */
    private final int metricTimeSlicePeriodInMillis = 60 * 1000;
    private final MetricGenerationService metricGenerationService;

    MetricAggregator(MetricGenerationService metricGenerationService)
    {
        this.metricGenerationService = metricGenerationService;
    }

    public void run()
    {
        // This flag is set by hotDisable. It is checked before the try block, so a blocked service
        // produces no log output at all.
        if (metricGenerationService.isBlockMetricDataAggregation())
        {
            return;
        }
        try
        {
            // This flag follows the metric-data-aggregation property and is refreshed by
            // propertyChanged while the task keeps running.
            if (!metricGenerationService.isMetricDataAggregation())
            {
                if(metricGenerationService.getLogger().isDebugEnabled())
                {
                    metricGenerationService.getLogger().debug("Metric aggregation is disabled");
                }
                return;
            }

            // The inactive-timeslice limit is passed to aggregateAll, which uses it when
            // aggregating all metrics.
            RawMetrics metrics = metricGenerationService.getMetricAggregatorFactory()
                    .aggregateAll(metricGenerationService.getMaxInactiveTimeSlicesAllowed(),
                            metricGenerationService.getLogger());

            // Steps back one period from now and adjusts for controller skew before rounding to
            // the minute. For example, a current time of 12:05:20 becomes 12:04:20 before the skew
            // adjustment and rounding.
            long skewAdjustedTimesliceStartTimestamp = metricGenerationService.getSkewHandler().adjustWithSkew(ClockUtils.getCurrentTime() - metricTimeSlicePeriodInMillis);
            Date timestamp = ClockUtilsHelper.getDateRoundedToMinute(skewAdjustedTimesliceStartTimestamp);
            if (metricGenerationService.getLogger().isTraceEnabled())
            {
                metricGenerationService.getLogger().trace("MetricAggregator :: Putting " + metrics.getRegisteredMetrics().length + " registered metrics and "
                                             + metrics.getUnregisteredMetrics().length
                                             + " unregistered metrics to publish queue for the timeslice.");
            }

            // Only the snapshot is queued here; publishing is left to the reporter's own scheduled
            // runs.
            metricGenerationService.getMetricReporter().collectMetrics(new MetricsForTimeslice(timestamp, metrics));
        }
        catch (Throwable e)
        {
            // Catching Throwable keeps a failure in aggregation, skew handling or reporting from
            // propagating out of the scheduled run.
            metricGenerationService.getLogger().error("Error aggregating metrics", e);
        }
    }
}
