package com.fenvetra.ee.agent.systemagent.api;

/**
 * Property Writer which can be used to write environment properties that are to be added back to the agent.
 */
public class EnvPropertyWriter {
	
	private static final String ENV_PROPERTY = "env-property";
	
	private static final String ENV_PROPERTY_VALUE = "value";
		
	private AManagedMonitor monitor;
	
	/**
	 * Package-private, so writers are obtained through AManagedMonitor.getPropertyWriter.
	 */
	EnvPropertyWriter(AManagedMonitor monitor){
		this.monitor = monitor;
	}
	
	/**
	 * Publishes the property name and value to the monitor's output stream.
	 */
	public void printEnvironmentProperty(String key, String value) {
		// Key "host" and value "db1" give "env-property=host,value=db1". Commas or "=" inside the
		// key or value are written as they are.
		StringBuffer sb = new StringBuffer();
		sb.append(ENV_PROPERTY).append("=").append(key).append(",");
		sb.append(ENV_PROPERTY_VALUE).append("=").append(value);
		monitor.println(sb.toString());
	}
	
}
