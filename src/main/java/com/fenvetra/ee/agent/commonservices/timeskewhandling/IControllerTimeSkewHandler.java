package com.fenvetra.ee.agent.commonservices.timeskewhandling;

/**
 * Skew values are in milliseconds. AControllerTimeSkewHandler treats differences under ten seconds
 * as zero skew.
 */
public interface IControllerTimeSkewHandler {
    /**
     * Required for cases where the time on the client and server might not be synchronized.
     * Shifts the given local time by the skew measured against the controller's clock.
     *
     * @param time
     * @return skew adjusted time in milliseconds.
     */
    public long adjustWithSkew(long time);

    /**
     * Returns if the server is skewed w.r.t. the client's clock
     */
    public boolean isTimeSkewed();

    /**
     * Returns information about the handler's skewed check information. 
     * 
     * @return a snapshot of current Time Skew information.
     */
    public ControllerTimeSkewSnapshot getTimeSkewSnapshot();
}
