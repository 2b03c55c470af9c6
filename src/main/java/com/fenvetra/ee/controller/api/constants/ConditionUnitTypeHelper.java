package com.fenvetra.ee.controller.api.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * A helper for the ConditionUnitType enum that provides an 'intelligent'
 * interface to its members and their actual String representation.
 *
 */
public class ConditionUnitTypeHelper {

	/**
	 * A map that associates the possible ConditionUnitType members with their
	 * respective display names.
	 */
	private static final Map<ConditionUnitType, ConditionUnitTypeHelper> cuTypes = 
		new HashMap<ConditionUnitType, ConditionUnitTypeHelper>();
	
	private final String displayName;
	
	static {
		
		// ABSOLUTE maps to an empty string rather than null, which keeps it distinct from an
		// unregistered member. The leading space in the standard deviation entry, and its absence
		// from "%" and "th percentile", are part of the returned text.
		cuTypes.put(ConditionUnitType.ABSOLUTE, new ConditionUnitTypeHelper(""));
		cuTypes.put(ConditionUnitType.BASELINE_STANDARD_DEVIATION, new ConditionUnitTypeHelper(" standard deviation(s)"));
		cuTypes.put(ConditionUnitType.BASELINE_PERCENTAGE, new ConditionUnitTypeHelper("%"));
		cuTypes.put(ConditionUnitType.BASELINE_PERCENTILE, new ConditionUnitTypeHelper("th percentile"));
	
	}

	private ConditionUnitTypeHelper(final String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Returns the display name for the specified ConditionUnitType object.
	 * <p>
	 * <b>Eample:</b> The display name for the
	 * <code>ConditionUnitType.BASELINE_STANDARD_DEVIATION</code> member is
	 * <code>standard deviation(s)</code>.
	 * <p>
	 * @param conditionUnitType enum value.
	 * @return String display value.
	 * @see ConditionUnitType
	 */
	public static String getDisplayName(final ConditionUnitType conditionUnitType) {
		// PARENT_ENTITY_PERCENTAGE has no entry, so it returns null here, as does a null argument.
		final ConditionUnitTypeHelper ech = cuTypes
				.get(conditionUnitType);

		if (ech != null) {
			return ech.displayName;
		}

		return null;
	}
}
