/*
 * Collects application, BT and machine events into three in-memory queues and publishes them as
 * one timeslice per scheduled run to the registered subscriber. The add methods drop events once
 * the combined queue size exceeds maxEventSize, and BT events also once that BT's counter in
 * btCounter exceeds maxBTEventSize; the IgnoreLimits variants skip these checks. EventPublisher,
 * scheduled from the constructor, copies and clears the queues, shifts timestamps by the
 * controller time skew and sends retained timeslices oldest first, keeping failed ones for the
 * next run. hotDisable and hotEnable gate every add method through a shared volatile flag.
 */
package com.fenvetra.ee.agent.commonservices.eventgeneration;

import com.fenvetra.ee.agent.commonservices.eventgeneration.events.EventsForTimeslice;
import com.fenvetra.ee.agent.commonservices.eventgeneration.events.IEventSubscriber;
import com.fenvetra.ee.agent.commonservices.eventgeneration.events.InternalEventGenerator;
import com.fenvetra.ee.agent.commonservices.timeskewhandling.ControllerTimeSkewSnapshot;
import com.fenvetra.ee.agent.commonservices.timeskewhandling.IControllerTimeSkewHandler;
import com.fenvetra.ee.agent.util.collection.AgentCollectionHelper;
import com.fenvetra.ee.agent.util.shared.bounded.collections.SharedBoundedArrayList;
import com.fenvetra.ee.agent.util.shared.bounded.collections.SharedBoundedConcurrentLinkedQueue;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.events.BTEventData;
import com.fenvetra.ee.events.MachineEventData;
import com.fenvetra.ee.util.clock.ClockUtils;
import com.fenvetra.ee.util.clock.ClockUtilsHelper;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.collections.ILinkedList;
import com.fenvetra.ee.util.collections.LinkedListImpl;
import com.fenvetra.ee.util.javaspecific.atomic.AgentAtomicIntegerImpl;
import com.fenvetra.ee.util.javaspecific.collections.ADConcurrentHashMap;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentAtomicInteger;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class EventGenerationService
        implements IEventGenerationService {
    private final ILogger logger;

    /**
     * Starting value of maxEventSize; throwEventCapReachedEvent also quotes this constant in its
     * message.
     */
    private static final int MAX_EVENT_SIZE_FOR_TIMESLICE = 100;
    /**
     * Starting value of maxBTEventSize, the per-BT cap within one timeslice.
     */
    private static final int MAX_EVENT_SIZE_FOR_BT_FOR_TIMESLICE = 20;
    /**
     * Passed to InternalEventGenerator for both the time-out check and the capped event, so both
     * calls refer to the same entry.
     */
    private static final String EVENT_CAP_REACHED_KEY = "eventLimitReached";

    private final ConcurrentLinkedQueue<AgentEventData> applicationEvents = new SharedBoundedConcurrentLinkedQueue<AgentEventData>(500);
    /**
     * Counts BT events accepted by addBTEvent per BT id in the current timeslice; entries are
     * created lazily by getEventSizeForBT, and the whole map is cleared when BT events are
     * published or on hotDisable.
     */
    private final ADConcurrentHashMap<Long, IAgentAtomicInteger> btCounter = new ADConcurrentHashMap<Long, IAgentAtomicInteger>();
    private final ConcurrentLinkedQueue<BTEventData> btEvents = new SharedBoundedConcurrentLinkedQueue<BTEventData>(500);
    private final ConcurrentLinkedQueue<MachineEventData> machineEvents = new SharedBoundedConcurrentLinkedQueue<MachineEventData>(500);

    /**
     * Live caps, changeable at runtime through the setters and read on every add.
     */
    private final IAgentAtomicInteger maxEventSize = new AgentAtomicIntegerImpl(MAX_EVENT_SIZE_FOR_TIMESLICE);
    private final IAgentAtomicInteger maxBTEventSize = new AgentAtomicIntegerImpl(MAX_EVENT_SIZE_FOR_BT_FOR_TIMESLICE);

    private final InternalEventGenerator internalEventGenerator;

    private IEventSubscriber eventSubscriber;

    private final IControllerTimeSkewHandler skewHandler;


    /**
     * Volatile so that a hotDisable on one thread is seen by add calls on other threads without
     * locking.
     */
    private volatile boolean blockEventGeneration;
    /**
     * At most this many timeslices wait in retentionQueue; when it is full, the oldest is dropped
     * before a new one is queued.
     */
    private static final int MAX_TIMESLICES_TO_RETAIN_AND_RETRY = 5;
    /**
     * FIFO of timeslices the subscriber has not yet accepted; only EventPublisher reads or changes
     * it.
     */
    private final ILinkedList<EventsForTimeslice> retentionQueue;

    public EventGenerationService(ILogger logger, int publishFrequency, IAgentScheduledExecutorService scheduler, IControllerTimeSkewHandler skewHandler) {
        super();
        this.logger = logger;
        this.skewHandler = skewHandler;
        // Registers EventPublisher with an initial delay and period of publishFrequency
        // milliseconds each; the publisher reads eventSubscriber, so setEventSubscriber must be
        // called before it first runs, or that run fails and is only logged.
        scheduler.scheduleWithFixedDelay(new EventPublisher(this), publishFrequency, publishFrequency, AgentTimeUnit.MILLISECONDS);
        this.internalEventGenerator = new InternalEventGenerator(this);
        this.retentionQueue = new LinkedListImpl<EventsForTimeslice>();
    }

    /**
     * Test harness run: queues one INFO agent event ignoring limits, waits 20 ms, then runs its
     * publisher directly on the calling thread.
     */
    static class EGSUnitTester
            implements IAgentRunnable {
        private final EventGenerationService egs;

        private final EventPublisher pub;

        EGSUnitTester(EventGenerationService egs, EventPublisher pub) {
            super();
            this.egs = egs;
            this.pub = pub;
        }

        public void run() {
            // add event, wait, force publish
            AgentEventData data = new AgentEventData(ClockUtils.getCurrentTime(), NotificationSeverity.INFO, EventType.AGENT_EVENT, AgentCollectionHelper.<String, String>emptyMap(), "test", 100L);
            egs.logger.info("Adding event with timestamp [" + ClockUtilsHelper.getDateFromLong(data.getTimestamp()) + "]");
            egs.addApplicationEventIgnoreLimits(data);
            try {
                Thread.sleep(20);
            } catch (Exception e) {
            }
            pub.run();
        }
    }

    /**
     * Schedules EGSUnitTester every 5 seconds with its own EventPublisher, which works on the same
     * queues and retention queue as the publisher scheduled in the constructor.
     */
    public void unitTest(IAgentScheduledExecutorService scheduler) {
        EventPublisher pub = new EventPublisher(this);
        scheduler.scheduleAtFixedRate(new EGSUnitTester(this, pub), 0, 5, AgentTimeUnit.SECONDS);
    }

    public void setEventSubscriber(IEventSubscriber eventSubscriber) {
        this.eventSubscriber = eventSubscriber;
    }

    public void hotDisable() {
        // The flag is set before clearing, so adds racing with the clear are rejected rather than
        // refilling the queues; the retention queue is left intact and the scheduled publisher
        // keeps running.
        blockEventGeneration = true;
        clearEventQueues();
    }

    public void hotEnable() {
        blockEventGeneration = false;
    }

    private void clearEventQueues() {
        btEvents.clear();
        machineEvents.clear();
        applicationEvents.clear();
        btCounter.clear();
    }

    public void setMaxEventSize(int size) {
        maxEventSize.set(size);
    }

    public void setMaxBTEventSize(int size) {
        maxBTEventSize.set(size);
    }

    /**
     * Sum of the three queue sizes; this is the figure every total-cap check compares against
     * maxEventSize.
     */
    private int getTotalEventSize() {
        return CollectionHelper.queueSize(applicationEvents)
               + CollectionHelper.queueSize(btEvents)
               + CollectionHelper.queueSize(machineEvents);
    }

    public boolean isEventQueueLimitReached() {
        // Uses the same strict comparison as the add methods, so this becomes true only once more
        // than maxEventSize events are queued.
        if (getTotalEventSize() > maxEventSize.get()) {
            return true;
        }
        return false;
    }

    public boolean isBTEventQueueLimitReached(long btID) {
        // Reading the size creates a zero counter for a BT id seen for the first time.
        if (getEventSizeForBT(btID).get() > maxBTEventSize.get()) {
            return true;
        }
        return false;
    }

    public InternalEventGenerator getInternalEventGenerator() {
        return internalEventGenerator;
    }

    /**
     * Returns the counter for btID, storing a new zero counter in btCounter if none exists yet.
     */
    private IAgentAtomicInteger getEventSizeForBT(long btID) {
        IAgentAtomicInteger size = btCounter.get(btID);
        if (size == null) {
            size = new AgentAtomicIntegerImpl(0);
            btCounter.put(btID, size);
        }

        return size;
    }

    /**
     * Bypasses the size cap but still honours hotDisable.
     */
    public void addApplicationEventIgnoreLimits(AgentEventData agentEventData) {
        if (blockEventGeneration){
           return;
        }

        applicationEvents.add(agentEventData);
    }

    public void addApplicationEvent(AgentEventData agentEventData) {
        if (blockEventGeneration) {
            return;
        }

        // The strict greater-than lets the queues go one past the cap: with a cap of 100 and 100
        // queued, 100 > 100 is false and the event is added, making 101; the next add is dropped.
        if (getTotalEventSize() > maxEventSize.get()) {
            logger.warn("Dropping event as size exceeded the max events size for the timeslice [" + maxEventSize.get() + "]");

            //throw warning saying events have been dropped
            throwEventCapReachedEvent();

            return;
        }
        applicationEvents.add(agentEventData);
    }

    /**
     * Checks neither cap and does not increment the BT counter, so these events count toward the
     * total but not toward the per-BT limit.
     */
    public void addBTEventIgnoreLimits(long btID, BTEventData btEvent) {
        if (blockEventGeneration) {
            return;
        }

        btEvents.add(btEvent);
    }

    public void addBTEvent(long btID, BTEventData btEvent) {
        if (blockEventGeneration) {
            return;
        }

        // The total cap is checked first, so a BT event dropped here leaves its BT counter
        // unchanged.
        if (getTotalEventSize() > maxEventSize.get()) {
            if (logger.isDebugEnabled()) {
                logger.debug("Dropping event as size exceeded the max events size for the timeslice [" + maxEventSize.get() + "]");
            }

            //throw warning saying events have been dropped
            throwEventCapReachedEvent();

            return;
        }

        IAgentAtomicInteger eventSize = getEventSizeForBT(btID);

        // The counter starts at 0 and rises only on acceptance, so with the default cap of 20 the
        // values 0 through 20 pass and the 21st event of a BT in one timeslice is the last one
        // kept; the 22nd sees 21 > 20 and is dropped without a cap-reached event.
        if (eventSize.get() > maxBTEventSize.get()) {
            if (logger.isDebugEnabled()) {
                logger.debug("Dropping event as size exceeded the max events size for the BT in this timeslice [" + maxBTEventSize.get() + "]");
            }
            return;
        }
        eventSize.incrementAndGet();
        btEvents.add(btEvent);
    }


    /**
     * Applies only the total cap, and a dropped machine event does not raise the cap-reached
     * event.
     */
    public void addMachineEvent(MachineEventData machineEventData) {
        if (blockEventGeneration) {
            return;
        }

        if (getTotalEventSize() > maxEventSize.get()) {
            logger.warn("Dropping event as size exceeded the max events size for the timeslice [" + maxEventSize.get() + "]");
            return;
        }

        machineEvents.add(machineEventData);
    }

    public void throwEventCapReachedEvent() {
        // Raises the internal event only when InternalEventGenerator reports that the last one for
        // this key has timed out, so drops arriving before then raise nothing.
        if (internalEventGenerator.lastEventTimedOut(EVENT_CAP_REACHED_KEY)) {
            String EVENT_CAP_REACHED = "The limit of [" + MAX_EVENT_SIZE_FOR_TIMESLICE +  "] events/min for processing/sending events has been reached on this node.";
            logger.info("Sending event-cap-reached event as size exceeded the max events size for the timeslice ["
                        + maxEventSize.get() + "]");
            internalEventGenerator.throwCappedInternalEvent(EVENT_CAP_REACHED_KEY, EVENT_CAP_REACHED, null);
        }
    }

    /**
     * Scheduled task that turns the current queue contents into one EventsForTimeslice and then
     * delivers every retained timeslice in order.
     */
    static class EventPublisher
            implements IAgentRunnable {
        private final EventGenerationService egs;

        EventPublisher(EventGenerationService egs) {
            super();
            this.egs = egs;
        }

        public void run() {
            try {
                ControllerTimeSkewSnapshot timeSkewSnapshot = egs.skewHandler.getTimeSkewSnapshot();

                long timesliceEndTimestamp = ClockUtils.getCurrentTime();
                // The end timestamp is shifted by the skew whether or not isTimeSkewed is set,
                // while event timestamps are shifted only when it is; e.g. now 10:05:30 with the
                // agent lagging by 45 s gives 10:06:15 before minute rounding.
                if (timeSkewSnapshot.isAgentLagging) {
                    timesliceEndTimestamp += timeSkewSnapshot.skew;
                } else {
                    timesliceEndTimestamp -= timeSkewSnapshot.skew;
                }
                Date timestamp = ClockUtilsHelper.getDateRoundedToMinute(timesliceEndTimestamp);

                if (egs.logger.isTraceEnabled()) {
                    egs.logger.trace("Publishing " + egs.getTotalEventSize() + " events for the timeslice.");
                }
                // A timeslice is created and retained even when all three queues are empty, and
                // then none of its event lists is set.
                EventsForTimeslice eventsForTimeslice = new EventsForTimeslice(timestamp);

                // Each non-empty queue is copied into a list bounded at 500, skew-adjusted,
                // attached to the timeslice, then cleared.
                if (!egs.applicationEvents.isEmpty()) {
                    ArrayList<AgentEventData> appEvents = new SharedBoundedArrayList<AgentEventData>(500);
                    EventGenerationServiceHelper.addToList(appEvents, egs.applicationEvents);
                    if (egs.logger.isDebugEnabled()) {
                        egs.logger.debug("Publishing " + appEvents.size() + " Application events for the timeslice.");
                    }
                    adjustEventDataTimeStampWithSkew(appEvents, timeSkewSnapshot);
                    eventsForTimeslice.setApplicationEvents(appEvents);
                    egs.applicationEvents.clear();
                }
                if (!egs.btEvents.isEmpty()) {
                    ArrayList<BTEventData> btEventList = new SharedBoundedArrayList<BTEventData>(500);
                    EventGenerationServiceHelper.addToList(btEventList, egs.btEvents);
                    if (egs.logger.isDebugEnabled()) {
                        egs.logger.debug("Publishing " + btEventList.size() + " BT events for the timeslice.");
                    }
                    adjustEventDataTimeStampWithSkew(btEventList, timeSkewSnapshot);
                    eventsForTimeslice.setBtEvents(btEventList);
                    egs.btEvents.clear();
                    // BT counters are reset only here and in hotDisable, so each BT's limit
                    // applies per published timeslice.
                    egs.btCounter.clear();
                }
                if (!egs.machineEvents.isEmpty()) {
                    ArrayList<MachineEventData> machineEventList = new SharedBoundedArrayList<MachineEventData>(500);
                    EventGenerationServiceHelper.addToList(machineEventList, egs.machineEvents);
                    if (egs.logger.isDebugEnabled()) {
                        egs.logger.debug("Publishing " + machineEventList.size() + " machine events for the timeslice.");
                    }
                    adjustEventDataTimeStampWithSkew(machineEventList, timeSkewSnapshot);
                    eventsForTimeslice.setMachineEvents(machineEventList);
                    egs.machineEvents.clear();
                }

                // Keeps the queue at MAX_TIMESLICES_TO_RETAIN_AND_RETRY: with 5 failed timeslices
                // already held, the oldest is removed before the new one is offered, leaving 5.
                if (egs.retentionQueue.size() >= MAX_TIMESLICES_TO_RETAIN_AND_RETRY) {
                    EventsForTimeslice evts = egs.retentionQueue.poll();
                    //log that the oldest events are being tossed
                    egs.logger.warn("The retention queue is at full capacity ["
                                    + MAX_TIMESLICES_TO_RETAIN_AND_RETRY
                                    + "]. Dropping events for timeslice ["
                                    + evts.getTimesliceEndTimestamp()
                                    + "] to accomodate events for timeslice ["
                                    + eventsForTimeslice.getTimesliceEndTimestamp()
                                    + "]");
                }

                egs.retentionQueue.offer(eventsForTimeslice);

                // Sends oldest first; a timeslice is removed only after publish returns true, and
                // the first failure stops the loop, so that timeslice and every newer one are
                // retried on the next run in the same order.
                while (!egs.retentionQueue.isEmpty()) {
                    EventsForTimeslice events = egs.retentionQueue.peek();
                    boolean success = egs.eventSubscriber.publish(events);

                    if (!success) {
                        egs.logger.warn("Failed to send events for timeslice ["
                                        + events.getTimesliceEndTimestamp() + "]. "
                                        + "The agent will try to resend the events again during the next 1 min window.");
                        break;
                    }
                    egs.retentionQueue.poll();
                }
            } catch(Throwable t) {
                // Any failure, including a null eventSubscriber, ends up here and is only logged;
                // the new timeslice was already offered, so it is retried on the next run.
                egs.logger.warn("Error publishing events", t);
            } 
        }

        /**
         * Rewrites each event's timestamp in place, adding the skew when the agent lags and
         * subtracting it otherwise, only when the snapshot marks time as skewed; a retried
         * timeslice is not adjusted again because only freshly copied lists pass through here.
         */
        private void adjustEventDataTimeStampWithSkew(List<? extends AgentEventData> allEventData, ControllerTimeSkewSnapshot timeSkewSnapshot) {
            if (timeSkewSnapshot.isTimeSkewed) {
                for (AgentEventData eventData : allEventData) {
                    long skewAdjustedTimestamp = eventData.getTimestamp();
                    if (timeSkewSnapshot.isAgentLagging) {
                        skewAdjustedTimestamp += timeSkewSnapshot.skew;
                    } else {
                        skewAdjustedTimestamp -= timeSkewSnapshot.skew;
                    }
                    eventData.setTimestamp(skewAdjustedTimestamp);
                }
            }
        }
    }
}
