/*
 * Drives the metric pipeline end to end with a fresh service per test. Values go in through the
 * reporter factory, timeslice() runs one aggregation pass and one reporter pass, and the
 * subscriber stub stores every published batch. Assertions read only the latest batch, so each
 * timeslice() call stands for one elapsed interval. Per-interval resets, moving windows and idle
 * expiry are all checked by counting those calls.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AdvancedAverageMetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregatorFactory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.AgentRawMetricData;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.AgentRawMetricIdentifier;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.IMetricSubscriber;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricOverflowException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricReporterTypeMismatchException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricsForTimeslice;
import com.fenvetra.ee.agent.commonservices.timeskewhandling.ControllerTimeSkewSnapshot;
import com.fenvetra.ee.agent.commonservices.timeskewhandling.IControllerTimeSkewHandler;
import com.fenvetra.ee.agent.configuration.AgentSchedulerManager;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.log4j.Log4JLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Metrics go the way the agent sends them: reported through the factory, aggregated by MetricAggregator,
 * registered (test mode) and published by MetricReporter.
 */
public class MetricGenerationTest
{
    private MetricGenerationService service;
    /**
     * Filled by the subscriber stub; JUnit makes a new instance per test, so batches never leak
     * between tests.
     */
    private final List<MetricsForTimeslice> published = new ArrayList<MetricsForTimeslice>();

    @BeforeClass
    public static void startSchedulers()
    {
        // Started once for the class and stopped after its last test with shutdownNow.
        AgentSchedulerManager.init();
    }

    @AfterClass
    public static void stopSchedulers()
    {
        AgentSchedulerManager.shutdownNow();
    }

    @Before
    public void setUp()
    {
        // The skew handler returns times unchanged and reports no skew, so timestamps pass through
        // as given.
        service = new MetricGenerationService(2, 5, 10, 60000, new Log4JLogger(Logger.getLogger("test")), new IControllerTimeSkewHandler()
        {
            public long adjustWithSkew(long time) { return time; }
            public boolean isTimeSkewed() { return false; }
            public ControllerTimeSkewSnapshot getTimeSkewSnapshot() { return null; }
        });
        service.setTestMode(true);
        service.setMetricSubscriber(new IMetricSubscriber()
        {
            public void publish(MetricsForTimeslice metrics) { published.add(metrics); }
            // Registration is a no-op here, yet timeslice() still expects every published metric
            // to carry an id above zero.
            public void registerMetrics(List<AgentRawMetricData> metrics, IMetricAggregatorFactory factory) { }
            public boolean isInitialized() { return true; }
        });
    }

    private static AgentRawMetricIdentifier id(String name)
    {
        // All test metrics share the same rollup and hole-handling settings, so only the name
        // tells them apart.
        return new AgentRawMetricIdentifier(name, MetricTimeRollupType.AVERAGE, MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);
    }

    private void report(MetricAggregatorType type, String name, long... values) throws Exception
    {
        for (long value : values)
        {
            // The aggregator is looked up again for each value, so repeated lookups with the same
            // type and name must reach the same aggregator, as the 3 + 4 = 7 sum shows.
            service.getMetricReporterFactory().safeGetAggregator(type, id(name)).report(value);
        }
    }

    // one timeslice: aggregate, register and publish
    private Map<String, RawMetricValue> timeslice()
    {
        new MetricAggregator(service).run();
        service.getMetricReporter().run();
        Map<String, RawMetricValue> values = new HashMap<String, RawMetricValue>();
        // Only the newest batch is read; a metric missing from it is missing from the map, which
        // the observation and increase tests rely on.
        for (AgentRawMetricData metric : published.get(published.size() - 1).getMetrics().getRegisteredMetrics())
        {
            assertTrue(metric.getMetricIdentifier().getId() > 0);
            values.put(metric.getMetricIdentifier().getName(), metric.getMetricValue());
        }
        return values;
    }

    private static void assertValue(RawMetricValue value, long sum, long count, long min, long max, long current)
    {
        assertEquals(sum, value.getSum());
        assertEquals(count, value.getCount());
        assertEquals(min, value.getMin());
        assertEquals(max, value.getMax());
        assertEquals(current, value.getCurrent());
    }

    @Test
    public void sumAddsUpEachTimeslice() throws Exception
    {
        report(MetricAggregatorType.SUM, "sum", 3, 4);
        // The two values collapse into one value of 7 with count 1; the next timeslice starts
        // again from zero and sends 5.
        assertValue(timeslice().get("sum"), 7, 1, 7, 7, 7);
        report(MetricAggregatorType.SUM, "sum", 5);
        assertValue(timeslice().get("sum"), 5, 1, 5, 5, 5);
    }

    @Test
    public void averageKeepsSumCountMinMax() throws Exception
    {
        report(MetricAggregatorType.AVERAGE, "avg", 10, 20, 40);
        // 10 + 20 + 40 = 70 over 3 values; current is 70 / 3 = 23 after integer division, and the
        // next timeslice resets to the single 8.
        assertValue(timeslice().get("avg"), 70, 3, 10, 40, 23);
        report(MetricAggregatorType.AVERAGE, "avg", 8);
        assertValue(timeslice().get("avg"), 8, 1, 8, 8, 8);
    }

    @Test
    public void advancedAverageMovesOverTheLastTimeslices() throws Exception
    {
        AdvancedAverageMetricAggregator agg = (AdvancedAverageMetricAggregator) service.getMetricReporterFactory()
                .safeGetAggregator(MetricAggregatorType.ADVANCED_AVERAGE, id("adv"));
        agg.setMovingAverageDuration(2);
        report(MetricAggregatorType.ADVANCED_AVERAGE, "adv", 10, 20);
        // One timeslice is not enough for a window of two, so the moving average is not ready yet.
        assertValue(timeslice().get("adv"), 30, 2, 10, 20, 15);
        assertFalse(agg.isMovingAverageReady());
        report(MetricAggregatorType.ADVANCED_AVERAGE, "adv", 30);
        timeslice();
        assertTrue(agg.isMovingAverageReady());
        // After two timeslices the window holds 10, 20 and 30: the mean is 20, the squared
        // deviations are 100 + 0 + 100 = 200 over 3 values, and the standard deviation is the
        // square root of 200 / 3.
        assertEquals(20.0, agg.getMovingAverage(), 0.001);
        assertEquals(Math.sqrt(200.0 / 3), agg.getMovingStdDev(), 0.001);
        report(MetricAggregatorType.ADVANCED_AVERAGE, "adv", 40, 40);
        assertEquals(40, timeslice().get("adv").getCurrent());
        // The oldest timeslice drops out, so 30, 40 and 40 give 110 / 3; the last aggregated value
        // is the timeslice average (40 + 40) / 2 = 40.
        assertEquals(110.0 / 3, agg.getMovingAverage(), 0.001);
        assertEquals(40, agg.getLastAggregatedValue());
    }

    @Test
    public void observationKeepsTheLastValue() throws Exception
    {
        report(MetricAggregatorType.OBSERVATION, "obs", 5, 9);
        // Only the last report, 9, is kept, and with no new report the metric is absent from the
        // next batch.
        assertValue(timeslice().get("obs"), 9, 1, 9, 9, 9);
        assertFalse(timeslice().containsKey("obs"));
    }

    @Test
    public void foreverIncreasingSendsOnlyIncreases() throws Exception
    {
        report(MetricAggregatorType.OBSERVATION_FOREVERINCREASING, "inc", 100);
        assertValue(timeslice().get("inc"), 100, 1, 100, 100, 100);
        report(MetricAggregatorType.OBSERVATION_FOREVERINCREASING, "inc", 90);
        // 90 is below the last sent 100, so nothing is sent; 120 is above it and is sent.
        assertFalse(timeslice().containsKey("inc"));
        report(MetricAggregatorType.OBSERVATION_FOREVERINCREASING, "inc", 120);
        assertEquals(120, timeslice().get("inc").getCurrent());
    }

    @Test
    public void inactiveAggregatorsAreDropped() throws Exception
    {
        report(MetricAggregatorType.SUM, "idle", 1);
        timeslice();
        timeslice();
        timeslice();
        // The single report keeps the aggregator registered through three timeslices, and the
        // fourth drops it.
        assertEquals(1, service.getMetricReporterFactory().getRegisteredMetrics().length);
        timeslice();
        assertEquals(0, service.getMetricReporterFactory().getRegisteredMetrics().length);
    }

    @Test
    public void typeMismatchAndOverflowAreRefused() throws Exception
    {
        report(MetricAggregatorType.SUM, "m0", 1);
        try
        {
            // m0 already exists as SUM, so asking for it as AVERAGE is refused.
            report(MetricAggregatorType.AVERAGE, "m0", 1);
            fail();
        }
        catch (MetricReporterTypeMismatchException expected) { }
        report(MetricAggregatorType.SUM, "m1", 1);
        report(MetricAggregatorType.SUM, "m2", 1);
        report(MetricAggregatorType.SUM, "m3", 1);
        report(MetricAggregatorType.SUM, "m4", 1);
        try
        {
            // m0 to m4 fill the five accepted metrics, so a sixth name overflows; the final batch
            // holds exactly those five.
            report(MetricAggregatorType.SUM, "m5", 1);
            fail();
        }
        catch (MetricOverflowException expected) { }
        assertEquals(5, timeslice().size());
    }
}
