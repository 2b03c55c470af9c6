/*
 * Snapshot error messages whose detail strings match their constant names, as getDetail returns.
 */
package com.fenvetra.ee.controller.api.constants;

public enum SnapshotErrorMessage {

    UX_VERY_SLOW("UX_VERY_SLOW"),
    UX_SLOW("UX_SLOW");

    private final String detail;

    private SnapshotErrorMessage(String detail){
        this.detail= detail;
    }

    public String getDetail() {
        return detail;
    }
}
