/*
 * Holds snapshot GUIDs and the slowest methods as NameValuePair entries. Unlike
 * DiagnosticSession.getSnapGUIDs, both getters here return null until their setters run.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.NameValuePair;

public class DiagnosticSessionDetails {

    private String [] snapshotGUIDs;
    private NameValuePair [] slowestMethods;

    public String[] getSnapshotGUIDs() {
        return snapshotGUIDs;
    }

    public void setSnapshotGUIDs(String[] snapshotGUIDs) {
        this.snapshotGUIDs = snapshotGUIDs;
    }

    public NameValuePair[] getSlowestMethods() {
        return slowestMethods;
    }

    public void setSlowestMethods(NameValuePair[] slowestMethods) {
        this.slowestMethods = slowestMethods;
    }

}
