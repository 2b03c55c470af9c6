package com.fenvetra.ee.controller.api.dto;

/**
 * Report schedule defines the time interval for a specific report.
 */
public enum ReportScheduleEnum {
    /**
     * Only these two intervals exist, and ordinal follows this order.
     */
    DAILY, WEEKLY
}
