/*
 * Keys for business-transaction registration, added to the node, account and status keys inherited
 * from AppAgentRequestConstants.
 */
package com.fenvetra.ee.rest.controller.request.spi;

public class BTRegistrationRequestConstants extends AppAgentRequestConstants
{
	public static final String RESOLVED_BACKEND_CALLS = "resolved-backend-calls";
	public static final String APPLICATION_DIAGNOSTIC_DATA="application-diagnostic-data";
	public static final String BUSINESS_TRANSACTIONS="business-transactions";
	public static final String UNREGISTERED_BACKENDS="unregistered-backends";
	public static final String SELF_RESOLVED_BACKEND_IDS="self-resolved-backend-ids";
	/**
	 * These two EUM keys match by name the two long-array setters in IBTRegistrationRequest, one
	 * setter per key.
	 */
	public static final String EUM_AUTO_ENABLE_POSSIBLE_BT_IDS = "eum-auto-enable-possible-bt-ids";
	public static final String EUM_AUTO_ENABLE_NOT_POSSIBLE_BT_IDS = "eum-auto-enable-not-possible-bt-ids";
}
