package com.fenvetra.ee.controller.api.dto;

/**
 * One time slice of string valued metric data.
 */
public class MetricStringDataTimeslice {
}
