/*
 * Collects per-class REST call statistics and periodically writes a summary of them to a log file.
 * The four report methods add to the counters of the tracker stored for a class in a shared
 * concurrent map. While tracking is enabled, a one-thread scheduler runs StatsReporter once per
 * configured number of seconds. Each run drains every tracker's counters to zero and prints one
 * line per class, with average phase times in milliseconds and byte totals. The log file is opened
 * once tracking is enabled and a log directory is set, whichever is set first. Enabling tracking
 * also restarts the schedule.
 */
package com.fenvetra.ee.rest;

import com.fenvetra.ee.util.clock.ClockUtils;
import com.fenvetra.ee.util.clock.ClockUtilsHelper;
import com.fenvetra.ee.util.exceptionop.ExceptionOperations;
import com.fenvetra.ee.util.io.IOStreamFactory;
import com.fenvetra.ee.util.javaspecific.atomic.AgentAtomicIntegerImpl;
import com.fenvetra.ee.util.javaspecific.atomic.AgentAtomicLongImpl;
import com.fenvetra.ee.util.javaspecific.collections.ADConcurrentHashMap;
import com.fenvetra.ee.util.javaspecific.collections.ADIterator;
import com.fenvetra.ee.util.javaspecific.scheduler.ExecutorFactory;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.reflect.ReflectionUtilityCommon;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentAtomicInteger;
import com.fenvetra.ee.util.spi.IAgentAtomicLong;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

import java.io.File;
import java.io.PrintStream;

/**
 * Collects per-class timing and byte counts of REST calls and periodically
 * writes a summary to the REST stats log.
 */
public class RESTRequestTrackingManager {

    /**
     * Volatile because the reporter thread and calling threads both read it. It gates opening the
     * logger, scheduling reports and producing a report.
     */
    private static volatile boolean restRequestTrackingEnabledField = false;
    private static String logDir = null;
    /**
     * Used as both the initial delay and the period of the report schedule, in seconds. The
     * default of 60 gives the first report one minute after tracking is enabled.
     */
    private static IAgentAtomicInteger statsReportFrequencyInSeconds = new AgentAtomicIntegerImpl(60);
    //map of RESTRequestTrackers
    private static ADConcurrentHashMap<Class, RESTRequestTracker> trackers = new ADConcurrentHashMap<Class, RESTRequestTracker>();

    //the time the last stat report happened
    private static long lastStatsReportTime;
    //the exec service that controls the scheduling of the stats logging thread
    private static IAgentScheduledExecutorService scheduler = null;

    private static final String statsLogFileName = "rest-call-stats.log";
    /**
     * Stays null until setupLogger finds tracking enabled and a log directory set. Once assigned,
     * it is never replaced.
     */
    private static PrintStream statsLogger;

    private RESTRequestTrackingManager(){}

    public static boolean restRequestTrackingEnabled(){
        return restRequestTrackingEnabledField;
    }

    /**
     * Opens the logger if the directory is already known. resetTimer then stops any running
     * schedule and starts a new one only when the flag is true, so passing false stops further
     * reports.
     */
    public static void setRestRequestTrackingEnabled(boolean restRequestTrackingEnabled) {
        RESTRequestTrackingManager.restRequestTrackingEnabledField = restRequestTrackingEnabled;
        setupLogger();
        resetTimer();
    }

    public static String getLogDir() {
        return logDir;
    }

    /**
     * After the logger has been opened, a new directory has no effect, because setupLogger only
     * acts while statsLogger is null.
     */
    public static void setLogDir(String logDir) {
        RESTRequestTrackingManager.logDir = logDir;
        setupLogger();
    }

    private static void setupLogger(){
        if(restRequestTrackingEnabledField && statsLogger == null && logDir!=null){
            statsLogger = startLogger(logDir, statsLogFileName, "REST stats");
        }
    }

    public static IAgentAtomicInteger getStatsReportFrequencyInSeconds() {
        return statsReportFrequencyInSeconds;
    }

    /**
     * While tracking is disabled the value is not stored, so enabling later schedules with the
     * previously stored frequency.
     */
    public static void setStatsReportFrequencyInSeconds(int statsReportFrequencyInSeconds) {
        resetFrequencyFlag(statsReportFrequencyInSeconds);
    }

    /**
     * Counts one invocation for the given class and records the time spent
     * sending the request (in <code>nanoTime</code> units) and the number of bytes sent.
     * @param clazz
     * @param startTime
     * @param endTime
     * @param byteCount
     */
    public static void reportSendRequest(Class clazz, long startTime, long endTime, int byteCount){
        RESTRequestTracker tracker = getTracker(clazz);
        // Invocations are counted on the send-request and read-request paths only, so average
        // response times are divided by the request count.
        tracker.invocationCount.incrementAndGet();
        // The elapsed time is stored as a raw difference. For example, start 1000000 and end
        // 3500000 add 2500000 nanoseconds to this class's total.
        tracker.sendRequestTime.addAndGet(endTime-startTime);
        tracker.requestBytesCount.addAndGet(byteCount);
    }

    /**
     * Records the time spent reading the response (in <code>nanoTime</code> units)
     * and the number of response bytes for the given class.
     * @param clazz
     * @param startTime
     * @param endTime
     * @param byteCount
     */
    public static void reportReadResponse(Class clazz, long startTime, long endTime, int byteCount){
        RESTRequestTracker tracker = getTracker(clazz);
        tracker.readResponseTime.addAndGet(endTime-startTime);
        tracker.responseBytesCount.addAndGet(byteCount);
    }
    /**
     * Records the time spent reading the request (in <code>nanoTime</code> units)
     * and the number of request bytes for the given class.
     * @param clazz
     * @param startTime
     * @param endTime
     * @param byteCount
     */
    public static void reportReadRequest(Class clazz, long startTime, long endTime, int byteCount){
        RESTRequestTracker tracker = getTracker(clazz);
        tracker.invocationCount.incrementAndGet();
        tracker.readRequestTime.addAndGet(endTime-startTime);
        tracker.requestBytesCount.addAndGet(byteCount);
    }

    /**
     * Records the time spent writing the response (in <code>nanoTime</code> units)
     * and the number of response bytes for the given class.
     * @param clazz
     * @param startTime
     * @param endTime
     * @param byteCount
     */
    public static void reportWriteResponse(Class clazz, long startTime, long endTime, int byteCount){
        RESTRequestTracker tracker = getTracker(clazz);
        tracker.writeResponseTime.addAndGet(endTime-startTime);
        tracker.responseBytesCount.addAndGet(byteCount);
    }

    /**
     * Looks up the tracker for the class. On the first call for a class, it creates a tracker with
     * all counters at zero, stores it and returns it.
     */
    private static RESTRequestTracker getTracker(Class clazz){
        RESTRequestTracker tracker = trackers.get(clazz);
        if(tracker == null){
            tracker = new RESTRequestTracker();
            trackers.put(clazz, tracker);
        }
        return tracker;
    }

    /**
     * Holds one class's counters for the current interval. Every counter is set back to zero each
     * time a report is produced.
     */
    private static final class RESTRequestTracker {
        IAgentAtomicInteger invocationCount = new AgentAtomicIntegerImpl();
        IAgentAtomicLong sendRequestTime = new AgentAtomicLongImpl();
        IAgentAtomicLong readResponseTime = new AgentAtomicLongImpl();
        IAgentAtomicLong readRequestTime = new AgentAtomicLongImpl();
        IAgentAtomicLong writeResponseTime = new AgentAtomicLongImpl();
        IAgentAtomicInteger requestBytesCount = new AgentAtomicIntegerImpl();
        IAgentAtomicInteger responseBytesCount = new AgentAtomicIntegerImpl();
    }

    /**
     * Any existing scheduler is shut down before a new one is created, so at most one schedule
     * started here stays active.
     */
    private static void resetTimer() {
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }

        if (restRequestTrackingEnabledField) {
            //start a new thread that reports stats on the configured interval
            //start schedule
            scheduler = ExecutorFactory.newScheduledThreadPool(1);
            // The first report runs one full period after scheduling, and later reports follow at
            // the same fixed rate.
            scheduler.scheduleAtFixedRate(new StatsReporter(),
                    statsReportFrequencyInSeconds.get(),
                    statsReportFrequencyInSeconds.get(),
                    AgentTimeUnit.SECONDS);
        }
    }

    static class StatsReporter implements IAgentRunnable {

        public void run() {
            resetAndReportStats();
        }
    }

    /**
     * Does nothing while tracking is disabled. The current time is treated as milliseconds, as the
     * division by 1000 to get seconds in the header shows.
     */
    private static void resetAndReportStats(){
        if(!restRequestTrackingEnabledField){
            return;
        }
        StringBuilder report = new StringBuilder(2000);

        long currentTime = ClockUtils.getCurrentTime();

        //header
        report.append("\n###############################################################");
        report.append("\nReport Time: ").append(ClockUtilsHelper.getDateFromLong(currentTime));

        // On the first report lastStatsReportTime is still 0, so the elapsed-time line is left
        // out.
        if (lastStatsReportTime > 0) {
            report.append("\nTime since last report: ").append((currentTime - lastStatsReportTime) / 1000).append(" seconds");
        }
        lastStatsReportTime = currentTime;

        //for each tracked class
        ADIterator<Class> it = trackers.keySetIterator();
        while (it.hasNext()) {
            Class clazz = it.next();
            RESTRequestTracker tracker = trackers.get(clazz);

            //report on the averages for the class
            float invocationCount = tracker.invocationCount.getAndSet(0);
            float sendRequestTime = tracker.sendRequestTime.getAndSet(0);
            float readResponseTime = tracker.readResponseTime.getAndSet(0);
            float readRequestTime = tracker.readRequestTime.getAndSet(0);
            float writeResponseTime = tracker.writeResponseTime.getAndSet(0);
            int requestBytes = tracker.requestBytesCount.getAndSet(0);
            int responseBytes = tracker.responseBytesCount.getAndSet(0);

            // A class with no invocations in the interval produces no line, and the counters
            // already cleared above are discarded.
            if(invocationCount == 0){
                //not any info available
                continue;
            }

            //report all stats
            report.append("\n")
                    .append(ReflectionUtilityCommon.getClassSimpleName(clazz))
                    .append(", Invocations=").append((int)invocationCount);
            if(sendRequestTime != 0){
                // Average nanoseconds per invocation, converted to milliseconds. For example,
                // 5000000 ns over 4 invocations gives 1250000 ns, which prints as 1.25 ms.
                float avgSendRequestOverhead = (sendRequestTime/invocationCount)/1000000f;
                report.append(", Avg SendRequest Time=")
                        .append(avgSendRequestOverhead)
                        .append(" ms");
            }
            if(readResponseTime != 0){
                float avgReadResponseOverhead = (readResponseTime/invocationCount)/1000000f;
                report.append(", Avg ReadResponse Time=")
                        .append(avgReadResponseOverhead)
                        .append(" ms");
            }
            if(readRequestTime != 0){
                float avgReadRequestOverhead = (readRequestTime/invocationCount)/1000000f;
                report.append(", Avg ReadRequest Time=")
                        .append(avgReadRequestOverhead)
                        .append(" ms");
            }
            if(writeResponseTime != 0){
                float avgWriteResponseOverhead = (writeResponseTime/invocationCount)/1000000f;
                report.append(", Avg WriteResponse Time=")
                        .append(avgWriteResponseOverhead)
                        .append(" ms");
            }
            // Byte counts are printed as totals for the interval, not as averages.
            if(requestBytes>0){
                report.append(", Request Bytes=").append(requestBytes).append(" bytes");
            }
            if(responseBytes>0){
                report.append(", Response Bytes=").append(responseBytes).append(" bytes");
            }
        }

        // The whole report goes out in one print call. Its header begins with a newline, which
        // separates it from the previous output.
        statsLogger.print(report);
    }

    /**
     * Never returns null. If the directory is not writable, or any step throws, it returns a
     * stream over a null output stream, so later reports are silently dropped. In every case it
     * writes the start header.
     */
    private static PrintStream startLogger(String logDir, String logFileName, String description) {
        PrintStream logger;
        try {
            File logFile = new File(logDir, logFileName);
            // The writability check is made on the directory, not on the file itself.
            if (new File(logDir).canWrite()) {
                logger = IOStreamFactory.createPrintStream(IOStreamFactory.createFileOutputStream(logFile, false), true);
            } else {
                System.out.println("Singularity Agent: Error occurred while creating file ["+logFile.getAbsolutePath()+"] to log " + description + ".");
                System.out.println("Singularity Agent: Please check for permissions in the " + logDir + " directory.");
                System.out.println("Singularity Agent: " + description + " will not be logged, does not affect core agent functionality");
                logger = IOStreamFactory.createPrintStream(IOStreamFactory.createNullOutputStream());
            }
        }
        catch (Exception e) {
            ExceptionOperations.printStackTrace(e);
            System.out.println("Singularity Agent: Error occurred while creating file ["+logFileName+"] to log " + description + ".");
            System.out.println("Singularity Agent: Please check for permissions in the " + logDir + " directory.");
            System.out.println("Singularity Agent: " + description + " will not be logged, does not affect core agent functionality");

            //as we are unable to initialize the logs we don't want
            // to interrupt the agent any further, so we zap all log streams
            logger = IOStreamFactory.createPrintStream(IOStreamFactory.createNullOutputStream());
        }
        //end header
        logger.println("#############################################################");
        logger.println("Starting " + description + " Logging at " + ClockUtilsHelper.getDateFromLong(ClockUtils.getCurrentTime()));
        logger.println("#############################################################");
        return logger;
    }

    /**
     * The frequency is stored and the schedule restarted only when tracking is enabled and the
     * value actually changes. Setting the same value does not disturb the running schedule.
     */
    private static void resetFrequencyFlag(int frequency){
        if(restRequestTrackingEnabledField && statsReportFrequencyInSeconds.get()!=frequency){
            statsReportFrequencyInSeconds.set(frequency);
            resetTimer();
        }
    }

}
