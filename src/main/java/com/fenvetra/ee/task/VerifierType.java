/*
 * Names the two kinds of verifier that a VerifierData holds.
 */
package com.fenvetra.ee.task;

public enum VerifierType {
    LOG_MESSAGE_VERIFIER,
    CUSTOM_VERIFIER
}
