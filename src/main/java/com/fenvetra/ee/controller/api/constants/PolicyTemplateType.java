/*
 * Categories a policy template can belong to, ending in OTHER.
 */
package com.fenvetra.ee.controller.api.constants;

public enum PolicyTemplateType {
    OVERALL_APPLICATION,
    BUSINESS_TRANSACTION,
    ERROR,
    INFRASTRUCTURE,
    NODE_HEALTH_TRANSACTION_PERFORMANCE,
    JMX,
    OTHER,
}
