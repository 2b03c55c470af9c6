/*
 * Creates, for one disk, the aggregators and rate reporters that callers feed. Space available and
 * space used are plain observations that are reported as given. Byte and operation counters go
 * through FactorAndDeltaReporter rates, and an IOPSReporter derives utilisation and timing. All
 * names come from getMN under the "Disks" group, so each disk gets its own path. The object only
 * wires these up and exposes them through getters, and callers report values themselves.
 */
package com.fenvetra.ee.agent.systemagent.task.sigar;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricOverflowException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricReporterTypeMismatchException;

public class DiskAgg  extends AggGroup {
    /**
     * Counter suffixes for the rate metrics; each becomes the last segment of a metric name.
     */
    static final String DISK_READ_KB_RATE = "KB read/sec";
    static final String DISK_WRITE_KB_RATE = "KB written/sec";

    static final String DISK_READS_RATE = "Reads/sec";
    static final String DISK_WRITES_RATE = "Writes/sec";

    private SigarMinuteTask task;
    /**
     * Callers report to these directly, with no delta or rate applied.
     */
    private IMetricAggregator spaceAvailable;
    private IMetricAggregator spaceUsed;

    private FactorAndDeltaReporter readBytesReporter;
    private FactorAndDeltaReporter writeBytesReporter;

    private FactorAndDeltaReporter readCountReporter;
    private FactorAndDeltaReporter writeCountReporter;

    private IOPSReporter iopsReporter;


    /**
     * diskName is cleaned into the metric path; a null or empty name puts the metrics directly
     * under the group.
     */
    public DiskAgg(String diskName, SigarMinuteTask task) {
        super("Disks");
        this.task = task;
        try {
            // If the factory throws, the stack trace is printed and every field not yet assigned
            // stays null, so the later getters then return null.
            spaceAvailable = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION, SigarMinuteTask.getMI(getMN(diskName,"Space Available")));
            spaceUsed = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION, SigarMinuteTask.getMI(getMN(diskName,"Space Used")));


            IMetricAggregator readBytes = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION, SigarMinuteTask.getMI(getMN(diskName,DISK_READ_KB_RATE)));
            IMetricAggregator writeBytes = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION, SigarMinuteTask.getMI(getMN(diskName,DISK_WRITE_KB_RATE)));

            IMetricAggregator readCount = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION, SigarMinuteTask.getMI(getMN(diskName,DISK_READS_RATE)));
            IMetricAggregator writeCount = this.task.getMetricFactory().safeGetAggregator(MetricAggregatorType.OBSERVATION, SigarMinuteTask.getMI(getMN(diskName,DISK_WRITES_RATE)));

            // Factor 1024 turns byte counters into KB per second. The count reporters use factor
            // 1, so they report plain operations per second.
            readBytesReporter = new FactorAndDeltaReporter(readBytes, 1024);
            writeBytesReporter = new FactorAndDeltaReporter(writeBytes, 1024);

            readCountReporter = new FactorAndDeltaReporter(readCount, 1);
            writeCountReporter = new FactorAndDeltaReporter(writeCount, 1);

            // Built with the same disk name, so its utilisation and timing metrics share this
            // disk's path segment.
            iopsReporter = new IOPSReporter(diskName, task);

        } catch (MetricReporterTypeMismatchException e) {
            e.printStackTrace();
        } catch (MetricOverflowException e) {
            e.printStackTrace();
        }
    }

    public IMetricAggregator getSpaceAvailable() {
        return spaceAvailable;
    }

    public IMetricAggregator getSpaceUsed() {
        return spaceUsed;
    }

    public FactorAndDeltaReporter getReadBytesReporter() {
        return readBytesReporter;
    }

    public FactorAndDeltaReporter getWriteBytesReporter() {
        return writeBytesReporter;
    }

    public FactorAndDeltaReporter getReadCountReporter() {
        return readCountReporter;
    }

    public FactorAndDeltaReporter getWriteCountReporter() {
        return writeCountReporter;
    }

    public IOPSReporter getIopsReporter() {
        return iopsReporter;


    }
}
