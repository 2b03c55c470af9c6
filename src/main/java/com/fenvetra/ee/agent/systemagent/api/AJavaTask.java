/*
 * Base for in-process tasks that fan each output or error line out to registered consumers and
 * drop any consumer that reports inactive. stop clears all consumers and makes later println and
 * printlnErr calls throw.
 */
package com.fenvetra.ee.agent.systemagent.api;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class AJavaTask implements ITask {

	/**
	 * Volatile, so a stop from another thread is seen by the next println or printlnErr.
	 */
	private volatile boolean isStopped;

	// Uses implementation of concurrent collection (non-blocking)
	private final Collection<IStreamConsumer> outConsumers = new ConcurrentLinkedQueue<IStreamConsumer>();
	private final Collection<IStreamConsumer> errConsumers = new ConcurrentLinkedQueue<IStreamConsumer>();

	private IOutputPropertyGatherer outputPropertyGatherer;

	public IOutputPropertyGatherer getOutputPropertyGatherer() {
		return outputPropertyGatherer;
	}
	
	public void setOutputPropertyGatherer(IOutputPropertyGatherer outputPropertyGatherer) {
		this.outputPropertyGatherer=outputPropertyGatherer;
	}
	
	public void addErrStreamConsumer(IStreamConsumer consumer) {
		errConsumers.add(consumer);
	}

	public void addOutStreamConsumer(IStreamConsumer consumer) {
		outConsumers.add(consumer);
	}

	private void removeConsumers() {
		outConsumers.clear();
		errConsumers.clear();
	}

	public void println(String str) {
		checkIfStopped();
		for (IStreamConsumer consumer : outConsumers) {
			if (consumer.isActive()) {
				consumer.consumeLine(str);
			} else {
				// Removing during the for-each is allowed because ConcurrentLinkedQueue iterators
				// are weakly consistent and do not throw ConcurrentModificationException.
				outConsumers.remove(consumer);
			}
		}
	}

	public void printlnErr(String str) {
		checkIfStopped();
		for (IStreamConsumer consumer : errConsumers) {
			if (consumer.isActive()) {
				consumer.consumeLine(str);
			} else {
				errConsumers.remove(consumer);
			}
		}
	}

	private void checkIfStopped() {
		if (isStopped) {
			throw new RuntimeException("Task has been stopped");
		}
	}

	public void stop() {
		// Consumers are cleared before the flag is set, so a line printed in between reaches no
		// consumer instead of throwing.
		removeConsumers();
		isStopped = true;
	}
}
