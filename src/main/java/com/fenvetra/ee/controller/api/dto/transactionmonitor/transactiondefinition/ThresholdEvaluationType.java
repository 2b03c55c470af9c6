/*
 * Three threshold evaluation modes: static, percentage deviation and standard deviation.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum ThresholdEvaluationType {
    STATIC,
    PERCENTAGE_DEVIATION,
    STANDARD_DEVIATION

}
