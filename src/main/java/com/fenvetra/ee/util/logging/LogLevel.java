/*
 * Severity levels, declared from least to most severe.
 */
package com.fenvetra.ee.util.logging;

public enum LogLevel
{
    TRACE, DEBUG, INFO, WARN, ERROR, FATAL
}
