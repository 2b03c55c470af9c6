package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * One entry of the top summary statistics an agent reports.
 */
public class TopSummaryStatsItem implements SingularitySerializable {
    private static final long serialVersionUID = 1L;
}
