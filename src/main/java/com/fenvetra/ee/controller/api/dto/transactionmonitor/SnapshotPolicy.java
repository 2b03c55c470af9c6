package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * DIAGNOSTIC_SESSION covers what the three separate diagnostic session constants recorded.
 * Removing or reordering any constant changes the ordinal of those after it, so new values belong
 * at the end.
 */
public enum SnapshotPolicy {
	SLA_FAILURE,              	// Recorded for exceptionally slow or erroneous calls.
	TIME_SAMPLING,            	// Recorded based on a periodic time interval.
    ERROR_SAMPLING,           	// Recorded based on a periodic interval for erroneous calls.
    STALL_SAMPLING,             // Recorded based on threads stalled in SERVICE calls.
    OCCURRENCE_SAMPLING,        // Recorded based on every X calls
    ON_DEMAND,                  // Recorded on user demand
    HOTSPOT,                    // Hotspot based samples
    HOTSPOT_LEARN,              // Hotspot learn samples - learn phase of HOTSPOT
    APPLICATION_STARTUP,        // Recorded on first startup of application - useful for warm-up applications
    SLOW_DIAGNOSTIC_SESSION ,       // Recorded when slow diagnostic session is running - thread dumps etc
    ERROR_DIAGNOSTIC_SESSION,       // Recorded when error diagnostic session is running - thread dumps etc
    POLICY_FAILURE_DIAGNOSTIC_SESSION,    // Recorded based on policy failures - thread dumps etc
    DIAGNOSTIC_SESSION,       	// Recorded on a diagnostic session - previously SLOW/ERROR/POLICY_FAILURE DIAGNOSTIC SESSION which is now merged.
    INFLIGHT_SLOW_SESSION           // In-flight Diagnostic Session. Sending versus collecting snapshots. 
}
