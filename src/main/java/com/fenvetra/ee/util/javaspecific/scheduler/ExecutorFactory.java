package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.spi.IAgentScheduledThreadPoolExecutor;

import java.util.concurrent.ThreadFactory;

/**
 *         Central Factory class for scheduledExecutors in the agent.
 *
 */

public class ExecutorFactory
{
	/**
	 * 0 means run normally. A positive value is the sleep in milliseconds between checks while
	 * tasks are held back. It is volatile so worker threads see changes, and static so it applies
	 * to every executor made here.
	 */
	private static volatile int pauseExecutions = 0;

	/**
	 * Utility classes, which are a collection of static members, are not usually meant to be instantiated.
	 * Even abstract utility classes, which can be extended, should not have public constructors.
	 */
	private ExecutorFactory() {
	}

	private static ADScheduledThreadPoolExecutor createADScheduledThreadPoolExecutor(int corePoolSize) {
		return new ADScheduledThreadPoolExecutor(corePoolSize) {
			// Runs on the worker thread before each task. The task waits until resumeExecutions
			// sets 0, not just for one sleep; negative values never pause.
			protected void beforeExecute(Thread t, Runnable r) {
				while(pauseExecutions > 0) {
					try {
						Thread.sleep(pauseExecutions);
					} catch (InterruptedException e) {
						// Sleep clears the interrupt status and the loop continues, so an
						// interrupt does not end the pause.
						e.printStackTrace();
					}
				}
				super.beforeExecute(t, r);
			}

		};
	}
	private static ADScheduledThreadPoolExecutor createADScheduledThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory) {
		return new ADScheduledThreadPoolExecutor(corePoolSize, threadFactory) {
			protected void beforeExecute(Thread t, Runnable r) {
				while(pauseExecutions > 0) {
					try {
						Thread.sleep(pauseExecutions);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				super.beforeExecute(t, r);
			}

		};
	}
	/**
	 * Creates and returns a new ScheduledExecutor with a given number of threads
	 *
	 * @param corePoolSize The number of Threads to Generate in this executor
	 *
	 * @return A new ScheduledExecutor
	 */
	public static IAgentScheduledThreadPoolExecutor newScheduledThreadPool(int corePoolSize) {

		ADScheduledThreadPoolExecutor scheduledPool = createADScheduledThreadPoolExecutor(corePoolSize);
		return toIAgentScheduledThreadPoolExecutor(scheduledPool);
	}

	/**
	 * Creates and returns a new ScheduledExecutor with set number of threads and custom ThreadFactory
	 *
	 * @param corePoolSize The number of Threads to Generate in this executor
	 *
	 * @return A new ScheduledExecutor
	 */
	public static IAgentScheduledThreadPoolExecutor newScheduledThreadPool(int corePoolSize, ThreadFactory threadFactory) {

		ADScheduledThreadPoolExecutor scheduledPool = createADScheduledThreadPoolExecutor(corePoolSize, threadFactory);
		return toIAgentScheduledThreadPoolExecutor(scheduledPool);
	}
	private static IAgentScheduledThreadPoolExecutor toIAgentScheduledThreadPoolExecutor(ADScheduledThreadPoolExecutor executor) {
	    return new AgentScheduledThreadPoolExecutorImpl(executor);
	}
	/**
	 * Stops the execution of tasks for {@param delayWait} before executing each task
	 * @param delayWait amount of time in milliseconds before the next task is executed
	 */
	public static void pauseExecutions(int delayWait) {

		// For example, 500 makes every waiting worker recheck every 500 ms until resumed.
		pauseExecutions = delayWait;
	}

	public static void resumeExecutions() {

		pauseExecutions = 0;
	}
}
