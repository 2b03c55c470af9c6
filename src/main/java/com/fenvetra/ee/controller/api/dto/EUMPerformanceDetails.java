/*
 * Adds one averaged summary slot to the inherited EUMPerformanceData fields. The field is
 * package-private, so same-package code can read or replace it without the accessors.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.ui.EUMPerformanceData;

/*
 * Bean for EUM Performance data together with its summary
 */
public class EUMPerformanceDetails extends EUMPerformanceData {
    EUMPerformanceSummary performanceSummary;

    public EUMPerformanceSummary getPerformanceSummary() {
        return performanceSummary;
    }

    public void setPerformanceSummary(EUMPerformanceSummary performanceSummary) {
        this.performanceSummary = performanceSummary;
    }
}
