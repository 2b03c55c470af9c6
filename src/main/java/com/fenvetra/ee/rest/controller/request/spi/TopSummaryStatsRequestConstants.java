package com.fenvetra.ee.rest.controller.request.spi;

/**
 *
 * Constants used to send a batch of summary data across in a json format
 */
public class TopSummaryStatsRequestConstants extends AppAgentRequestConstants
{
	/**
	 * Key for the batch of summary data described above.
	 */
	public static final String TOP_SUMMARY_STATS_PROPERTY = "top-summary-stats-data";
}
