/*
 * Wires up, for one network interface under the "Network" group, four DiffReporters covering
 * incoming and outgoing volume and packets. Each reporter pairs an OBSERVATION_FOREVERINCREASING
 * aggregator with an OBSERVATION aggregator. The first receives the difference between successive
 * cumulative readings, and the second receives the per-second rate. Callers fetch the reporters
 * through the getters and push raw counter values. DiffReporter does no unit conversion, so values
 * keep whatever unit the caller passes in.
 */
package com.fenvetra.ee.agent.systemagent.task.sigar;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricOverflowException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricReporterTypeMismatchException;

public class NetworkAgg extends AggGroup{
    /**
     * Each pair names the interval total and the per-second rate of the same counter.
     */
    static final String NET_INCOMING_KB = "Incoming KB";
    static final String NET_INCOMING_KB_RATE = "Incoming KB/sec";
    static final String NET_OUTGOING_KB = "Outgoing KB";
    static final String NET_OUTGOING_KB_RATE = "Outgoing KB/sec";
    
    static final String NET_INCOMING_PACKETS_KB = "Incoming packets";
    static final String NET_INCOMING_PACKETS_KB_RATE = "Incoming packets/sec";
    static final String NET_OUTGOING_PACKETS_KB = "Outgoing packets";
    static final String NET_OUTGOING_PACKETS_KB_RATE = "Outgoing packets/sec";

    private SigarMinuteTask task;

    private DiffReporter incomingBytesReporter = null;
    private DiffReporter outgoingBytesReporter = null;
    private DiffReporter incomingPacketsReporter = null;
    private DiffReporter outgoingPacketsReporter = null;

    /**
     * getMN cleans the interface name, so names that differ only in case or punctuation map to the
     * same metrics.
     */
    public NetworkAgg(String networkName, SigarMinuteTask task) {
        super("Network");
        this.task = task;
        try {
            // If the factory throws, the stack trace is printed and every reporter not yet built
            // stays null, so the getters then return null.
            IMetricAggregator incomingBytes = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION_FOREVERINCREASING, SigarMinuteTask.getMI(getMN(networkName, NET_INCOMING_KB)));
            IMetricAggregator incomingBytesPerSec = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION, SigarMinuteTask.getMI(getMN(networkName, NET_INCOMING_KB_RATE)));

            IMetricAggregator outgoingBytes = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION_FOREVERINCREASING, SigarMinuteTask.getMI(getMN(networkName, NET_OUTGOING_KB)));
            IMetricAggregator outgoingBytesPerSec = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION, SigarMinuteTask.getMI(getMN(networkName, NET_OUTGOING_KB_RATE)));

            IMetricAggregator incomingPackets = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION_FOREVERINCREASING, SigarMinuteTask.getMI(getMN(networkName, NET_INCOMING_PACKETS_KB)));
            IMetricAggregator incomingPacketsPerSec = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION, SigarMinuteTask.getMI(getMN(networkName, NET_INCOMING_PACKETS_KB_RATE)));

            IMetricAggregator outgoingPackets = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION_FOREVERINCREASING, SigarMinuteTask.getMI(getMN(networkName, NET_OUTGOING_PACKETS_KB)));
            IMetricAggregator outgoingPacketsPerSec = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION, SigarMinuteTask.getMI(getMN(networkName, NET_OUTGOING_PACKETS_KB_RATE)));

            // Argument order matters: the first aggregator receives the raw difference and the
            // second the per-second rate.
            incomingBytesReporter = new DiffReporter(incomingBytes, incomingBytesPerSec);
            outgoingBytesReporter = new DiffReporter(outgoingBytes, outgoingBytesPerSec);

            outgoingPacketsReporter = new DiffReporter(outgoingPackets, outgoingPacketsPerSec);
            incomingPacketsReporter = new DiffReporter(incomingPackets, incomingPacketsPerSec);

        } catch (MetricReporterTypeMismatchException e) {
            e.printStackTrace();
        } catch (MetricOverflowException e) {
            e.printStackTrace();
        }
    }

    public DiffReporter getIncomingBytesReporter() {
        return incomingBytesReporter;
    }

    public DiffReporter getOutgoingBytesReporter() {
        return outgoingBytesReporter;
    }

    public DiffReporter getIncomingPacketsReporter() {
        return incomingPacketsReporter;
    }

    public DiffReporter getOutgoingPacketsReporter() {
        return outgoingPacketsReporter;
    }
}
