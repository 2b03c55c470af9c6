package com.fenvetra.ee.agent.systemagent.api;

import java.util.Map;

/**
 * An interface that would allow one to gather
 * a bunch of output properties for this MonitorTask run.
 *
 */
public interface IOutputPropertyGatherer {
	/**
	 * AJavaTask only stores the gatherer. Storing and returning properties is left to the
	 * implementation.
	 */
	public void setProperty(String name, String value);
	public Map<String,String> getProperties();

}
