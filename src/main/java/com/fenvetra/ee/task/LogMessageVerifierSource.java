package com.fenvetra.ee.task;

/**
 * Defines LogMessageVerifier Source Type
 */
public enum LogMessageVerifierSource
{
    /**
     * TaskReader upper-cases the source text before calling valueOf, so "stdout" maps to this
     * constant.
     */
    STDOUT,
    STDERR,
    FILE
}
