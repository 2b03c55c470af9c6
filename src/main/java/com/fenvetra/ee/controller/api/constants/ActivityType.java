package com.fenvetra.ee.controller.api.constants;

/**
 * The kinds of activities.
 */
public enum ActivityType {
}
