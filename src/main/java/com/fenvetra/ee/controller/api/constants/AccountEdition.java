package com.fenvetra.ee.controller.api.constants;

/**
 * The editions of an account; AccountProfileFactory builds the profile (limits, agent types) of each.
 */
public enum AccountEdition {
    LITE, STANDARD, ENTERPRISE, AZURE_PRO_TRIAL, AZURE_PRO, AZURE_LITE
}
