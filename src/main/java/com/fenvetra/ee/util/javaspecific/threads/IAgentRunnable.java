/*
 * Marker type: a Runnable that the agent's scheduler interfaces accept as a task.
 */
package com.fenvetra.ee.util.javaspecific.threads;

public interface IAgentRunnable extends Runnable
{
}
