package com.fenvetra.ee.agent.util.shared.bounded.collections;

import com.fenvetra.ee.util.logging.ILogger;

/**
 * 
 *         Encapsulation of a shared bounds enforcer object. This object can be
 *         used independently of a particular collection implementation and
 *         instead can be used as a "delegate" that keeps track of bounds to be
 *         enforced on collections. The shared bounds enforcer has a "active
 *         policy", which defines the behavior when an element is added or an
 *         checkCapacity is invoked.
 *         In addition, a buffer percentage can be applied on top of the
 *         defined bound, and a warning can be issued once 80% of the upper
 *         limit is reached.
 *         <p/>
 *         The class is also aware of a "bounds monitor" interface that can be
 *         used to manage collections that implement this policy. The bounds
 *         monitor is activated by invoking setBoundsMonitor method.
 */
public class SharedBoundsEnforcer {

	/**
	 * Static and shared: only enforcers created after setBoundsMonitor is called are registered.
	 */
	private static IBoundsMonitor boundsMonitor = null;

	private ILogger logger;

	public static final int DEFAULT_UPPER_LIMIT = 500;
	public static final BoundsPolicy DEFAULT_POLICY = BoundsPolicy.DEFAULT;

	/**
	 * When set, this replaces each enforcer's own policy in checkCapacity and the exceeded
	 * message, but newActualLimitDefined reads policy directly.
	 */
	private static BoundsPolicy overridePolicy = null;

	private static final BoundsPolicy[] allPolicies = BoundsPolicy.values();

	// If system properties are defined for bounds policy, then those will be
	// set here and those policies will be used in place of one defined by
	// a collection

	private final static String DEFAULT_POLICY_PROP_NAME = "com.appdynamics.bounded.collections.default.policy";

	// the 80% warning is only issued for upper limits of at least this size
	private final static int MIN_UPPER_LIMIT_FOR_WARNING = 10;

	protected int upperLimit;
	protected int warnLimit;

	// This is the limit defined by the user, before multiplying by Buffer Pct
	protected int specifiedLimit;

	protected BoundsPolicy policy;

	private boolean upperLimitExceededMessageIssued;
	private boolean warningIssued;
	// off by default
	private boolean shouldIssue80PercentWarning;
	protected final IBoundedCollection collection;
	
	private float bufferPct = 0.0f;

	static {
		// Read once when the class loads; an unrecognised value leaves overridePolicy null, so
		// per-collection policies stay in effect.
		String defaultPolicyString = System.getProperty(
				DEFAULT_POLICY_PROP_NAME, null);
		if (defaultPolicyString != null) {
			overridePolicy = parseBoundsPolicyString(defaultPolicyString);
		}
	}

	public static void setBoundsMonitor(IBoundsMonitor newBoundsMonitor) {
		boundsMonitor = newBoundsMonitor;
	}

	protected SharedBoundsEnforcer(IBoundedCollection collection,
	                               int upperLimit) {
		this(collection, upperLimit, DEFAULT_POLICY);
	}

	protected SharedBoundsEnforcer(IBoundedCollection collection,
	                               int upperLimit, BoundsPolicy policy) {
		this.specifiedLimit = upperLimit;
		// bufferPct is still 0 here, so upperLimit starts equal to specifiedLimit.
		this.upperLimit = calculateTrueUpperLimit(upperLimit);
		this.policy = policy;
		this.collection = collection;
		this.shouldIssue80PercentWarning = false;
		setWarnLimit();
		// Registration comes last so the monitor sees limit, policy and collection already
		// assigned.
		registerWithMonitor(this);
	}

	protected void setLogger(ILogger logger) {
		this.logger = logger;
	}

	public int getUpperLimit() {
		return upperLimit;
	}

	public BoundsPolicy getPolicy() {
		return policy;
	}

	public IBoundedCollection getCollection() {
		return collection;
	}

	/**
	 * Sets policy to the new one if the new policy is not null.
	 * 
	 * @param newPolicy
	 *        if null, method does nothing.
	 */

	public void setNewPolicy(final BoundsPolicy newPolicy) {
		if (newPolicy != null && newPolicy != policy) {
			this.policy = newPolicy;
		}
	}

	/**
	 * If the new limit is lower than the current one and the policy is not
	 * WARN, then the collection is asked to resize to the lesser number.
	 */
	public void setNewLimit(int newLimit) {
		// Compared against specifiedLimit, not upperLimit, so repeating the same user value does
		// nothing even when a buffer is applied.
		if (newLimit != this.specifiedLimit) {
			
			/* This utility has no notion of an illegal size; if one is
			 * specified, the onus is upon the caller to either handle the 
			 * implications or handle the result.
			 */
			this.specifiedLimit = newLimit;
			
			// Now calculate the actual limit
			int newCalculatedLimit = calculateTrueUpperLimit(newLimit);
			
			this.newActualLimitDefined(newCalculatedLimit);
		}
	}
	
	/**
	 * When the upper limit is redefined, or the buffer pct is adjusted, then
	 * this method is called to fully adjust all the boundaries of the collection
	 * and optionally to resize the collection.
	 */
	private void newActualLimitDefined(int newActualLimit) {
		if (newActualLimit < this.upperLimit) {
			if (this.policy != BoundsPolicy.WARN_IF_BOUND_EXCEEDED) {
				// We have a bound exceeded condition that cannot be handled
				// merely by a warning, so the collection is asked to resize.
				this.collection._resize(newActualLimit);
			} else {
				// Only logs when the collection is already over the new limit; nothing is removed.
				if (this.collection.getCurrentSize() > newActualLimit) {
					warnUpperLimitExceeded();
				}
			}
		} else {
			// If the limit is raised, then the bounds exceeded is no longer
			// necessarily in effect.
			this.upperLimitExceededMessageIssued = false;
		}
		
		// Assigned after the comparison above, which needs the old value; warnLimit is then
		// recomputed from the new one.
		this.upperLimit = newActualLimit;
		this.setWarnLimit();
	}

	/**
	 * Will set the buffer pct until told to change it again.
	 */
	public void setBufferPct(float newValue) {
		// Applies at once to the current specifiedLimit: 0.2 on a limit of 500 gives an effective
		// limit of 600.
		this.bufferPct = newValue;
		
		int newCalculatedLimit = calculateTrueUpperLimit(this.specifiedLimit);
		
		this.newActualLimitDefined(newCalculatedLimit);
	}
	
	/**
	 * issued when bounds exceeded violation occurs. If logger has not been
	 * assigned, then the message is not issued.
	 * 
	 * @return true if the message was issued.
	 */
	protected boolean warnUpperLimitExceeded() {
		boolean bReturn = false;
		// Logged at most once, until raising the limit or a check outside the 80% warning zone
		// clears upperLimitExceededMessageIssued.
		if (!upperLimitExceededMessageIssued && logger != null) {
			logger.warn(this.toString()
			            + " has exceeded maximum size of "
			            + Integer.toString(this.upperLimit)
			            + " entries."
			            + (getPolicyToUse() != BoundsPolicy.WARN_IF_BOUND_EXCEEDED ? "  New element not added"
			                                                                      : ""));
			bReturn = true;
			upperLimitExceededMessageIssued = true;
		}
		return bReturn;
	}

	/**
	 * Checks if there is room for specified number of elements based on
	 * definition of an active policy. This method should be invoked prior to
	 * adding elements to a collection.
	 * 
	 * @return true if element can be added to collection based on active policy.
	 * @throws RuntimeException
	 *         wrapping a BoundsExceededException if the active policy is
	 *         EXCEPTION_IF_BOUND_EXCEEDED and the limit would be exceeded.
	 */
	public boolean checkCapacity(int numToAdd) {
		boolean bReturn = true;

		BoundsPolicy policy = getPolicyToUse();

		// Limit 500, size 498: adding 3 gives 501, so the request is refused as a whole; adding 2
		// reaches exactly 500 and is allowed.
		if (this.collection.getCurrentSize() + numToAdd > upperLimit) {
			warnUpperLimitExceeded();
			// WARN_IF_BOUND_EXCEEDED falls to default and returns true, so the element is still
			// added after the warning.
			switch (policy) {
				case SILENT_FAIL_BOUND_EXCEEDED:
					bReturn = false;
					break;
				case EXCEPTION_IF_BOUND_EXCEEDED:
					BoundsExceededException bee = new BoundsExceededException(
							"Capacity of collection exceeded by "
							+ Integer.toString(this.collection.getCurrentSize()
							                   + numToAdd - upperLimit));
					// Wrapped because BoundsExceededException is checked and checkCapacity
					// declares no throws clause.
					throw new RuntimeException(bee.getMessage(), bee);
				default:
					break;
			}
		} else {
			// Limit 500 gives warnLimit 400, so the warning fires when size plus numToAdd reaches
			// 400.
			if (this.shouldIssue80PercentWarning
			    && (this.upperLimit >= MIN_UPPER_LIMIT_FOR_WARNING)
			    && (this.collection.getCurrentSize() + numToAdd >= warnLimit)) {
				if (!warningIssued && logger != null) {
					logger.warn("Warning - "
					            + this.toString()
					            + " has exceeded 80% maximum size of "
					            + Integer.toString(this.upperLimit)
					            + " entries.");
					warningIssued = true;
				}
			} else {
				// reset messages if normal growth occurs
				
				warningIssued = false;
				upperLimitExceededMessageIssued = false;
			}
		}
		return bReturn;
	}

	public BoundsPolicy getPolicyToUse() {
		return null != overridePolicy ? overridePolicy : policy;
	}

	protected static BoundsPolicy parseBoundsPolicyString(String policy) {
		BoundsPolicy returnObject = null;
		for (BoundsPolicy nextPolicy : allPolicies) {
			// Case-sensitive match on toString() values such as "ExceptionIfBoundExceeded"; enum
			// names like EXCEPTION_IF_BOUND_EXCEEDED return null.
			if (policy.equals(nextPolicy.toString())) {
				returnObject = nextPolicy;
				break;
			}
		}

		return returnObject;
	}

	private void setWarnLimit() {
		// Integer division truncates: a limit of 12 gives warnLimit 9. The multiplication by 80
		// runs first, so limits above 26,843,545 overflow int.
		warnLimit = this.upperLimit * 80 / 100;
	}

	private static void registerWithMonitor(SharedBoundsEnforcer boundsEnforcer) {
		if (boundsMonitor != null) {
			boundsMonitor.registerCollection(boundsEnforcer);
		}
	}

	public void setShouldIssue80PercentWarning(boolean flag) {
		this.shouldIssue80PercentWarning = flag;
	}

	public String getBoundsPropertyName() {
		return null;
	}
	
	/**
	 * Multiply the defined upper limit by the buffer percent, and return
	 * the result plus the defined upper limit as a single integer.
	 * 
	 * @return The limit using the size of the defined limit plus buffer.
	 */
	private int calculateTrueUpperLimit(final int definedUpperLimit) {
		// The buffer part is truncated toward zero: limit 10 with bufferPct 0.15 gives 10 + 1 =
		// 11. A negative bufferPct lowers the limit.
		int returnUpperLimit = definedUpperLimit + 
			((int) (definedUpperLimit * this.bufferPct));
		
		return returnUpperLimit;
	}
	
	protected static void setOverridePolicy(BoundsPolicy newPolicy) {
		overridePolicy = newPolicy;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("BoundsEnforcer for collection ").append(collection.getClass().getName());

		return sb.toString();
	}

}
