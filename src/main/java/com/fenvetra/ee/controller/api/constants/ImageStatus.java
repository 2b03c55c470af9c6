/*
 * Lifecycle states of an image: saving, copying, ready, or one of two failures.
 */
package com.fenvetra.ee.controller.api.constants;

public enum ImageStatus {
    SAVE_IN_PROGRESS, COPY_IN_PROGRESS, READY, SAVE_FAILED, COPY_FAILED
}
