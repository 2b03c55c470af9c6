/*
 * Holds a fixed table from EventMessage keys to the English text used as event summaries. It is
 * built once when the class is initialised and shared through a single instance. The table is
 * filled in a local map and only then wrapped by CollectionHelper.unmodifiableMap, so no
 * half-filled table is ever published.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.HashMap;
import java.util.Map;

public class EventMessageBundle {

	/**
	 * The constructor assigns eventMessages while this initialiser runs. The field declared below
	 * has no initialiser of its own, so static initialisation does not overwrite it afterwards.
	 */
	private static EventMessageBundle messageBundle = new EventMessageBundle();
	private static Map<EventMessage, String> eventMessages;

	private EventMessageBundle() {
		Map<EventMessage, String> tmpEventMessages = new HashMap<EventMessage, String>();
		tmpEventMessages.put(EventMessage.SERVER_STARTUP,
				"Application Server JVM was re-started");
		tmpEventMessages.put(EventMessage.SERVER_VM_STARTUP_OPTIONS_CHANGED,
				"Application Server VM startup options changed");
		tmpEventMessages
				.put(EventMessage.SERVER_VM_SYSTEM_PROPERTIES_CHANGED,
						"Application Server VM system properties changed");
		tmpEventMessages.put(EventMessage.SERVER_ENV_VARS_CHANGED,
				"Application Server environment variables changed");
		tmpEventMessages.put(EventMessage.APP_AGENT_RESET_SUCCEEDED,
				"App Server Agent was reset");
		tmpEventMessages.put(EventMessage.APP_AGENT_RESET_FAILED,
				"App Server Agent reset failed");
		tmpEventMessages.put(EventMessage.APP_AGENT_MOVE_NODE_SUCCEEDED,
				"App Server Agent node was moved");
		tmpEventMessages.put(EventMessage.APP_AGENT_MOVE_NODE_FAILED,
				"App Server Agent node move failed");
		tmpEventMessages.put(EventMessage.MACHINE_AGENT_RESET_SUCCEEDED,
				"Machine Agent was reset");
		tmpEventMessages.put(
				EventMessage.MACHINE_AGENT_AUTO_REGISTRATION_FAILED,
				"Machine Agent auto registration failed");
		tmpEventMessages.put(EventMessage.MACHINE_AGENT_MOVE_NODE_SUCCEEDED,
				"Machine Agent node was moved");
		tmpEventMessages.put(EventMessage.MACHINE_AGENT_MOVE_NODE_FAILED,
				"Machine Agent node move failed");
		tmpEventMessages.put(EventMessage.DEADLOCK, "JVM deadlock detected");
		eventMessages = CollectionHelper.unmodifiableMap(tmpEventMessages);
	}

	public static EventMessageBundle getBundle() {
		return messageBundle;
	}

	/**
	 * Only the thirteen keys put in the constructor have text here.
	 */
	public String getMessage(EventMessage key) {
		return eventMessages.get(key);
	}
}
