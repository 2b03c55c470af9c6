/*
 * Collects disk and network statistics from Sigar on each run and reports them to metric
 * aggregators. It keeps per-device and per-interface totals as well as sums across all included
 * devices. SigarDelegate calls setConfig first, runs the task once, then schedules it at a fixed
 * 60-second rate after a 15-second delay, and finally writes the config template. That template is
 * filled here: output records a flag pair for each disk and interface it evaluates. Each run goes
 * from run to processCommand to output, and every run reuses the aggregator holders kept in
 * diskMap and networkMap.
 */
package com.fenvetra.ee.agent.systemagent.task.sigar;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.IMetricAggregatorFactory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.AgentRawMetricIdentifier;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.hyperic.sigar.FileSystem;
import org.hyperic.sigar.FileSystemMap;
import org.hyperic.sigar.FileSystemUsage;
import org.hyperic.sigar.NetFlags;
import org.hyperic.sigar.NetInterfaceConfig;
import org.hyperic.sigar.NetInterfaceStat;
import org.hyperic.sigar.SigarException;
import org.hyperic.sigar.cmd.SigarCommandBase;
import org.hyperic.sigar.shell.ShellCommandExecException;
import org.hyperic.sigar.shell.ShellCommandUsageException;

/**
 * Inherits proxy and sigar from SigarCommandBase, so run can drive the Sigar command path without
 * a shell.
 */
public class SigarMinuteTask extends SigarCommandBase implements IAgentRunnable {

    Logger logger = Logger.getLogger(SigarMinuteTask.class);


    /**
     * Holds one holder per device or interface name, created on first sight and reused on later
     * runs so that each reporter sees successive readings of the same counters.
     */
    Map<String, DiskAgg> diskMap = new ConcurrentHashMap<String, DiskAgg>();
    Map<String, NetworkAgg> networkMap = new ConcurrentHashMap<String, NetworkAgg>();

    private IMetricAggregatorFactory metricFactory;


    private IMetricAggregator rxRateAgg;
    private IMetricAggregator rxAgg;
    private IMetricAggregator txAgg;
    private IMetricAggregator txRateAgg;
    private IMetricAggregator rxPacketAgg;
    private IMetricAggregator rxPacketRateAgg;
    private IMetricAggregator txPacketAgg;
    private IMetricAggregator txPacketRateAgg;
    private IMetricAggregator drxAgg;
    private IMetricAggregator dtxAgg;

    private IMetricAggregator drAgg;
    private IMetricAggregator dwAgg;

    /**
     * Holds the names of interfaces whose statistics call failed once; they are skipped for the
     * life of this task instance.
     */
    private Set<String> networkInterfaceBlacklist = new HashSet<String>();

    private SigarConfig config;

    public SigarMinuteTask(IMetricAggregatorFactory metricFactory) {
        this.metricFactory = metricFactory;
        // Cumulative KB and packet sums go to forever-increasing observation aggregators, while
        // the matching per-second sums go to plain observation aggregators.
        rxAgg =
                createAgg("Hardware Resources|Network|Incoming KB",
                        MetricAggregatorType.OBSERVATION_FOREVERINCREASING);
        rxRateAgg =
                createAgg("Hardware Resources|Network|Incoming KB/sec",
                        MetricAggregatorType.OBSERVATION);

        txAgg =
                createAgg("Hardware Resources|Network|Outgoing KB",
                        MetricAggregatorType.OBSERVATION_FOREVERINCREASING);
        txRateAgg =
                createAgg("Hardware Resources|Network|Outgoing KB/sec",
                        MetricAggregatorType.OBSERVATION);

        rxPacketAgg =
                createAgg("Hardware Resources|Network|Incoming packets",
                        MetricAggregatorType.OBSERVATION_FOREVERINCREASING);
        rxPacketRateAgg =
                createAgg("Hardware Resources|Network|Incoming packets/sec",
                        MetricAggregatorType.OBSERVATION);

        txPacketAgg =
                createAgg("Hardware Resources|Network|Outgoing packets",
                        MetricAggregatorType.OBSERVATION_FOREVERINCREASING);
        txPacketRateAgg =
                createAgg("Hardware Resources|Network|Outgoing packets/sec",
                        MetricAggregatorType.OBSERVATION);

        // Disk totals get only per-second observation aggregators; per-disk space and IOPS are
        // reported through DiskAgg instead.
        drxAgg =
                createAgg("Hardware Resources|Disks|KB read/sec",
                        MetricAggregatorType.OBSERVATION);
        drAgg =
                createAgg("Hardware Resources|Disks|Reads/sec",
                        MetricAggregatorType.OBSERVATION);

        dtxAgg =
                createAgg("Hardware Resources|Disks|KB written/sec",
                        MetricAggregatorType.OBSERVATION);
        dwAgg =
                createAgg("Hardware Resources|Disks|Writes/sec", MetricAggregatorType.OBSERVATION);
    }

    /**
     * Turns any checked failure from the factory into a RuntimeException, so a metric that cannot
     * be registered makes the constructor fail.
     */
    private IMetricAggregator createAgg(String metricName,
                                        MetricAggregatorType type) {
        try {
            return metricFactory.safeGetAggregator(type, getMI(metricName));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * These accessors expose the factory and logger; getDiskAgg and getNetworkAgg hand this task
     * to each holder they create.
     */
    public IMetricAggregatorFactory getMetricFactory() {
        return metricFactory;
    }

    public Logger getLogger() {
        return logger;
    }

    public void output(String args[]) throws SigarException {
        // Any exception that escapes the inner handlers ends the whole run after a stack trace, so
        // any totals not yet reported are skipped until the next run.
        try {
			FileSystemMap fileSystemMap = proxy.getFileSystemMap();
			// Holds the sums of the values returned by each included disk's reporters; only disks
			// that pass the aggregate rule add to them.
			int drx = 0, dr = 0, dtx = 0, dw = 0;
			for (Object o : fileSystemMap.keySet()) {
				FileSystem fs = (FileSystem) fileSystemMap.get(o);

				// File system types 2 and 3 are enabled by default.
				boolean enabled = fs.getType() == 2 || fs.getType() == 3;
				// A config entry for the device overrides the default either way; for example, a
				// type-5 device whose entry is enabled gets collected. The final flag is then
				// written to the template as both enabled and aggregate.
				if (config.containsConfigForDisk(fs.getDevName())) {
					if (!enabled && config.isDiskEnabled(fs.getDevName())) {
						enabled = true;
					} else if (enabled && !config.isDiskEnabled(fs.getDevName())) {
						enabled = false;
					}
				}

				// set base flags. can be overwritten later.
				config
						.addToDiskTemplate(fs.getDevName(), enabled, enabled);

				if (enabled) {
					if (logger.isDebugEnabled()) {
						logger.debug("Collecting information for disk: "
								+ fs.getDevName() + " " + fs.getDirName());
					}
					FileSystemUsage usage = null;
					try {
						usage = sigar.getFileSystemUsage(fs.getDirName());
					} catch (Exception e) {
						logger.error("Error getting file system usage for fs ["
								+ fs.getDirName() + "]"
										+ ". Will try later.");
						// A failed usage call skips only this device for this run; unlike network
						// interfaces, the device is tried again next run.
						continue;
					}
					DiskAgg diskAgg = getDiskAgg(fs.getDevName());

					if (logger.isDebugEnabled()) {
						logger.debug(fs.getDevName() + " : " + usage);
					}

					// Space figures are reported per device whether or not the device joins the
					// totals.
					diskAgg.getSpaceUsed().report(usage.getUsed());
					diskAgg.getSpaceAvailable().report(usage.getFree());

					// A disk is left out of the totals only when its config entry is enabled and
					// says not to aggregate; disks with no entry are always summed.
					boolean aggregate = true;
					if (config.containsConfigForDisk(fs.getDevName())
							&& config.isDiskEnabled(fs.getDevName())
							&& !config.doAggregateDisk(fs.getDevName())) {
						aggregate = false;
					}

					// READ BYTES
					long _drx = diskAgg.getReadBytesReporter().report(
							usage.getDiskReadBytes());
					// READS
					long _dr = diskAgg.getReadCountReporter().report(
							usage.getDiskReads());
					// WRITE BYTES
					long _dtx = diskAgg.getWriteBytesReporter().report(
							usage.getDiskWriteBytes());

					// WRITES
					long _dw = diskAgg.getWriteCountReporter().report(
							usage.getDiskWrites());

					// IOPS gets the raw read and write counts plus service time and queue, and
					// feeds no total.
					diskAgg.getIopsReporter().report(usage.getDiskReads(),
							usage.getDiskWrites(), usage.getDiskServiceTime(),
							usage.getDiskQueue());
					if (aggregate) {
						if (logger.isDebugEnabled()) {
							logger.debug("Aggregating " + fs.getDirName());
						}
						drx += _drx;
						dr += _dr;
						dtx += _dtx;
						dw += _dw;
					} else {
						if (logger.isDebugEnabled()) {
							logger.debug("Not aggregating " + fs.getDirName());
						}
					}
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("Ignored disk " + fs.getDevName() + " "
								+ fs.getTypeName() + "(" + fs.getType() + ") "
								+ fs.getDirName());
					}
				}
			}
			// The totals are reported on every run, as 0 when no disk is included.
			drxAgg.report(drx);
			dtxAgg.report(dtx);
			drAgg.report(dr);
			dwAgg.report(dw);

			String ifNames[] = sigar.getNetInterfaceList();
			long rxRate = 0L, txRate = 0L;
			long rxPacketRate = 0L, txPacketRate = 0L;
			long rx = 0L, tx = 0L;
			long rxPackets = 0L, txPackets = 0L;
			// Each interface is tested in order: config entry, then blacklist, then address or
			// config, then statistics call.
			for (String name : ifNames) {
				NetInterfaceConfig interfaceConfig = sigar
						.getNetInterfaceConfig(name);
				interfaceConfig.getFlags();

				// do not monitor loopback unless enabled in the config
				boolean enabledInConfig = false;
				// Evaluation is short-circuit, so enabledInConfig becomes true only for an
				// interface that has an entry marked enabled. An interface with no entry is still
				// considered, and one with a disabled entry is skipped without touching the
				// template.
				if (!config.containsConfigForNetwork(name)
						|| (enabledInConfig = config.isNetworkEnabled(name))) {
					if (networkInterfaceBlacklist.contains(name)) {
						if (logger.isDebugEnabled()) {
							logger.debug("Ignored network interface [" + name
									+ "] blacklisted because of error.");
						}
					} else if ((!NetFlags.isAnyAddress(interfaceConfig
									.getAddress()) && !NetFlags
									.isLoopback(interfaceConfig.getAddress()))
							|| enabledInConfig) {

						config.addToNetworkTemplate(name, true, true);
						if (logger.isDebugEnabled()) {
							logger.debug("Collecting information for network interface "
									+ name);
						}
						NetInterfaceStat interfaceStat = null;
						try {
							// A failure here blacklists the interface, so it is never queried
							// again by this instance.
							interfaceStat = sigar.getNetInterfaceStat(name);
						} catch (Exception e) {
							logger.error("Error fetching network statistics for interface ["
									+ name + "]. Blacklisting it.", e);
							networkInterfaceBlacklist.add(name);
							continue;
						}

						if (logger.isDebugEnabled()) {
							logger.debug(name + " : "
									+ interfaceStat.toString());
						}

						NetworkAgg agg = getNetworkAgg(name);

						// Only an interface that is explicitly enabled in config can opt out of
						// the totals; interfaces collected by address are always summed.
						boolean aggregate = true;
						if (enabledInConfig
								&& !config.doAggregateNetwork(name)) {
							aggregate = false;
						}

						// RATE
						long _rxRate = agg.getIncomingBytesReporter().report(
								interfaceStat.getRxBytes() / 1024);
						// Byte counters are turned into KB by integer division before reporting,
						// so 1,500,000 bytes becomes 1464; packets are passed as raw counts.
						long _txRate = agg.getOutgoingBytesReporter().report(
								interfaceStat.getTxBytes() / 1024);
						long _rxPacketRate = agg.getIncomingPacketsReporter()
								.report(interfaceStat.getRxPackets());
						long _txPacketRate = agg.getOutgoingPacketsReporter()
								.report(interfaceStat.getTxPackets());

						if (aggregate) {
							if (logger.isDebugEnabled()) {
								logger.debug("Aggregating " + name);
							}
							// RATE

							rxRate += _rxRate;
							txRate += _txRate;
							rxPacketRate += _rxPacketRate;
							txPacketRate += _txPacketRate;
							// CUMULATIVE
							rx += interfaceStat.getRxBytes() / 1024;
							// The cumulative sums add the raw interface counters, not the reporter
							// return values that the rate sums use.
							tx += interfaceStat.getTxBytes() / 1024;
							rxPackets += interfaceStat.getRxPackets();
							txPackets += interfaceStat.getTxPackets();

						} else {
							if (logger.isDebugEnabled()) {
								logger.debug("Not aggregating " + name);
							}
						}
					} else {
						// This branch is reached for loopback or any-address interfaces without an
						// enabling entry, which are recorded in the template as disabled but
						// aggregated.
						if (logger.isDebugEnabled()) {
							logger
									.debug("Ignored network interface [" + name
											+ "]. Is loopback.");
						}
						// set base flags. can be overwritten later.
						config
								.addToNetworkTemplate(name, false, true);
					}
				}
			}
			// All eight network totals are reported on each run, as 0 when no interface
			// contributes.
			rxRateAgg.report(rxRate);
			txRateAgg.report(txRate);
			rxPacketRateAgg.report(rxPacketRate);
			txPacketRateAgg.report(txPacketRate);
			rxAgg.report(rx);
			txAgg.report(tx);
			rxPacketAgg.report(rxPackets);
			txPacketAgg.report(txPackets);

		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Creates the holder lazily, keyed by device name, so the same DiskAgg keeps its reporters
     * across runs.
     */
    private DiskAgg getDiskAgg(String devName) {
        DiskAgg diskAgg = diskMap.get(devName);
        if (diskAgg == null) {
            diskAgg = new DiskAgg(devName, this);
            diskMap.put(devName, diskAgg);
        }
        return diskAgg;
    }

    /**
     * Same lazy, per-name creation as getDiskAgg, for interfaces.
     */
    private NetworkAgg getNetworkAgg(String devName) {
        NetworkAgg networkAgg = networkMap.get(devName);
        if (networkAgg == null) {
            networkAgg = new NetworkAgg(devName, this);
            networkMap.put(devName, networkAgg);
        }
        return networkAgg;
    }

    /**
     * processCommand from SigarCommandBase leads to output; shell-command exceptions are printed
     * and the scheduled run simply ends.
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

    public void setConfig(SigarConfig config) {
        this.config = config;
    }

    /**
     * Every metric here uses average time rollup, individual cluster rollup and regular counter
     * hole handling.
     */
    public static AgentRawMetricIdentifier getMI(String metricName) {
        return new AgentRawMetricIdentifier(metricName,
                MetricTimeRollupType.AVERAGE,
                MetricClusterRollupType.INDIVIDUAL,
                MetricHoleHandlingType.REGULAR_COUNTER);
    }

}
