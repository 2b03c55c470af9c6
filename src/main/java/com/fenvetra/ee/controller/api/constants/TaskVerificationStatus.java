package com.fenvetra.ee.controller.api.constants;

/**
 * Indicates the status of the execution of the task once it is verified after the task completion.
 */
public enum TaskVerificationStatus {
    PENDING,
    SUCCESS,
    FAILURE,
    TIMED_OUT;

    /**
     * Codes don't follow declaration order: PENDING is 2 though declared first; this switch and
     * getCode must stay inverse. Unknown codes throw RuntimeException.
     */
    public static TaskVerificationStatus valueOf(int status) {
        switch (status) {
            case 0 : return SUCCESS;
            case 1 : return FAILURE;
            case 2 : return PENDING;
            case 3 : return TIMED_OUT;
            default: throw new RuntimeException("Invalid verification code :" + status);
        }
    }

    public int getCode() {
        switch (this) {
            case PENDING: return 2;
            case SUCCESS: return 0;
            case FAILURE: return 1;
            case TIMED_OUT: return 3;
            default: throw new RuntimeException("Invalid enum value");
        }
    }
}
