/*
 * Samples CPU and memory from Sigar on each run and reports them to average aggregators: CPU and
 * memory as whole percentages, and memory also in MB. The constructor registers all eight
 * aggregators, which makes the factory the only required dependency. SigarDelegate runs the task
 * once at start and then on a fixed two-second delay. run reaches output through processCommand,
 * and failures in either step are printed instead of being thrown.
 */
package com.fenvetra.ee.agent.systemagent.task.sigar;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregatorFactory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.AgentRawMetricIdentifier;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricOverflowException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricReporterTypeMismatchException;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;

import org.hyperic.sigar.CpuPerc;
import org.hyperic.sigar.Mem;
import org.hyperic.sigar.SigarException;
import org.hyperic.sigar.cmd.SigarCommandBase;
import org.hyperic.sigar.shell.ShellCommandExecException;
import org.hyperic.sigar.shell.ShellCommandUsageException;

public class SigarSecondTask extends SigarCommandBase implements IAgentRunnable {

    private IMetricAggregator cpuBusy;
    private IMetricAggregator cpuIdle;
    private IMetricAggregator cpuStolen;

    private IMetricAggregator memoryUsedPerc;

    private IMetricAggregator memoryFreePerc;

    private IMetricAggregator memoryUsed;

    private IMetricAggregator memoryFree;

    private IMetricAggregatorFactory metricFactory;
    private IMetricAggregator memoryTotal;

    private SigarConfig config;

    @Override
    public void output(String args[]) throws SigarException {
        try {
            CpuPerc cpuPerc = sigar.getCpuPerc();
            Mem mem = sigar.getMem();
            // Busy is user plus system time, truncated after scaling; for example, user 0.123 and
            // sys 0.045 give 16.8, which is reported as 16.
            cpuBusy.report((long) (100 * (cpuPerc.getUser() + cpuPerc.getSys())));
            cpuIdle.report((long) (100 * cpuPerc.getIdle()));
            cpuStolen.report((long) (100 * cpuPerc.getStolen()));
            long memTotal = mem.getTotal();
            long memFree = mem.getActualFree();
            long memUsed = mem.getActualUsed();

            // Percentages are computed in double and truncated; for example, 3 GiB used of 8 GiB
            // gives 37.5, which is reported as 37.
            long memUsedPerc = (long) (memUsed * 100.0 / memTotal);
            long memFreePerc = (long) (memFree * 100.0 / memTotal);

            memoryUsedPerc.report(memUsedPerc);
            memoryFreePerc.report(memFreePerc);

            // Bytes are divided by 1024 twice, so a total of 8,589,934,592 bytes is reported as
            // 8192 MB.
            memoryUsed.report((long) (memUsed * 1.0 / 1024 / 1024));
            memoryFree.report((long) (memFree * 1.0 / 1024 / 1024));
            memoryTotal.report((long) (memTotal * 1.0 / 1024 / 1024));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All eight metrics use the AVERAGE aggregator type; the two checked registration exceptions
     * are printed rather than passed to the caller.
     */
    public SigarSecondTask(IMetricAggregatorFactory metricAggregatorFactory) {
        this.metricFactory = metricAggregatorFactory;
        try {
            cpuBusy =
                    metricFactory.safeGetAggregator(MetricAggregatorType.AVERAGE,
                            getMI(getMN("CPU", "%Busy")));
            cpuIdle =
                    metricFactory.safeGetAggregator(MetricAggregatorType.AVERAGE,
                            getMI(getMN("CPU", "%Idle")));
            cpuStolen =
                    metricFactory.safeGetAggregator(MetricAggregatorType.AVERAGE,
                            getMI(getMN("CPU", "%Stolen")));
            memoryFreePerc =
                    metricFactory.safeGetAggregator(MetricAggregatorType.AVERAGE,
                            getMI(getMN("Memory", "Free %")));
            memoryUsedPerc =
                    metricFactory.safeGetAggregator(MetricAggregatorType.AVERAGE,
                            getMI(getMN("Memory", "Used %")));
            memoryFree =
                    metricFactory
                            .safeGetAggregator(MetricAggregatorType.AVERAGE,
                                    getMI(getMN("Memory", "Free (MB)")));
            memoryUsed =
                    metricFactory
                            .safeGetAggregator(MetricAggregatorType.AVERAGE,
                                    getMI(getMN("Memory", "Used (MB)")));

            memoryTotal =
                    metricFactory.safeGetAggregator(MetricAggregatorType.AVERAGE,
                            getMI(getMN("Memory", "Total (MB)")));
        } catch (MetricReporterTypeMismatchException e) {
            e.printStackTrace();
        } catch (MetricOverflowException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the metric path, for example "Hardware Resources|CPU|%Busy".
     */
    protected String getMN(String group, String counter) {
        return "Hardware Resources|" + group + "|" + counter;
    }

    /**
     * Uses the same rollup and hole-handling settings as SigarMinuteTask.getMI.
     */
    protected AgentRawMetricIdentifier getMI(String diskName) {
        return new AgentRawMetricIdentifier(diskName,
                MetricTimeRollupType.AVERAGE,
                MetricClusterRollupType.INDIVIDUAL,
                MetricHoleHandlingType.REGULAR_COUNTER);
    }

    /**
     * processCommand from SigarCommandBase leads to output; shell-command exceptions are printed
     * so the scheduled run ends quietly.
     */
    public void run() {
        try {
            processCommand(new String[]{});
        } catch (ShellCommandUsageException e) {
            e.printStackTrace();
        } catch (ShellCommandExecException e) {
            e.printStackTrace();
        }
    }

    /**
     * SigarDelegate sets this before scheduling the task.
     */
    public void setConfig(SigarConfig config) {
        this.config = config;
    }
}
