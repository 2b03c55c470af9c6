/*
 * Buffers the lines of one task output stream and forwards them to the controller in batches.
 * consumeLine appends to a shared buffer, and a fixed-delay job started by the constructor flushes
 * it every five seconds. timeOut cancels that job and does a last flush. The buffer's own lock
 * lets the reading thread and the scheduler thread share it.
 */
package com.fenvetra.ee.agent.systemagent.task;

import com.fenvetra.ee.agent.systemagent.api.IStreamConsumer;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;
import com.fenvetra.ee.util.spi.IAgentScheduledFuture;

/**
 * Captures a task's stdout or stderr and sends it to the controller every few seconds, until it
 * times out.
 */
public class OutputGatherer implements IStreamConsumer, ITimeout {

    public static final String STDERR = "stderr";

    private static final long SEND_INTERVAL_SECONDS = 5;

    private final String taskID;
    private final String streamName;
    private final ControllerUtil controllerUtil;
    private final StringBuilder output = new StringBuilder();
    private final IAgentScheduledFuture sendFuture;
    /**
     * Volatile because timeOut clears it on one thread while stream readers poll isActive on
     * another; once false it never becomes true again.
     */
    private volatile boolean active = true;

    public OutputGatherer(String taskID, String streamName, ControllerUtil controllerUtil,
                          IAgentScheduledExecutorService scheduler) {
        this.taskID = taskID;
        this.streamName = streamName;
        this.controllerUtil = controllerUtil;
        this.sendFuture = scheduler.scheduleWithFixedDelay(new IAgentRunnable() {
            public void run() {
                sendOutput();
            }
        }, SEND_INTERVAL_SECONDS, SEND_INTERVAL_SECONDS, AgentTimeUnit.SECONDS);
    }

    public void consumeLine(String line) {
        synchronized (output) {
            output.append(line).append('\n');
        }
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Stops the capture and sends what is left.
     */
    public void timeOut(long timeOutValue) {
        // A second call returns at once, so the final flush happens only once.
        if (!active) {
            return;
        }
        active = false;
        // Passing false lets a flush that is already running finish; the sendOutput call below
        // then picks up anything appended since.
        sendFuture.cancel(false);
        sendOutput();
    }

    private void sendOutput() {
        String captured;
        synchronized (output) {
            // An empty buffer sends nothing, so an idle stream causes no controller calls.
            if (output.length() == 0) {
                return;
            }
            // The text is copied and the buffer cleared under the lock, but sent outside it, so a
            // slow controller call does not block consumeLine.
            captured = output.toString();
            output.setLength(0);
        }
        // Any stream name other than stderr, null included, is sent as stdout data.
        if (STDERR.equals(streamName)) {
            controllerUtil.sendStdErrStreamDataForTask(taskID, captured);
        } else {
            controllerUtil.sendStdOutStreamDataForTask(taskID, captured);
        }
    }
}
