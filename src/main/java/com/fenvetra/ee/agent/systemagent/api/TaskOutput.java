package com.fenvetra.ee.agent.systemagent.api;

/**
 * Simple POJO task output representation.
 * 
 */
public class TaskOutput {

    /** A String , ex. "node running", "node stopped", representing this tasks' 
     * outcome. */
    private String statusMessage;

    /**
     * AForkedJavaTask always returns a fixed success message. Failures surface as
     * TaskExecutionException.
     */
    public TaskOutput(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
