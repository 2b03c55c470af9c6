/*
 * The two scaling directions an AzureAction can carry.
 */
package com.fenvetra.ee.controller.api.dto;

public enum AzureActionType {
    SCALEUP, SCALEDOWN
}
