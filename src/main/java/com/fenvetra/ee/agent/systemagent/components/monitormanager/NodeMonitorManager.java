/*
 * Discovers monitors installed as subdirectories of a monitors folder and hands each parsed
 * definition to a managed or an unmanaged delegate. init must be called first: it builds both
 * delegates, then scans the folder itself for managed monitors and its unmanaged subfolder for
 * unmanaged ones. Later calls for events, removal and shutdown go through the delegates built
 * there. Node identity changes are also written into each unmanaged monitor's controller-info.xml
 * file, and errors in one monitor are logged while the scan moves on to the next.
 */
package com.fenvetra.ee.agent.systemagent.components.monitormanager;

import com.fenvetra.ee.agent.commonservices.timeskewhandling.AControllerTimeSkewHandler;
import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.agent.configuration.identity.AgentIdentity;
import com.fenvetra.ee.agent.configuration.identity.XMLIdentityManager;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.exception.InvalidMonitorConfigException;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.exception.MonitorInitializationException;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.managed.ManagedMonitorDelegate;
import com.fenvetra.ee.events.MachineEventData;
import com.fenvetra.ee.util.io.Chmod;
import com.fenvetra.ee.util.io.FileUtil;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class NodeMonitorManager {
    private static Logger logger = Logger.getLogger(NodeMonitorManager.class.getName());
    public static final String MONITOR_DIR = "monitors";
    public static final String MONITOR_CONF_DIRECTORY = "conf";
    public static final String MONITOR_XML = "monitor.xml";
    public static final String UNMANAGED_DIR = "unmanaged";

    private final String monitorsDir;
    /**
     * Shared with the caller; setNodeIdentity changes this object rather than replacing it.
     */
    private volatile AgentIdentity nodeIdentity;
    private volatile UnmanagedMonitorDelegate unmanagedMonitorDelegate;
    private volatile ManagedMonitorDelegate managedMonitorDelegateDelegate;
    private final AControllerTimeSkewHandler skewHandler;

    public NodeMonitorManager(String monitorsDir, AgentIdentity nodeIdentity,
                              AControllerTimeSkewHandler skewHandler) {
        this.monitorsDir = monitorsDir;
        this.nodeIdentity = nodeIdentity;
        this.skewHandler = skewHandler;
    }

    public void init(IAgentScheduledExecutorService scheduler) {
        // Without a node id the managed delegate is built from controller host, port and machine
        // instance id only; otherwise the node id is passed too.
        if (nodeIdentity.getNodeID() == null) {
            managedMonitorDelegateDelegate = new ManagedMonitorDelegate(scheduler, nodeIdentity.getControllerHost(), nodeIdentity.getControllerPort(),
                    nodeIdentity.getMachineInstanceID(), skewHandler);

        } else {
            managedMonitorDelegateDelegate = new ManagedMonitorDelegate(scheduler, nodeIdentity.getControllerHost(), nodeIdentity.getControllerPort(),
                    nodeIdentity.getMachineInstanceID(), nodeIdentity.getNodeID(),
                    skewHandler);
        }

        unmanagedMonitorDelegate = new UnmanagedMonitorDelegate();

        // Initialize the Managed Monitors first
        String managedMonitorsDir = monitorsDir;
        // Managed monitors live directly in monitorsDir, so the unmanaged subfolder is listed here
        // as well; it is skipped with a warning unless it contains its own monitor.xml.
        readConfig(managedMonitorsDir, false);

        // Initialize the Unmanaged Monitors
        String unmanagedMonitorsDir = monitorsDir + File.separator + UNMANAGED_DIR;
        readConfig(unmanagedMonitorsDir, true);
    }

    public void addMachineAgentEvent(MachineEventData machineEventData) {
        // Throws NullPointerException if init has not run, since the delegate is only created
        // there.
        managedMonitorDelegateDelegate.getEventService().addMachineEvent(machineEventData);
    }

    private void readConfig(final String monitorsDirectory, final boolean unmanaged) {
        // listFiles returns null when the directory is missing or cannot be listed, which is
        // reported as no monitors installed.
        File installedMonitors[] = new File(monitorsDirectory).listFiles();
        if (installedMonitors == null) {
            if (unmanaged) {
                logger.info("No unmanaged Monitors installed for this Agent.");
            } else {
                logger.info("No managed Monitors installed for this Agent.");
            }
            return;
        }
        for (File installedMonitor : installedMonitors) {
            // Each monitor needs its own directory holding a monitor.xml; loose files and
            // directories without one are skipped.
            if (!installedMonitor.isDirectory()) {
                logger.warn("Invalid File in Monitor Directory "
                        + installedMonitor.getName());
                continue;
            }
            File monitorConfigFile = new File(installedMonitor.getAbsolutePath()
                    + File.separator + MONITOR_XML);
            if (!monitorConfigFile.exists()) {
                logger
                        .warn("Could not get information for Monitor, missing "
                                + MONITOR_XML + " file");
                continue;
            }
            try {
                try {
                    // Permission changes are best effort: an IOException is only logged at debug
                    // level and an InterruptedException is ignored, so loading continues either
                    // way.
                    Chmod.applyAllPermissionsToDirRecursively(installedMonitor);
                } catch (InterruptedException e) {
                } catch (IOException e) {
                    logger.debug("Error setting up permissions on monitor directory" + installedMonitor);
                }

                MonitorConfigReader monitorConfigReader = new MonitorConfigReader(monitorConfigFile.getAbsolutePath(), installedMonitor.getAbsolutePath());

                // read in the properties maintaned by the monitor if any
                Map<String, String> monitorProperties = readMonitorPropertiesFromDisk(installedMonitor.getName());
                if (monitorProperties != null && !monitorProperties.isEmpty()) {
                    logger.info("Monitor Properties read for [" + installedMonitor.getName() + "] -" + monitorProperties);
                }

                // The folder being scanned, not the type tag in monitor.xml, picks the delegate.
                if (unmanaged == true) {
                    logger.info("Initializing Unmanaged Monitor [" + installedMonitor.getName() + "]");
                    unmanagedMonitorDelegate.initializeMonitor(monitorConfigReader.getMonitorMetaData(), monitorProperties);
                } else {
                    logger.info("Initializing Managed Monitor [" + installedMonitor.getName() + "]");
                    managedMonitorDelegateDelegate.initializeMonitor(monitorConfigReader.getMonitorMetaData(), monitorProperties);
                }
            } catch (InvalidMonitorConfigException e) {
                logger.warn("Could not get information for Monitor "
                        + e.getMessage(), e);
            } catch (MonitorInitializationException e) {
                logger.warn("Could not initialize Monitor " + e.getMessage(), e);
            }
        }
    }

    public void setNodeIdentity(String nodeID) {
        // The id is set on the shared identity first, then copied into every unmanaged monitor's
        // identity file; the managed delegate is not touched here.
        nodeIdentity.setNodeID(nodeID);
        refreshUnmanagedNodeInfo(nodeID);
    }

    /**
     * Method that iterates through unmanaged monitor identity files and sets the
     * node id in that file.
     *
     * @param nodeID
     */
    private void refreshUnmanagedNodeInfo(String nodeID) {
        String unmanagedMonitorsDir = monitorsDir + File.separator + UNMANAGED_DIR;
        File installedMonitors[] = new File(unmanagedMonitorsDir).listFiles();
        if (installedMonitors == null) {
            return;
        }
        // Only directories are visited; a ConfigException for one monitor's file is printed and
        // the loop moves on to the next.
        for (File unmanagedMonitorDir : installedMonitors) {
            if (unmanagedMonitorDir.isDirectory()) {
                String nodeIdentityFile = unmanagedMonitorDir + File.separator + "controller-info.xml";
                System.out.println("identity file ->" + nodeIdentityFile);
                XMLIdentityManager idManager = new XMLIdentityManager(new Log4JLogger(logger));
                try {
                    // Loads the existing identity file, changes only the node id and saves it
                    // back.
                    AgentIdentity identity = idManager.configureInstance(nodeIdentityFile);
                    identity.setNodeID(nodeID);
                    System.out.println("saving identity -" + identity);
                    idManager.saveAgentIdentity(identity);
                } catch (ConfigException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stops the named monitor and deletes its directory, whether it is a
     * managed or an unmanaged monitor.
     *
     * @param monitorName
     * @throws IOException
     */
    public void removeMonitor(String monitorName) throws IOException {
        // if the monitor is a managed monitor
        if (this.managedMonitorDelegateDelegate.getInstalledMonitors().contains(monitorName)) {
            // A managed monitor is stopped with a null config before its folder directly under
            // monitorsDir is deleted.
            this.managedMonitorDelegateDelegate.stopMonitor(monitorName, null);
            FileUtil.deleteRecursive(new File(monitorsDir + File.separator + monitorName), new Log4JLogger(logger));
        }

        // if the monitor is a unmanaged monitor
        if (this.unmanagedMonitorDelegate.getInstalledMonitors().contains(monitorName)) {
            // Both checks run, so a name registered with both delegates is stopped and deleted in
            // both places; the unmanaged stop gets an empty config map, its folder sits under the
            // unmanaged subfolder, and it is deleted whatever stopMonitor returns.
            this.unmanagedMonitorDelegate.stopMonitor(monitorName, new HashMap<String, String>());
            FileUtil.deleteRecursive(new File(monitorsDir + File.separator + UNMANAGED_DIR + File.separator + monitorName),
                    new Log4JLogger(logger));
        }
    }


    /**
     * Called when the Sysagent is shutting down. Shuts down the managed
     * monitors.
     */
    public void shutdown() {
        // Only the managed delegate gets a shutdown call; unmanaged monitors get none.
        this.managedMonitorDelegateDelegate.shutdown();
        // Unamanged Do nothing
    }

    private Map<String, String> readMonitorPropertiesFromDisk(String monitorDir) {
        // Starts as an empty map so a failed open still returns a non-null result;
        // MonitorPropertiesFile creates an empty file when none exists, so a missing file yields
        // an empty map too.
        Map<String, String> map = new HashMap<String, String>();
        try {
            MonitorPropertiesFile propsFile = new MonitorPropertiesFile(monitorDir);
            map = propsFile.getProperties();
        } catch (IOException e) {
            logger.debug("Could not find properties file in monitor directory [" + monitorDir + "]");
        }
        return map;
    }
}
