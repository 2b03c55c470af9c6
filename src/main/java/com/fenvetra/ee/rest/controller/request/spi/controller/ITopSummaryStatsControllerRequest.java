/*
 * Declares a top summary statistics request for the controller that exposes its items as a
 * collection.
 */
package com.fenvetra.ee.rest.controller.request.spi.controller;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TopSummaryStatsItem;
import com.fenvetra.ee.rest.controller.request.spi.ITopSummaryStatsRequest;

import java.util.Collection;

public interface ITopSummaryStatsControllerRequest extends ITopSummaryStatsRequest, IAgentControllerRequest {

    /**
     * This is an implicitly public static final literal shared by every implementer.
     */
    String TOP_SUMMARY_STATS_SUFFIX = "topsummarystats";

    Collection<TopSummaryStatsItem> getTopSummaryStatsItems();

}
