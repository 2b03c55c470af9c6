package com.fenvetra.ee.controller.api.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * A helper for the ConditionOperator enum that provides an 'intelligent'
 * interface to its members and their actual String representation.
 */
public class ConditionOperatorHelper {
    private final String displayName;
    private final String symbolicName;

 
	/**
	 * A map that associates the possible ConditionOperator members with their
	 * respective display names and symbolic names.
	 */
	private static final Map<ConditionOperator, ConditionOperatorHelper> cos = 
		new HashMap<ConditionOperator, ConditionOperatorHelper>();
	
	
	static {
		// Every operator needs an entry here; a member without one, or a null argument, makes both
		// getters return null rather than throw. The map is filled once during class
		// initialization and never changed afterward.
		cos.put(ConditionOperator.LESS_THAN, new ConditionOperatorHelper("less than", "<"));
		cos.put(ConditionOperator.LESS_THAN_EQUALS, new ConditionOperatorHelper("less than or equal to", "<="));
		cos.put(ConditionOperator.GREATER_THAN, new ConditionOperatorHelper("greater than", ">"));
		cos.put(ConditionOperator.GREATER_THAN_EQUALS, new ConditionOperatorHelper("greater than or equal to", ">="));
		cos.put(ConditionOperator.EQUALS, new ConditionOperatorHelper("equal to", "=="));
		cos.put(ConditionOperator.NOT_EQUALS, new ConditionOperatorHelper("not equal to", "!="));
	
	}
	
	/**
	 * Private, so the only instances are the six held in the map.
	 */
	private ConditionOperatorHelper(final String displayName,
			final String symbolicName) {

		this.displayName = displayName;
		this.symbolicName = symbolicName;
	}

	/**
	 * Returns the display name for the specified ConditionOperator object.
	 * <p>
	 * <b>Eample:</b> The display name for the
	 * <code>ConditionOperator.GREATER_THAN</code> member is
	 * <code>greater than</code>.
	 * <p>
	 * @param conditionOperator enum value.
	 * @return String display value.
	 * @see ConditionOperator
	 */
	public static String getDisplayName(final ConditionOperator conditionOperator) {
		// A HashMap lookup of a null key finds nothing, so null falls through to the null return.
		final ConditionOperatorHelper coh = cos
				.get(conditionOperator);

		if (coh != null) {
			return coh.displayName;
		}

		return null;
	}
	
	/**
	 * Returns the symbolic name for the specified ConditionOperator object.
	 * <p>
	 * <b>Eample:</b> The symbolic name for the
	 * <code>ConditionOperator.GREATER_THAN</code> member is <code>&gt;</code>.
	 * <p>
	 * @param conditionOperator enum value.
	 * @return String symbolic name.
	 * @see ConditionOperator
	 */
	public static String getSymbolicName(final ConditionOperator conditionOperator) {
		// Same lookup as getDisplayName; only the returned field differs, for example ">=" for
		// GREATER_THAN_EQUALS.
		final ConditionOperatorHelper coh = cos
				.get(conditionOperator);

		if (coh != null) {
			return coh.symbolicName;
		}

		return null;
	}
}
