package com.fenvetra.ee.agent;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class contains the static methods which will be used to get
 * information about machine where JVM is running and using which Log can
 * be prepared.
 */

public class SystemInfo {
    /**
     * Single-method hook so that logVMInfo can write through whatever logger the caller already
     * has.
     */
    public interface ILoggerWrapper {
        void info(String s);
    }

    public final static String OS_NAME = "os.name";

	public final static String OS_VERSION = "os.version";

	public final static String OS_ARCH = "os.arch";

	public final static String JAVA_HOME = "java.home";

	public final static String JAVA_RUNTIME_VERSION = "java.runtime.version";

	public final static String JVM_NAME = "java.vm.name";

	public final static String JVM_VENDOR = "java.vendor";
	
	public final static String JAVA_JVM_VENDOR = "java.vm.vendor";

	public final static String JVM_VERSION = "java.version";

    /**
	 * This variable holds the string which represent the part of Log which
	 * contains the information about OS.
	 */
	public static StringBuilder osInfo = null;

	/**
	 * This variable holds the string which represent the part of Log which
	 * contains the information about JVM.
	 */
	public static StringBuilder vmInfo = null;

	/**
	 *This method returns the OS information of the machine where the JVM is
	 * hosted.
	 * 
	 * @return {@link String}
	 */
	public static String getMachineInfo() {
		// Built once and then cached, so later changes to these system properties are not
		// reflected. A missing property is written as "null". For example, the result could be
		// "os.name=Linux|os.arch=amd64|os.version=5.15".
		if (osInfo == null) {
			osInfo = new StringBuilder();

			osInfo.append(OS_NAME).append("=").append(System.getProperty(OS_NAME)).append("|");

			osInfo.append(OS_ARCH).append("=").append(System.getProperty(OS_ARCH)).append("|");

			osInfo.append(OS_VERSION).append("=").append(System.getProperty(OS_VERSION));
		}
		return osInfo.toString();
	}

    /**
	 * This method returns the information about the JVM.
	 * 
	 * @return {@link String}
	 */
	public static String getVMInfo() {
		// Cached the same way as osInfo. This reads java.vendor, while logVMInfo reports
		// java.vm.vendor.
		if (vmInfo == null) {
			vmInfo = new StringBuilder();
			vmInfo.append(JVM_NAME).append("=").append(System.getProperty(JVM_NAME)).append("|");
			vmInfo.append(JVM_VENDOR).append("=").append(System.getProperty(JVM_VENDOR)).append("|");
			vmInfo.append(JVM_VERSION).append("=").append(System.getProperty(JVM_VERSION));
		}
		return vmInfo.toString();
	}

    /**
	 * Returns the unique list of VM arguments
	 */
	public static String[] getVMArgs() {
		try {
			RuntimeMXBean runtimeMxBean = ManagementFactory.getRuntimeMXBean();
			List<String> arguments = runtimeMxBean.getInputArguments();
			
			// Filter non-unique strings
			Set<String> uniqueArguments = new LinkedHashSet<String>(arguments);
			
			return uniqueArguments.toArray(new String[uniqueArguments.size()]);
		} catch (Exception e) {
			// return empty array
			return new String[0];
		}
	}

	/**
	 * Returns a new HashMap copy, so later property changes do not show up in it. String.valueOf
	 * turns non-String keys and values into text and null into "null". Any exception gives an
	 * empty map.
	 */
	public static Map<String, String> getVMSystemProperties() {
		try {
			Map<String, String> systemPropertyStrings = new HashMap<String, String>();
			Map<Object, Object> systemProperties = System.getProperties();
			for (Map.Entry<Object, Object> currentSystemProperty : systemProperties.entrySet()) {
				systemPropertyStrings.put(String.valueOf(currentSystemProperty.getKey()), String.valueOf(currentSystemProperty.getValue()));
			}

			return systemPropertyStrings;

		} catch (Exception e) {
			return Collections.emptyMap();
		}
	}

	/**
	 * The map from System.getenv() cannot be modified. On an exception, an empty map is returned
	 * instead.
	 */
	public static Map<String, String> getEnvironmentVariables() {
		try {

			return System.getenv();
		} catch (Exception e) {
			return Collections.emptyMap();
		}
	}

    /**
	 * This method logs the information about JVM and OS to the Log file.
	 */
	public static void logVMInfo(ILoggerWrapper myLogger) {
		myLogger.info("JVM Runtime: \n\tjava.home=" + System.getProperty(JAVA_HOME) + "\n\t" + JAVA_JVM_VENDOR + "="
				+ System.getProperty(JAVA_JVM_VENDOR) + "\n\t" + JVM_NAME + "=" + System.getProperty(JVM_NAME) + "\n\t" + JAVA_RUNTIME_VERSION + "="
				+ System.getProperty(JAVA_RUNTIME_VERSION));

		myLogger.info("OS Runtime: \n\tos.name=" + System.getProperty(OS_NAME) + "\n\t" + OS_ARCH + "=" + System.getProperty(OS_ARCH)
				+ "\n\t" + OS_VERSION + "=" + System.getProperty(OS_VERSION));
		try {
			// Get the JVM arguments from management factory
			String[] inputArgs = getVMArgs();
			StringBuilder sb = new StringBuilder();
			// Each argument is followed by " | ", trailing one included. For example, two args
			// give "-ea | -Xmx1g | ".
			for (String inputArg : inputArgs) {
				sb.append(inputArg).append(" | ");
			}

			myLogger.info("JVM Args : " + sb);
		} catch (Exception e) {
			myLogger.info("JVM Args not available");
		}
	}

    /**
	 *This method returns the boolean value to represent if the agent is running
	 * on Windows machine.
	 * 
	 * @return {@link boolean}
	 */
	public static boolean isWindowsMachine() {
		// The match ignores case and works on part of the name, so "Windows 10" matches. Returns
		// false when the property is absent.
		String osName = System.getProperty(OS_NAME);
		if (osName != null) {
			return osName.toLowerCase().contains("windows");
		}
		return false;
	}

	/**
	 * Prints the machine and VM information.
	 */
	public static void main(String[] args) {
		System.out.println("" + getMachineInfo());
		System.out.println("" + getVMInfo());
	}
}
