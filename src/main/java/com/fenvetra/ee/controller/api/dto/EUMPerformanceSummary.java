package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.ui.EUMPerformanceDataAveraged;

/*
 * Bean for summary EUM application performance data.
 */
public class EUMPerformanceSummary extends EUMPerformanceDataAveraged {

}
