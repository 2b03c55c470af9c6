/*
 * Base keys and status strings that each request-constant class here extends, so NODE_ID,
 * ACCOUNT_KEY and STATUS are inherited by all of them.
 */
package com.fenvetra.ee.rest.controller.request.spi;

public class AppAgentRequestConstants
{
	public static final String NODE_ID = "node-id";
	public static final String ACCOUNT_KEY="account-key";
	public static final String STATUS="STATUS";
	public static final String STATUS_MSG="Status Message";
	public static final String SUCCESS="Success";
	public static final String FAILURE="Failure";
    public static final String PROCESS_ID = "ProcessID";
}
