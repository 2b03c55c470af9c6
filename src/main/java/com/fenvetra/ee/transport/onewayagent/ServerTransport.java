/*
 * Pairs callers that need an HTTP request run on a one-way agent with the agent side that pulls
 * queued work. sendRequest puts a wrapped request on a per-machine queue, registers a
 * FutureResponseHandler under a fresh correlation id, and blocks until that handler is released or
 * its wait expires. getMachineRequests drains a machine's queue. Responses and send failures come
 * back through relayResponsesToTransportClients and notifyClientsRequestSendFailed, which find the
 * waiting handler by correlation id. notifyOfAgentHeartbeat records when each machine last checked
 * in, and a timer task periodically fails the pending requests of machines that have been silent
 * longer than the check interval.
 */
package com.fenvetra.ee.transport.onewayagent;

import com.fenvetra.ee.util.clock.ClockUtils;
import com.fenvetra.ee.util.httpclient.HttpExecutionRequest;
import com.fenvetra.ee.util.httpclient.HttpExecutionResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Controller side queuing mechanism for storing requests to be sent to a particular (one way) machine/agent
 * properly correlating the request with its response (from the same agent) in a thread safe manner, handling
 * failed requests and timeouts, and relaying server responses to their respective clients.
 */
public class ServerTransport
{
    /**
     * Both are system property keys. The wait time in seconds is read on every sendRequest call,
     * with a default of 600. The heartbeat interval in seconds is read once in the constructor,
     * with a default of 60, and can only be changed afterwards through resetAgentHeartbeatTimer.
     */
    public static String ONE_WAY_AGENT_MAX_RESPONSE_WAITTIME_PROPERTY = "com.fenvetra.onewayagent.max.response.waittime";
    public static String ONE_WAY_AGENT_HEARTBEAT_INTERVAL_PROPERTY = "com.fenvetra.onewayagent.agent.heartbeat.interval";

    /**
     * Both strings become IOException messages in FutureResponseHandler.getResponse: the first
     * when the send is reported as failed, the second when the wait expires.
     */
    public static final String REQUEST_SEND_FAILED_MESSAGE = "Request send to agent failed";

    public static final String REQUEST_SEND_TIMEDOUT_MESSAGE = "Server timed out waiting on the response from the agent. Please confirm that orchestration is enabled for the agent.";

    /**
     * Created when the class initializes, so the heartbeat timer starts then. The private
     * constructor means every caller shares the same maps.
     */
    private static final ServerTransport INSTANCE = new ServerTransport();

    /**
     * Returned when nothing is pending instead of allocating a new list. It is immutable, so
     * callers must not add to or remove from it.
     */
    private static final List<RequestWrapper> EMPTY_REQUEST_LIST = Collections.emptyList();

    private static Logger logger = Logger.getLogger("com.appdynamics.ServerTransport");

    public static ServerTransport getInstance()
    {
        return INSTANCE;
    }

    /**
     * lock makes queue get-or-create and correlation id allocation atomic, and also guards queue
     * removal in clearMachine. timerLock serializes replacement of the heartbeat task.
     */
    private final Object lock = new Object();
    private final Object timerLock = new Object();
    private final Map<Long, LinkedBlockingQueue<RequestWrapper>> machineId2RequestQueue;
    private final Map<Long, Long> machineId2LastAgentRequestTime;
    private final Map<String, FutureResponseHandler> correlationId2ResponseHandler;

    /**
     * The second constructor argument makes the timer thread a daemon, so it does not keep the JVM
     * alive.
     */
    private final Timer agentHeartbeatTimer;
    private AgentHeartbeatTimerTask agentHeartbeatTimerTask;

    private ServerTransport()
    {
        // map of machine id --> request queue
        machineId2RequestQueue = Collections.synchronizedMap(new HashMap<Long, LinkedBlockingQueue<RequestWrapper>>());

        // map of machine id --> last time machine has requested more work
        machineId2LastAgentRequestTime = Collections.synchronizedMap(new HashMap<Long, Long>());

        // this map lets responses find their associated clients quickly and avoid scanning through the queue
        correlationId2ResponseHandler = Collections.synchronizedMap(new HashMap<String, FutureResponseHandler>());

        // starts the heart beat timer task
        agentHeartbeatTimer = new Timer("One-Way Agent Heartbeat Timer", true);

        // The property is in seconds and the timer works in milliseconds; the default of 60
        // becomes 60000.
        long heartbeatCheckInterval = Long.getLong(ONE_WAY_AGENT_HEARTBEAT_INTERVAL_PROPERTY, 60) * 1000;

        resetAgentHeartbeatTimer(heartbeatCheckInterval);
    }

    /**
     * Cancels any current task, purges cancelled tasks from the timer, and schedules a new one.
     * The interval serves as the first delay, the period and the staleness threshold, and Timer
     * rejects a period of zero or less with IllegalArgumentException.
     */
    public void resetAgentHeartbeatTimer(long heartbeatCheckInterval)
    {
        synchronized(timerLock)
        {
            if (agentHeartbeatTimerTask != null)
            {
                agentHeartbeatTimerTask.cancel();
            }
            agentHeartbeatTimer.purge();

            agentHeartbeatTimerTask = new AgentHeartbeatTimerTask(heartbeatCheckInterval);

            agentHeartbeatTimer.scheduleAtFixedRate(agentHeartbeatTimerTask, heartbeatCheckInterval, heartbeatCheckInterval);
        }
    }

    public HttpExecutionResponse sendRequest(long machineId,
                                             HttpExecutionRequest request,
                                             String locatorId) throws IOException
    {
        if (machineId <= 0L)
        {
            throw new IllegalArgumentException("machine id must be > 0: " + machineId);
        }

        if (request == null)
        {
            throw new NullPointerException("HttpExecutionRequest is null");
        }

        if (locatorId == null)
        {
            throw new NullPointerException("locator id is null");
        }

        // Read per call, so a changed property applies to the next request; zero or a negative
        // value is rejected before anything is queued.
        long maxResponseWaitTimeSecs = Long.getLong(ONE_WAY_AGENT_MAX_RESPONSE_WAITTIME_PROPERTY, 600);
        if (maxResponseWaitTimeSecs <= 0)
        {
            throw new IllegalStateException("One-way agent max server response wait time is illegal: " + maxResponseWaitTimeSecs);
        }

        // These start empty so the finally block can tell how far the method got. succeeded stays
        // false on timeout, interruption, send failure or any earlier exception.
        String correlationId = null;
        boolean succeeded = false;
        LinkedBlockingQueue<RequestWrapper> requestQueue = null;
        RequestWrapper requestWrapper = null;
        try
        {
            // brief sync block to ensure thread-safety
            FutureResponseHandler responseHandler;
            // Without this lock two callers could each create a queue for the same machine, and
            // one queue, along with its requests, would be overwritten and lost.
            synchronized (lock)
            {
                requestQueue = machineId2RequestQueue.get(machineId);
                if (requestQueue == null)
                {
                    requestQueue = new LinkedBlockingQueue<RequestWrapper>();
                    machineId2RequestQueue.put(machineId, requestQueue);
                }

                // Correlation id is a random UUID; regenerate it in the unlikely case it is already in use
                correlationId = UUID.randomUUID().toString();
                while (correlationId2ResponseHandler.containsKey(correlationId))
                {
                    correlationId = UUID.randomUUID().toString();
                }

                responseHandler = new FutureResponseHandler(maxResponseWaitTimeSecs);
                // The handler is registered before the request is queued, so a response that
                // arrives as soon as the agent takes the request still finds its handler.
                correlationId2ResponseHandler.put(correlationId, responseHandler);
            }

            requestWrapper = new RequestWrapper(request, correlationId, locatorId);

            // queue the request for the agent and wait for its response
            requestQueue.add(requestWrapper);
            
            // Blocks for up to maxResponseWaitTimeSecs. An IOException is thrown on timeout, on
            // interruption or when a send failure is reported.
            HttpExecutionResponse response = responseHandler.getResponse();
            succeeded = true;
            return response;
        }
        finally
        {
            // The handler entry is removed on every exit once an id was chosen, so the map does
            // not grow. A response relayed after this finds no handler and is ignored.
            if (correlationId != null)
            {
                correlationId2ResponseHandler.remove(correlationId);
            }

            // On failure the wrapper is taken back out of the queue, if it is still there, so the
            // agent is not handed a request that no one waits for. The match uses
            // RequestWrapper.equals, which compares correlation ids.
            if (!succeeded && requestQueue != null && requestWrapper != null)
            {
                requestQueue.remove(requestWrapper);
            }
        }
    }

    /**
     * Drops the machine's last-request time so the heartbeat task stops checking it, then drops
     * its queue under lock. Returns true if a queue existed; a later sendRequest for the machine
     * creates a fresh one.
     */
    public boolean clearMachine(long machineId)
    {
        logger.info("Removing machine with id:" + machineId + " from one-way agent server transport");

        // wipe out the last request time
        machineId2LastAgentRequestTime.remove(machineId);

        // wipe out the list of pending requests for the machine
        synchronized (lock)
        {
            return machineId2RequestQueue.remove(machineId) != null;
        }
    }

    /**
     * drainTo moves every queued wrapper into a new list, so each request is handed out once; a
     * queue of three wrappers yields a list of three and is left empty. A missing or empty queue
     * yields the shared immutable list.
     */
    public List<RequestWrapper> getMachineRequests(long machineId)
    {
        final LinkedBlockingQueue<RequestWrapper> requestQueue = machineId2RequestQueue.get(machineId);

        if (requestQueue == null || requestQueue.isEmpty())
            return EMPTY_REQUEST_LIST;
        else
        {
            List<RequestWrapper> requestList = new LinkedList<RequestWrapper>();
            requestQueue.drainTo(requestList);
            return requestList;
        }
    }

    /**
     * Each request whose handler is still registered is marked failed with the given cause, which
     * releases its waiting caller. Requests whose caller has already returned have no handler and
     * are skipped.
     */
    public void notifyClientsRequestSendFailed(List<RequestWrapper> requests, Exception cause)
    {
        for(RequestWrapper request : requests)
        {
            FutureResponseHandler responseHandler = correlationId2ResponseHandler.get(request.getCorrelationId());
            if (responseHandler != null)
            {
                responseHandler.setRequestSendFailed(cause);
            }
        }
    }

    /**
     * Correlation ids with no registered handler, for example because the caller timed out, are
     * ignored.
     */
    public void relayResponsesToTransportClients(List<ResponseWrapper> responses)
    {
        for (ResponseWrapper response : responses)
        {
            // notify the requesting client
            FutureResponseHandler responseHandler = correlationId2ResponseHandler.get(response.getCorrelationId());
            if (responseHandler != null)
            {
                responseHandler.setResponse(response.getResponse());
            }
        }
    }

    /**
     * The timer task checks only machines present in this map, so a machine that never calls this
     * is never failed for silence.
     */
    public void notifyOfAgentHeartbeat(long machineId)
    {
        machineId2LastAgentRequestTime.put(machineId, ClockUtils.getCurrentTime());
    }

    // Waits for the response to a single request, handling request send failure and timeouts
    private static class FutureResponseHandler
    {
        /**
         * With a count of one, the first call to setResponse or setRequestSendFailed wakes
         * getResponse; further countDown calls leave the count at zero.
         */
        private final CountDownLatch latch = new CountDownLatch(1);
        private final long maxWaitTimeSecs;
        /**
         * Written by the notifying thread and read by the waiting thread after the latch opens.
         */
        private volatile HttpExecutionResponse response;
        private volatile boolean requestSendFailed;
        private volatile Exception cause;

        public FutureResponseHandler(long maxWaitTimeSecs)
        {
            this.maxWaitTimeSecs = maxWaitTimeSecs;
        }

        public HttpExecutionResponse getResponse() throws IOException
        {
            try
            {
                // await returns false if the time runs out while the count is still one; with the
                // default, that is after 600 seconds with no response or failure.
                if (!latch.await(maxWaitTimeSecs, TimeUnit.SECONDS))
                {
                    throw new IOException(REQUEST_SEND_TIMEDOUT_MESSAGE);
                }
            }
            catch (InterruptedException e)
            {
                throw new IOException("Client was interrupted waiting on the response from the agent");
            }

            // Checked after the latch opens, so a reported send failure wins over any response
            // that was also set.
            if (requestSendFailed)
            {
                IOException e = new IOException(REQUEST_SEND_FAILED_MESSAGE);
                e.initCause(cause);
                throw e;
            }

            return response;
        }

        public void setRequestSendFailed(Exception cause)
        {
            // The cause and the flag are set before countDown, so the woken thread sees both.
            this.cause = cause;
            requestSendFailed = true;

            latch.countDown();
        }

        public void setResponse(HttpExecutionResponse response)
        {
            this.response = response;

            latch.countDown();
        }
    }

    /**
     * A non-static inner class, so it can call getMachineRequests and
     * notifyClientsRequestSendFailed on the enclosing instance.
     */
    private class AgentHeartbeatTimerTask extends TimerTask
    {
        private final long heartbeatCheckInterval;

        public AgentHeartbeatTimerTask(long heartbeatCheckInterval)
        {
            this.heartbeatCheckInterval = heartbeatCheckInterval;
        }

        @Override
        public void run()
        {
            // brief sync block
            Map<Long, Long> copyMachineId2LastAgentRequestTime;
            // A synchronizedMap uses itself as its mutex, so holding it makes the copy safe
            // against concurrent put and remove. Working on the copy keeps the lock brief.
            synchronized (machineId2LastAgentRequestTime)
            {
                copyMachineId2LastAgentRequestTime = new HashMap<Long, Long>(machineId2LastAgentRequestTime);
            }

            // iterate over the copy of the map and see if any of the agentIds has not reported
            long currentTime = ClockUtils.getCurrentTime();
            for (Map.Entry<Long, Long> machineId2RequestTime : copyMachineId2LastAgentRequestTime.entrySet())
            {
                long lastAgentRequestTime = machineId2RequestTime.getValue();
                // If the last check-in was at 1,000,000 and now is 1,070,000, the gap of 70,000
                // exceeds an interval of 60,000, so the machine counts as stale.
                if (currentTime - lastAgentRequestTime > heartbeatCheckInterval)
                {
                    // get the pending requests
                    long machineId = machineId2RequestTime.getKey();
                    // Draining removes the pending requests from the queue. The machine stays in
                    // the time map, so every later tick repeats this and fails anything queued
                    // since.
                    List<RequestWrapper> requests = getMachineRequests(machineId);

                    // notify of request send failure
                    IOException cause = new IOException("Machine id:" + machineId + " has not reported within the last heart beat check interval: " + heartbeatCheckInterval + " msec");
                    notifyClientsRequestSendFailed(requests, cause);
                }
            }
        }
    }
}
