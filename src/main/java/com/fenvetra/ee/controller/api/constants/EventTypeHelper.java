/*
 * Maps EventType members to a display name and to a flag marking events internal to agent and
 * controller, filling a static map once when the class loads. Both lookup methods read that map
 * and fall back when a member has no entry: getDisplayName returns null and isInternal returns
 * false. A null argument takes the same fallback, because HashMap accepts null keys. The entries
 * are fixed after class initialisation, and nothing here adds or removes them later.
 */
package com.fenvetra.ee.controller.api.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * A helper for the EventType enum that provides an 'intelligent' interface to
 * its members and their actual String representation.
 */
public class EventTypeHelper {
	/**
	 * Text shown for the event type; each map entry has its own.
	 */
	private final String displayName;
	/**
	 * Set for exactly five entries: INFO_INSTRUMENTATION_VISIBILITY, INFO_BT_SNAPSHOT,
	 * ACTIVITY_TRACE, OBJECT_CONTENT_SUMMARY and EUM_CLOUD_BROWSER_EVENT; every other entry is
	 * false.
	 */
	private final boolean internalToAgentAndController;
  
	/**
	 * A map that associates the possible EventType members with their
	 * respective display names.
	 */
	private static final Map<EventType, EventTypeHelper> eventTypes = 
		new HashMap<EventType, EventTypeHelper>();
	
	static {
		
		// Order of registration does not affect lookup, but a second put for the same member would
		// silently replace the earlier entry.
		eventTypes.put(EventType.ERROR, new EventTypeHelper("Business Transaction Error", false));
		eventTypes.put(EventType.APPLICATION_ERROR, new EventTypeHelper("Application Error", false));
		eventTypes.put(EventType.APPLICATION_INFO, new EventTypeHelper("Application Info", false));
		eventTypes.put(EventType.STALL, new EventTypeHelper("Transaction Stall", false));
		eventTypes.put(EventType.BT_SLA_VIOLATION, new EventTypeHelper("Transaction SLA Violation", false));
		eventTypes.put(EventType.DEADLOCK, new EventTypeHelper("Deadlock", false));
		eventTypes.put(EventType.MEMORY_LEAK, new EventTypeHelper("Memory Leak", false));
		eventTypes.put(EventType.MEMORY_LEAK_DIAGNOSTICS, new EventTypeHelper("Memory Leak Diagnostics", false));
		eventTypes.put(EventType.LOW_HEAP_MEMORY, new EventTypeHelper("Low Heap Memory", false));
		eventTypes.put(EventType.ALERT, new EventTypeHelper("Alert", false));
		eventTypes.put(EventType.CUSTOM, new EventTypeHelper("Custom", false));
		eventTypes.put(EventType.APP_SERVER_RESTART, new EventTypeHelper("App Server Restart", false));
		eventTypes.put(EventType.BT_SLOW, new EventTypeHelper("Slow Business Transaction", false));
		eventTypes.put(EventType.SYSTEM_LOG, new EventTypeHelper("System Log", false));
		eventTypes.put(EventType.INFO_INSTRUMENTATION_VISIBILITY, new EventTypeHelper("Internal Instrumentation Info", true));
		eventTypes.put(EventType.AGENT_EVENT, new EventTypeHelper("Agent Internal Event", false));
		eventTypes.put(EventType.INFO_BT_SNAPSHOT, new EventTypeHelper("BT Snapshot", true));
		eventTypes.put(EventType.AGENT_STATUS, new EventTypeHelper("Agent Status", false));
		eventTypes.put(EventType.SERIES_SLOW, new EventTypeHelper("Series of Slow Requests", false));
		eventTypes.put(EventType.SERIES_ERROR, new EventTypeHelper("Series of Error Requests", false));
		eventTypes.put(EventType.ACTIVITY_TRACE, new EventTypeHelper("Activity Trace", true));
        eventTypes.put(EventType.OBJECT_CONTENT_SUMMARY, new EventTypeHelper("Object Content Summary", true));
		eventTypes.put(EventType.DIAGNOSTIC_SESSION, new EventTypeHelper("Diagnostic Session", false));
        eventTypes.put(EventType.HIGH_END_TO_END_LATENCY, new EventTypeHelper("High End to End Message Processing Latency", false));
        eventTypes.put(EventType.APPLICATION_CONFIG_CHANGE, new EventTypeHelper("Application Configuration Change", false));
        eventTypes.put(EventType.APPLICATION_DEPLOYMENT, new EventTypeHelper("Application Deployment", false));
		eventTypes.put(EventType.POLICY_CLOSE, new EventTypeHelper("Policy Close", false));
		eventTypes.put(EventType.POLICY_DOWNGRADED, new EventTypeHelper("Policy State changed from Critical to Warning", false));
		eventTypes.put(EventType.POLICY_OPEN, new EventTypeHelper("New Policy Violation", false));
		eventTypes.put(EventType.POLICY_OPEN_CRITICAL, new EventTypeHelper("New Critical Policy Violation", false));
		eventTypes.put(EventType.POLICY_OPEN_WARNING, new EventTypeHelper("New Warning Policy Violation", false));
		eventTypes.put(EventType.POLICY_UPGRADED, new EventTypeHelper("Policy State changed from Warning to Critical", false));
        eventTypes.put(EventType.EUM_CLOUD_BROWSER_EVENT, new EventTypeHelper("EUM Cloud Browser Event", true));
        eventTypes.put(EventType.THREAD_DUMP_ACTION_END, new EventTypeHelper("Thread Dump RunBook End", false));
        eventTypes.put(EventType.THREAD_DUMP_ACTION_STARTED, new EventTypeHelper("Thread Dump RunBook Start", false));
        eventTypes.put(EventType.RUNBOOK_DIAGNOSTIC_SESSION_STARTED, new EventTypeHelper("Diagnostic Session RunBook Start", false));
        eventTypes.put(EventType.RUNBOOK_DIAGNOSTIC_SESSION_END, new EventTypeHelper("Diagnostic Session RunBook End", false));
        eventTypes.put(EventType.RESOURCE_POOL_LIMIT, new EventTypeHelper("Resource Pool Limit", false));
        // NORMAL, SLOW, VERY_SLOW and BUSINESS_ERROR are separate members from STALL, BT_SLOW and
        // ERROR, each with its own label.
        eventTypes.put(EventType.NORMAL, new EventTypeHelper("Transaction Normal", false));
        eventTypes.put(EventType.SLOW, new EventTypeHelper("Slow Transaction", false));
        eventTypes.put(EventType.VERY_SLOW, new EventTypeHelper("Very Slow Transaction", false));
        eventTypes.put(EventType.BUSINESS_ERROR, new EventTypeHelper("Transaction Error", false));
	}

	/**
	 * Public, but an instance built here is not registered in the map, so it has no effect on
	 * either lookup method.
	 */
	public EventTypeHelper(String displayName, boolean internalToAgntCtrl) {
		this.displayName = displayName;
		this.internalToAgentAndController = internalToAgntCtrl;
	}

	/**
	 * Returns the display name for the specified EventType object.
	 * <p>
	 * <b>Eample:</b> The display name for the
	 * <code>EventType.APPLICATION_ERROR</code> member is
	 * <code>Application Error</code>.
	 * <p>
	 * @param eventType enum value.
	 * @return String display value.
	 * @see EventType
	 */
	public static String getDisplayName(final EventType eventType) {
		// A single map read; for example, APPLICATION_ERROR returns "Application Error".
		final EventTypeHelper eth = eventTypes
				.get(eventType);

		if (eth != null) {
			return eth.displayName;
		}

		// Reached for a member with no entry or for a null argument, so callers must handle null
		// before using the text.
		return null;
	}
    
    /**
     * Example: ACTIVITY_TRACE gives true and STALL gives false.
     */
    public static boolean isInternal(final EventType eventType) {
        final EventTypeHelper eth = eventTypes
                .get(eventType);

        if (eth != null) {
            return eth.internalToAgentAndController;
        }

        // An unmapped type reads the same as one registered with false.
        return false;
	}
}
