package com.fenvetra.ee.controller.api.dto;

/**
 * Object used for filtering which rules the user wants to get.
 *
 *
 */
public class RuleFilter {

	/**
	 * A new filter has a null entity filter and a false flag, so by the flag's own rule it returns
	 * every rule.
	 */
	private EntityDefinition affectedEntityFilter;

	/**
	 * If set to false, returns all rules, both default and non-default.
	 */
	private boolean onlyNonDefaultRules;

	/**
	 * @return the affectedEntityFilter
	 */
	public EntityDefinition getAffectedEntityFilter() {
		return affectedEntityFilter;
	}

	/**
	 * @param affectedEntityFilter
	 *            the affectedEntityFilter to set
	 */
	public void setAffectedEntityFilter(EntityDefinition affectedEntityFilter) {
		this.affectedEntityFilter = affectedEntityFilter;
	}

	/**
	 * @return the onlyNonDefaultRules
	 */
	public boolean isOnlyNonDefaultRules() {
		return onlyNonDefaultRules;
	}

	/**
	 * @param onlyNonDefaultRules
	 *            the onlyNonDefaultRules to set
	 */
	public void setOnlyNonDefaultRules(boolean onlyNonDefaultRules) {
		this.onlyNonDefaultRules = onlyNonDefaultRules;
	}

}
