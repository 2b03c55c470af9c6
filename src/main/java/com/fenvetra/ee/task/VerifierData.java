/*
 * Mutable holder that pairs a VerifierType with a timeout in seconds and renders both in toString.
 */
package com.fenvetra.ee.task;

public class VerifierData {

    /**
     * Same strings as the TaskTagNames verifier tags, and not linked to the VerifierType constants
     * by any code here.
     */
    public static final String LOG_MESSAGE_VERIFIER_TYPE = "log-message-verifier";
    public static final String CUSTOM_VERIFIER_TYPE = "custom-verifier";

    protected VerifierType verifierType;

    /**
     * Defaults to 0, and the setter does no range check.
     */
    protected int timeoutInSecs;

    public VerifierType getVerifierType() {
        return verifierType;
    }

    public void setVerifierType(VerifierType verifierType) {
        this.verifierType = verifierType;
    }

    public int getTimeoutInSecs() {
        return timeoutInSecs;
    }

    public void setTimeoutInSecs(int timeoutInSecs) {
        this.timeoutInSecs = timeoutInSecs;
    }

    /**
     * Example: CUSTOM_VERIFIER with 30 gives "Verifier Data [ Verifier TYPE: CUSTOM_VERIFIER; Time
     * out in seconds: 30]", and an unset type prints null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Verifier Data [");
        sb.append(" Verifier TYPE: ").append(verifierType);
        sb.append("; Time out in seconds: ").append(timeoutInSecs);
        sb.append("]");
        return sb.toString();


    }
}
