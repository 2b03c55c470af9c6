/*
 * Keys for snapshot uploads; SNAPSHOT_KEY is capitalised, unlike the hyphenated property key.
 */
package com.fenvetra.ee.rest.controller.request.spi;

public class SnapshotDataRequestConstants extends AppAgentRequestConstants
{
	public static final String REQUEST_SEGMENT_DATA_PROPERTY = "request-segment-data";

	public static final String SNAPSHOT_KEY		= "TransactionSnapshot";
}
