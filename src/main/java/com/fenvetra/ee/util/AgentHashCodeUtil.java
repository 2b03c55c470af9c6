package com.fenvetra.ee.util;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.enums.EnumHelper;

public class AgentHashCodeUtil {
	
	/** 
	 * Calculates hash code for the fields used in the equals method of a BT Config.
	 */
	public static int calculateHashCodeForBTFields(String name, TransactionEntryPointType entryPointType) {
		// Null fields are skipped instead of being folded in, so they add no multiply step.
		int result = 17;
		if (name != null) {
			result = 37 * result + name.hashCode();
		}
		if (entryPointType != null) {
			// EnumHelper supplies the enum's hash here, not the enum's own hashCode.
			result = 37 * result + EnumHelper.getHashCode(entryPointType);
		}
		return result;
	}
	
	/** 
	 * Calculates hash code for the fields used in the equals method of a BT Config,
	 * including the component id.
	 */
	public static int calculateHashCodeForBTFields(String name, TransactionEntryPointType entryPointType, long componentID) {
		int result = calculateHashCodeForBTFields(name, entryPointType);
		result = 37 * result + calculateHashCodeForLong(componentID);
		return result;
	}

	public static int calculateHashCodeForLong(long componentID) {
		// This folds the high 32 bits into the low 32 bits. For example, (1L<<32)|1 hashes to 0.
		return (int)(componentID ^ (componentID >>> 32));
	}
}
