/*
 * Adapts a ScheduledExecutorService to the agent's scheduling interface. Each IAgentRunnable is
 * wrapped in a plain Runnable, the AgentTimeUnit is mapped to a TimeUnit, and the resulting
 * ScheduledFuture is wrapped in AgentScheduledFutureImpl. Shutdown calls go straight to the
 * wrapped service.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAgentScheduledExecutorService;
import com.fenvetra.ee.util.spi.IAgentScheduledFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class AgentScheduledExecutorServiceImpl implements IAgentScheduledExecutorService {
    private final ScheduledExecutorService scheduledExecutorService;

    AgentScheduledExecutorServiceImpl(ScheduledExecutorService scheduledExecutorService) {
        this.scheduledExecutorService = scheduledExecutorService;
    }
    /**
     * The period is counted between the start times of successive runs. If the command throws, the
     * JDK scheduler stops later runs.
     */
    public IAgentScheduledFuture scheduleAtFixedRate(final IAgentRunnable command,
	    long initialDelay, long period, AgentTimeUnit unit) {
	ScheduledFuture future = scheduledExecutorService.scheduleAtFixedRate(new Runnable(){
		public void run() {
		    command.run();
		}}, initialDelay, period, getTimeUnit(unit));
	return new AgentScheduledFutureImpl(future);
    }
    /**
     * The delay is counted from the end of one run to the start of the next, so slow runs push
     * later ones back.
     */
    public IAgentScheduledFuture scheduleWithFixedDelay(
	    final IAgentRunnable command, long initialDelay, long delay,
	    AgentTimeUnit unit) {
	ScheduledFuture future = scheduledExecutorService.scheduleWithFixedDelay(new Runnable(){
		public void run() {
		    command.run();
		}}, initialDelay, delay, getTimeUnit(unit));
	return new AgentScheduledFutureImpl(future);
    }
    public IAgentScheduledFuture schedule(
	    final IAgentRunnable command, long delay,
	    AgentTimeUnit unit) {
	ScheduledFuture future = scheduledExecutorService.schedule(new Runnable(){
		public void run() {
		    command.run();
		}}, delay, getTimeUnit(unit));
	return new AgentScheduledFutureImpl(future);
    }
    public void shutdownNow(){
        scheduledExecutorService.shutdownNow();}
    
    public void shutdown(){scheduledExecutorService.shutdown();}
    /**
     * Only SECONDS and MILLISECONDS map to a TimeUnit. Any other constant throws
     * IllegalArgumentException carrying the constant's name, so nothing is submitted. A null unit
     * fails the switch with NullPointerException.
     */
    private TimeUnit getTimeUnit(AgentTimeUnit unit){
	switch(unit){
	case SECONDS: return TimeUnit.SECONDS;
	case MILLISECONDS: return TimeUnit.MILLISECONDS;
	default: throw new IllegalArgumentException(unit.name());
	}
    }
}
