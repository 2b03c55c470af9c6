/*
 * The deployment slots an AzureAction can target.
 */
package com.fenvetra.ee.controller.api.dto;

public enum AzureDeploymentSlotType {
    Production, Staging
}
