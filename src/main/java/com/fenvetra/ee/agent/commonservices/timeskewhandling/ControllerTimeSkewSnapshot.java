package com.fenvetra.ee.agent.commonservices.timeskewhandling;

/**
 * A POJO snapshot of the Time Skew Handler information.
 */
public class ControllerTimeSkewSnapshot {

    /**
     * Plain copies filled under the handler's lock; later skew changes do not alter them.
     */
    public boolean isTimeSkewed;

    public long skew;

    public boolean isAgentLagging;
}
