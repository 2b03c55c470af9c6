/*
 * Runbook action holding how many thread-dump samples to take and the interval between them.
 * deepCopy builds a new instance, lets the superclass copy inherited state against the given
 * application, and then copies the two sample settings.
 */
package com.fenvetra.ee.controller.api.dto;

public class ThreadDumpAction extends ARunBookAction {

	private static final long serialVersionUID = 1L;
	
	private int numberOfSamples;
	private int samplingIntervalMills;

	@Override
	public Action deepCopy(Application app) {
		ThreadDumpAction newItem = new ThreadDumpAction();
		// Inherited state is copied first, and the two fields declared here are set on the new
		// item afterward.
		super.deepCopy(newItem, app);
		newItem.setNumberOfSamples(getNumberOfSamples());
		newItem.setSamplingIntervalMills(getSamplingIntervalMills());
		return newItem;
	}

	public int getNumberOfSamples() {
		return numberOfSamples;
	}

	public void setNumberOfSamples(int numberOfSamples) {
		this.numberOfSamples = numberOfSamples;
	}

	public int getSamplingIntervalMills() {
		return samplingIntervalMills;
	}

	public void setSamplingIntervalMills(int samplingIntervalMills) {
		this.samplingIntervalMills = samplingIntervalMills;
	}

}
