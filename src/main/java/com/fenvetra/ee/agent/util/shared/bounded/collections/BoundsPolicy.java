package com.fenvetra.ee.agent.util.shared.bounded.collections;

/**
 *         Behavior to use when the bounds of a collection are exceeded.
 */

public enum BoundsPolicy {

	// if maximum bounds is exceeded, then a warning is issued but the
	// element is still added.
	
	WARN_IF_BOUND_EXCEEDED {
		
		// These strings, not the constant names, are what parseBoundsPolicyString matches against
		// the system property value.
		public String toString() {
			return "WarnIfBoundExceeded";
		}
	},

	// (DEFAULT) if maximum bounds is exceeded, silently fail the request.
	// the insert/set/add request does nothing.
	
	SILENT_FAIL_BOUND_EXCEEDED {
		public String toString() {
			return "SilentFailBoundExceeded";
		}
	},

	// if maximum bounds is exceeded, an exception is thrown.
	// this allows the calling code to act on an overflow condition.
	EXCEPTION_IF_BOUND_EXCEEDED
	{
		public String toString() {
			return "ExceptionIfBoundExceeded";
		}
	};

	/**
	 * Used as DEFAULT_POLICY when a collection is built without an explicit policy.
	 */
	static public final BoundsPolicy DEFAULT = SILENT_FAIL_BOUND_EXCEEDED;
}
