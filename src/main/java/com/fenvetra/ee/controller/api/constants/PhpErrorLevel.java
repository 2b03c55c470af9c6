package com.fenvetra.ee.controller.api.constants;

/**
 * Enumerates the different error levels e.g.Notice, Warn, Error
 */
public enum PhpErrorLevel {
    NOTICE,
    WARNING,
    ERROR
}
