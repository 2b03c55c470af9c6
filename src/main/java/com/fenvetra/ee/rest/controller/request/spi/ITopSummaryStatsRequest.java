package com.fenvetra.ee.rest.controller.request.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TopSummaryStatsItem;

import java.util.Collection;

/**
 *
 * This interface allows us to send a batch of summary data across in a json format
 */
public interface ITopSummaryStatsRequest extends IAgentRequest
{
      /**
       * The whole batch is passed in as one collection.
       */
      void setTopSummaryStatsItems(Collection<TopSummaryStatsItem> topSummaryStatsItems);
}
