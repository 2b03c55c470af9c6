/*
 * Runs transient sessions against per-type handlers, allowing at most one active session ID per
 * session type. Operations arrive either pushed through handleOperations or pulled by a polling
 * task that calls getOperationsFromController. Synchronous results and asynchronous results
 * (delivered through Callback) both land in eventsToSend, which the polling task drains and passes
 * to sendEventsToController. The polling task is scheduled lazily when a session first starts and
 * runs every 1000 ms. It ends sessions idle longer than keepAliveTimeInMillis and cancels itself
 * once no activity timestamps remain.
 */
package com.fenvetra.ee.agent.commonservices.transientoperations;

import com.fenvetra.ee.agent.commonservices.timeskewhandling.IControllerTimeSkewHandler;
import com.fenvetra.ee.agent.util.javalang.ADLong;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.events.ITransientOperationInfo;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.util.clock.ClockUtils;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.enums.EnumHelper;
import com.fenvetra.ee.util.javaspecific.collections.ADConcurrentHashMap;
import com.fenvetra.ee.util.javaspecific.collections.ADIterator;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;
import com.fenvetra.ee.util.spi.IAgentScheduledFuture;
import com.fenvetra.ee.util.string.StringOperations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class ATransientEventChannel {

    protected final ILogger logger;

    /**
     * notifyOperationHandlers, hotDisable and checkForInActivity call the handler for a type
     * without a null check, so every session type that reaches them needs a registered handler.
     */
    Map<TransientOperationConstants.SESSION_TYPE, ITransientSessionOperationsHandler> handlers;

    /**
     * Holds operations fetched by the polling task until the same run drains them.
     */
    LinkedBlockingQueue<ITransientOperationInfo> workQueue;

    /**
     * Filled by handleOperations, by the polling task and by Callback from handler threads; only
     * the polling task drains it.
     */
    LinkedBlockingQueue<TransientEventData> eventsToSend;

    private static final int DEFAULT_POLLING_FREQUENCY_IN_MILLIS = 1000;
    /**
     * 15 * 60 * 1000 = 900000 ms.
     */
    private static final int DEFAULT_MAX_INACTIVITY_TIME_PERIOD_IN_MILLIS = 15*60*1000; // 15 minutes

    /**
     * Not final and package-visible; checkForInActivity compares each session's idle time against
     * it on every poll.
     */
    int keepAliveTimeInMillis = DEFAULT_MAX_INACTIVITY_TIME_PERIOD_IN_MILLIS;

    /**
     * Checked at the top of every poll. stopChannel and hotDisable set it; hotEnable and every
     * session start clear it.
     */
    volatile boolean stopRunning = false;

    private IAgentScheduledExecutorService scheduler;

    /**
     * A non-null value is what marks the channel as active; stopChannel nulls it so the next
     * session start schedules a fresh task.
     */
    private volatile IAgentScheduledFuture pollerFuture;
    /**
     * Holds the single current session ID for each type.
     */
    ADConcurrentHashMap<TransientOperationConstants.SESSION_TYPE, String> activeSessions;

    /**
     * Records the last activity time for each type. The channel stops as soon as this map becomes
     * empty.
     */
    ADConcurrentHashMap<TransientOperationConstants.SESSION_TYPE, ADLong> activityTimestamps;

    protected IControllerTimeSkewHandler timeSkewHandler;

    private Callback transientOperationCallback;

    protected ATransientEventChannel(ILogger logger,
                                     IControllerTimeSkewHandler timeSkewHandler,
                                     Map<TransientOperationConstants.SESSION_TYPE, ITransientSessionOperationsHandler> handlers,
                                     IAgentScheduledExecutorService scheduler) {
        this.logger = logger;
        this.timeSkewHandler = timeSkewHandler;
        this.handlers = handlers;
        activeSessions = new ADConcurrentHashMap<>(1);
        activityTimestamps = new ADConcurrentHashMap<>(1);
        workQueue = new LinkedBlockingQueue<>();
        eventsToSend = new LinkedBlockingQueue<>();
        this.scheduler = scheduler;
        // Callback shares the same queue, so asynchronous results are sent on the same path as
        // synchronous ones.
        transientOperationCallback = new Callback(this, eventsToSend);
    }


    /**
     * Operations run on the caller's thread; their events are only sent by the next poll, which
     * exists only once some session has started the channel.
     */
    public <T extends ITransientOperationInfo> void handleOperations(List<T> operations) {
        CollectionHelper.addAll(eventsToSend, executeOperations(operations));
    }


    /**
     * Only START_SESSION and END_SESSION reach the handler; any other operation name does nothing
     * here.
     */
    private void notifyOperationHandlers(String sessionID, TransientOperationConstants.SESSION_TYPE sessionType, String operationName) {
        TransientOperationConstants.OPERATIONS operation =
                EnumHelper.getEnum(TransientOperationConstants.OPERATIONS.class, operationName);
        ITransientSessionOperationsHandler handler = this.handlers.get(sessionType);
        switch (operation) {
            case START_SESSION:
                handler.startSession(sessionID);
                break;
            case END_SESSION:
                handler.endSession(sessionID);
                break;
        }
    }

    private boolean isChannelActive() {
        return (pollerFuture != null);
    }

    protected abstract List<ITransientOperationInfo> getOperationsFromController(ILogger logger) throws Exception;

    protected abstract void sendEventsToController(List<TransientEventData> eventsToSend, ILogger logger) throws Exception;

    /**
     * stopRunning is set before cancelling, so a poll that is just starting returns early.
     * cancel(true) allows a running poll to be interrupted.
     */
    final void stopChannel() {
        stopRunning = true;
        if (null != pollerFuture) {
            pollerFuture.cancel(true);
            pollerFuture = null;
        }
        logger.info("######### Stopped the transient event channel ########");
    }

    private final void startChannel(int pollingFrequencyInMillis) {
        // The first poll runs immediately, then polls repeat at the given fixed rate.
        this.pollerFuture = this.scheduler.scheduleAtFixedRate(new EventChannelPollingTask(this), 0L, pollingFrequencyInMillis, AgentTimeUnit.MILLISECONDS);
        logger.info("########  Started the transient event channel ########");
    }


    /**
     * The handler is told to end sessionId before the match check, so it is notified even for an
     * unknown ID, while the maps are only cleared when the ID matches the active one.
     */
    protected void stopSession(String sessionId, TransientOperationConstants.SESSION_TYPE sessionType) {
        notifyOperationHandlers(sessionId, sessionType, EnumHelper.getNameForEnumConstant(TransientOperationConstants.OPERATIONS.END_SESSION, TransientOperationConstants.OPERATIONS.END_SESSION));
        String existingSessionID = activeSessions.get(sessionType);
        if (null != existingSessionID && existingSessionID.equals(sessionId)) {
            activeSessions.remove(sessionType);
            activityTimestamps.remove(sessionType);
            logger.info("Ended session for sessionID [" + sessionId + "], sessionType [" + sessionType + "]");
        } else {
            logger.warn("Session type [" + sessionType + "], sessionId [" + sessionId + "] does not exist");
        }
    }

    /**
     * Clears the flag only; it does not schedule polling if the channel was stopped.
     */
    public void hotEnable() {
        stopRunning = false;
    }

    /**
     * Ends every active session using the ID its handler reports, then empties all maps and
     * queues. The polling task stays scheduled, but each run returns at once while stopRunning is
     * true.
     */
    public void hotDisable() {
        stopRunning = true;
        ADIterator<TransientOperationConstants.SESSION_TYPE> it = activeSessions.keySetIterator();
        while (it.hasNext()) {
            TransientOperationConstants.SESSION_TYPE sessionType = it.next();
            ITransientSessionOperationsHandler handler = this.handlers.get(sessionType);
            stopSession(handler.getSessionID(), sessionType);
        }
        activeSessions.clear();
        activityTimestamps.clear();
        eventsToSend.clear();
        workQueue.clear();
    }

    /**
     * START_SESSION and END_SESSION only change session state and add no events. Any other
     * operation first starts its own session when the type has none or a different one. For
     * example, if session A is active and an operation for B arrives, A is ended, B is started,
     * and then the operation runs.
     */
    private <T extends ITransientOperationInfo> Collection<TransientEventData> executeOperations(List<T> requests) {
        List<TransientEventData> result = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (ITransientOperationInfo operationInfo : requests) {

            TransientOperationConstants.SESSION_TYPE sessionType =
                    EnumHelper.getEnum(TransientOperationConstants.SESSION_TYPE.class, operationInfo.getSessionType());
            TransientOperationConstants.OPERATIONS operation =
                    EnumHelper.getEnum(TransientOperationConstants.OPERATIONS.class, operationInfo.getOperation());

            if (logger.isDebugEnabled()) {
                StringOperations.resetLength(sb);
                sb.append("Received operation [")
                        .append(operationInfo.getOperation())
                        .append("], sessionType [")
                        .append(operationInfo.getSessionType())
                        .append("], sessionId [")
                        .append(operationInfo.getSessionId())
                        .append("], opId [")
                        .append(operationInfo.getOpId())
                        .append("]");
                logger.debug(sb.toString());
            }


            // Read before the operation is handled, so a START or END in this same pass does not
            // affect the branch for this operation.
            String sessionID = activeSessions.get(sessionType);

            if (TransientOperationConstants.OPERATIONS.START_SESSION == operation) {
                startSession(operationInfo);
            } else if (TransientOperationConstants.OPERATIONS.END_SESSION == operation) {
                stopSession(operationInfo.getSessionId(), sessionType);
            } else {
                if (null == sessionID || !sessionID.equals(operationInfo.getSessionId())) {
                    startSession(operationInfo);
                    TransientEventData event = executeOperationInternal(operationInfo);
                    if (null != event) {
                        result.add(event);
                    }
                } else {
                    TransientEventData event = executeOperationInternal(operationInfo);
                    if (null != event) {
                        result.add(event);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Refreshes the type's activity time before running. An asynchronous operation returns null
     * because its events come back through the Callback. An unknown type returns null without
     * touching any timestamp.
     */
    private TransientEventData executeOperationInternal(ITransientOperationInfo operationInfo) {
        TransientOperationConstants.SESSION_TYPE sessionType = EnumHelper.getEnum(TransientOperationConstants.SESSION_TYPE.class, operationInfo.getSessionType());
        ITransientSessionOperationsHandler handler = this.handlers.get(sessionType);
        if (null != handler) {
            activityTimestamps.put(sessionType, new ADLong(ClockUtils.getCurrentTime()));
            if (operationInfo.shouldExecuteAsynchronously()) {
                handler.executeOperationAsynchronously(operationInfo, transientOperationCallback);
            } else {
                TransientEventData event = handler.executeOperationSynchronously(operationInfo);
                if (null != event) {
                    return event;
                }
            }
        }
        return null;
    }


    /**
     * putIfAbsent claims the type's slot atomically; a null return means this call owns the new
     * session. If the slot already holds the same ID, nothing happens. A different ID is ended
     * first, and the recursive call then claims the freed slot.
     */
    private final void startSession(ITransientOperationInfo transientOperationInfo) {
        TransientOperationConstants.SESSION_TYPE sessionType = EnumHelper.getEnum(TransientOperationConstants.SESSION_TYPE.class, transientOperationInfo.getSessionType());

        if (activeSessions.putIfAbsent(sessionType, transientOperationInfo.getSessionId()) == null) {
            startSessionInternal(transientOperationInfo.getSessionId(), sessionType);
        } else {
            String existingSessionID = activeSessions.get(sessionType);
            if (null != existingSessionID && !existingSessionID.equals(transientOperationInfo.getSessionId())) {
                // we allow only one active session per session type. If there is an already active session for this session type, let's end it
                stopSession(existingSessionID, sessionType);
                startSession(transientOperationInfo);
            }
        }
    }

    private final void startSessionInternal(String newSessionId, TransientOperationConstants.SESSION_TYPE sessionType) {
        // Clearing the flag lets a channel paused by hotDisable resume polling when a new session
        // begins.
        stopRunning = false;
        if (!isChannelActive()) {
            startChannel(DEFAULT_POLLING_FREQUENCY_IN_MILLIS);
        }
        notifyOperationHandlers(newSessionId, sessionType, EnumHelper.getNameForEnumConstant(TransientOperationConstants.OPERATIONS.START_SESSION, TransientOperationConstants.OPERATIONS.START_SESSION));
        // Seeding the timestamp keeps the next inactivity check from treating the new session as
        // idle or the channel as empty.
        activityTimestamps.put(sessionType, new ADLong(ClockUtils.getCurrentTime()));
        logger.info("Started session for sessionID [" + newSessionId + "], sessionType [" + sessionType + "]");
    }


    /**
     * One instance runs per scheduled channel. Its two lists are scratch buffers reused on every
     * run.
     */
    static class EventChannelPollingTask implements IAgentRunnable {

        final List<TransientEventData> _eventsToSend = new ArrayList<>();
        final List<ITransientOperationInfo> _requestsToExecute = new ArrayList<>();

        private final ATransientEventChannel channel;

        EventChannelPollingTask(ATransientEventChannel channel) {
            this.channel = channel;
        }

        public void run() {
            try {
                if (channel.stopRunning) {
                    return;
                }
                // The order matters: new operations are executed first, their events are sent in
                // the same run, and only then are idle sessions expired.
                handleOperations();
                sendEvents();
                checkForInActivity();
            } catch (Throwable e) {
                channel.logger.error("Error in transient event processing loop :  ", e);
            }
        }

        /**
         * A failure while fetching or executing operations is logged, and the run continues to
         * sendEvents.
         */
        private void handleOperations() {
            try {
                List<ITransientOperationInfo> operations = channel.getOperationsFromController(channel.logger);
                if (null != operations && operations.size() > 0) {
                    CollectionHelper.addAll(channel.workQueue, operations);
                }
                if (!channel.workQueue.isEmpty()) {
                    // drainTo moves everything queued at this moment, so operations added
                    // afterwards wait for the next run.
                    channel.workQueue.drainTo(_requestsToExecute);
                    Collection<TransientEventData> result = channel.executeOperations(_requestsToExecute);
                    _requestsToExecute.clear();
                    CollectionHelper.addAll(channel.eventsToSend, result);
                }
            } catch (Exception e) {
                channel.logger.error("Error occurred during handling of operations : ", e);
            }
        }

        /**
         * If sendEventsToController throws, clear is skipped. The drained events then remain in
         * _eventsToSend and go out again together with the next batch.
         */
        private void sendEvents() {
            try {
                if (!channel.eventsToSend.isEmpty()) {
                    channel.eventsToSend.drainTo(_eventsToSend);
                    channel.sendEventsToController(_eventsToSend, channel.logger);
                    _eventsToSend.clear();
                }
            } catch (Exception e) {
                channel.logger.error("Error occurred during sending events : ", e);
            }
        }

        private void checkForInActivity() {
            long currentTime = ClockUtils.getCurrentTime();
            StringBuilder sb = new StringBuilder();
            ADIterator<TransientOperationConstants.SESSION_TYPE> it = channel.activityTimestamps.keySetIterator();
            while (it.hasNext()) {
                TransientOperationConstants.SESSION_TYPE sessionType = it.next();
                ADLong lastActivityTime = channel.activityTimestamps.get(sessionType);
                // The comparison is strictly greater-than: with the default 900000 ms limit, an
                // idle time of 900000 ms keeps the session, while 900001 ms ends it.
                if ((currentTime - lastActivityTime.get()) > channel.keepAliveTimeInMillis) {
                    StringOperations.setLength(sb, 0);
                    String sessionID = channel.activeSessions.get(sessionType);
                    ITransientSessionOperationsHandler handler = channel.handlers.get(sessionType);
                    handler.endSession(sessionID);
                    sb.append("Transient Session sessionID [")
                            .append(sessionID)
                            .append("], sessionType [")
                            .append(sessionType)
                            .append("] will be stopped due to expiration of Max Inactivity Period [")
                            .append(channel.keepAliveTimeInMillis)
                            .append("] ms");
                    channel.logger.info(sb.toString());
                    channel.stopSession(sessionID, sessionType);
                }
            }
            // Stopping happens only once every session type has been removed, whether by expiry or
            // by END_SESSION.
            if (channel.activityTimestamps.isADCHMEmpty()) {
                channel.logger.info("No active sessions exist. The transient event channel will be terminated.");
                channel.stopChannel();
            }
        }
    }

    /**
     * Handlers call this from whatever thread finishes an asynchronous operation.
     */
    static class Callback implements ITransientSessionOperationCallback {

        private final ATransientEventChannel channel;
        private LinkedBlockingQueue<TransientEventData> eventsToSend;

        Callback(ATransientEventChannel channel, LinkedBlockingQueue<TransientEventData> eventsToSend) {
            this.channel = channel;
            this.eventsToSend = eventsToSend;
        }

        public void addOperationResults(TransientOperationConstants.SESSION_TYPE sessionType, Set<TransientEventData> eventsToSend) {
            // The timestamp is refreshed only while the type still has an active session, so late
            // results do not recreate an entry for a session that has already ended.
            if (null != this.channel.activeSessions.get(sessionType)) {
                this.channel.activityTimestamps.put(sessionType, new ADLong(ClockUtils.getCurrentTime()));
            }
            // The parameter shadows the field; the events are added to the channel's shared queue
            // held in this.eventsToSend.
            if (eventsToSend.size() > 0) {
                CollectionHelper.addAll(this.eventsToSend, eventsToSend);
            }
        }
    }
}
