/*
 * Runs the machine agent process: main checks the Java version, and the constructor sets up the
 * install, temp, task and log directories and resolves the controller identity, exiting the JVM on
 * failure; a shutdown hook ties stop() to JVM exit. scheduleRegistration starts a one-thread
 * scheduler and submits a registration task that retries every 20 seconds until the controller
 * gives a machine ID, then calls start(). start() fills a shared attribute context and, once
 * registration has been scheduled, sets up the skew check, monitor manager, optional task
 * transport, re-registration poller, config manager, runbook handler and optional HTTP listener in
 * that order, since later steps read what earlier ones stored. The poller checks every 60 seconds
 * for a re-registration ticket and, when one arrives, stops everything and schedules registration
 * again with that ticket.
 */
package com.fenvetra.ee.agent.systemagent;

import com.fenvetra.ee.agent.AgentAccountInfoStore;
import com.fenvetra.ee.agent.SystemInfo;
import com.fenvetra.ee.agent.commonservices.timeskewhandling.AControllerTimeSkewHandler;
import com.fenvetra.ee.agent.configuration.AgentEditionType;
import com.fenvetra.ee.agent.configuration.AgentSchedulerManager;
import com.fenvetra.ee.agent.configuration.identity.AgentIdentity;
import com.fenvetra.ee.agent.configuration.identity.AgentResolverUtil;
import com.fenvetra.ee.agent.configuration.identity.IIdentityManager;
import com.fenvetra.ee.agent.configuration.identity.XMLIdentityManager;
import com.fenvetra.ee.agent.resolver.AgentAccountInfo;
import com.fenvetra.ee.agent.resolver.AgentRegistrationInfo;
import com.fenvetra.ee.agent.resolver.AgentResolver;
import com.fenvetra.ee.agent.systemagent.components.monitormanager.AgentMonitorManager;
import com.fenvetra.ee.agent.systemagent.config.Configuration;
import com.fenvetra.ee.agent.systemagent.config.channel.SystemAgentConfigManager;
import com.fenvetra.ee.agent.systemagent.handler.RequestHandlerContext;
import com.fenvetra.ee.agent.systemagent.handler.RequestHandlerServlet;
import com.fenvetra.ee.agent.systemagent.runbook.localscript.RunbookHandler;
import com.fenvetra.ee.agent.systemagent.task.util.TaskExecuteServerRequestHandlerFactory;
import com.fenvetra.ee.agent.systemagent.task.util.TaskInstallServerRequestHandlerFactory;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.events.EventMessage;
import com.fenvetra.ee.events.MachineEventData;
import com.fenvetra.ee.rest.controller.request.AControllerRequest;
import com.fenvetra.ee.transport.onewayagent.AgentTransport;
import com.fenvetra.ee.util.OSNameUtil;
import com.fenvetra.ee.util.httpclient.HttpClientWrapper;
import com.fenvetra.ee.util.javaspecific.scheduler.ExecutorFactory;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.log4j.Log4JLogger;
import com.fenvetra.ee.util.log4j.Log4JLoggerFactory;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

public class SystemAgent {
    /**
     * Mapped under the "/" context in setupRequestHandlerServlet, so the one RequestHandlerServlet
     * receives every request path.
     */
    public static final String ALL_REQUESTS_FOR_PATH = "/*";
    public static final String METRIC_HTTP_LISTENER = "metric.http.listener";
    public static final String METRIC_HTTP_LISTENER_PORT = "metric.http.listener.port";
    public static final String AGENT_HTTP_LISTENER_PORT = "agent.http.listener.port";
    public static final int DEFAULT_METRIC_SERVLET_PORT = 8293;
    /**
     * Each pair is {pattern, replacement}, applied in this order by resolveInstallDir through
     * replaceAll, so the first element is treated as a regular expression; for example
     * "/opt/my%20agent/agent.jar" becomes "/opt/my agent/agent.jar".
     */
    private static String[][] URL_REPLACE_STRINGS = { { "%20", " " }, { "%25", "%" }, { "%22", "\"" }, { "%5C", "\\" } };

    private final String installDir;
    private final String tempDir;
    private final String tasksRootDir;
    /**
     * Created by startScheduler, shut down and set to null in stop(), and replaced on each
     * scheduleRegistration; read by scheduler threads and by the re-registration thread, hence
     * volatile.
     */
    private volatile IAgentScheduledExecutorService scheduler;
    private final IIdentityManager identityManager;
    private final Log4JLoggerFactory loggerFactory;
    private final Logger logger;
    /**
     * The reference is final, but the registration task writes the machine instance ID into it
     * before start(), so every component built in startServices sees the assigned ID.
     */
    private final AgentIdentity bootStrapInfo;
    private final String agentVersion;
    /**
     * Set only on the constructor's successful resolve path and handed to each new
     * RegistrationChannel.
     */
    private String resolvedHostInfo;
    private AgentRegistrationInfo agentRegistrationInfo;
    /**
     * Decides whether setupAgentTransport creates the one-way transport that installs and executes
     * workflow tasks.
     */
    private final boolean orchestrationEnabled;

    private volatile RequestHandlerContext requestHandlerContext;
    private volatile AgentTransport agentTransport;
    private volatile AgentMonitorManager agentMonitorManager;
    private volatile Server requestHandlerServer;

    private volatile RegistrationChannel registrationChannel;
    /**
     * Set to true only in scheduleRegistration and not reset by stop(), so each start() after a
     * re-registration again runs the full setup in startServices.
     */
    private volatile boolean registrationScheduled;

    private volatile SystemAgentConfigManager configManager;
    private volatile RunbookHandler runbookHandler;

    private AControllerTimeSkewHandler skewHandler;
    // -------------------------------------------------------------------------
    // -- constructor(s)
    public SystemAgent()
    {
       // The install directory comes from the singularity.install.dir system property, falling
       // back to the directory that holds the agent jar.
       String installDir =  System.getProperty("singularity.install.dir");
       if (installDir == null) {
           installDir = resolveInstallDir();
       }
       // Reached only when the property is absent and resolveInstallDir returned null after an
       // exception.
       if (installDir == null) {
           System.out.println("No Install Directory specified");
           System.exit(-1);
       }
       System.out.println("Machine Agent Install Directory :"+installDir);
       this.installDir = installDir;
       
       OSNameUtil.setInstallDir(installDir);

       tempDir = installDir + File.separator + "tmp";
       System.out.println("Machine Agent Temp Directory :"+tempDir);

       // File.mkdir returns false instead of throwing when the directory already exists or cannot
       // be made, so only a thrown exception, such as a SecurityException, ends the process here.
       try {
            new File(tempDir).mkdir();
        } catch(Exception e) {
            System.out.println("Failed to create the Machine Agent Temp Directory: " + tempDir);
            e.printStackTrace();
            System.exit(-1);
        }

        tasksRootDir = installDir + File.separator + "controlchannel";
        System.out.println("Tasks Root Directory :"+tasksRootDir);

        try {
            new File(tasksRootDir).mkdir();
        } catch(Exception e) {
            System.out.println("Failed to create the Tasks Root Directory: " + tasksRootDir);
            e.printStackTrace();
            System.exit(-1);
        }

        String loggingConfigFile = installDir + File.separator + Configuration.LOGGING_CONFIG_DIRECTORY + File.separator + "log4j.xml";
        Log4JLoggerFactory loggerFactory = null;
        // Must run before the logger factory loads log4j.xml, because SystemAgentLogAppender
        // resolves relative log file names against this directory when log4j calls setFile.
        SystemAgentLogAppender.setAgentLogDir(installDir);
        try
        {
            loggerFactory = new Log4JLoggerFactory(loggingConfigFile);
        }
        catch (Exception e)
        {
            System.out.println("Failed to set up logging from config file: " + loggingConfigFile);
            e.printStackTrace();
            System.exit(-1);
        }
        System.out.println("Logger Configuration :"+loggingConfigFile);
        this.loggerFactory = loggerFactory;

        logger = Logger.getLogger("com.fenvetra.ee.agent.systemagent.MachineAgent");
        System.out.println("Redirecting all logging statements to the configured logger");

        // setupRequestHandlerServlet later casts this manager to XMLIdentityManager.
        identityManager = Configuration.getConfigManager();

        String identityConfigFile = installDir + File.separator + "conf" + File.separator + "controller-info.xml";
        // Only existence is checked here; the resolver state below reads the file's contents.
        if (!new File(identityConfigFile).exists())
        {
            logger.error("Failed to find controller host info config file:" + identityConfigFile);
            System.exit(-1);
        }

        // Read from the jar manifest, so this is null when the class was not loaded from a jar
        // that carries that attribute.
        String version = SystemAgent.class.getPackage().getImplementationVersion();
        logger.info("####################################################################################");
        logger.info("Agent Install Directory ["+installDir+"]");
        logger.info("Using Agent Version [" + version + "]");
        this.agentVersion = version;

        logJVMInfo();

        logger.info("Machine Agent is resolving bootstrap info....");

        AgentIdentity bootStrapInfo = null;
        AgentResolverUtil.AgentResolverState agentResolverState = AgentResolverUtil.getAgentResolverState(new Log4JLogger(logger), identityConfigFile, AgentEditionType.SYSTEM);
        this.orchestrationEnabled = agentResolverState.isOrchestrationEnabled();

        AgentResolver agentResolver = agentResolverState.getAgentResolver();
        try
        {
            boolean resolveResult;
            // The two branches pass different arguments to execute: -1 and 30 * 1000 = 30000 when
            // virtualization resolvers are enabled, 1 and 10 otherwise; a false result or an
            // interrupt exits with -1.
            if (agentResolverState.isVirtualizationResolversEnabled()) {
                resolveResult = agentResolver.execute(-1, 30 * 1000);
            }
            else {
                resolveResult = agentResolver.execute(1, 10);
            }
            if (!resolveResult)
                        {
                logger.warn("Could not resolve agent-controller basic configuration");
                System.exit(-1);
            }
            else
            {
                AgentAccountInfo agentAccountInfo = agentResolver.getAgentAccountInfo();
                // Account info is stored and the shared HTTP client wrapper is configured before
                // any controller request can be made.
                AgentAccountInfoStore.getInstance().setAgentAccountInfo(agentAccountInfo);
                AControllerRequest.setupHttpClientWrapper(agentResolver.getControllerHostInfo(), new Log4JLogger(logger));

                // Only the controller host and port are known here; the machine instance ID is
                // filled in after registration.
                bootStrapInfo = new AgentIdentity(agentResolver.getControllerHostInfo().getControllerHostName(), agentResolver.getControllerHostInfo().getControllerPort());

                resolvedHostInfo = agentResolver.getUniqueHostIdentifier();
                agentRegistrationInfo = agentResolver.getAgentRegistrationInfo();
            }
        }
        catch (InterruptedException e)
        {
            logger.warn("Error executing agent resolver", e);
            System.exit(-1);
        }

        // Assigned through a local because a final field can be set only once; the paths that
        // leave the local null call System.exit first.
        this.bootStrapInfo = bootStrapInfo;

        logger.info("Machine Agent resolved bootstrap info!");
    }

    private void logJVMInfo() {
        // Adapter that sends SystemInfo's JVM details to this agent's logger at info level.
        SystemInfo.ILoggerWrapper loggerWrapper = new SystemInfo.ILoggerWrapper() {
            @Override
            public void info(String message) {
                logger.info(message);
            }

        };
        SystemInfo.logVMInfo(loggerWrapper);
    }

    // The code source location is URL-encoded, so the common escapes are decoded before use
    private String resolveInstallDir() {
        try{
            // Takes the file part of the agent code source URL and decodes the listed escapes;
            // getParent then gives the containing directory, e.g. "/opt/agent/agent.jar" gives
            // "/opt/agent". On any exception the method returns null, which makes the constructor
            // exit.
            String agentJarFileLocation = getClass().getProtectionDomain().getCodeSource().getLocation().getFile();
            for (String[] nextReplaceStrings : URL_REPLACE_STRINGS) {
                agentJarFileLocation = agentJarFileLocation.replaceAll(nextReplaceStrings[0], nextReplaceStrings[1]);
            }
            String resolvedInstallDir = new File(agentJarFileLocation).getParent();
            System.out.println("[Machine Agent] Resolved install dir location :"+resolvedInstallDir);
            return resolvedInstallDir;
        }catch(Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Called by main with a null ticket and by the re-registration thread with the received ticket
     * after stop() has shut down the previous scheduler, so a fresh scheduler is started each
     * time.
     */
    private void scheduleRegistration(ReregisterNodeTicket ticket) {
        
        startScheduler();

        logger.info("Scheduling Machine Agent Registration ....");
        // A new channel per registration; the re-registration task built later in startServices is
        // bound to this instance.
        this.registrationChannel = new RegistrationChannel(bootStrapInfo.getControllerHost(), bootStrapInfo.getControllerPort(),
                resolvedHostInfo, agentRegistrationInfo, installDir, agentVersion);
        SystemAgentRegistrationTask registrationTask = new SystemAgentRegistrationTask(this.registrationChannel, ticket);
        // Set before the task is submitted so that start(), run by the task, takes the full setup
        // branch.
        this.registrationScheduled = true;
        // Zero delay, so the first registration attempt runs at once on the new scheduler thread.
        scheduler.schedule(registrationTask, 0, AgentTimeUnit.MILLISECONDS);
    }

    /**
     * Called from the registration task on the scheduler thread once registration succeeds; any
     * exception during setup exits the process.
     */
    public void start()
    {
        logger.info("Starting Machine Agent ....");

        try
        {
            startServices();
        }
        catch (Exception e)
        {
            logger.error("Error Starting Machine Agent", e);
            System.exit(-1);
        }

        logger.info("Started AppDynamics Machine Agent Successfully.");
        System.out.println("Started AppDynamics Machine Agent Successfully.");
    }

    private void startServices() throws Exception
    {
        // Built first because the later steps read and add attributes here; it stores the
        // scheduler, so startScheduler must already have run.
        setupHandlerContext();

        // False only if start() is called without scheduleRegistration, in which case just the
        // context exists.
        if (registrationScheduled) {
            //It is expected that the scheduler is initialized
            //Schedule Controller Time Skew Handler
            skewHandler = new SystemAgentControllerTimeSkewHandler(
                    bootStrapInfo.getControllerHost(),
                    bootStrapInfo.getControllerPort(),
                    bootStrapInfo.getMachineInstanceID());
            // Run once synchronously so the skew is checked at startup, then every 5 * 60 * 1000 =
            // 300000 ms (five minutes), with the first repeat five minutes after scheduling.
            skewHandler.run();
            scheduler.scheduleWithFixedDelay(
                    skewHandler,
                    5 * 60 * 1000,
                    5 * 60 * 1000,
                    AgentTimeUnit.MILLISECONDS);
            requestHandlerContext.setAttribute("skew-handler", skewHandler);

            // The order matters: the runbook handler needs agentMonitorManager and configManager,
            // and the registration task adds events to the monitor manager after start() returns;
            // the servlet comes last so it receives the fully populated context.
            setupMonitorManager();
            setupAgentTransport();
            setupAgentReregistrationTask();
            setupConfigurationManager();
            setupRunbookHandler();
            setupRequestHandlerServlet();
        }

    }

    private void setupRequestHandlerServlet() throws Exception
    {
        // Integer.getInteger returns null when the agent.http.listener.port property is absent or
        // not a number, and then no HTTP listener is started.
        Integer port = Integer.getInteger(AGENT_HTTP_LISTENER_PORT);
        if (port != null)
        {
            ((XMLIdentityManager) identityManager).configureInstance(installDir + File.separator + "conf" + File.separator + "controller-info.xml");
            requestHandlerServer = new Server(port);
            // One servlet on the root context handles all paths, with the shared request handler
            // context.
            new Context(requestHandlerServer, "/").addServlet(new ServletHolder(new RequestHandlerServlet(requestHandlerContext)), ALL_REQUESTS_FOR_PATH);
            requestHandlerServer.start();
            logger.info("Set up request handler servlet on port [" + port + "]");
        }
    }

    private void setupRunbookHandler() {
        String controllerHost = this.bootStrapInfo.getControllerHost();
        int controllerPort = this.bootStrapInfo.getControllerPort();
        String machineInstanceID = this.bootStrapInfo.getMachineInstanceID();

        runbookHandler = new RunbookHandler(controllerHost, controllerPort, machineInstanceID, agentMonitorManager);
        // Registered with configManager, so setupConfigurationManager must run first.
        configManager.registerConfigListener(runbookHandler);
    }

    private void setupConfigurationManager() {
        String controllerHost = this.bootStrapInfo.getControllerHost();
        int controllerPort = this.bootStrapInfo.getControllerPort();
        String machineInstanceID = this.bootStrapInfo.getMachineInstanceID();

        configManager = new SystemAgentConfigManager(controllerHost, controllerPort, machineInstanceID);
        // Passes the current scheduler, which is replaced on every re-registration.
        configManager.initialize(scheduler);
    }

    private void startScheduler()
    {
        // A single thread runs every scheduled task, so registration, skew checks and
        // re-registration polling never run concurrently with each other; threads are named
        // "Agent-Scheduler-1", "Agent-Scheduler-2" and so on.
        scheduler = ExecutorFactory.newScheduledThreadPool(1, new ThreadFactory() {
            AtomicInteger threadCount = new AtomicInteger(0);
            
            public Thread newThread(final Runnable r) {
                Thread t = new Thread(r, "Agent-Scheduler-" + threadCount.incrementAndGet());
                // Non-daemon, so this thread keeps the JVM alive after main returns.
                t.setDaemon(false);
                return t;
            }
        });

        // Paired with AgentSchedulerManager.shutdownNow in stop().
        AgentSchedulerManager.init();

        logger.info("Started Agent Scheduler");
    }

    private void setupAgentTransport() throws Exception
    {
        if (orchestrationEnabled)
        {
            logger.info("Orchestration is enabled - setting up one-way agent transport so the agent may execute workflow tasks ->" + bootStrapInfo);
            agentTransport = new AgentTransport(bootStrapInfo.getControllerHost(), bootStrapInfo.getControllerPort(), bootStrapInfo.getMachineInstanceID(), new Log4JLogger(logger));
            Map<String, Object> handlerContext = requestHandlerContext.getAttributeMap();
            // These values are read back from the context, where setupHandlerContext stored the
            // same fields; the local scheduler is the same object as the field.
            String tempDir = (String)handlerContext.get("Agent-Temp-Dir");
            String tasksRootDir = (String)handlerContext.get("Agent-Tasks-Root-Dir");
            IAgentScheduledExecutorService scheduler = (IAgentScheduledExecutorService) handlerContext.get("Agent-Scheduler");
            TaskInstallServerRequestHandlerFactory installFactory = new TaskInstallServerRequestHandlerFactory(tempDir, tasksRootDir);
            TaskExecuteServerRequestHandlerFactory executeFactory = new TaskExecuteServerRequestHandlerFactory(scheduler, tasksRootDir);
            // Both factories are registered before start() so incoming install and execute
            // requests have handlers.
            agentTransport.registerServerRequestHandlerFactory(installFactory);
            agentTransport.registerServerRequestHandlerFactory(executeFactory);
            agentTransport.start();
        }
        else
        {
            logger.info("Orchestration is disabled - disabling one-way agent transport. The agent will not be able to execute workflow tasks.");
        }
    }

    private void setupAgentReregistrationTask()
    {
        SystemAgentReregistrationTask reregistrationTask = new SystemAgentReregistrationTask(this, this.registrationChannel);
        // Polls every 60 seconds, starting 60 seconds after setup, on the same single-thread
        // scheduler.
        scheduler.scheduleWithFixedDelay(reregistrationTask, 60, 60, AgentTimeUnit.SECONDS);
        logger.info("Set up agent re-registration task");
    }

    private void setupHandlerContext() throws Exception
    {
        // A new context on every start, so attributes from a previous run are not carried over.
        requestHandlerContext = new RequestHandlerContext();
        requestHandlerContext.setAttribute("Agent-Install-Dir", installDir);
        requestHandlerContext.setAttribute("Agent-Scheduler", scheduler);
        requestHandlerContext.setAttribute("Config-Manager", identityManager);
        requestHandlerContext.setAttribute("Agent-Identity", bootStrapInfo);
        requestHandlerContext.setAttribute("Agent-Logger-Factory", loggerFactory);
        requestHandlerContext.setAttribute("Agent-Temp-Dir", tempDir);
        requestHandlerContext.setAttribute("Agent-Tasks-Root-Dir", tasksRootDir);
        if (logger.isDebugEnabled()) {
            logger.debug("Set up request handler context ->"+requestHandlerContext.getAttributeMap());
        }
    }

    private void setupMonitorManager() throws Exception
    {
        agentMonitorManager = new AgentMonitorManager(bootStrapInfo.getMachineInstanceID(), bootStrapInfo.getControllerHost(), bootStrapInfo.getControllerPort(), requestHandlerContext);
        requestHandlerContext.setAttribute("Agent-Monitor-Manager", agentMonitorManager);
        logger.info("Set up agent monitor manager");
    }
    
    /**
     * Shuts down the transport, HTTP server, scheduler, scheduler manager and monitor manager in
     * turn, each in its own try so one failure does not skip the rest; nulled fields make a second
     * call, such as from the shutdown hook after a re-registration, skip those parts.
     */
    public void stop()
    {
        logger.info("Stopping Machine Agent ....");

        if (agentTransport != null)
        {
            try
            {
                logger.info("Shutting down agent transport");
                agentTransport.shutdown();
                logger.info("Stopped agent transport");
                agentTransport = null;
            }
            catch (Exception e)
            {
                logger.error("Error stopping agent transport", e);
            }
        }

        try
        {
            if (requestHandlerServer != null) requestHandlerServer.stop();
        }
        catch (Exception e)
        {
            logger.error("Error stopping request handler servlet", e);
        }

        if (scheduler != null)
        {
            try
            {
                logger.info("Shutting down scheduler");
                // shutdownNow interrupts running tasks and drops queued ones, including the
                // pending re-registration poll.
                scheduler.shutdownNow();
                logger.info("Stopped scheduler");
                scheduler = null;
            }
            catch (Exception e)
            {
                logger.error("Error stopping scheduler", e);
            }
        }

        try {
            logger.info("Shutting down agent scheduler manager");
            AgentSchedulerManager.shutdownNow();
            logger.info("Shutting down agent scheduler manager");
        } catch(Exception e) {
                logger.error("Error stopping agent scheduler manager", e);
        }

        if (agentMonitorManager != null)
        {
            try
            {
                logger.info("Shutting down agent monitor manager");
                agentMonitorManager.shutdown();
                logger.info("Stopped agent monitor manager");
                agentMonitorManager = null;
            }
            catch (Exception e)
            {
                logger.error("Error stopping agent monitor manager", e);
            }
        }

        // Dropped here; scheduleRegistration creates a new channel.
        registrationChannel = null;
        logger.info("Machine Agent Stopped!");

    }
    
    /**
     * Registers the machine with the controller and, once registered, starts the agent services;
     * it reschedules itself until that succeeds.
     */
    private class SystemAgentRegistrationTask implements IAgentRunnable {
        private final RegistrationChannel registrationChannel;
        private final ReregisterNodeTicket ticket;

        public SystemAgentRegistrationTask(RegistrationChannel registrationChannel, ReregisterNodeTicket ticket) {
            this.registrationChannel = registrationChannel;
            this.ticket = ticket;
        }

        public void run() {
            boolean cancel = false;
            try {
                // registerMachine is tried only when not yet registered; the second check below
                // covers both an earlier success and a success on this attempt.
                if (!registrationChannel.isRegistered()) {
                    registrationChannel.registerMachine(ticket);
                }
                if (registrationChannel.isRegistered()) {
                    String machineID = registrationChannel.getMachineID();
                    logger.info("Registered Machine Agent with machine ID ["+machineID+"]");
                    // Written into the shared identity before start() so every component set up
                    // there uses the assigned ID.
                    bootStrapInfo.setMachineInstanceID(machineID);
                    start();
                    logger.debug("canceling registration task.....");
                    cancel = true;
                    // Non-null only on the re-registration path; a move ticket reports the old
                    // application and tier, any other ticket reports a reset.
                    if (ticket != null) {
                        MachineEventData eventData = null;
                        if (ticket.isMoveNode()) {
                            Map<String, String> eventDetails = new HashMap<String, String> ();
                            eventDetails.put("From Application", ticket.getCurrentApplicationName());
                            eventDetails.put("From Tier", ticket.getCurrentComponentName());
                            // The machine ID must parse as a long; cancel is already true at this
                            // point, so a parse failure here is not retried.
                            eventData = new MachineEventData(System.currentTimeMillis(),
                                    NotificationSeverity.INFO,
                                    EventType.APPDYNAMICS_INTERNAL_DIAGNOSTICS,
                                    eventDetails,
                                    EventMessage.MACHINE_AGENT_MOVE_NODE_SUCCEEDED,
                                    Long.parseLong(machineID));
                        }
                        else {
                            eventData = new MachineEventData(System.currentTimeMillis(),
                                    NotificationSeverity.INFO,
                                    EventType.APPDYNAMICS_INTERNAL_DIAGNOSTICS,
                                    null,
                                    EventMessage.MACHINE_AGENT_RESET_SUCCEEDED,
                                    Long.parseLong(machineID));
                        }
                        agentMonitorManager.addMachineAgentEvent(eventData);
                    }
                }
            } finally {
                // Any exit before cancel is set, including an exception from registerMachine,
                // retries in 20 seconds on the same scheduler; the exception still propagates from
                // run.
                if (!cancel) 
                    scheduler.schedule(this, 20, AgentTimeUnit.SECONDS);
            }
        }
    }

    /**
     * Polls the controller through the registration channel and, when a re-registration ticket is
     * returned, restarts the agent's registration.
     */
    private class SystemAgentReregistrationTask implements IAgentRunnable {
        private final SystemAgent systemAgent;
        private final RegistrationChannel registrationChannel;

        public SystemAgentReregistrationTask(SystemAgent systemAgent, RegistrationChannel registrationChannel) {
            this.systemAgent = systemAgent;
            this.registrationChannel = registrationChannel;
        }

        public void run() {
            // A null ticket means no re-registration was requested, and nothing happens.
            ReregisterNodeTicket ticket = registrationChannel.checkIfReregistrationRequested();
            if (ticket != null) {
                // stop() calls shutdownNow on the scheduler running this task, so the stop and the
                // new registration run on a separate non-daemon thread that outlives the scheduler
                // thread.
                Thread reregistrationThread = new Thread("Agent Re-Registration") {
                    @Override
                    public void run() {
                        if (ticket.isMoveNode()) {
                            logger.info("Agent MOVE NODE request received...");
                            logger.info("current application name: [" + ticket.getCurrentApplicationName() + "], " +
                                    "current tier name: [" + ticket.getCurrentComponentName() + "], " +
                                    "current node name: [" + ticket.getCurrentNodeName() + "]");
                            logger.info("new application name: [" + ticket.getNewApplicationName() + "], " +
                                    "new tier name: [" + ticket.getNewComponentName() + "], " +
                                    "new node name: [" + ticket.getNewNodeName() + "]");
                        }
                        else {
                            logger.info("Agent re-registration request received...");
                        }
                        // stop() must finish before scheduleRegistration, which replaces the
                        // scheduler and channel that stop() has just cleared.
                        systemAgent.stop();
                        systemAgent.scheduleRegistration(ticket);
                    }
                };
                reregistrationThread.setDaemon(false);
                reregistrationThread.start();
            }
        }
    }

    // -------------------------------------------------------------------------
    // -- static class members and methods
    public static void main(String[] args) throws Exception
    {

       String javaVersion = System.getProperty("java.version");
       // Only java.version values starting with one of these prefixes continue; any other ends the
       // process with status 0.
       if (!javaVersion.startsWith("1.5") && !javaVersion.startsWith("1.6") && !javaVersion.startsWith("1.7") && !javaVersion.startsWith("17")) {
           System.out.println("Machine Agent only supports Java 1.5, 1.6 and 1.7 ");
           System.exit(0);
       }

        System.out.println("Using Java Version "+"["+javaVersion + "] for Machine Agent");

        String version = SystemAgent.class.getPackage().getImplementationVersion();
        System.out.println("Using Agent Version [" + version + "]");

        // The constructor exits the JVM itself on any setup failure, before the shutdown hook is
        // registered.
        final SystemAgent systemAgent = new SystemAgent();
        
        // Runs on every JVM exit, including System.exit calls made later by start() or the
        // registration path, stopping the agent and the shared HTTP client.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override public void run() 
            {
                systemAgent.stop();
                HttpClientWrapper.getInstance().shutdown();
            }
        });

        // Null ticket marks a first registration; main then returns while the non-daemon scheduler
        // thread keeps the JVM running.
        systemAgent.scheduleRegistration(null);
    }
}
